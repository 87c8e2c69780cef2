/*
 * Receives the l_2.b load callback and passes the result, cast to s8_2, with the stored y4_2.a_2
 * callback and message to the view's b method.
 */
package app.ads;

import com.my.target.l_2;
import com.my.target.s8_2;
import com.my.target.o_2;
import com.my.target.y4_2;
import com.my.target.ads.MyTargetView;

public final class BannerLoadAdapter implements l_2.b {

	public final y4_2.a_2 callback;
	public final MyTargetView view;
	public final int type;

	public BannerLoadAdapter(MyTargetView view, y4_2.a_2 callback, int type) {
		this.type = type;
		this.view = view;
		this.callback = callback;
	}

	@Override
	public final void a(o_2 result, String message) {
		// Both branches make the same call, so type does not change behaviour.
		switch (type) {
		case 0:
			view.b((s8_2) result, callback, message);
			break;
		default:
			view.b((s8_2) result, callback, message);
			break;
		}
	}
}
