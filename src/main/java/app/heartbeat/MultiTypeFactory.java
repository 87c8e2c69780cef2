/*
 * Implements several unrelated callback interfaces in one class, and the int kind picks the
 * behavior wherever a method branches on it. construct returns a fresh map, set or deque by kind,
 * handle ignores throwables only for kind 10, and a acts only for kind 3. The other instance
 * methods ignore kind: open and close handle a file input stream, initialize points a
 * MediaMetadataRetriever at an asset descriptor, transcode copies a GIF's bytes, and build creates
 * a RequestManager. The static helpers load cached or bundled CAS settings and check the
 * interstitial interval.
 */
package app.heartbeat;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import bytes.BufferUtil;
import bytes.SafeArray;

import com.adcolony.sdk.d3_2;
import com.adcolony.sdk.f4_2;
import com.adcolony.sdk.y2_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.internal.RemoteData;
import com.cleversolutions.internal.content.FullScreenContent;
import com.google.android.play.core.assetpacks.MediationUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import media.MediaInitializer;

import util.CollectionUtils;

public final class MultiTypeFactory implements f4_2, RequestManagerRetriever.RequestManagerFactory, MediaInitializer,
        FileLoader.FileOpener, ObjectConstructor, ResourceTranscoder, GlideExecutor.UncaughtThrowableStrategy {

    private int kind;

    /**
     * The owner is ignored and kind is 18, which falls to the default branch of every switch here:
     * a skipped map in construct, rethrow in handle, no action in a.
     */
    public MultiTypeFactory(Object owner) {
        this(18);
    }

    public MultiTypeFactory(int which) {
        this.kind = which;
    }

    /**
     * variant is unused. Kinds 2 and 25 to 28 are kept, and any other value becomes 1; for example
     * (3, x) gives kind 1, so construct yields a LinkedHashMap rather than an ArrayDeque.
     */
    public MultiTypeFactory(int which, int variant) {

        this.kind = which;

        switch (which) {

            case 25:
                this.kind = 25;
                break;

            case 26:
                this.kind = 26;
                break;

            case 27:
                this.kind = 27;
                break;

            case 28:
                this.kind = 28;
                break;

            default:
                this.kind = 1;
                break;

            case 2:
                this.kind = which;
                break;
        }
    }

    /**
     * The owner is ignored and kind is stored as given.
     */
    public MultiTypeFactory(int which, Object owner) {
        this.kind = which;
    }

    /**
     * Reads the settings cached for the manager, falling back to the bundled
     * res/raw/cas_settings resource and then to empty settings.
     */
    public static RemoteData loadSettings(Context context, AdsManager manager) {
        // One suffix names the cache file, the timestamp preference key and the bundled raw
        // resource alike.
        String prefSuffix = CollectionUtils.getPrefSuffix(manager);

        Intrinsics.checkNotNullExpressionValue(prefSuffix, "prefSuffix");
        RemoteData remoteData = null;

        try {
            // The cache file is CAStata plus the suffix in the cache directory; if it is absent,
            // remoteData stays null and the bundled resource is tried next.
            File settingFile = new File(context.getCacheDir(), "CAStata".concat(prefSuffix));

            if (settingFile.exists()) {
                InputStreamReader inputStreamReader =
                        new InputStreamReader(new FileInputStream(settingFile), Charsets.UTF_8);
                RemoteData remoteDataFile;

                try {
                    try {
                        remoteDataFile = new Gson().fromJson(inputStreamReader, RemoteData.class);
                    } catch (JsonParseException parseError) {
                        Throwable cause = parseError.getCause();
                        // A parse failure is unwrapped to its cause when it has one, so the log
                        // shows the underlying error.
                        throw cause != null ? cause : parseError;
                    }

                    if (remoteDataFile != null) {
                        // The preference key ends with the suffix, as the cache file's name does.
                        // Up to date unless MediationUtils.isOlderThan says the key's 10 hours have passed.
                        remoteDataFile.isUpToDate = !MediationUtils.isOlderThan(MediationUtils.getPreferences(context), "adsremotelasttime" + prefSuffix, 10L);
                    }
                } catch (Throwable readError) {
                    // Closes the reader, adding any close failure to readError, before rethrowing
                    // to the outer catch.
                    CloseableKt.closeFinally(inputStreamReader, readError);
                    throw readError;
                }

                CloseableKt.closeFinally(inputStreamReader, null);
                remoteData = remoteDataFile;
            }
        } catch (Throwable e) {
            // Any cache failure is only logged; remoteData is assigned last, so it is still null
            // here and the fallback below runs.
            MediationUtils.logError(e, new StringBuilder("Read data from cache").append(": "), e);
        }

        if (remoteData == null) {
            RemoteData rawData = null;

            try {
                // A zero id means no resource by that name or a failed lookup; it becomes
                // NotFoundException so it gets the warning, not the error log.
                int resId = getSettingsResourceId(context, prefSuffix);
                if (resId == 0) {
                    throw new Resources.NotFoundException();
                }

                InputStream inputStream = context.getResources().openRawResource(resId);
                Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRawResource(resId)");
                InputStreamReader rawReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                RemoteData remoteDataRaw;

                try {
                    try {
                        remoteDataRaw = new Gson().fromJson(rawReader, RemoteData.class);
                    } catch (JsonParseException parseError) {
                        Throwable cause = parseError.getCause();
                        throw cause != null ? cause : parseError;
                    }
                } catch (Throwable readError) {
                    CloseableKt.closeFinally(rawReader, readError);
                    throw readError;
                }

                CloseableKt.closeFinally(rawReader, null);

                // Gson returns null for an empty stream, which is also treated as not found.
                if (remoteDataRaw == null) {
                    throw new Resources.NotFoundException();
                }

                // Bundled settings are never up to date, carry no location, and use analytics
                // mode 4, whatever the file contains.
                remoteDataRaw.isUpToDate = false;
                remoteDataRaw.country = null;
                remoteDataRaw.countryIso3 = null;
                remoteDataRaw.region = null;
                remoteDataRaw.ip = null;
                remoteDataRaw.analyticsMode = 4;

                rawData = remoteDataRaw;
            } catch (Resources.NotFoundException notFound) {
                Log.w("CAS", "Settings res/raw/cas_settings" + prefSuffix + ".json not found!");
            } catch (Throwable raw) {
                MediationUtils.logError(raw, new StringBuilder("Failed to read res/raw/cas_settings" + prefSuffix + ".json").append(": "), raw);
            }

            // When neither cache nor resource yields data, a default RemoteData is returned, so
            // the result is never null.
            if (rawData == null) {
                remoteData = new RemoteData();
            } else {
                remoteData = rawData;
            }
        }

        return remoteData;
    }

    /**
     * True when no interval is configured or the interval, in seconds, has passed since the stored timestamp.
     */
    public static boolean isAdsTimeoutPassed() {
        int interval = CAS.settings.interInterval;
        // A negative interval is clamped to 0, which, like 0, means no wait at all.
        if (interval < 0) {
            interval = 0;
        }

        // For example, with interval 30 and lastShownTime t milliseconds, this turns true once the
        // clock passes t + 30000.
        return interval < 1
                || FullScreenContent.lastShownTime.get() + interval * 1000L < System.currentTimeMillis();
    }

    /**
     * Looks up raw resource cas_settings plus the suffix in the app's package; the result is 0
     * when it is missing, or when the lookup throws, which is logged first.
     */
    public static int getSettingsResourceId(Context context, String prefSuffix) {

        try {
            return context.getResources().getIdentifier("cas_settings".concat(prefSuffix), "raw", context.getPackageName());
        } catch (Throwable e) {
            MediationUtils.logError(e, new StringBuilder("Get raw resources").append(": "), e);
            return 0;
        }
    }

    @Override
    public void a(Object value) {

        // Only kind 3 acts: value must be a y2_2 and is set as field c of d3_2.g(); other kinds
        // ignore it.
        switch (this.kind) {
            case 3:
                y2_2 info = (y2_2) value;
                d3_2.g().c = info;
                break;
        }
    }

    @Override
    public Class getDataClass() {
        // Declares the stream type that open returns.
        return InputStream.class;
    }

    @Override
    public RequestManager build(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context
    ) {
        return new RequestManager(glide, lifecycle, treeNode, context);
    }

    @Override
    public Object construct() {
        // Each call returns a new empty instance; kinds 18 and 25 to 28, like any kind above 3,
        // give a ConcurrentSkipListMap.
        switch (this.kind) {
            case 0:
                return new ConcurrentHashMap();
            case 1:
                return new LinkedHashMap();
            case 2:
                return new TreeSet();
            case 3:
                return new ArrayDeque();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    @Override
    public Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public void initialize(MediaMetadataRetriever retriever, Object source) {

        AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
        // Only the descriptor's start offset and length are read, so an asset that sits inside a
        // larger file is read from its own byte range.
        retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public Resource transcode(Resource resource, Options options) {

        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
        int bufferSize = BufferUtil.bufferSize;
        SafeArray safeArray;

        if (!buffer.isReadOnly() && buffer.hasArray()) {
            byte[] backingArray = buffer.array();
            int arrayOffset = buffer.arrayOffset();
            int limit = buffer.limit();
            safeArray = new SafeArray(backingArray, arrayOffset, limit);
        } else {
            safeArray = null;
        }

        // Reuse the backing array only when it is exactly the buffer's content, otherwise copy
        byte[] bytes;
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == ((byte[]) safeArray.data).length) {
            bytes = buffer.array();
        } else {
            // The copy reads limit bytes from position 0, so even a buffer whose position has
            // moved is copied whole up to its limit.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }

        return new BytesResource(bytes);
    }

    @Override
    public void handle(Throwable error) {

        // Kind 10 drops the throwable silently; every other kind rethrows it wrapped in a
        // RuntimeException.
        switch (this.kind) {
            case 10:
                return;
            default:
                throw new RuntimeException("Request threw uncaught throwable", error);
        }
    }

    @Override
    public void close(Object data) throws IOException {

        // data must be an InputStream, as open hands out a FileInputStream.
        InputStream stream = (InputStream) data;
        stream.close();
    }
}
