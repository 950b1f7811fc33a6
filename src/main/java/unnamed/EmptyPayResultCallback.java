/*
 * Pay result callback that ignores every result code, signature and info string it receives.
 */
package unnamed;

import com.fentenix.mpay.ifmgr.IPayResultCallback;

public final class EmptyPayResultCallback implements IPayResultCallback{
	@Override
	public void onPayResult(int resultCode, String signvalue, String resultInfo) {
	}
	
}
