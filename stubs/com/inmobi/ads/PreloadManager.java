// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads), which is not served here.
package com.inmobi.ads;

/** Fetches an ad ahead (preload) and then loads the fetched ad (load). */
public interface PreloadManager {
    void preload();

    void load();
}
