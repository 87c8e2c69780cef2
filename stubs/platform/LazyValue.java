// Stand-in for Firebase (firebase-common and its registrars), which is not served here.
package platform;

import java.util.function.Supplier;

/** A value made on first use. */
public final class LazyValue {
    private final Supplier supplier;
    private Object value;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        // A null result makes every get call the supplier again; Firebase's Lazy stores a null
        // result.
        if (value == null) value = supplier.get();
        return value;
    }
}
