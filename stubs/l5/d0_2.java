// Stand-in for Firebase Cloud Messaging (firebase-messaging), which needs Google's servers: a service bind request.
package l5;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

/** An intent waiting for the service, and the task that completes when it is handled. */
public class d0_2 {
    public final Intent a;
    public final TaskCompletionSource b = new TaskCompletionSource();

    public d0_2(Intent intent) {
        this.a = intent;
    }
}
