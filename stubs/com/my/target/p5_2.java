// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk), which is not served here.
package com.my.target;

/** One card of a native banner's carousel (obfuscated name). */
public class p5_2 {
    public String title;
    public String description;
    public String ctaText;
    public String discount;
    public m7.c_2 image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDiscount() {
        return discount;
    }

    public m7.c_2 getImage() {
        return image;
    }
}
