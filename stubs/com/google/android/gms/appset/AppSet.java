// Stand-in for Google Play services App Set (play-services-appset), which is not on the class path here.
package com.google.android.gms.appset;

import android.content.Context;

/** Entry point: the App Set id client of an app. */
public final class AppSet {

    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient(context.getApplicationContext());
    }
}
