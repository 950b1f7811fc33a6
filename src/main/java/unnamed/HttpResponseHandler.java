/*
 * Handles finished HTTP requests on the given Looper. It passes the queued request in msg.obj to
 * the worker's response handling, then clears that worker's bit in the manager's running mask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrovan.util.HttpManager;
import com.selrovan.util.Log;

public final class HttpResponseHandler extends Handler {
    
    final HttpManager.RequestWorker queue;

    public HttpResponseHandler(HttpManager.RequestWorker queue2, Looper looper)
    {
        super(looper);
        queue = queue2;
    }
    
    public final void handleMessage(Message msg)
    {
	if (msg != null && msg.obj != null)
	{
	    try
	    {
		HttpManager.RequestWorker.handleResponse(queue,(HttpManager.QueuedRequest)msg.obj);
	    }
	    catch (Exception e)
	    {
		Log.i("http_result", "Exception! "+e.getMessage());
		return;
	    }
	}
	// 用掩码清除该工作者对应的位
	HttpManager.updateRunningMask(queue.manager, ~(1 << HttpManager.RequestWorker.getWorkerIndex(queue)));
    }
}
