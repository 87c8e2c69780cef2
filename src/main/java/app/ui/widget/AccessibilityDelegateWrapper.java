/*
 * Forwards each AccessibilityDelegateCompat callback to an optional inner delegate and uses the
 * base-class behaviour only when that delegate is null. After node info is initialised, it also
 * passes the view and node info to a two-argument callback. Boolean callbacks return the
 * delegate's answer as it is. Void callbacks use a Unit marker to record whether the delegate ran,
 * and super runs only if it did not.
 */
package app.ui.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccessibilityDelegateWrapper extends AccessibilityDelegateCompat {

    /**
     * May be null; every override checks it before use and otherwise falls back to super.
     */
    public final AccessibilityDelegateCompat delegate;

    /**
     * Called directly on every node-info initialisation, so it must not be null.
     */
    public final Function2 nodeInfoCallback;

    public AccessibilityDelegateWrapper(AccessibilityDelegateCompat accessibilityDelegateCompat, Function2 nodeInfoCallbackHolder) {
        this.delegate = accessibilityDelegateCompat;
        this.nodeInfoCallback = nodeInfoCallbackHolder;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Stays null only when there is no delegate, which is the signal to ask super.
        Boolean valueOf;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            valueOf = null;
        } else {
            valueOf = Boolean.valueOf(accessibilityDelegateCompat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent));
        }
        // A delegate answering false is returned as false; super is not asked.
        if (valueOf == null) {
            return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }
        return valueOf.booleanValue();
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProviderCompat accessibilityNodeProvider;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            accessibilityNodeProvider = null;
        } else {
            accessibilityNodeProvider = accessibilityDelegateCompat.getAccessibilityNodeProvider(view);
        }
        // Unlike the boolean callbacks, this also falls back to super when a delegate exists but
        // returns null, so a delegate cannot force a null provider.
        if (accessibilityNodeProvider == null) {
            return super.getAccessibilityNodeProvider(view);
        }
        return accessibilityNodeProvider;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // unit is null only without a delegate; it is the flag that selects the super call.
        Unit unit;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            unit = null;
        } else {
            accessibilityDelegateCompat.onInitializeAccessibilityEvent(view, accessibilityEvent);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Same delegate-or-super choice as the other void callbacks, followed by the extra
        // callback.
        Unit unit;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            unit = null;
        } else {
            accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        }
        // Runs after the delegate or super has filled the node, so changes made here are not
        // overwritten by the default fill.
        this.nodeInfoCallback.invoke(view, accessibilityNodeInfoCompat);
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Same delegate-or-super choice as the other void callbacks.
        Unit unit;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            unit = null;
        } else {
            accessibilityDelegateCompat.onPopulateAccessibilityEvent(view, accessibilityEvent);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // The delegate decides alone whether the child's event is sent; super applies only with no
        // delegate.
        Boolean valueOf;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            valueOf = null;
        } else {
            valueOf = Boolean.valueOf(accessibilityDelegateCompat.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent));
        }
        if (valueOf == null) {
            return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        return valueOf.booleanValue();
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // With a delegate, its true or false is final; for example, a delegate returning false
        // means super never gets to handle the action.
        Boolean valueOf;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            valueOf = null;
        } else {
            valueOf = Boolean.valueOf(accessibilityDelegateCompat.performAccessibilityAction(view, action, bundle));
        }
        if (valueOf == null) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        return valueOf.booleanValue();
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void sendAccessibilityEvent(View view, int eventType) {
        // eventType is passed through as it is; the super path runs only without a delegate.
        Unit unit;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            unit = null;
        } else {
            accessibilityDelegateCompat.sendAccessibilityEvent(view, eventType);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            super.sendAccessibilityEvent(view, eventType);
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        // Same delegate-or-super choice, with the event object passed on unchanged.
        Unit unit;
        AccessibilityDelegateCompat accessibilityDelegateCompat = this.delegate;
        if (accessibilityDelegateCompat == null) {
            unit = null;
        } else {
            accessibilityDelegateCompat.sendAccessibilityEventUnchecked(view, accessibilityEvent);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            super.sendAccessibilityEventUnchecked(view, accessibilityEvent);
        }
    }
}
