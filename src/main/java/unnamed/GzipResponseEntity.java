/*
 * Wraps an HTTP entity whose body is gzip-compressed, so readers of getContent get the
 * decompressed stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipResponseEntity extends HttpEntityWrapper
{
  public GzipResponseEntity(HttpEntity wrapped)
  {
    super(wrapped); } 
  public final InputStream getContent() throws IOException {
    return new GZIPInputStream(this.wrappedEntity.getContent());
  }
  public final long getContentLength() {
    // The decompressed size is not known in advance, and -1 is HttpEntity's value for an unknown
    // length.
    return -1L;
  }
}
