// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which is not served here.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
