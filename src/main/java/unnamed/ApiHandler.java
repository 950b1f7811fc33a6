/*
 * Runs on the given Looper and passes each message, together with its dispatcher, to
 * ApiDispatcher.processMessage, so the dispatcher's work happens on that looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrovan.util.HttpManager;

public final class ApiHandler extends Handler {
    
    final HttpManager.ApiDispatcher manager;

    public ApiHandler(HttpManager.ApiDispatcher manager2, Looper looper)
    {
	super(looper);
        manager = manager2;
    }
    
    public final void handleMessage(Message msg)
    {
	HttpManager.ApiDispatcher.processMessage(manager, msg);
    }
}
