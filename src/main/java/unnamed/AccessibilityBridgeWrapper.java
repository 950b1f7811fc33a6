/*
 * Adapts the JellyBean-level accessibility bridge interface onto an AccessibilityDelegateCompat:
 * every callback the framework side invokes is handed to the stored delegate with the same view
 * and event arguments. Only two callbacks convert types. Node info arrives as an untyped Object
 * and is wrapped in an AccessibilityNodeInfoCompat before forwarding. The node provider goes the
 * other way, unwrapped from its compat wrapper into the plain object the bridge returns. The class
 * keeps no state beyond the two references set at construction.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.AccessibilityDelegateCompatJellyBean;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityNodeProviderCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Forwards AccessibilityDelegateBridgeJellyBean callbacks to an AccessibilityDelegateCompat
 */
public final class AccessibilityBridgeWrapper
        implements AccessibilityDelegateCompatJellyBean.AccessibilityDelegateBridgeJellyBean {
    final AccessibilityDelegateCompat.c bridge;
    /**
     * Receives every forwarded call and is dereferenced without a null check, so it must be
     * non-null when the first callback arrives.
     */
    final AccessibilityDelegateCompat delegate;

    public AccessibilityBridgeWrapper(AccessibilityDelegateCompat.c bridge, AccessibilityDelegateCompat delegate) {
        this.bridge = bridge;
        this.delegate = delegate;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(view, event);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, Object info) {
        // A new AccessibilityNodeInfoCompat is built around the untyped info on each call, so the
        // delegate reads and edits the node through that wrapper.
        delegate.onInitializeAccessibilityNodeInfo(view, new AccessibilityNodeInfoCompat(info));
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(view, event);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent event) {
        return delegate.onRequestSendAccessibilityEvent(viewGroup, view, event);
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        delegate.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        delegate.sendAccessibilityEventUnchecked(view, event);
    }

    @Override
    public final Object getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProviderCompat provider = delegate.getAccessibilityNodeProvider(view);
        // A null provider from the delegate is returned as null instead of being unwrapped, which
        // avoids calling getProvider on null and reports that no provider is supplied.
        return provider != null ? provider.getProvider() : null;
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        return delegate.performAccessibilityAction(view, action, arguments);
    }
}
