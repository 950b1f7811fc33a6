/*
 * Dialog button listener that hands the CustomDialog to its superclass and keeps the
 * ConfirmDialogBuilder; its own onDlgClick does nothing.
 */
package unnamed;

import android.view.View;

public final class ViewDialogListenerA extends com.fentenix.pay.mobile.iapppaysecservice.ui.DialogButtonListener
{
	final com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder dialog2;

	public ViewDialogListenerA(com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder builder, com.fentenix.pay.mobile.iapppaysecservice.ui.CustomDialog dialog)
	{
		super(dialog);
		dialog2 = builder;
	}

	@Override
	public final void onDlgClick(View v) 
	{
	}
}
