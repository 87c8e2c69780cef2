// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android 6.12), which is not served here.
package com.vungle.warren.ui.state;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved ad view options. */
public class BundleOptionsState implements Parcelable {
    public BundleOptionsState(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
