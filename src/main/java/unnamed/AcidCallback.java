package unnamed;

import android.app.Activity;

import com.fentenix.pay.api.android.StatictiscManager;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.protocol.response.AcidResponse;
import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/**
 * Stores the ACID returned by the server.
 */
public final class AcidCallback implements com.fentenix.pay.mobile.iapppaysecservice.task.TaskCallback
{

    final Activity activity;
    final StatictiscManager manager;

    public AcidCallback(StatictiscManager statictiscmanager, Activity activity1)
    {
        manager = statictiscmanager;
        activity = activity1;
    }

    @Override
    public final void onPostExeute(BaseResponse baseresponse)
    {
        // A null response or a non-zero code is only logged. On success the response must be an
        // AcidResponse, and only then is the acid written to file.
        if(baseresponse != null && baseresponse.getRetCode() == 0)
        {
            String acid = ((AcidResponse)baseresponse).getAcid();
            Logger.log((new StringBuilder("\u83B7\u53D6ACID\u6210\u529F acid:")).append(acid).toString());
            manager.writeAcidToFile(activity, acid);
            return;
        } else
        {
            Logger.log("\u83B7\u53D6ACID\u5931\u8D25:");
            return;
        }
    }

    @Override
    public final void onPreExecute()
    {
    }
}
