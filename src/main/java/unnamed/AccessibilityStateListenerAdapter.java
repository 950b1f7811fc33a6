/*
 * Forwards each boolean result from the AccessibilityStateBridge.ResultCallback interface,
 * unchanged, to a wrapped compat accessibility state change listener, so a bridge result reaches
 * that listener.
 */
package unnamed;

import android.support.v4.view.accessibility.AccessibilityManagerCompat;

public final class AccessibilityStateListenerAdapter implements AccessibilityStateBridge.ResultCallback {

    final AccessibilityManagerCompat.a manager;

	/**
	 * Receives every forwarded state; onResult calls it without a null check, so it must be
	 * non-null.
	 */
	final AccessibilityManagerCompat.AccessibilityStateChangeListenerCompat listener;

    public AccessibilityStateListenerAdapter(AccessibilityManagerCompat.a manager,
            AccessibilityManagerCompat.AccessibilityStateChangeListenerCompat listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean isEnabled) {
        listener.onAccessibilityStateChanged(isEnabled);
    }
}
