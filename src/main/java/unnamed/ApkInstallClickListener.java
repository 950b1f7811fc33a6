/*
 * Dialog button handler that asks the system to install an APK from a local file path. It first
 * passes the path to the helper's static a with the tag "777", then opens an ACTION_VIEW intent
 * typed as an Android package archive.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tenpay.android.service.TenpayServiceHelper;

public final class ApkInstallClickListener implements DialogInterface.OnClickListener {
    final TenpayServiceHelper helper;
    private final String apkPath;
    private final Context context;

    public ApkInstallClickListener(TenpayServiceHelper helper, String apkPath, Context context) {
        this.helper = helper;
        this.apkPath = apkPath;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TenpayServiceHelper.a("777", apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the given Context need not be an Activity, and starting an
        // activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
