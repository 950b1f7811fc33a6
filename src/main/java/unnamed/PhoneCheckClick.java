/*
 * Click handler that checks the account's phone. An 11-character phone clears initialized and
 * opens area 4, while an empty phone or any other length sets initialized and opens area 1.
 */
package unnamed;

import android.view.View;

import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.util.StringUtil;

public final class PhoneCheckClick
  implements View.OnClickListener
{
  final FragCenterFirstPage page;

  public PhoneCheckClick(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    // Only the length is checked, not the characters, so a 10-character phone leads to area 1.
    if ((!StringUtil.isEmpty(this.page.account.phone)) && (this.page.account.phone.length() == 11))
      this.page.initialized = false;
    else
      this.page.initialized = true;
    if (this.page.initialized)
      FragCenterFirstPage.toggleArea(this.page, 1);
    else
      FragCenterFirstPage.toggleArea(this.page, 4);
  }
}
