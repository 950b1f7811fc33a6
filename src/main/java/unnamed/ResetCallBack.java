/*
 * No-op ICallBack that SelectAmountPayTask installs as PayActivity's shared callBack from its
 * onResult.
 */
package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.ICallBack;

final class ResetCallBack implements ICallBack{

	final SelectAmountPayTask owner;
	
	ResetCallBack(SelectAmountPayTask c){
		owner =c;
	}
	
	@Override
	public void onCallBack() {
	}
	
}
