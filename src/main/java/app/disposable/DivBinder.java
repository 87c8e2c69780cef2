/*
 * Binds a Div tree for one caller. It builds a BindState around the callback and walks the tree
 * with a BindVisitor from the visitor's root context. It then marks the state finished and reports
 * at once if no work is pending, and returns the collected references.
 */
package app.disposable;

import extensions.ExtensionController;
import model.Div;
import preload.ResourcePreloader;
import resolve.Resolver;

import kotlin.jvm.internal.Intrinsics;

public final class DivBinder {

    public final ResourcePreloader resourcePreloader;

    public final ViewAdapter viewAdapter;
    public final ExtensionController extensionController;

    public DivBinder(ResourcePreloader resourcePreloader, ViewAdapter viewAdapter, ExtensionController extensionController) {
        // Only extensionController is null-checked; the preloader and adapter are stored as given.
        Intrinsics.checkNotNullParameter(extensionController, "extensionController");
        this.resourcePreloader = resourcePreloader;
        this.viewAdapter = viewAdapter;
        this.extensionController = extensionController;
    }

    public final ReferenceCollector bind(Div div, Resolver resolver, BindCallback callback) {
        Intrinsics.checkNotNullParameter(div, "div");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Each call gets its own BindState, which carries the counters and the finished flag that
        // the visitor shares.
        BindState state = new BindState(callback);
        BindVisitor visitor = new BindVisitor(this, state, callback, resolver);
        visitor.visit(div, visitor.rootContext);
        // finished is set only after the whole tree has been visited, and before pendingCount is
        // read.
        state.finished.set(true);
        // Nothing is pending any more, so report the result right away.
        if (state.pendingCount.get() == 0) {
            // hasErrors is true when any error was counted; for example, errorCount 2 gives
            // onFinished(true).
            boolean hasErrors = state.errorCount.get() != 0;
            state.callback.onFinished(hasErrors);
        }
        // The collector wraps each LoadReference in a CancellableAdapter, so the caller can cancel
        // the loads.
        return visitor.references;
    }
}
