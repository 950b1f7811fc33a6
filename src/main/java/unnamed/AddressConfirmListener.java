/*
 * Confirm-button handler for the mailing-details dialog that WelfareClickListener builds. On
 * confirm, it submits the lottery result's record id and the four strings captured when the dialog
 * was created. It sends them through the welfare fragment's network helper and reports to the
 * fragment's record callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.selrovan.model.LottoryData;

final class AddressConfirmListener implements DialogInterface.OnClickListener {
	final WelfareClickListener welfareClick2;
	final LottoryData.Result result2;
	final String postcode;
	final String realName;
	final String address;
	final String phone;
	
	AddressConfirmListener(WelfareClickListener welfareClick,
			LottoryData.Result result, String postcode, String realName,
			String address, String phone) {
		welfareClick2 = welfareClick;
		result2 = result;
		this.postcode = postcode;
		this.realName = realName;
		this.address = address;
		this.phone = phone;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the captured values are sent, so edits made to the inputs while the dialog is open
		// are lost.
		welfareClick2.fragment.net.sendLottoryAddress(welfareClick2.fragment.getActivity(), welfareClick2.fragment.recordCallback,
				result2.recordId,postcode, realName, address, phone, welfareClick2.fragment.account);
	}
}
