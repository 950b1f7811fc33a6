/*
 * Turns a tap on an account row's delete control into a Message with what 2 and the row position
 * under "delIndex". It posts that message to the adapter's handler, matching the case
 * AccountSwitchHandler reads for deletion.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.fentenix.openid.ui.AccountInfoAdapter;

public final class AccountDeleteClickListener implements View.OnClickListener {
	final AccountInfoAdapter adapter;
	final int position;

	public AccountDeleteClickListener(AccountInfoAdapter accountInfoAdapter,
			int position) {
		this.adapter = accountInfoAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Log.e("----", "点击了" + position);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("delIndex", position);
		msg.setData(bundle);
		msg.what = 2;
		AccountInfoAdapter.getHandler(adapter).sendMessage(msg);
	}
}
