/*
 * Click handler that passes area index 3 to FragCenterFirstPage.toggleArea for its page and
 * touches nothing else.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageActionThreeClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageActionThreeClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.toggleArea(this.page, 3);
  }
}
