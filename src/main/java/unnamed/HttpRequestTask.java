/*
 * Runs one HTTP request on a worker thread and reports to a ResponseHandler: a start message, then
 * a response or failure, then a finish. IOExceptions and NullPointerExceptions from the client go
 * to the client's retry handler, which decides whether the loop runs again. Once the handler
 * refuses, the last cause is wrapped in a ConnectException and reported, through the byte-array
 * failure call for binary handlers.
 */
package unnamed;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

import com.umpay.quickpay.BinaryResponseHandler;
import com.umpay.quickpay.ResponseHandler;

public final class HttpRequestTask
  implements Runnable
{
  private final AbstractHttpClient client;
  private final HttpContext context;
  private final HttpUriRequest request;
  private final ResponseHandler callback;
  private int requestId;
  private int retryCount;
  private boolean binaryResponse;

  public HttpRequestTask(AbstractHttpClient client, HttpContext context, HttpUriRequest request, ResponseHandler responseHandler, int requestId)
  {
    this.client = client;
    this.context = context;
    this.request = request;
    this.callback = responseHandler;
    this.requestId = requestId;

    // Decided once here so that the final failure report uses the binary variant for binary
    // handlers.
    if ((responseHandler instanceof BinaryResponseHandler)) {
      this.binaryResponse = true;
    }
  }

  public final void run() {
    try {
      if (this.callback != null) {
        this.callback.sendStartMessage(this.requestId);
      }

      IOException cause = null;
      HttpRequestRetryHandler retryHandler = this.client.getHttpRequestRetryHandler();
      boolean retry = true;

      while (retry) {
        try {
          // An interrupted thread skips the request and falls through to the finish message with
          // no response.
          if (!Thread.currentThread().isInterrupted()) {
            HttpResponse response = this.client.execute(this.request, this.context);
            if ((!Thread.currentThread().isInterrupted()) && 
              (this.callback != null)) {
              this.callback.sendResponseMessage(response, this.requestId);
            }

          }
        }
        catch (UnknownHostException e) {
          // UnknownHostException is caught before its superclass IOException, so a failed host
          // lookup is reported at once and never reaches the retry handler.
          if (this.callback != null) {
            this.callback.sendFailureMessage(this.requestId, e, "can't resolve host");
          }
        }
        catch (IOException e) {
          cause = e;
          // The count is raised before the call, so the first failure is passed as execution 1.
          retry = retryHandler.retryRequest(cause, ++this.retryCount, this.context);
          continue;
        }
        catch (NullPointerException e) {
          // Wrapped because retryRequest only accepts an IOException.
          cause = new IOException("NPE in HttpClient" + e.getMessage());
          retry = retryHandler.retryRequest(cause, ++this.retryCount, this.context);
          continue;
        }
        catch (Exception e) {
          this.callback.sendFailureMessage(this.requestId, e, (String)null);
        }
        if (this.callback != null) {
          this.callback.sendFinishMessage(this.requestId);
        }
        return;
      }

      // Reached only after the retry handler refuses; the throw lands in the outer catch below.
      ConnectException ex = new ConnectException();
      ex.initCause(cause);
      throw ex;
    }
    catch (IOException e) {
      if (this.callback != null) {
        // On this path the finish message is sent before the failure message.
        this.callback.sendFinishMessage(this.requestId);
        if (this.binaryResponse)
          this.callback.sendBinaryFailureMessage(this.requestId, e, (byte[])null);
        else
          this.callback.sendFailureMessage(this.requestId, e, (String)null);
      }
    }
  }
}
