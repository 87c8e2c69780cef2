// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package app.ads;

/** A reward (com.my.target.ads.Reward). */
public final class Reward {
    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
