/*
 * Hands a file-send result to a ProtocolResultTask posted on EventLogger's handler; with no
 * handler set, the result is dropped.
 */
package unnamed;

import java.io.File;

import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.RequestResult;
import com.umpay.quickpay.ResultListener;

public final class FileResponseCallback
  implements ResultListener
{
  final File file;

  public FileResponseCallback(File file)
  {
    this.file = file;
  }

  @Override
  public final void onResult(RequestResult response) {
    ProtocolResultTask task = new ProtocolResultTask(this, response);
    if (EventLogger.handler != null)
      EventLogger.handler.post(task);
  }
}
