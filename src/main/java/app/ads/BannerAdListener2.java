/*
 * Receives click, load, show and no-ad events, each with its MyTargetView.
 */
package app.ads;

import com.my.target.ads.MyTargetView;

public interface BannerAdListener2 {

	void onClick(MyTargetView view);

	void onLoad(MyTargetView view);

	void onNoAd(String message, MyTargetView view);

	void onShow(MyTargetView view);
}
