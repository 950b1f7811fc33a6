/*
 * Dialog button listener that hands the CustomDialog to its superclass and keeps the
 * OneButtonDialogBuilder; its own onDlgClick does nothing.
 */
package unnamed;

import android.view.View;

public final class ViewDialogListenerB extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
	final com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder dialog3;

	public ViewDialogListenerB(com.fentenix.pay.mobile.iapppaysecservice.ui.OneButtonDialogBuilder builder, com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog dialog)
	{
		super(dialog);
		dialog3 = builder;
	}

	@Override
	public final void onDlgClick(View v) 
	{
	}
}
