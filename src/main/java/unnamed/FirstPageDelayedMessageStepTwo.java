/*
 * Step callback that, on success, posts an empty message with what set to 2 to the page's handler
 * after 1000 ms; failure does nothing.
 */
package unnamed;

import com.selrovan.model.intf.StepInterface;
import com.selrovan.usersdk.FragCenterFirstPage;

public final class FirstPageDelayedMessageStepTwo
  implements StepInterface.CenterSimpleStep
{
  final FragCenterFirstPage page;

  public FirstPageDelayedMessageStepTwo(FragCenterFirstPage page)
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
    this.page.handler.sendEmptyMessageDelayed(2, 1000L);
  }
}
