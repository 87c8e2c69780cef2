// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package k7;

/** Custom params of a request. */
public final class b {
    public String customUserId;
    public int gender = -1;

    /** Sets the custom user id. */
    public void f(String customUserId) {
        this.customUserId = customUserId;
    }

    /** Sets the gender (1 male, 2 female, -1 unknown). */
    public void h(int gender) {
        this.gender = gender;
    }
}
