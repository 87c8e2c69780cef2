/*
 * Builds a non-cancellable offer dialog with no title and a transparent window background. It
 * optionally adds an app-supplied icon layout and a themed button text colour, and wires its
 * action view to a shared click listener with code 4. Showing the dialog schedules a text updater
 * on a main-thread handler one second later. Stopping the dialog clears that handler, which ties
 * the timed work to the dialog's visible lifetime.
 */
package app.billing2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import alrenor.finder.cameradetector.R;

import listeners.ActivityClickListener;

public final class BillingOfferDialog extends Dialog {

    public final Resources resources;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 86400 seconds is one day.
     */
    public int countdownSeconds = 86400;

    public BillingOfferDialog(Activity activity) {
        super(activity);

        this.resources = activity.getResources();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_billing_offer);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // optional app-provided layout with extra icons
        int resId = resources.getIdentifier("dialog_billing_icons", "layout", activity.getPackageName());
        // getIdentifier returns 0 when the app has no such layout; in that case the icons
        // container is left unchanged.
        if (resId != 0) {
            View subView = getLayoutInflater().inflate(resId, null);
            ((ViewGroup) findViewById(R.id.icons)).addView(subView);
        }

        TypedValue typedValue = new TypedValue();
        // The attribute is optional; when the theme does not define it, the button keeps the
        // colour from its layout.
        if (activity.getTheme().resolveAttribute(R.attr.billing_button_text_color, typedValue, true)) {
            int color = typedValue.data;
            ((AppCompatButton) findViewById(R.id.startButton)).setTextColor(color);
        }

        View actionButton = findViewById(2131362138);
        actionButton.setOnClickListener(new ActivityClickListener(this, activity, 4));
    }

    @Override
    public final void onStop() {
        // Passing null removes every pending callback and message, so an update still queued does
        // not run after the dialog stops.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public final void show() {
        super.show();
        TextView timerText = findViewById(R.id.percentText);
        handler.postDelayed(new DelayedTextUpdater(this, timerText, 1), 1000L);
    }
}
