/*
 * Immutable content of the house ad: a headline, ad text, a link to open, and image and icon
 * links, all set by the constructor. No value is checked, so any field may be null or empty as
 * given.
 */
package com.cleversolutions.ads;

/**
 * Content of the house ad shown when no network fills.
 */
public final class LastPageAdContent {

    private final String headline;
    private final String adText;
    private final String destinationURL;
    private final String imageURL;
    private final String iconURL;

    public LastPageAdContent(String headline, String adText, String destinationURL,
                             String imageURL, String iconURL) {
        this.headline = headline;
        this.adText = adText;
        this.destinationURL = destinationURL;
        this.imageURL = imageURL;
        this.iconURL = iconURL;
    }

    public String getHeadline() {
        return headline;
    }

    public String getAdText() {
        return adText;
    }

    public String getDestinationURL() {
        return destinationURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getIconURL() {
        return iconURL;
    }
}
