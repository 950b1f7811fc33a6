/*
 * Key listener for the download dialog that consumes a Search key event with repeat count 0 and
 * lets every other key through, including repeats of a held Search key.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SearchKeyFilter implements DialogInterface.OnKeyListener {
    final DownloadDialogClickListener owner;

    SearchKeyFilter(DownloadDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0;
    }
}
