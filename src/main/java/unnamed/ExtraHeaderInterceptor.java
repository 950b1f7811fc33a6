/*
 * Adds headers to each outgoing HTTP request: a gzip Accept-Encoding unless the request already
 * carries one, then every entry of the header map held by the RequestManager.
 */
package unnamed;

import java.util.Iterator;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import com.umpay.quickpay.RequestManager;

public final class ExtraHeaderInterceptor
  implements HttpRequestInterceptor
{
  final RequestManager extraHeaders;

  public ExtraHeaderInterceptor(RequestManager extraHeaders)
  {
    this.extraHeaders = extraHeaders;
  }

  public final void process(HttpRequest request, HttpContext context)
  {
    if (!request.containsHeader("Accept-Encoding")) {
      request.addHeader("Accept-Encoding", "gzip");
    }

    Iterator headerIterator = RequestManager.getHeaders(this.extraHeaders).keySet().iterator();
    while (headerIterator.hasNext()) {
      String hdrName = (String)headerIterator.next();
      String hdrValue = RequestManager.getHeaders(this.extraHeaders).get(hdrName);
      // addHeader appends rather than replaces, so a map entry whose name the request already has
      // yields two headers of that name.
      request.addHeader(hdrName, hdrValue);
    }
  }
}
