// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which is not served here.
package app.webview;

import com.ironsource.sdk.g.d_2;

import java.util.Map;

/** A product command waiting for the page. */
public final class CommandDetails {
    public final d_2.e_2 product;
    public final Map<String, String> args;

    public CommandDetails(d_2.e_2 product, Map<String, String> args) {
        this.product = product;
        this.args = args;
    }
}
