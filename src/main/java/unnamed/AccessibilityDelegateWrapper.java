/*
 * Adapts a compatibility bridge object to the platform's View.AccessibilityDelegate type. Every
 * overridden callback forwards its arguments unchanged to the bridge, and returns the bridge's
 * result where the callback has one. The wrapper keeps no state besides the bridge, so all
 * accessibility behaviour comes from the bridge's implementation.
 */
package unnamed;

import android.support.v4.view.AccessibilityDelegateCompatIcs;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
    
    /**
     * Target of every callback. It is set once in the constructor and is not null-checked, so a
     * null bridge fails on the first callback.
     */
    final AccessibilityDelegateCompatIcs.AccessibilityDelegateBridge bridge;

    public AccessibilityDelegateWrapper(AccessibilityDelegateCompatIcs.AccessibilityDelegateBridge bridge)
    {
        this.bridge = bridge;
    }
    
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event)
    {
	return bridge.dispatchPopulateAccessibilityEvent(host, event);
    }

    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
	bridge.onInitializeAccessibilityEvent(host, event);
    }

    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info)
    {
	bridge.onInitializeAccessibilityNodeInfo(host, info);
    }

    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event)
    {
	bridge.onPopulateAccessibilityEvent(host, event);
    }

    /**
     * The bridge's boolean decides whether the parent lets the child's event continue to be sent.
     */
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event)
    {
	return bridge.onRequestSendAccessibilityEvent(host, child, event);
    }

    public final void sendAccessibilityEvent(View host, int eventType)
    {
	bridge.sendAccessibilityEvent(host, eventType);
    }

    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event)
    {
	bridge.sendAccessibilityEventUnchecked(host, event);
    }
}
