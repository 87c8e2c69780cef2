// Stand-in for Firebase's component runtime (firebase-common), which is not served here.
package core;

import android.content.Context;
import app.heartbeat.HeartBeatStorage;
import inject.ValueProvider;

/** Opens the heartbeat storage of one app instance when first asked. */
public final class StorageLoader implements ValueProvider {
    private final Context context;
    private final String persistenceKey;
    private HeartBeatStorage storage;

    public StorageLoader(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    @Override
    public synchronized Object get() {
        if (storage == null) storage = new HeartBeatStorage(context, persistenceKey);
        return storage;
    }
}
