/*
 * Adapts the platform accessibility delegate bridge onto an AccessibilityDelegateCompat. Each
 * bridge callback is forwarded unchanged to the held compat delegate, so that delegate's overrides
 * run whenever the framework calls the bridge. Node info is the one exception: it arrives untyped
 * and is wrapped before it is forwarded.
 */
package unnamed;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.AccessibilityDelegateCompatIcs;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityBridgeAdapter implements AccessibilityDelegateCompatIcs.AccessibilityDelegateBridge {
	final AccessibilityDelegateCompat.a bridgeListener;
	/**
	 * Receives every forwarded call; the adapter adds no behavior of its own.
	 */
	final AccessibilityDelegateCompat compat;
	
	public AccessibilityBridgeAdapter(AccessibilityDelegateCompat.a bridgeListener, AccessibilityDelegateCompat compat) {
		this.bridgeListener = bridgeListener;
		this.compat = compat;
	}

	@Override
	public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		// The boolean is returned as is, so the compat delegate alone decides the outcome.
		return this.compat.dispatchPopulateAccessibilityEvent(host, event);
	}
	
	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		this.compat.onInitializeAccessibilityEvent(host, event);
	}
	
	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, Object info) {
		// The bridge passes node info as a plain Object. Wrapping it in
		// AccessibilityNodeInfoCompat hands the compat delegate the support type, and the wrapper
		// holds the object it was given.
		this.compat.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
	}
	
	@Override
	public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		this.compat.onPopulateAccessibilityEvent(host, event);
	}
	
	@Override
	public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
		return this.compat.onRequestSendAccessibilityEvent(host, child, event);
	}
	
	@Override
	public final void sendAccessibilityEvent(View host, int eventType) {
		this.compat.sendAccessibilityEvent(host, eventType);
	}
	
	@Override
	public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
		this.compat.sendAccessibilityEventUnchecked(host, event);
	}
	
}
