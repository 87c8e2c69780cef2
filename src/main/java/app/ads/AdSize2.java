/*
 * Holds an ad slot size in units and in pixels, with three fixed presets and an adaptive size
 * built from the d9_2.b(context) point.
 */
package app.ads;

import android.content.Context;
import android.graphics.Point;

import com.my.target.d9_2;

public final class AdSize2 {

	public static final AdSize2 BANNER = new AdSize2(320, 50, 0);
	public static final AdSize2 LEADERBOARD = new AdSize2(728, 90, 2);
	public static final AdSize2 RECTANGLE = new AdSize2(300, 250, 1);

	public final int height;
	public final int pixelHeight;
	public final int pixelWidth;
	public final int type;
	public final int width;

	/**
	 * Pixel sizes are the unit sizes times d9_2.a(), truncated; with a factor of 2, BANNER becomes
	 * 640 by 100.
	 */
	public AdSize2(int width, int height, int type) {
		this.width = width;
		this.height = height;
		float density = d9_2.a();
		this.pixelWidth = (int) (width * density);
		this.pixelHeight = (int) (height * density);
		this.type = type;
	}

	/**
	 * Takes pixel sizes as given and always sets type 3, the value forType maps to the adaptive
	 * size.
	 */
	public AdSize2(int width, int height, int pixelWidth, int pixelHeight) {
		this.width = width;
		this.height = height;
		this.pixelWidth = pixelWidth;
		this.pixelHeight = pixelHeight;
		this.type = 3;
	}

	/**
	 * Any type other than 1, 2 or 3, including 0, yields BANNER.
	 */
	public static AdSize2 forType(int type, Context context) {
		switch (type) {

		case 1:
			return RECTANGLE;
		case 2:
			return LEADERBOARD;
		case 3:
			return createAdaptive(context);
		}
		return BANNER;
	}

	/**
	 * Pixel sizes are not compared, so sizes with equal units and type but different pixels count
	 * as the same.
	 */
	public static boolean isSameSize(AdSize2 a, AdSize2 b) {
		return (a.height == b.height) && (a.width == b.width) && (a.type == b.type);
	}

	// Height follows the banner aspect ratio, capped at 15% of the screen height and kept at least 50dp
	public static AdSize2 createAdaptive(Context context) {
		float adHeightMin;
		Point point = d9_2.b(context);
		float width = point.x;
		float height = point.y;
		float adHeightMax = height * 0.15f;
		float density = d9_2.a();
		// Example with a point of 1080 by 1920 and factor 3: 1080/728*90 is about 133.5, under the
		// cap of 288 but raised to the floor of 150, giving 360 by 50 units and 1080 by 150
		// pixels.
		float adHeight = width > 524.0f ? width / 728.0f * 90.0f : width / 320.0f * 50.0f;
		adHeightMin = adHeightMax;
		adHeight = Math.min(adHeight, adHeightMin);
		adHeightMin = 50.0f * density;
		adHeight = Math.max(adHeight, adHeightMin);
		return new AdSize2((int) (width / density), (int) (adHeight / density), (int) width, (int) adHeight);
	}
}
