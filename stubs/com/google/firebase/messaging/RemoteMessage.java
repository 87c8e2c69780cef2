// Stand-in for Firebase Cloud Messaging (firebase-messaging), which needs Google's servers.
package com.google.firebase.messaging;

import android.os.Bundle;

/** A message as delivered: its data bundle. */
public final class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
