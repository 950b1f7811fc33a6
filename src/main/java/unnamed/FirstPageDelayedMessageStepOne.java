/*
 * Step callback that, on success, posts an empty message with what set to 1 to the page's handler
 * one second later; failure is ignored.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageDelayedMessageStepOne
  implements StepInterface.CenterSimpleStep
{
  final FragCenterFirstPage page;

  public FirstPageDelayedMessageStepOne(FragCenterFirstPage page)
  {
    this.page = page;
  }

  @Override
  public final void doWhenFailed()
  {
  }

  @Override
  public final void doWhenSuccess()
  {
    this.page.handler.sendEmptyMessageDelayed(1, 1000L);
  }
}
