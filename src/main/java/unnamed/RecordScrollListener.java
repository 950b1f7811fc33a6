/*
 * Scroll listener for the welfare fragment's record list that requests more lottery records as the
 * user nears the end of the list.
 */
package unnamed;

import android.widget.AbsListView;

import com.selrovan.usersdk.FragCenterWelfare;

public final class RecordScrollListener implements AbsListView.OnScrollListener{
	final FragCenterWelfare fragment;
	/**
	 * The total at the last request, so repeated scroll callbacks at the same list size send only
	 * one request.
	 */
	private int lastRequestedCount = -1;
	
	public RecordScrollListener(FragCenterWelfare fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// do nth
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: with 20 rows, rows 10 to 19 visible and pageNo 50, the check 10+10 >= 19 holds
		// and 20 < 50, so it requests once. It then waits for the total to change.
		if(firstVisibleItem + visibleItemCount >= totalItemCount-1&&totalItemCount<fragment.pageNo
				&&totalItemCount!=lastRequestedCount){
			lastRequestedCount = totalItemCount;
			// should be loaded more data
			fragment.net.getLottoryRecord(fragment.getActivity(), fragment.payCallback, fragment.lotteryData.actId, fragment.offset, fragment.pageSize, fragment.account, fragment.accountCenter.accountEntity);
		}
	}
	
}
