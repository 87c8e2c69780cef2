/*
 * A banner ad container view. loadNextAd posts a ManagerTask to the worker thread. attachAd hooks
 * the arriving content's agent to this view and posts a main-thread step. onAdReady makes content
 * current and resets the refresh countdown. refreshState, run on every visibility change and every
 * new ad, either attaches the agent's view as child 0 and starts a one-second refresh tick or
 * starts a load; while hidden it stops the tick and hides the content. The loading flag and
 * adLoading guard against overlapping loads, and errors reach the caller only while nothing is
 * displayed.
 */
package com.cleversolutions.internal.impl;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.browser.trusted.MainThreadSteps;

import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdData;
import com.cleversolutions.ads.AdError;
import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.AdViewListener;
import com.cleversolutions.ads.AdsManager;
import com.cleversolutions.ads.android.CAS;
import com.cleversolutions.ads.mediation.MediationAgent;
import com.cleversolutions.ads.mediation.ViewAgent;
import com.cleversolutions.basement.HandlerRunnable;
import com.cleversolutions.basement.TaskDispatcher;
import com.cleversolutions.internal.content.HiddenContent;
import com.cleversolutions.internal.content.PendingAction;
import com.cleversolutions.internal.lastpagead.LastPageNativeAd;
import com.cleversolutions.internal.mediation.UnitListener;
import com.cleversolutions.internal.services.AdsRegistry;
import com.google.android.play.core.assetpacks.MediationUtils;

import alrenor.finder.cameradetector.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.math.MathKt;

/**
 * Banner container that holds at most one ad view as child 0, loads through the current
 * ManagerImpl, and attaches content only while the window is visible and the view is shown.
 */
public class BannerViewImpl extends ViewGroup implements UnitListener, AdCallback {
   public static final int defaultType;
   public ManagerImpl manager;
   /**
    * The handle of the scheduled refresh tick. Null or inactive means no tick is pending.
    */
   public HandlerRunnable refreshJob;
   /**
    * Set by loadNextAd and cleared by a result, an error or a failure. loadIfIdle uses it to skip
    * duplicate loads.
    */
   public boolean loading;
   /**
    * When set, refreshState requests one reload while the view is hidden. onAdReady clears it.
    */
   public boolean reloadOnHidden;
   /**
    * The content whose agent's view is shown or waiting to be shown. Null means there is no ad.
    */
   public HiddenContent currentContent;
   /**
    * The refresh countdown value. A negative value means no countdown remains, and onAdReady
    * resets it to the full interval.
    */
   public int pendingRefresh = -1;
   public boolean windowVisible;
   /**
    * Set by attachAd and cleared by onAdReady, so hasAd treats an arriving ad as present.
    */
   public final AtomicBoolean adLoading;
   public boolean autoloadEnabled;
   /**
    * Refresh seconds for this view only. -1 makes getRefreshInterval use the global value.
    */
   public int refreshInterval;
   public int gravity;
   public AdSize size;
   /**
    * One tick task reused for every post, built once over a weak reference.
    */
   public final AdTickTask refreshCallback;

   static {
      defaultType = 0;
   }

