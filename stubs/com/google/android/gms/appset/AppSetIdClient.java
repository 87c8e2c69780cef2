// Stand-in for Google Play services App Set (play-services-appset), which is not on the class path here.
package com.google.android.gms.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Answers this app's App Set id: one random id, kept in the app's preferences. */
public final class AppSetIdClient {

    /** Scope of an id that only this app shares. */
    public static final int SCOPE_APP = 1;

    private final Context context;

    AppSetIdClient(Context context) {
        this.context = context;
    }

    /**
     * Always answers SCOPE_APP with an id made here rather than one from Play services, and
     * clearing the app's data yields a new id.
     */
    public Task<AppSetIdInfo> getAppSetIdInfo() {
        SharedPreferences prefs = context.getSharedPreferences("appset", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return Tasks.forResult(new AppSetIdInfo(id, SCOPE_APP));
    }
}
