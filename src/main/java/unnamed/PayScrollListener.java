/*
 * Scroll listener for the pay page with both callbacks empty, so attaching it changes neither
 * scrolling nor loading.
 */
package unnamed;

import android.widget.AbsListView;

import com.selrovan.usersdk.FragCenterPay;

public final class PayScrollListener
  implements AbsListView.OnScrollListener
{
  final FragCenterPay page;

  public PayScrollListener(FragCenterPay page)
  {
    this.page = page;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }
}
