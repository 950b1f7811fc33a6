package unnamed;

import android.view.View;

/**
 * Dialog listener whose click does nothing; the builder is only stored.
 */
public final class ViewDialogListenerB extends com.fentenix.pay.mobile.iapppaysecservice.ui.a
{
	final com.fentenix.pay.mobile.iapppaysecservice.ui.d dialog3;

	public ViewDialogListenerB(com.fentenix.pay.mobile.iapppaysecservice.ui.d builder, com.fentenix.pay.mobile.iapppaysecservice.ui.f dialog)
	{
		dialog3 = builder;
		super(dialog);
	}

	@Override
	public final void onDlgClick(View v) 
	{
	}
}
