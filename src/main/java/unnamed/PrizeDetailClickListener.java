/*
 * Opens the detail view for one lottery result in the welfare fragment. It fills the prize image
 * and texts, then switches the fragment to state 6 when the result needs mailing details or to
 * state 7 otherwise. The result is set as the confirm button's tag, which is how
 * WelfareClickListener later finds the record to submit.
 */
package unnamed;

import android.view.View;

import com.selrovan.model.LottoryData;
import com.selrovan.usersdk.FragCenterWelfare;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class PrizeDetailClickListener implements View.OnClickListener{
	final FragCenterWelfare.PrizeAdapter prizeHolder;
	final LottoryData.Result result;

	public PrizeDetailClickListener(FragCenterWelfare.PrizeAdapter prizeHolder,LottoryData.Result result) {
		this.prizeHolder=prizeHolder;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		prizeHolder.fragment.prizeIcon.setImageUrl(result.awardImgUrl, FragCenterWelfare.getImageLoader(prizeHolder.fragment));
		prizeHolder.fragment.prizeDetail.setText(result.awardTitle);
		prizeHolder.fragment.prizeDescription.setText(result.awardTitle);
		// Prefill the four inputs from the result when details are needed. Otherwise clear them so
		// values from a previously opened result do not remain.
		if(result.needUserInfo){
			FragCenterWelfare.setState(prizeHolder.fragment, 6);
			prizeHolder.fragment.realNameInput.setText(result.realname);
			prizeHolder.fragment.phoneInput.setText(result.phone);
			prizeHolder.fragment.addressInput.setText(result.address);
			prizeHolder.fragment.postcodeInput.setText(result.post_code);
		}else{
			FragCenterWelfare.setState(prizeHolder.fragment, 7);
			prizeHolder.fragment.realNameInput.setText("");
			prizeHolder.fragment.phoneInput.setText("");
			prizeHolder.fragment.addressInput.setText("");
			prizeHolder.fragment.postcodeInput.setText("");
		}
		prizeHolder.fragment.confirmButton.setTag(result);
		
		LYPlatformAnalytics.onEvent("FragCenterWelfare_Detail_Click",prizeHolder.fragment.params);
	}
}
