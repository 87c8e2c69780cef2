// Stand-in for Firebase Cloud Messaging (firebase-messaging), which needs Google's servers: the service that handles its intents.
package l5;

import android.content.Intent;

/** Handles one intent at a time. */
public class i_2 {
    public static int h;

    public void b(Intent intent) {
    }
}
