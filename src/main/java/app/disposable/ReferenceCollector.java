/*
 * Collects LoadReferences for cancelling later, storing each one wrapped in a new
 * CancellableAdapter.
 */
package app.disposable;

import loader.LoadReference;
import java.util.ArrayList;

public final class ReferenceCollector {
    public final ArrayList references = new ArrayList();

    public final void add(LoadReference reference) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reference, "reference");
        this.references.add(new CancellableAdapter(reference));
    }
}
