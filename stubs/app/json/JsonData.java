// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package app.json;

import java.util.LinkedHashMap;
import java.util.Map;

/** A session-log payload: named values. */
public final class JsonData {
    public final Map values = new LinkedHashMap();

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
