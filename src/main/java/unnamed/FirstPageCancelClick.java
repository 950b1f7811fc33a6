/*
 * Click handler whose only action is calling FragCenterFirstPage.bindPhone on the page it was
 * given.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageCancelClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageCancelClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.bindPhone(this.page);
  }
}
