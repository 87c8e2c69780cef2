package com.adcolony.sdk;

import com.android.billingclient.api.g_2;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

/**
 * Two small holders of the mediation core under one name, chosen by kind. Kind 18 is a list of
 * listeners: head is the first node, each node keeps its value in d and the next node in e. Kind 19
 * keeps a delegated property's value through a weak reference.
 */
public final class HolderGroup {

    public final int kind;
    public volatile g_2 head;
    private volatile WeakReference<Object> value;

    public HolderGroup(int kind, int flags) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public HolderGroup(Object value, int kind) {
        this.kind = kind;
        this.value = value instanceof WeakReference
                ? (WeakReference<Object>) value : new WeakReference<>(value);
    }

    /** Adds the value at the end of the list, unless the list holds it already. */
    public synchronized void add(Object item) {
        g_2 node = head;
        if (node == null) {
            head = new g_2(item, null);
            return;
        }
        while (true) {
            if (node.d == item) return;
            if (node.e == null) break;
            node = (g_2) node.e;
        }
        node.e = new g_2(item, null);
    }

    /** Removes the value from the list. */
    public synchronized void remove(Object item) {
        g_2 previous = null;
        for (g_2 node = head; node != null; previous = node, node = (g_2) node.e) {
            if (node.d == item) {
                if (previous == null) head = (g_2) node.e;
                else previous.e = node.e;
                return;
            }
        }
    }

    public synchronized void clear() {
        head = null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Object thisRef, KProperty<?> property) {
        WeakReference<Object> reference = value;
        return reference == null ? null : (T) reference.get();
    }

    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        value = new WeakReference<>(newValue);
    }
}