   @SuppressLint("SetTextI18n")
   public BannerViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The window counts as visible until onWindowVisibilityChanged reports otherwise.
      this.windowVisible = true;
      this.adLoading = new AtomicBoolean(false);
      int loadingMode = CAS.settings.loadMode;
      // A negative loading mode counts as mode 2, so autoload is off only when the global mode is
      // exactly 5.
      this.autoloadEnabled = (loadingMode < 0 ? 2 : loadingMode) != 5;
      this.refreshInterval = -1;
      // 17 is Gravity.CENTER, so the ad is centered both ways by default.
      this.gravity = 17;
      // BANNER is the fallback for size 2, for an adaptive size in the editor, and for a
      // leaderboard on a small screen.
      AdSize defaultSize = AdSize.BANNER;
      if (attrs != null) {
         // Only the size attribute at index 0 is read. If it is 0 or missing, size stays null.
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CASBannerView, defStyleAttr, 0);
         int sizeType = array.getInt(0, 0);
         array.recycle();
         // Size attribute: 1 gives a leaderboard only on large screens, 2 gives a banner, 3 gives
         // adaptive, 4 gives a leaderboard, 5 gives a medium rectangle, and anything else leaves
         // size null so getSize falls back to BANNER.
         if (sizeType != 0) {
            AdSize selected = AdSize.LEADERBOARD;
            if (sizeType != 1) {
               if (sizeType != 2) {
                  if (sizeType != 3) {
                     if (sizeType != 4) {
                        selected = sizeType != 5 ? null : AdSize.MEDIUM_RECTANGLE;
                     }
                  } else if (!this.isInEditMode()) {
                     // Adaptive size: full width, height limited to 15% of the screen height
                     Context applicationContext = context.getApplicationContext();
                     // The application context's metrics are used when there is one; otherwise
                     // this context's metrics are used.
                     DisplayMetrics metrics = (applicationContext == null ? context : applicationContext)
                             .getResources().getDisplayMetrics();
                     // For example, 1080 px at density 2.75 gives 392.7, which rounds to 393 dp.
                     int widthDp = MathKt.roundToInt(metrics.widthPixels / metrics.density);
                     float widthDpFloat = widthDp;
                     // Rounding up can push this above the real width. For example, 393 times 2.75
                     // gives 1080.75, which is not below 1080, so the else branch runs.
                     float widthPx = metrics.density * widthDpFloat;
                     int widthPixels = metrics.widthPixels;
                     int heightPixels;
                     // If the rounded dp width maps back below the real pixel width, the current
                     // height is kept. Otherwise the height is taken as the long side when the
                     // width is nearer the short side, as in portrait.
                     if (widthPx < widthPixels) {
                        heightPixels = metrics.heightPixels;
                     } else {
                        int shortSide = Math.min(widthPixels, metrics.heightPixels);
                        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
                        // For example, 1080 by 2340 px with widthPx 1080.75 gives a short side of
                        // 1080 and a long side of 2340. Since 0.75 is below 630, the height is
                        // 2340.
                        heightPixels = widthPx - shortSide < (longSide - shortSide) / 2 ? longSide : shortSide;
                     }

                     // The cap is 15% of the screen height in dp, but never more than 90. For
                     // example, 800 dp high gives 120, which is capped to 90.
                     int maxHeightDp = Math.min(90, MathKt.roundToInt(heightPixels / metrics.density * 0.15F));
                     // Width tiers: above 655 dp scale 728x90, above 632 use 81, above 526 scale
                     // 468x60, above 432 use 68, else scale 320x50. For example, 392 dp gives
                     // 392/320*50, about 61. The outer max makes 50 the floor even when the cap is
                     // lower.
                     int heightDp = Math.max(Math.min(widthDp > 655 ? MathKt.roundToInt(widthDpFloat / 728 * 90)
                             : widthDp > 632 ? 81
                             : widthDp > 526 ? MathKt.roundToInt(widthDpFloat / 468.0F * 60.0F)
                             : widthDp > 432 ? 68 : MathKt.roundToInt(widthDpFloat / 320 * 50), maxHeightDp), 50);
                     // Mode 2 marks the size as adaptive, and the editor preview checks for it.
                     // Continuing the example, 2340 px is about 851 dp, whose 15% is 128, capped
                     // to 90. The 393 dp width gives round(61.4), which is 61, so the size is 393
                     // by 61.
                     selected = new AdSize(widthDp, heightDp, 2);
                  } else {
                     selected = defaultSize;
                  }
               } else {
                  selected = defaultSize;
               }
            } else {
               DisplayMetrics metrics = context.getResources().getDisplayMetrics();
               // A leaderboard needs more than 720 dp of height and at least 728 dp of width.
               // Otherwise it falls back to the banner.
               if (!(MathKt.roundToInt(metrics.heightPixels / metrics.density) > 720.0F)
                       || !(MathKt.roundToInt(metrics.widthPixels / metrics.density) >= 728.0F)) {
                  selected = defaultSize;
               }
            }

            this.size = selected;
         }
      }

      // The refresh tick task holds the view only weakly, so a delayed post does not by itself
      // keep the view reachable.
      WeakReference<BannerViewImpl> reference = new WeakReference<>(this);
      this.refreshCallback = new AdTickTask(reference, 0);
      // In the layout editor, a labelled placeholder child stands in for the ad at its size.
      if (this.isInEditMode()) {
         TextView view = new TextView(context);
         view.setBackgroundColor(Color.rgb(0, 196, 147));
         view.setTextColor(Color.BLACK);
         view.setText("CAS Banner View");
         view.setGravity(17);
         // A null size is previewed as BANNER.
         AdSize current = this.size;
         if (current != null) {
            defaultSize = current;
         }

         // The editor preview of an adaptive size uses the full screen width in pixels.
         this.addView(view,
                 defaultSize.mode == 2 ? context.getResources().getDisplayMetrics().widthPixels : defaultSize.toWidthPixels(context),
                 defaultSize.toHeightPixels(context));
      }
   }

   public boolean hasAd() {
      // This also counts a load in flight, so callers that check it do not start a second load.
      return this.currentContent != null || this.adLoading.get();
   }

   public boolean isAutoloadEnabled() {
      return this.autoloadEnabled;
   }

   /**
    * This is the public load entry point. Unlike loadIfIdle, it starts a load even while another
    * is running, because loadNextAd does not check the loading flag.
    */
   public void loadAd() {
      int result = this.loadNextAd();
      // loadNextAd returns -1 once a load is queued. Any other value is an error code, and 1002
      // means there is no ManagerImpl.
      if (result > -1) {
         if (result == 1002) {
            Log.w("CAS", "BannerView Load ad ignored because CAS are not initialized yet");
         }

         this.reportError(new AdError(result));
      }
   }

   /**
    * Clearing loading lets a later loadIfIdle start again after the error.
    */
   public final void reportError(AdError error) {
      this.loading = false;
      if (this.currentContent == null) {
         // The error is delivered only when nothing is displayed, so a failed refresh keeps the
         // current banner silently.
         TaskDispatcher.postMain(new DispatchTask(this, error, 5));
      }
   }

   @Override
   public final void onUnitLoadFailed(MediationAgent agent) {
      this.loading = false;
      agent.log("The ad has ended, the next ad is loading.");
      agent.setLoadListener(null);
      // The reload flag is the autoload setting, so with autoload off the banner stays empty after
      // its ad ends.
      this.destroyAd(1001, this.isAutoloadEnabled());
   }

   public final void attachAd(HiddenContent content) {
      // The flag is set even when the content is skipped. LastPageNativeAd content is dropped if a
      // load was already flagged.
      boolean wasLoading = this.adLoading.getAndSet(true);
      MediationAgent agent = content.agent;
      if (!wasLoading || !(agent instanceof LastPageNativeAd)) {
         HiddenContent current = this.currentContent;
         if (current != null) {
            // The old content is unhooked first, so its agent callbacks no longer reach this view.
            current.agent.setLoadListener(null);
            current.callback = null;
         }

         // The new agent now sends load events to this view, and the content calls back into it
         // through its callback field.
         agent.setLoadListener(this);
         content.callback = this;
         TaskDispatcher.postMain(new MainThreadSteps(this, content, 24));
      }
   }

   /**
    * Returns 1002 with no side effects when no ManagerImpl is found. Otherwise it cancels the
    * refresh tick, sets loading, posts a ManagerTask carrying the current content to the worker
    * thread, and returns -1.
    */
   public final int loadNextAd() {
      AdsManager manager = this.getManager();
      ManagerImpl impl;
      if (manager instanceof ManagerImpl) {
         impl = (ManagerImpl) manager;
      } else {
         impl = null;
      }

      if (impl == null) {
         return 1002;
      }

      // A pending refresh is cancelled so the timer cannot start a second load on top of this one.
      HandlerRunnable job = this.refreshJob;
      if (job != null) {
         job.cancel();
      }

      this.refreshJob = null;
      this.loading = true;
      if (AdsRegistry.debugMode) {
         Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Load next ad").toString());
      }

      HiddenContent current = this.currentContent;
      TaskDispatcher.postWorker(new ManagerTask(impl, 11, this, current));
      return -1;
   }

   public AdViewListener getAdListener() {
      return null;
   }

   public final int getGravity() {
      return this.gravity;
   }

   /**
    * When no manager has been set, this falls back to the global CAS.manager.
    */
   public AdsManager getManager() {
      if (this.manager == null) {
         AdsManager current = CAS.manager;
         // Only a ManagerImpl is cached. While none is found, every call looks it up again.
         this.manager = !(current instanceof ManagerImpl) ? null : (ManagerImpl) current;
      }

      return this.manager;
   }

   public int getRefreshInterval() {
      int interval = this.refreshInterval;
      // A negative value means use the global interval. If that is also negative, 30 seconds is
      // used.
      if (interval < 0) {
         interval = CAS.settings.bannerRefresh;
         if (interval < 0) {
            interval = 30;
         }
      }

      return interval;
   }

   public AdSize getSize() {
      AdSize current = this.size;
      return current == null ? AdSize.BANNER : current;
   }

   /**
    * Autoload paths use this method so that repeated triggers do not stack loads.
    */
   public final void loadIfIdle() {
      if (this.loading) {
         if (AdsRegistry.debugMode) {
            Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Already loading").toString());
         }

         return;
      }

      this.loadNextAd();
   }

   /**
    * With no current content, only the reload flag matters: true calls loadIfIdle at once, and
    * false does nothing.
    */
   public final void destroyAd(int code, boolean reload) {
      HiddenContent current = this.currentContent;
      if (current != null) {
         // The field is cleared before posting, so later calls see no ad. The reload decision
         // travels with the dispatched task.
         this.currentContent = null;
         TaskDispatcher.postMain(new DispatchTask(this, current, new AdError(code), reload));
         return;
      }

      if (reload) {
         if (AdsRegistry.debugMode) {
            Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Try load ad after current ad destroyed").toString());
         }

         this.loadIfIdle();
      }
   }

   /**
    * Makes content the displayed ad. It clears adLoading and loading, drops any reload-on-hidden
    * request, clears state bit 2, and then shows the content through refreshState.
    */
   public final void onAdReady(HiddenContent content) {
      // adLoading is cleared first, so attachAd accepts a LastPageNativeAd fallback again
      // afterwards.
      this.adLoading.set(false);
      // Re-reporting the same content keeps it. A different previous content is hidden, stripped
      // of every listener, and then released on the worker thread.
      if (!Intrinsics.areEqual(this.currentContent, content)) {
         HiddenContent previous = this.currentContent;
         if (previous != null) {
            previous.hideAgent(this);
            previous.callback = null;
            MediationAgent agent = previous.agent;
            agent.setLoadListener(null);
            agent.setContentListener(null);
            TaskDispatcher.postWorker(new PendingAction(previous, 0));
         }

         this.currentContent = content;
      }

      this.loading = false;
      this.reloadOnHidden = false;
      // Only bit 2 is cleared. Other bits, such as bit 1 for an impression already counted, are
      // kept.
      content.state &= ~2;
      // A zero interval leaves pendingRefresh as it was.
      if (this.getRefreshInterval() > 0) {
         // Each new ad restarts the countdown value at the full interval.
         this.pendingRefresh = this.getRefreshInterval();
         if (AdsRegistry.debugMode) {
            Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("The ad refresh interval has been reset").toString());
         }
      }

      try {
         this.getAdListener();
      } catch (Throwable error) {
         MediationUtils.logError(error, "BannerView On Banner ready" + ": ", error);
      }

      this.refreshState();
   }

   public final void refreshState() {
      // Content is attached only while both the window and the view are visible. Otherwise the
      // refresh timer stops and the content is hidden.
      if (this.windowVisible && this.isShown()) {
         HiddenContent content = this.currentContent;
         AdsManager manager = this.getManager();
         // When the manager has banners disabled, a load is requested instead of showing content.
         if (manager != null && !manager.isEnabled(AdType.Banner)) {
            this.loadNextAd();
            return;
         }

         if (content != null) {
            ViewAgent agent = content.agent;
            View view = agent.getView();
            boolean attached;
            // With a null view, attached stays false, so the code falls through to autoload or
            // error 1001 below.
            if (view == null) {
               agent.logError("Attached banner view are null");
               attached = false;
            } else if (Intrinsics.areEqual(this.getSize(), agent.adSize)) {
               // When the view is already this container's child, nothing is re-added and the
               // timer logic runs as if the view were just attached.
               if (!Intrinsics.areEqual(view.getParent(), this)) {
                  try {
                     // The view is detached from any other parent first, because Android will not
                     // add a view that already has a parent.
                     ViewParent parent = view.getParent();
                     ViewGroup group;
                     if (parent instanceof ViewGroup) {
                        group = (ViewGroup) parent;
                     } else {
                        group = null;
                     }

                     if (group != null) {
                        group.removeView(view);
                     }
                  } catch (Throwable error) {
                     agent.logError("Remove banner from parent: " + error);
                  }

                  try {
                     // onMeasure and onLayout use only child 0, so any earlier child must go
                     // first.
                     this.removeAllViewsInLayout();
                  } catch (Throwable error) {
                     agent.logError("Remove all child: " + error);
                  }

                  try {
                     // 0 is View.VISIBLE.
                     view.setVisibility(0);
                     this.addView(view);
                     agent.onClose();
                     // State bit 1 marks an impression already counted. onShown and the TryShow
                     // event fire only the first time.
                     if ((content.state & 1) == 1) {
                        agent.log("Shown");
                     } else {
                        content.onShown(agent);
                        content.trackEvent("TryShow", agent);
                     }

                     attached = true;
                  } catch (Throwable error) {
                     agent.logError("Attach banner view: " + error);
                     // If attaching fails, the ad is given up and a new load starts.
                     this.loadAd();
                     attached = false;
                  }
               } else {
                  attached = true;
               }
            } else {
               agent.logError(new StringBuilder("Size not match with required: ").append(this.getSize()).toString());
               attached = false;
            }

            if (attached) {
               // The timer refresh runs only for intervals of at least 5 seconds and for agents
               // that are refreshable.
               if (this.getRefreshInterval() >= 5 && agent.refreshable) {
                  HandlerRunnable job = this.refreshJob;
                  // A tick that is still active is left alone, so repeated refreshState calls
                  // never stack timers.
                  if (job == null || !job.isActive()) {
                     // A negative pending value means no countdown remains. The next ad is loaded
                     // instead of restarting the timer.
                     if (this.pendingRefresh < 0) {
                        if (AdsRegistry.debugMode) {
                           Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Refresh job restored but impression already done.").toString());
                        }

                        this.loadIfIdle();
                        return;
                     }

                     // It ticks once per second through the weakly bound callback.
                     this.refreshJob = TaskDispatcher.postMainDelayed(1000L, this.refreshCallback);
                  }

                  return;
               }

               // Without a timed refresh, a follow-up action for this content runs after 10
               // seconds, and any timer is dropped.
               PendingAction action = new PendingAction(content, 1);
               TaskDispatcher.mainHandler.postDelayed(10000, action);
               HandlerRunnable job = this.refreshJob;
               if (job != null) {
                  job.cancel();
               }

               this.refreshJob = null;
               return;
            }
         }

         // No attachable content: autoload fetches one, otherwise the caller gets error 1001.
         if (this.isAutoloadEnabled()) {
            if (AdsRegistry.debugMode) {
               Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Try load ad after container view presented but Ad not ready").toString());
            }

            this.loadIfIdle();
            return;
         }

         this.reportError(new AdError(1001));
         return;
      }

      // This is the hidden path: the tick is cancelled so no refresh counts down while the banner
      // cannot be seen.
      HandlerRunnable job = this.refreshJob;
      if (job != null) {
         job.cancel();
      }

      this.refreshJob = null;
      HiddenContent content = this.currentContent;
      if (content != null) {
         // The content stays current, so showing the view again can reattach it.
         content.hideAgent(this);
      }

      // This is a one-shot reload while hidden. The flag is cleared so it runs only once.
      if (this.reloadOnHidden && this.getRefreshInterval() > 0) {
         HiddenContent current = this.currentContent;
         if (current != null && current.agent.refreshable) {
            this.reloadOnHidden = false;
            if (AdsRegistry.debugMode) {
               Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Try load new ad on hidden").toString());
            }

            this.loadIfIdle();
         }
      }
   }

   @Override
   public final void onUnitLoaded(MediationAgent agent) {
      HiddenContent current = this.currentContent;
      // Load events from agents other than the displayed one are ignored.
      if (Intrinsics.areEqual(agent, current != null ? current.agent : null)) {
         TaskDispatcher.postMain(new DispatchTask(this, null, 7));
      }
   }

   @Override
   public final void onClicked() {
      this.getAdListener();
   }

   @Override
   public final void onClosed() {
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      View child = this.getChildAt(0);
      if (child != null && child.getVisibility() != 8) {
         int childWidth = child.getMeasuredWidth();
         int childHeight = child.getMeasuredHeight();
         int paddingLeft = this.getPaddingLeft();
         // Coordinates are relative to this view, so right minus left is the width the child is
         // placed in.
         int width = right - left;
         int height = bottom - top;
         int childTop;
         // 112 is the vertical gravity mask: 16 centers, 80 aligns to the bottom, and anything
         // else aligns to the top. Centering uses the full height, not the height minus padding.
         switch(this.gravity & 112) {
         case 16:
            // For example, gravity 17 has 16 in its vertical bits, so height 200, top padding 0
            // and child height 150 give a top of 25.
            childTop = this.getPaddingTop() + Math.max(0, height - childHeight) / 2;
            break;
         case 80:
            // Bottom alignment subtracts the bottom padding, while right alignment below does not
            // subtract the right padding.
            childTop = height - this.getPaddingBottom() - childHeight;
            break;
         default:
            childTop = this.getPaddingTop();
         }

         int childLeft;
         // 7 is the horizontal mask: 1 centers within the padding, and 5 aligns right. For
         // example, width 1080, child 1000 and no padding give left 40.
         switch(this.gravity & 7) {
         case 1:
            childLeft = paddingLeft + Math.max(0, width - paddingLeft - this.getPaddingRight() - childWidth) / 2;
            break;
         case 5:
            childLeft = width - childWidth;
            break;
         default:
            childLeft = paddingLeft;
         }

         child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Only child 0 is measured, and the result is then raised to at least the suggested minimum
      // size.
      View child = this.getChildAt(0);
      int measuredWidth;
      int measuredHeight;
      if (child != null && child.getVisibility() != 8) {
         this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
         measuredWidth = child.getMeasuredWidth();
         measuredHeight = child.getMeasuredHeight();
      } else {
         // With no visible child, the container still takes the ad size in pixels.
         AdSize adSize = this.getSize();
         Context context = this.getContext();
         measuredHeight = adSize.toHeightPixels(context);
         measuredWidth = adSize.toWidthPixels(context);
      }

      int width = Math.max(measuredWidth, this.getSuggestedMinimumWidth());
      int height = Math.max(measuredHeight, this.getSuggestedMinimumHeight());
      // resolveSize lets the parent's measure spec cap or override the desired size.
      this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
   }

   @Override
   public final void onShowFailed(String message) {
   }

   @Override
   public final void onShown(AdData ad) {
   }

   @Override
   public final void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      this.refreshState();
   }

   @Override
   public final void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      // 0 is View.VISIBLE.
      this.windowVisible = visibility == 0;
      this.refreshState();
   }

   public void setAdListener(AdViewListener listener) {
   }

   /**
    * This only stores the flag. No load starts until a later trigger such as refreshState, setSize
    * or setManager.
    */
   public void setAutoloadEnabled(boolean enabled) {
      this.autoloadEnabled = enabled;
   }

   /**
    * requestLayout makes onLayout place child 0 again with the new gravity.
    */
   public final void setGravity(int gravity) {
      this.gravity = gravity;
      this.requestLayout();
   }

   /**
    * A manager that is not a ManagerImpl is stored as null, so getManager later falls back to
    * CAS.manager.
    */
   public void setManager(AdsManager newManager) {
      if (!Intrinsics.areEqual(this.manager, newManager)) {
         this.manager = newManager instanceof ManagerImpl ? (ManagerImpl) newManager : null;
         if (!this.hasAd() && this.isAutoloadEnabled()) {
            if (AdsRegistry.debugMode) {
               Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Try load ad after Mediation manager changed").toString());
            }

            this.loadIfIdle();
         }
      }
   }

   public void setRefreshInterval(int interval) {
      int value;
      // Values below 6, including negatives, are stored as 0, which disables the timed refresh.
      // Only an exact 0 also cancels the running job. Values 1 to 5 just set the pending countdown
      // to 0.
      if (interval < 6) {
         value = 0;
      } else {
         value = interval;
      }

      this.refreshInterval = value;
      // For example, -1 stores 0, so getRefreshInterval then returns 0 rather than the global
      // value.
      if (interval == 0) {
         HandlerRunnable job = this.refreshJob;
         if (job != null) {
            job.cancel();
         }

         this.refreshJob = null;
      } else {
         this.pendingRefresh = value;
      }
   }

   public void setSize(AdSize newSize) {
      // The comparison uses the effective size, so setting BANNER on a view with a null size is
      // not a change and keeps the ad.
      boolean changed = !Intrinsics.areEqual(this.getSize(), newSize);
      this.size = newSize;
      if (changed) {
         // A real change destroys the current ad with code 1001, because its agent's size would no
         // longer match in refreshState.
         this.destroyAd(1001, this.isAutoloadEnabled());
      } else if (!this.hasAd() && this.isAutoloadEnabled()) {
         if (AdsRegistry.debugMode) {
            Log.v("CAS", new StringBuilder("BannerView").append(this.getSize()).append(' ').append("Try load ad after Size changed").toString());
         }

         this.loadIfIdle();
      }
   }
}
