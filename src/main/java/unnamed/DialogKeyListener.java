/*
 * Cancels the AuthLoginDialog login for every key event its progress dialog delivers.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener
{

    DialogKeyListener(AuthLoginDialog authlogindialog)
    {
        dialog = authlogindialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        dialog.cancelLogin();
        // Returning false leaves the event unconsumed, so the dialog's default key handling still
        // runs.
        return false;
    }

    final AuthLoginDialog dialog;
}
