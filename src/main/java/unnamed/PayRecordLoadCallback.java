/*
 * Turns a fetched page of payment records into what the pay page shows. The records and total are
 * stored first. A small list selects its first row, and a list longer than the collapsed count is
 * split, with the head kept as the pay list and the tail moved to the extra list. With records
 * present, the adapter is refreshed, the empty hint is hidden, and the more view is shown only
 * when the total exceeds the collapsed count. With no records, the hint replaces the list.
 * Failures show a debug toast, using a fixed text when the message is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.intf.GetPayRecordStep;
import com.selrovan.usersdk.FragCenterPay;
import com.selrovan.usersdk.PayModel;
import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PayRecordLoadCallback implements GetPayRecordStep
{
	final FragCenterPay page;

	public PayRecordLoadCallback(FragCenterPay page) {
		this.page = page;
	}
	
	@Override
	public final void doWhenSuccess(List<PayModel> paymentRecords,
			int sumCount) {
		FragCenterPay.setPayList(page, paymentRecords);
		FragCenterPay.setLoadCount(page, sumCount);
		if(FragCenterPay.getPayList(page) != null && FragCenterPay.getPayList(page).size() > 0)
		{
			// A size between the partial and collapsed counts matches neither branch, so the full
			// list and the current selection are kept.
			if(FragCenterPay.getPayList(page).size() <= FragCenterPay.getPartialCount(page)) {
				FragCenterPay.setSelectedPosition(page, 0);
			} else if(FragCenterPay.getPayList(page).size() > FragCenterPay.getCollapsedCount(page)){//记录多于折叠数量时，前一部分显示，其余存入额外列表
				Log.e("debug", ""+FragCenterPay.getCollapsedCount(page));
				FragCenterPay.setPayList(page, new ArrayList<PayModel>());
				// Both halves are copied from paymentRecords. For example, with a collapsed count
				// of 3 and 7 records, rows 0–2 stay in the pay list and rows 3–6 go to the extra
				// list.
				FragCenterPay.getPayList(page).addAll(paymentRecords.subList(0, FragCenterPay.getCollapsedCount(page)));
				FragCenterPay.setExtraPayList(page, new ArrayList<PayModel>());
				FragCenterPay.getExtraPayList(page).addAll(paymentRecords.subList(FragCenterPay.getCollapsedCount(page), paymentRecords.size()));
			}
			FragCenterPay.getPayRecordAdapter(page).notifyDataSetChanged();
			FragCenterPay.getHintIcon(page).setVisibility(View.GONE);
			FragCenterPay.getHintView(page).setVisibility(View.GONE);
			FragCenterPay.getRecordList(page).setVisibility(View.VISIBLE);
			if(sumCount <= FragCenterPay.getCollapsedCount(page)){
				FragCenterPay.getMoreView(page).setVisibility(View.INVISIBLE);
			}else{
				FragCenterPay.getMoreView(page).setVisibility(View.VISIBLE);
			}
		} else {
			FragCenterPay.getHintIcon(page).setVisibility(View.VISIBLE);
			FragCenterPay.getHintView(page).setVisibility(View.VISIBLE);
			FragCenterPay.getRecordList(page).setVisibility(View.GONE);
			FragCenterPay.getMoreView(page).setVisibility(View.GONE);
		}
	}

	@Override
	public final void doWhenFailed(String msg) {
		if(!TextUtils.isEmpty(msg))
		{
			GlobalUtil.showDebugToast(page.getActivity(), msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "4"+"访问出错了");
		}
	}

	@Override
	public final void doWhenNetFailed(String msg) {
		if(!TextUtils.isEmpty(msg))
		{
			GlobalUtil.showDebugToast(page.getActivity(), msg);
		} else {
			GlobalUtil.showDebugToast(page.getActivity(), "5"+"访问出错了");
		}
	}

}
