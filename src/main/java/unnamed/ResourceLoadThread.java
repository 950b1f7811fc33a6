package unnamed;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FileUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceFiles;

import java.io.File;

public final class ResourceLoadThread extends Thread {
    final PayActivity payActivity;

    public ResourceLoadThread(PayActivity payactivity)
    {
        super();
        payActivity = payactivity;
    }

    @Override
    public final void run()
    {
        Logger.logMethod("PayActivity", "onCreate()", "get res start");
        // Any existing resource file is deleted first, so getResourcesFile starts without the old
        // copy. This runs on its own thread.
        if((new File(ResourceFiles.getPath())).exists())
            FileUtils.deleteFile(ResourceFiles.getPath());
        payActivity.getResourcesFile();
    }
}
