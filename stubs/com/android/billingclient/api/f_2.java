// Stand-in for Firebase Cloud Messaging (firebase-messaging), which needs Google's servers: its shared-preferences queue (mis-resolved under a billing name).
package com.android.billingclient.api;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

/** A queue of strings kept in shared preferences under one key, joined by a separator. */
public class f_2 {
    public final ArrayDeque e = new ArrayDeque();
    public SharedPreferences d;
    public String a;
    public String b_3;
}
