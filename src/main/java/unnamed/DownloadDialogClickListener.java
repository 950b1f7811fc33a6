/*
 * Dialog button handler that builds a DownloadDialog from the helper's field a and the stored URL,
 * then shows it.
 */
package unnamed;

import android.content.DialogInterface;

import com.tenpay.android.service.DownloadDialog;
import com.tenpay.android.service.TenpayServiceHelper;

public final class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final TenpayServiceHelper helper;
    private final String downloadUrl;

    public DownloadDialogClickListener(TenpayServiceHelper helper, String downloadUrl) {
        this.helper = helper;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DownloadDialog download = new DownloadDialog(helper.a, downloadUrl);
        // Not cancelable, so Back and taps outside the dialog do not close it. SearchKeyFilter
        // also consumes the first press of the Search key, so the download dialog cannot be left
        // with either key.
        download.setCancelable(false);
        download.setOnKeyListener(new SearchKeyFilter(this));
        download.show();
    }
}
