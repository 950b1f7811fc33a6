/*
 * Decides whether a failed HTTP execution is tried again. The checks run in order: the retry
 * limit, a set of exception classes that are never retried, a set that is always retried, and
 * finally whether the request was already sent. A retry is preceded by a 1.5 second sleep on the
 * calling thread.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public final class HttpRetryPolicy
  implements HttpRequestRetryHandler
{
  private final int maxRetries;
  private static HashSet recoverableExceptions = new HashSet();
  private static HashSet nonRetriableExceptions = new HashSet();

  public HttpRetryPolicy()
  {
    this.maxRetries = 0;
  }

  public final boolean retryRequest(IOException exception, int executionCount, HttpContext context)
  {
    boolean sent = false;
    boolean retry = true;
    Boolean sentAttribute = (Boolean)context.getAttribute("http.request_sent");
    // HttpClient sets this attribute once the request has gone out; an absent attribute counts as
    // not sent.
    sent = (sentAttribute != null) && (sentAttribute.booleanValue());
    // maxRetries is 0, so any executionCount of 1 or more ends retrying here.
    if (executionCount > this.maxRetries)
      retry = false;
    else if (nonRetriableExceptions.contains(exception.getClass()))
      retry = false;
    else if (recoverableExceptions.contains(exception.getClass()))
      retry = true;
    else if (!sent) {
      retry = true;
    }
    if (retry)
      SystemClock.sleep(1500L);
    else {
      exception.printStackTrace();
    }
    return retry;
  }

  static
  {
    recoverableExceptions.add(NoHttpResponseException.class);
    recoverableExceptions.add(UnknownHostException.class);
    recoverableExceptions.add(SocketException.class);
    nonRetriableExceptions.add(InterruptedIOException.class);
    nonRetriableExceptions.add(SSLHandshakeException.class);
  }
}
