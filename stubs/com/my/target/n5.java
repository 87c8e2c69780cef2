// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk), which is not served here.
package com.my.target;

import java.util.ArrayList;
import java.util.List;

/** A native banner as the SDK parsed it (obfuscated name): its texts, images and cards. */
public class n5 {
    public String navigationType = "web";
    public float rating;
    public int votes;
    public String title;
    public String ctaText;
    public String description;
    public String disclaimer;
    public String ageRestrictions;
    public String domain;
    public String advertisingLabel;
    public String category;
    public String subCategory;
    public m7.c_2 icon;
    public m7.c_2 image;
    public c_2 adChoices;
    public Object videoBanner;
    public final List<p5_2> nativeAdCards = new ArrayList<>();

    public String getNavigationType() {
        return navigationType;
    }

    public float getRating() {
        return rating;
    }

    public int getVotes() {
        return votes;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getAgeRestrictions() {
        return ageRestrictions;
    }

    public String getDomain() {
        return domain;
    }

    public String getAdvertisingLabel() {
        return advertisingLabel;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public m7.c_2 getIcon() {
        return icon;
    }

    public m7.c_2 getImage() {
        return image;
    }

    public c_2 getAdChoices() {
        return adChoices;
    }

    public Object getVideoBanner() {
        return videoBanner;
    }

    public List<p5_2> getNativeAdCards() {
        return nativeAdCards;
    }
}
