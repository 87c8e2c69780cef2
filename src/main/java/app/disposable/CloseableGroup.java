package app.disposable;

import java.io.IOException;
import java.util.ArrayList;

public final class CloseableGroup implements Disposable {
    public final ArrayList<Disposable> closeables = new ArrayList<>();
    public boolean closed;

    @Override
    public final void close() throws IOException {
        for (Disposable item : closeables) {
            item.close();
        }
        closeables.clear();
        closed = true;
    }
}
