/*
 * Logs an event carrying the name of the bank a user taps in the bank list; it does nothing else
 * with the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.umpay.quickpay.BankItem;
import com.umpay.quickpay.BankListAdapter;
import com.umpay.quickpay.BankListPage;
import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.LogTags;

public final class ItemSelectListener
  implements AdapterView.OnItemClickListener
{
  final BankListPage owner;
  final BankListAdapter adapter;

  public ItemSelectListener(BankListPage owner, BankListAdapter adapter)
  {
    this.owner = owner;
    this.adapter = adapter;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    // pos indexes the adapter's data, and the cast requires the entry to be a BankItem.
    BankItem item = (BankItem)this.adapter.getItemData(pos);
    EventLogger.logEventWithMessage(BankListPage.getActivity(this.owner), LogTags.tagOf(BankListPage.class), "10100002", item.getName(), true);
  }
}
