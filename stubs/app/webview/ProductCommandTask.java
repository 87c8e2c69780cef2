// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package app.webview;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.controller.q_2;
import com.ironsource.sdk.g.d_2;

import java.util.Map;

/** Sends a product command to the page again. */
public final class ProductCommandTask implements Runnable {
    private final A controller;
    private final d_2.e_2 product;
    private final Map<String, String> args;

    public ProductCommandTask(A controller, d_2.e_2 product, Map<String, String> args) {
        this.controller = controller;
        this.product = product;
        this.args = args;
    }

    @Override
    public void run() {
        controller.b(new q_2.a_2(product.toString()).a());
    }
}
