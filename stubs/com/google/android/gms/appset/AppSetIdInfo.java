// Stand-in for Google Play services App Set (play-services-appset), which is not on the class path here.
package com.google.android.gms.appset;

/** An app set id and its scope. */
public final class AppSetIdInfo {
    private final String id;
    private final int scope;

    public AppSetIdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
