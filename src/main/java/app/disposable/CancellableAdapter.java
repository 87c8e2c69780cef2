/*
 * Adapts a LoadReference to Cancellable: cancel forwards directly to the wrapped reference's own
 * cancel.
 */
package app.disposable;

import loader.LoadReference;

public final class CancellableAdapter implements Cancellable {
    public final LoadReference reference;

    public CancellableAdapter(LoadReference reference) {
        this.reference = reference;
    }

    @Override
    public final void cancel() {
        reference.cancel();
    }
}
