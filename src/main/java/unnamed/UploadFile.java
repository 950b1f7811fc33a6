/*
 * Holds one file for upload as a stream with its name and content type; a null name reads back as
 * "nofilename".
 */
package unnamed;

import java.io.InputStream;

public final class UploadFile
{
  public InputStream stream;
  public String fileName;
  public String contentType;

  public final String getFileName()
  {
    return this.fileName == null ? "nofilename" : this.fileName;
  }
}
