/*
 * Covers the native ad layout and the star rating view under Robolectric. Populating a layout
 * again must replace the previous ad's views rather than keep them. Changing the rating must
 * resize the filled part of the stars on the next layout pass.
 */
package com.cleversolutions.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.cleversolutions.ads.AdSize;
import com.cleversolutions.ads.mediation.NativeAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native ad's views: the layout that renders an ad and its star rating. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * A minimal ad that has only a title and returns a blank view as its ad view, so the layout
     * has no media to show.
     */
    private static final class Ad extends NativeAdData {
        Ad(String title) {
            this.title = title;
        }

        @Override
        public View createAdView(Context context) {
            return new View(context);
        }
    }

    @Test
    public void populatingANewAdWithoutMediaDropsTheOldMedia() {
        NativeAdLayout layout = new NativeAdLayout(context);
        layout.populate(new Ad("first"), new AdSize(300, 250, 0));

        layout.populate(new Ad("second"), new AdSize(320, 100, 0));

        // After the second populate, the media view must be null and the headline must hold the
        // second title, not anything left from the first ad.
        assertNull(layout.getMediaView());
        assertEquals("second", layout.getHeadlineView().getText().toString());
    }

    @Test
    public void newRatingRedrawsTheStarsOfALaidOutView() {
        CASStarRatingView stars = new CASStarRatingView(context, null);
        stars.setSpace(2);
        stars.setRating(2.0);
        layOut(stars);

        // The rating changes after a first layout, so this checks that the new value is redrawn,
        // not just the value set before the view was first laid out.
        stars.setRating(4.0);
        layOut(stars);

        // Four stars of 38 px and the three gaps they pass.
        assertEquals(4 * 38 + 3 * 2, stars.fillBounds.right, 0f);
    }

    /**
     * Measures and lays out at exactly 200 by 40 px every time, so each call recomputes fillBounds
     * for the current rating at the same size.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
    }
}
