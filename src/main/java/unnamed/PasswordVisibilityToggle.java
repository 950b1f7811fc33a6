/*
 * Checkbox listener that applies the new checked state to the password field's visibility and
 * saves it under yyh_show_psw in preferences.
 */
package unnamed;

import android.widget.CompoundButton;

import com.selrovan.usersdk.FragCenterFirstPage;
import com.selrovan.util.PrefUtil;

public final class PasswordVisibilityToggle
  implements CompoundButton.OnCheckedChangeListener
{
  final FragCenterFirstPage page;

  public PasswordVisibilityToggle(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked)
  {
    FragCenterFirstPage.setPswVisible(this.page, checked);
    PrefUtil.putBool("yyh_show_psw", checked);
  }
}
