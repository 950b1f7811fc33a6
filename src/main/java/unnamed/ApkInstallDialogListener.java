/*
 * Dialog button handler with the same steps as ApkInstallClickListener: it passes the APK path to
 * the helper's static a with the tag "777", then starts a package-archive ACTION_VIEW intent for
 * that local file.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tenpay.android.service.TenpayServiceHelper;

public final class ApkInstallDialogListener implements DialogInterface.OnClickListener {
    final TenpayServiceHelper helper;
    private final String apkPath;
    private final Context context;

    public ApkInstallDialogListener(TenpayServiceHelper helper, String apkPath, Context context) {
        this.helper = helper;
        this.apkPath = apkPath;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        TenpayServiceHelper.a("777", apkPath);
        Intent install = new Intent(Intent.ACTION_VIEW);
        // The flag lets startActivity work when the stored context is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
