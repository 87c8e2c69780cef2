/*
 * Closes a group of Disposables together: each one is closed in list order, even after an earlier
 * one fails. The list is then emptied, closed is set, and the first IOException is rethrown.
 */
package app.disposable;

import java.io.IOException;
import java.util.ArrayList;

public final class CloseableGroup implements Disposable {
    public final ArrayList<Disposable> closeables = new ArrayList<>();
    public boolean closed;

    @Override
    public final void close() throws IOException {
        IOException error = null;
        for (Disposable item : closeables) {
            try {
                item.close();
            } catch (IOException e) {
                // Later failures are dropped; for example, if items 2 and 4 both fail, item 2's
                // exception is thrown.
                if (error == null) error = e;
            }
        }
        closeables.clear();
        closed = true;
        if (error != null) throw error;
    }
}
