/*
 * Receives the l_2.b load callback and passes the result, cast to o3_2, with its message to the
 * owning ad's onAdResponse.
 */
package app.ads;

import com.my.target.l_2;
import com.my.target.o3_2;
import com.my.target.o_2;

public final class AdLoadAdapter implements l_2.b {

	public final int type;
	public final BaseInterstitialAd baseAd;

	public AdLoadAdapter(BaseInterstitialAd baseAd, int type) {
		this.type = type;
		this.baseAd = baseAd;
	}

	@Override
	public final void a(o_2 result, String message) {
		// The switch has only a default branch, so every type value takes the same path.
		switch (type) {

		default:
			baseAd.onAdResponse((o3_2) result, message);
			break;
		}
	}
}
