package unnamed;

import android.view.View;

/**
 * Dialog listener whose click does nothing; the builder is only stored.
 */
public final class ViewDialogListenerA extends com.fentenix.pay.mobile.iapppaysecservice.ui.a
{
	final com.fentenix.pay.mobile.iapppaysecservice.ui.b dialog2;

	public ViewDialogListenerA(com.fentenix.pay.mobile.iapppaysecservice.ui.b builder, com.fentenix.pay.mobile.iapppaysecservice.ui.f dialog)
	{
		dialog2 = builder;
		super(dialog);
	}

	@Override
	public final void onDlgClick(View v) 
	{
	}
}
