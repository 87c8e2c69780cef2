// Stand-in for the AdColony SDK (com.adcolony:sdk), which is not served here.
package callbacks;

/** The AdColony bid-signals listener (AdColonySignalsListener, renamed). */
public abstract class SignalsCallback {
    public SignalsCallback(int kind) {
    }

    public void onSuccess(String signals) {
    }

    public void onFailure() {
    }
}
