/*
 * Adapts the platform View.AccessibilityDelegate to the support library's Jelly Bean bridge. Each
 * overridden callback passes its arguments unchanged to the bridge and returns the bridge's
 * result, so the framework's accessibility calls reach whatever logic the bridge implements. The
 * class keeps no state besides the bridge and makes no decisions of its own.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompatJellyBean;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/**
 * Accessibility delegate wrapper class for a Jelly Bean API level Android.
 */
public final class AccessibilityDelegateWrapper2 extends View.AccessibilityDelegate {
	/**
	 * Receives every delegated call. Each method dereferences it without a check, so it must be
	 * non-null before the framework invokes any callback.
	 */
	final AccessibilityDelegateCompatJellyBean.AccessibilityDelegateBridgeJellyBean bridge;

	public AccessibilityDelegateWrapper2(final AccessibilityDelegateCompatJellyBean.AccessibilityDelegateBridgeJellyBean bridge) {
		this.bridge = bridge;
	}

	@Override
	public final boolean dispatchPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
		// The boolean comes straight from the bridge, so any decision about event dispatch belongs
		// to the bridge's implementation.
		return bridge.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
	}

	@Override
	public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
		bridge.onInitializeAccessibilityEvent(view, accessibilityEvent);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfo accessibilityNodeInfo) {
		bridge.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
	}

	@Override
	public final void onPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
		bridge.onPopulateAccessibilityEvent(view, accessibilityEvent);
	}

	@Override
	public final boolean onRequestSendAccessibilityEvent(final ViewGroup viewGroup, final View view, final AccessibilityEvent accessibilityEvent) {
		return bridge.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
	}

	@Override
	public final void sendAccessibilityEvent(final View view, final int n) {
		bridge.sendAccessibilityEvent(view, n);
	}

	@Override
	public final void sendAccessibilityEventUnchecked(final View view, final AccessibilityEvent accessibilityEvent) {
		bridge.sendAccessibilityEventUnchecked(view, accessibilityEvent);
	}

	@Override
	public final AccessibilityNodeProvider getAccessibilityNodeProvider(final View view) {
		// The cast narrows the bridge's result to the platform type. A null result passes through,
		// and any object that is not an AccessibilityNodeProvider throws ClassCastException.
		return (AccessibilityNodeProvider) bridge.getAccessibilityNodeProvider(view);
	}

	@Override
	public final boolean performAccessibilityAction(final View view, final int n, final Bundle bundle) {
		return bridge.performAccessibilityAction(view, n, bundle);
	}
}
