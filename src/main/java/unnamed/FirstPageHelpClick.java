/*
 * Click handler whose only action is FragCenterFirstPage.submitCellCaptchaVerify on the page it
 * holds.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageHelpClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public FirstPageHelpClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    FragCenterFirstPage.submitCellCaptchaVerify(this.page);
  }
}
