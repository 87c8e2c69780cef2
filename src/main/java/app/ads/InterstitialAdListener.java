package app.ads;

/**
 * Receives InterstitialAd events; they are delivered only while a listener is set.
 */
public interface InterstitialAdListener {

	void onClick(InterstitialAd ad);

	void onDismiss(InterstitialAd ad);

	void onDisplay(InterstitialAd ad);

	void onLoad(InterstitialAd ad);

	void onNoAd(String message, InterstitialAd ad);

	void onVideoCompleted(InterstitialAd ad);
}
