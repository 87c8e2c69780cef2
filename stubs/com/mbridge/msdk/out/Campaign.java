// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which is not served here.
package com.mbridge.msdk.out;

import android.graphics.drawable.Drawable;

/** A plain native campaign: a title naming its unit, no images. */
public class Campaign {
    private final String id;
    private Drawable iconDrawable;

    public Campaign(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Fixed values throughout; Mintegral's campaign carries the ad's own title, texts, rating and
     * image links.
     */
    public String getAppName() {
        return "Ad";
    }

    public String getAppDesc() {
        return "";
    }

    public String getAdCall() {
        return "";
    }

    public double getRating() {
        return 0.0;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable drawable) {
        this.iconDrawable = drawable;
    }

    public String getIconUrl() {
        return "";
    }

    public Drawable getBigDrawable() {
        return null;
    }

    public String getImageUrl() {
        return "";
    }

    public int getNumberRating() {
        return 0;
    }
}
