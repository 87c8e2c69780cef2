// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package app.disposable;

import model.Div;
import resolve.Resolver;

/** Walks a layout and starts the loads its nodes need; the stand-in nodes need none. */
public final class BindVisitor {
    public final Object rootContext = null;
    public final ReferenceCollector references = new ReferenceCollector();

    public BindVisitor(DivBinder binder, BindState state, BindCallback callback, Resolver resolver) {
    }

    public void visit(Div div, Object context) {
    }
}
