/*
 * Holds static helpers shared by the AppLovin agents. Two of them read an internal AppLovin
 * property table through reflection and look up a single entry in it, warning through the adapter
 * when either step finds nothing usable. reportLoadError turns AppLovin SDK load error codes into
 * a message and an error category, then dispatches them on the agent.
 */
package com.cleversolutions.adapters.applovin;

import kotlin.jvm.internal.Intrinsics;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public abstract class AppLovinHelper {

    public static final ArrayList<String> adList = new ArrayList<>();
    /**
     * Read by AppLovinBid.clearInternalProperty, which does nothing while this is null.
     */
    public static com.applovin.impl.sdk.c.b sdkProperty;

    /**
     * @see com.applovin.impl.sdk.c.b.b
     */
    public static final Map readInternalProperties(AppLovinAdapter adapter)
            throws IllegalAccessException, NoSuchFieldException {
        String platformKey = com.applovin.impl.sdk.c.a_2.V.a();
        Intrinsics.checkNotNullExpressionValue(platformKey, "V.a()");
        String lowerKey = platformKey.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerKey, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Reads the static field named b through reflection and restores its accessibility
        // afterwards. A missing field throws NoSuchFieldException, and a non-Map value yields a
        // warning and a null return.
        Field field = com.applovin.impl.sdk.c.b.class.getDeclaredField("b");
        field.setAccessible(true);
        Object any = field.get(null);
        field.setAccessible(false);
        Map props = any instanceof Map ? (Map) any : null;
        if (props == null) {
            adapter.warning("Internal AppLovin properties field name mismatch");
        }

        return props;
    }

    public static final com.applovin.impl.sdk.c.b findInternalProperty(AppLovinAdapter adapter,
            String key, Map props) {
        // props must be non-null. A missing key and a value of another type both produce a warning
        // and a null return.
        Object value = props.get(key);
        com.applovin.impl.sdk.c.b prop = value instanceof com.applovin.impl.sdk.c.b
                ? (com.applovin.impl.sdk.c.b) value : null;
        if (prop == null) {
            adapter.warning("Internal AppLovin property with key [" + key + "] not found.");
        }
        return prop;
    }

    public static final void reportLoadError(MediationAgent agent, int errorCode) {
        Intrinsics.checkNotNullParameter(agent, "<this>");
        int adsError = 0;
        String msg;
        // adsError stays 0 unless a case sets it. For example, -1009 gives 2 with No connection,
        // 204 gives 3 with No Fill, and an unlisted 42 gives 0 with UNSPECIFIED_ERROR 42.
        switch (errorCode) {
            case -1009:
            case -1001:
                adsError = 2;
                msg = "No connection";
                break;
            case -900:
                adsError = 6;
                msg = "Invalid configuration";
                break;
            case -800:
                msg = "Invalid response or wrong OS";
                break;
            case -202:
            case -201:
            case -200:
                msg = "Device memory may be out of space";
                break;
            case -22:
                msg = "Not initialized";
                break;
            case -7:
                adsError = 6;
                msg = "Invalid configuration";
                break;
            case 204:
                adsError = 3;
                msg = "No Fill";
                break;
            default:
                msg = "UNSPECIFIED_ERROR " + errorCode;
        }
        agent.dispatchEvent(msg, adsError, -1f);
    }
}
