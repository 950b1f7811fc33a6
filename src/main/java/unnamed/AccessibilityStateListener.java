/*
 * Relays each accessibility state change from AccessibilityManager to the stored ResultCallback,
 * passing the enabled flag unchanged.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener
{
	final Callbacks.ResultCallback listener;

	public AccessibilityStateListener(Callbacks.ResultCallback callback)
	{
		listener = callback;
	}

	@Override
	public final void onAccessibilityStateChanged(boolean flag)
	{
		listener.onResult(flag);
	}
}
