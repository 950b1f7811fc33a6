/*
 * Click handler that passes area index 2 to FragCenterFirstPage.toggleArea for the page it holds,
 * nothing more.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageActionTwoClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageActionTwoClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.toggleArea(this.page, 2);
  }
}
