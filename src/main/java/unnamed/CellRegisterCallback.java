/*
 * Receives the result of a phone registration step on the first page. The already-bound case and
 * the failure case show the same incorrect-captcha toast, and success passes area 1 to toggleArea.
 */
package unnamed;

import android.widget.Toast;

import com.selrovan.model.ResponseWhole;
import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterFirstPage;

public final class CellRegisterCallback
  implements StepInterface.CellRegisterStep
{
  final FragCenterFirstPage page;

  public CellRegisterCallback(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenBinded(ResponseWhole response)
  {
    // A bound reply is treated as a failure, not as success.
    Toast.makeText(this.page.accountCenter, "验证码不正确", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void doWhenFailed()
  {
    Toast.makeText(this.page.accountCenter, "验证码不正确", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void doWhenSuccess(ResponseWhole response)
  {
    FragCenterFirstPage.toggleArea(this.page, 1);
  }
}
