/*
 * One click handler shared by the welfare fragment's buttons. It dispatches by comparing the
 * clicked view with each button field, and each branch logs an analytics event. Start launches the
 * lottery, spins the pointer and disables itself. Plus and minus keep the draw count between one
 * and eight. More toggles the prize list cap, and records requests lottery records. Confirm either
 * submits mailing details or moves the fragment to state 2.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.selrovan.model.LottoryData;
import com.selrovan.usersdk.FragCenterWelfare;
import com.selrovan.util.StringUtil;
import com.tendcloud.tenddata.LYPlatformAnalytics;

public final class WelfareClickListener implements View.OnClickListener{
	final FragCenterWelfare fragment;
	
	public WelfareClickListener(FragCenterWelfare fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v) {
		if(v==fragment.startButton){
			// start lottery
			FragCenterWelfare.startLottery(fragment);
			
			fragment.pointerView.startRotating(fragment.finishListener);
			
			LYPlatformAnalytics.onEvent("FragCenterWelfare_starter",fragment.params);
			fragment.startButton.setClickable(false);
		}
		if(v==fragment.retryButton){
			// goto first panel
			fragment.firstPanel.setVisibility(View.VISIBLE);
			fragment.secondPanel.setVisibility(View.GONE);
			LYPlatformAnalytics.onEvent("FragCenterWelfare_retry",fragment.params);
			
		}
		if(v==fragment.plusButton){
			// The balance check uses the count before incrementing. With price 10 and balance 30,
			// count 3 costs 30 <= 30 and becomes 4; at count 4, 40 > 30 stops it.
			if(fragment.count<8){
				if(fragment.count*this.fragment.lotteryData.price<=fragment.balance){
					fragment.count++;
					FragCenterWelfare.refreshCount(fragment);
				}
			}
			LYPlatformAnalytics.onEvent("FragCenterWelfare_plus",fragment.params);
		}
		if(v==fragment.minusButton){
			if(fragment.count>1){
				fragment.count--;
				FragCenterWelfare.refreshCount(fragment);
			}
			LYPlatformAnalytics.onEvent("FragCenterWelfare_minus",fragment.params);
		}
		if(v==fragment.moreButton){
			LYPlatformAnalytics.onEvent("FragCenterWelfare_"+fragment.moreButton.getText(),fragment.params);
			// The event above used the label before the toggle. Flipping loaded lifts or restores
			// PrizeListAdapter's three-entry cap, and notifyDataSetChanged makes the grid re-read
			// the count.
			fragment.loaded=!fragment.loaded;
			if(fragment.loaded){
				fragment.moreButton.setText("收起");
			}
			else{
				fragment.moreButton.setText("更多详情");
			}
			fragment.gridAdapter.notifyDataSetChanged();
		}
		if(v==fragment.recordsButton){
			fragment.net.getLottoryRecord(fragment.getActivity(), fragment.payCallback, fragment.lotteryData.actId, fragment.offset, fragment.pageSize,fragment.account,fragment.accountCenter.accountEntity);
			LYPlatformAnalytics.onEvent("FragCenterWelfare_Records",fragment.params);
		}
		if(v==fragment.confirmButton){
			LYPlatformAnalytics.onEvent("FragCenterWelfare_Userinfo",fragment.params);
			// The tag is the result that PrizeDetailClickListener attached. With no tag, or when
			// no details are needed, the fragment goes to state 2.
			final LottoryData.Result result=(LottoryData.Result) v.getTag();
			if(result!=null&&result.needUserInfo){
				final String postcode,realName,address,phone;
				postcode=fragment.postcodeInput.getText().toString();
				realName=fragment.realNameInput.getText().toString();
				address=fragment.addressInput.getText().toString();
				phone=fragment.phoneInput.getText().toString();
				// Any empty field makes the click do nothing, with no message shown.
				if(StringUtil.isEmpty(postcode)||StringUtil.isEmpty(realName)||StringUtil.isEmpty(address)||StringUtil.isEmpty(phone)){
					
				}else{
					// Submission waits for the positive button, which sends the values captured
					// here through AddressConfirmListener; the cancel button only closes the
					// dialog.
					new AlertDialog.Builder(fragment.getActivity())
					.setTitle("提交个人信息")
					.setMessage("您要提交的个人信息如下：\n真实姓名："+realName
									+"\n手机号码："+phone
									+"\n邮寄地址："+address
									+"\n邮政编码："+postcode)
									.setNegativeButton("取消", null)
									.setPositiveButton("确定", new AddressConfirmListener(this, result, postcode, realName, address, phone))
									.create()
									.show();
				}
			}else{
				FragCenterWelfare.setState(fragment, 2);
			}
		}
	}
	
}
