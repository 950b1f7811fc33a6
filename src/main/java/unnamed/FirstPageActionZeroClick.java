/*
 * Click handler that calls FragCenterFirstPage.toggleArea with index 0 for the page it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageActionZeroClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageActionZeroClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.toggleArea(this.page, 0);
  }
}
