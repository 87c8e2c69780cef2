// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package appset;

/** Where the app set id goes once known, and what stores it. */
public class AppSetConfig {
    public String appSetId;
    public Sender sender;

    public interface Sender {
        void send(Object cookie, Object callback, boolean fromCache);
    }
}
