/*
 * Reads the JSON reply to a log-file upload. A retCode of "0000" reports the file as uploaded to
 * EventLogger; any other code, or an unsuccessful result, reports a failed upload.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.umpay.quickpay.EventLogger;
import com.umpay.quickpay.RequestResult;

final class ProtocolResultTask
  implements Runnable
{
  final FileResponseCallback owner;
  final RequestResult result;

  ProtocolResultTask(FileResponseCallback owner, RequestResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run() {
    try {
      if (this.result.success) {
        String json = this.result.body;
        JSONObject respMap = new JSONObject(json);
        String retCode = (String)respMap.get("retCode");
        if (!"0000".equals(retCode))
          EventLogger.onLogUploadFailed();
        else
          EventLogger.onLogFileUploaded(this.owner.file);
      }
      else {
        EventLogger.onLogUploadFailed();
      }
    } catch (JSONException e) {
      // A body that is not JSON or lacks retCode ends here, so neither EventLogger callback runs.
      e.printStackTrace();
    }
  }
}
