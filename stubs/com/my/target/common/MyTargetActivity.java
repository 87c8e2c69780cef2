// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk 5.16.5), which is not served here.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
