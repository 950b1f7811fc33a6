/*
 * Cancel button of the bind-mobile dialog: it closes the dialog and reports 2184 with an empty
 * result to the bind callback.
 */
package unnamed;

import android.view.View;

import com.fentenix.openid.BindMobileCallback;
import com.fentenix.openid.IpayAccountApi;

public final class BindMobileCancelClickListener implements View.OnClickListener {

	public BindMobileCancelClickListener(
		IpayAccountApi accountApi, 
		BindMobileCallback callback) {
		this.accountApi = accountApi;
		this.callback = callback;
	}

	public final void onClick(View view) {
		IpayAccountApi.getBindMobileDialog(this.accountApi).dismiss();
		this.callback.onCallBack(2184, "");
	}
	
	final IpayAccountApi accountApi;
	final BindMobileCallback callback;

}
