/*
 * A Runnable whose kind, fixed at construction, picks the branch that run takes. target and
 * argument are cast to the types that branch needs, so a mismatched pair fails with
 * ClassCastException only when run executes.
 */
package androidx.browser.trusted;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.cleversolutions.adapters.inmobi.InMobiBidding;
import com.cleversolutions.adapters.inmobi.InMobiPreloadable;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.impl.BannerViewImpl;
import com.cleversolutions.internal.services.AdsRegistry;
import com.vungle.warren.AppOpenLoadListener;

/**
 * Main-thread steps of the mediation core, chosen by kind: 0 loads an image into a view, 21
 * starts an InMobi bid's preload, 23 tells an app-open load callback of its failure, 24 hands a
 * loaded banner content to its view.
 */
public final class MainThreadSteps implements Runnable {

    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * Nothing is checked here; target and argument are stored as given.
     */
    public MainThreadSteps(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    /** Kind 0: loads the image at the uri into the view. */
    public MainThreadSteps(ImageView view, Uri uri) {
        this(view, uri, 0);
    }

    @Override
    public void run() {
        // Every case returns, so none falls through. Kind 24 and every kind not listed take the
        // banner branch.
        switch (kind) {
            case 0:
                AdsRegistry.getPicasso().load((Uri) argument).into((ImageView) target);
                return;
            case 21:
                InMobiBidding bidding = (InMobiBidding) target;
                ((InMobiPreloadable) bidding.agent).preload((Context) argument, bidding);
                return;
            case 23:
                ((AppOpenLoadListener) target).onAdFailedToLoad((AdError) argument);
                return;
            default:
                ((BannerViewImpl) target).onAdReady((HiddenContent) argument);
        }
    }
}
