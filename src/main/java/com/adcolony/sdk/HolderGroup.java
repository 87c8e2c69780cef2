/*
 * Serves two unrelated roles, told apart by the kind given at construction. One is a singly linked
 * list of ValuePair nodes used as a listener set. The other is a weak-reference slot that backs a
 * Kotlin delegated property through getValue and setValue. add, remove and clear share the head
 * field and lock on this object, so they never interleave; head is volatile so readers that do not
 * lock still see the latest chain. The property slot never keeps its value from being garbage
 * collected.
 */
package com.adcolony.sdk;

import com.android.billingclient.api.ValuePair;

import java.lang.ref.WeakReference;

import kotlin.reflect.KProperty;

/**
 * Two small holders of the mediation core under one name, chosen by kind. Kind 18 is a list of
 * listeners: head is the first node, each node keeps its value in first and the next node in second. Kind 19
 * keeps a delegated property's value through a weak reference.
 */
public final class HolderGroup {

    public final int kind;
    public volatile ValuePair head;
    private volatile WeakReference<Object> value;

    public HolderGroup(int kind, int flags) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public HolderGroup(Object value, int kind) {
        this.kind = kind;
        // An existing WeakReference is stored as given rather than wrapped again, so it never
        // becomes a reference to a reference.
        this.value = value instanceof WeakReference
                ? (WeakReference<Object>) value : new WeakReference<>(value);
    }

    /** Adds the value at the end of the list, unless the list holds it already. */
    public synchronized void add(Object item) {
        ValuePair node = head;
        if (node == null) {
            head = new ValuePair(item, null);
            return;
        }
        while (true) {
            // Membership is by identity (==), not equals: two equal but distinct objects are both
            // stored, while adding the same object again changes nothing.
            if (node.first == item) return;
            if (node.second == null) break;
            node = (ValuePair) node.second;
        }
        // Appending at the tail keeps insertion order, so adding A, B and then A again leaves the
        // list as A followed by B.
        node.second = new ValuePair(item, null);
    }

    /** Removes the value from the list. */
    public synchronized void remove(Object item) {
        ValuePair previous = null;
        for (ValuePair node = head; node != null; previous = node, node = (ValuePair) node.second) {
            if (node.first == item) {
                // Removing the first node just advances head; an item not in the list leaves every
                // node untouched.
                if (previous == null) head = (ValuePair) node.second;
                else previous.second = node.second;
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
        // Returns null when the holder came from the kind-and-flags constructor, which sets no
        // reference, and also after the referent has been collected.
        return reference == null ? null : (T) reference.get();
    }

    public void setValue(Object thisRef, KProperty<?> property, Object newValue) {
        // Each set installs a new reference object instead of changing the old one; thisRef and
        // property are not read.
        value = new WeakReference<>(newValue);
    }
}
