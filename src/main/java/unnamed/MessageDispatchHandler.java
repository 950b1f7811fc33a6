/*
 * Forwards each message it receives to a ResponseHandler. Because it uses the no-argument Handler
 * constructor, it runs on the Looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.umpay.quickpay.ResponseHandler;

public final class MessageDispatchHandler extends Handler
{
  final ResponseHandler callback;

  public MessageDispatchHandler(ResponseHandler callback)
  {
    this.callback = callback;
  }

  public final void handleMessage(Message msg) {
    this.callback.handleMessage(msg);
  }
}
