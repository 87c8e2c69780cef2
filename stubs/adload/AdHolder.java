// Stand-in for Unity Ads' bundled Google Mobile Ads (SCAR) adapter internals, which are not served here.
package adload;

/** Holds the loaded Google Mobile Ads object of a SCAR wrapper. */
public final class AdHolder {
    public Object ad;
}
