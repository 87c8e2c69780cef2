// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk), which is not served here.
package m7;

/** An image of a native ad (ImageData, obfuscated name): its url and size. */
public class c_2 {
    public final String url;
    public final int width;
    public final int height;

    public c_2(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
