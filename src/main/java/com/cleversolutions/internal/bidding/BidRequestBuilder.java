/*
 * Writes the sections of an ad bid request as JSON through a JSONStringer supplied by the caller,
 * with one method per section: top level, regulation, user, app, device, bid floor and screen
 * size. Each method only adds keys to whatever object the caller has open, so the caller opens and
 * closes the enclosing objects and chooses the order. Values come from global SDK state (settings,
 * registry, privacy and app info caches), from the constructor's context, and from the bidFloor
 * field, which the caller sets before writeBidFloor. Each instance gets its own random requestId.
 */
package com.cleversolutions.internal.bidding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.DisplayMetrics;

import com.cleversolutions.ads.UserData;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.internal.mediation.HandlerTask;
import com.cleversolutions.internal.services.AdsRegistry;
import com.cleversolutions.internal.services.AppInfoCache;
import com.cleversolutions.internal.services.PrivacyManager;
import com.google.android.play.core.assetpacks.MediationUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONStringer;

import kotlin.math.MathKt;

public final class BidRequestBuilder extends HandlerTask {

    /**
     * Supplies the package name through its application context, and the display metrics.
     */
    public final Context context;
    public final String requestId;
    /**
     * Written as-is by writeBidFloor and defaults to 0.
     */
    public double bidFloor;

    public BidRequestBuilder(Context context) {
        super();
        this.context = context;
        // A random UUID string, fixed for the lifetime of the builder.
        requestId = UUID.randomUUID().toString();
    }

    public static void writeTopLevel(JSONStringer source) throws JSONException {
        // Opens the cur array holding a single currency code; it must be ended before the next
        // key, or JSONStringer throws.
        JSONStringer cur = source.key("cur");
        Intrinsics.checkNotNullExpressionValue(cur, "key(\"cur\")");
        JSONStringer curArr = cur.array();
        Intrinsics.checkNotNullExpressionValue(curArr, "array()");
        curArr.value("USD");
        Intrinsics.checkNotNullExpressionValue(cur.endArray(), "endArray()");
        source.key("tmax").value(2000L);
        // test is written only when consentOverride is exactly Boolean.TRUE, so null or false
        // leave it out.
        if (Intrinsics.areEqual(AdsRegistry.consentOverride, Boolean.TRUE)) {
            source.key("test").value(1L);
        }
    }

    public static void writeRegulation(JSONStringer source) throws JSONException {
        PrivacyManager privacy = AdsRegistry.privacySettings;
        int coppa = privacy.coppaStatus;
        // coppaStatus 1 writes coppa 1, status 2 writes 0, and any other status leaves the key
        // out.
        if (coppa != 1) {
            if (coppa == 2) {
                source.key("coppa").value(0L);
            }
        } else {
            source.key("coppa").value(1L);
        }
        JSONStringer ext = source.key("ext");
        Intrinsics.checkNotNullExpressionValue(ext, "key(\"ext\")");
        JSONStringer extObj = ext.object();
        Intrinsics.checkNotNullExpressionValue(extObj, "`object`()");
        // Any non-zero GDPR mode writes gdpr 1, and mode 0 leaves it out.
        if (privacy.getGdprMode() != 0) {
            extObj.key("gdpr").value(1L);
        }
        extObj.key("us_privacy");
        // Writes the key first, then one of three fixed strings, chosen by CCPA mode 1, mode 2 or
        // any other value.
        switch (privacy.getCcpaMode()) {
            case 1:
                extObj.value("1YY-");
                break;
            case 2:
                extObj.value("1YN-");
                break;
            default:
                extObj.value("1---");
        }
        // Closes ext so that later keys land back in the caller's object.
        Intrinsics.checkNotNullExpressionValue(ext.endObject(), "endObject()");
    }

    /**
     * Gender 1 and 2 map to "M" and "F", and other values omit the key. The year of birth is written
     * only for a positive age; if writing it fails, the error is logged and the request continues.
     */
    public static void writeUser(JSONStringer source) throws JSONException {
        UserData userData = CAS.settings.userData;

        int gender = userData.gender;
        if (gender == 1) {
            source.key("gender").value("M");
        } else if (gender == 2) {
            source.key("gender").value("F");
        }

        int age = userData.age;
        if (age > 0) {
            try {
                int yob = Calendar
                        .getInstance()
                        .get(Calendar.YEAR) - age;
                source.key("yob").value(Integer.valueOf(yob));
            } catch (Throwable throwable) {
                String msg = "Calculate User year of birth failed" + ": ";
                MediationUtils.logError(throwable, msg, throwable);
            }
        }

        JSONStringer ext = source.key("ext");
        Intrinsics.checkNotNullExpressionValue(ext, "key(\"ext\")");
        JSONStringer extObj = ext.object();
        Intrinsics.checkNotNullExpressionValue(extObj, "`object`()");
        // GDPR mode 1 writes consent 1, mode 2 writes 0, and other modes leave consent out.
        switch (AdsRegistry.privacySettings.getGdprMode()) {
            case 1:
                extObj.key("consent").value(1L);
                break;
            case 2:
                extObj.key("consent").value(0L);
        }
        Intrinsics.checkNotNullExpressionValue(ext.endObject(), "endObject()");
    }

