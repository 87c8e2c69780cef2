// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package t9;

import android.content.DialogInterface;

/** The click callback of an ad dialog. */
public interface AdEventCallback extends DialogInterface.OnClickListener {
}
