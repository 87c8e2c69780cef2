package com.cleversolutions.internal.services;

import ad.a0_2;

import callbacks.DrawableCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import messaging.TopicSync;

/**
 * A single success listener whose meaning depends on kind. Kind 0 forwards the result to a
 * DrawableCallback target. Any other kind treats the target as FirebaseMessaging and the result as
 * TopicSync.
 */
public final class TaskCallback implements OnSuccessListener {

    public final int kind;

    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                DrawableCallback callback = (DrawableCallback) this.target;
                a0_2.n(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TopicSync sync = (TopicSync) obj;
                com.google.android.material.bottomappbar.b ignored = FirebaseMessaging.k;
                // A sync starts only when this check passes, the store has a pending entry, and no
                // sync is running. The flag is read under the sync's lock.
                if (firebaseMessaging.e.e() && sync.store.peek() != null) {
                    boolean syncing;
                    synchronized (sync) {
                        syncing = sync.syncing;
                    }
                    if (!syncing) {
                        sync.startSync(0L);
                    }
                }
                return;
        }
    }
}