    public final void writeApp(JSONStringer source) throws JSONException {
        // The application context's package name serves both as bundle and as the id in the store
        // URL.
        Context applicationContext = context.getApplicationContext();
        String bundle = applicationContext.getPackageName();
        source.key("bundle").value(bundle);
        source.key("storeurl").value(
                "https://play.google.com/store/apps/details?id=" + bundle);
        source.key("privacypolicy").value(1L);

        final AppInfoCache store = AdsRegistry.appInfo;
        String value;
        // Optional fields are written only when the cache returns non-null, so a missing value
        // leaves the key out instead of writing null.
        if ((value = store.getAppName()) != null) {
            source.key("name").value(value);
        }
        if ((value = store.getAppVersionName()) != null) {
            source.key("ver").value(value);
        }
    }

    public final void writeDevice(JSONStringer source) throws JSONException {
        final AppInfoCache store = AdsRegistry.appInfo;

        // User location
        JSONStringer geo = source.key("geo");
        Intrinsics.checkNotNullExpressionValue(geo, "key(\"geo\")");
        // geo is always written, as an empty object when there is neither a location nor a country
        // code.
        JSONStringer geoObj = geo.object();
        Intrinsics.checkNotNullExpressionValue(geoObj, "`object`()");
        Location location = CAS.settings.userData.location;
        if (location != null) {
            geoObj.key("lat").value(location.getLatitude());
            geoObj.key("lon").value(location.getLongitude());
            geoObj.key("accuracy").value(Float.valueOf(location.getAccuracy()));
            geoObj.key("type").value(1L);
        }
        String value;
        if ((value = store.getCountryIso3()) != null) {
            geoObj.key("country").value(value);
        }
        Intrinsics.checkNotNullExpressionValue(geo.endObject(), "endObject()");

        // Unlike the optional fields, ua and carrier are written even when the cache returns null,
        // in which case JSONStringer writes null.
        source.key("ua").value(store.getUserAgent());
        source.key("dnt").value(0L);
        source.key("lmt").value(Integer.valueOf(store.getLimitAdTracking()));
        if ((value = store.getIpv4()) != null) {
            source.key("ip").value(value);
        }
        if ((value = store.getIpv6()) != null) {
            source.key("ipv6").value(value);
        }
        if ((value = store.getAdvertisingId()) != null) {
            source.key("ifa").value(value);
        }
        source.key("devicetype").value(Integer.valueOf(store.getDeviceType()));
        source.key("make").value(Build.MANUFACTURER);
        source.key("model").value(Build.MODEL);
        source.key("os").value("Android");
        source.key("osv").value(Build.VERSION.RELEASE);
        source.key("language").value(Locale.getDefault().getLanguage());
        source.key("carrier").value(store.getOperatorName());

        int connectionType = AdsRegistry.connectivityProvider.getNetworkType();
        source.key("connectiontype").value(Integer.valueOf(connectionType));
        // Unlike the other identifiers, this one also depends on COPPA status: status 1 leaves it
        // out even when a value exists.
        if (AdsRegistry.privacySettings.coppaStatus != 1
                && (value = store.getAndroidId()) != null) {
            source.key("dpidmd5").value(value);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Device w and h are raw pixels, while writeScreenSize divides them by density.
        source.key("w").value(Integer.valueOf(metrics.widthPixels));
        source.key("h").value(Integer.valueOf(metrics.heightPixels));
        source.key("pxratio").value(Float.valueOf(metrics.density));
        source.key("ppi").value(Integer.valueOf(metrics.densityDpi));

        JSONStringer ext = source.key("ext");
        Intrinsics.checkNotNullExpressionValue(ext, "key(\"ext\")");
        JSONStringer extObj = ext.object();
        Intrinsics.checkNotNullExpressionValue(extObj, "`object`()");
        if ((value = store.getAppSetId()) != null) {
            extObj.key("ifv").value(value);
        }
        Intrinsics.checkNotNullExpressionValue(ext.endObject(), "endObject()");
    }

    public final void writeBidFloor(JSONStringer source) throws JSONException {
        // secure is 0 only when getCleartextPermitted returns exactly 1; any other value writes 1.
        JSONStringer stringer = source
                .key("bidfloor")
                .value(bidFloor)
                .key("bidfloorcur")
                .value("USD")
                .key("secure")
                .value(Integer.valueOf(AdsRegistry.appInfo.getCleartextPermitted() == 1 ? 0 : 1));
        Intrinsics.checkNotNullExpressionValue(
                stringer, "source\n        .key(\"bid…n.platform.secureRequest)");
    }

    public final void writeScreenSize(JSONStringer source) throws JSONException {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts pixels to dp and rounds to the nearest integer; 1080 px at density 2.625 gives
        // 411.43, which is written as 411.
        source.key("w").value(Integer.valueOf(MathKt.roundToInt(displayMetrics.widthPixels / displayMetrics.density)));
        source.key("h").value(Integer.valueOf(MathKt.roundToInt(displayMetrics.heightPixels / displayMetrics.density)));
    }
}
