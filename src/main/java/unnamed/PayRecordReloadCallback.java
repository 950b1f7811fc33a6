/*
 * Applies a reloaded set of payment records to the pay page. After the records and total are
 * stored, a list no longer than the partial count selects row 0, and a list longer than the
 * collapsed count is divided into a visible head and an extra tail. A non-empty result refreshes
 * the adapter, hides the empty hint and shows the list. The more view is visible only when the
 * total exceeds the collapsed count. An empty or null result shows the hint instead. Errors
 * produce a debug toast, with a fixed text when the message is empty.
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

public final class PayRecordReloadCallback implements GetPayRecordStep
{
	final FragCenterPay page;

	public PayRecordReloadCallback(FragCenterPay page) {
		this.page = page;
	}
	
	@Override
	public final void doWhenSuccess(List<PayModel> paymentRecords,
			int sumCount) {
		
		FragCenterPay.setPayList(page, paymentRecords);
		FragCenterPay.setLoadCount(page, sumCount);
		if(FragCenterPay.getPayList(page) != null && FragCenterPay.getPayList(page).size() > 0)
		{
			if(FragCenterPay.getPayList(page).size() <= FragCenterPay.getPartialCount(page)) {
				FragCenterPay.setSelectedPosition(page, 0);
			} else if(FragCenterPay.getPayList(page).size() > FragCenterPay.getCollapsedCount(page)){//记录多于折叠数量时，前一部分显示，其余存入额外列表
				Log.e("debug", ""+FragCenterPay.getCollapsedCount(page));
				FragCenterPay.setPayList(page, new ArrayList<PayModel>());
				// The split reads from paymentRecords. With 5 records and a collapsed count of 2,
				// rows 0–1 form the pay list and rows 2–4 the extra list.
				FragCenterPay.getPayList(page).addAll(paymentRecords.subList(0, FragCenterPay.getCollapsedCount(page)));
				FragCenterPay.setExtraPayList(page, new ArrayList<PayModel>());
				FragCenterPay.getExtraPayList(page).addAll(paymentRecords.subList(FragCenterPay.getCollapsedCount(page), paymentRecords.size()));
			}
			FragCenterPay.getPayRecordAdapter(page).notifyDataSetChanged();
			FragCenterPay.getHintIcon(page).setVisibility(View.GONE);
			FragCenterPay.getHintView(page).setVisibility(View.GONE);
			FragCenterPay.getRecordList(page).setVisibility(View.VISIBLE);
			// sumCount decides the more view, not the fetched size. INVISIBLE keeps the view's
			// space in the layout, unlike GONE.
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
