package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrovan.usersdk.UpdateDialogActivity;

/** The install button of the update screen: opens the package installer on the downloaded apk. */
public final class InstallClickListener implements View.OnClickListener {
    final UpdateDialogActivity activity;

    public InstallClickListener(UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This MIME type sends the file to the system package installer; apkFile must be a
        // complete download.
        intent.setDataAndType(Uri.fromFile(activity.apkFile), "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
