/*
 * Click handler whose only action is FragCenterFirstPage.submitModifyPsw on the page it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageSubmitClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageSubmitClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.submitModifyPsw(this.page);
  }
}
