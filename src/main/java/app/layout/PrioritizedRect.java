/*
 * Pairs a RectF with an integer priority, ordered so sorting puts higher priorities first.
 */
package app.layout;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Rect with a priority
 */
public final class PrioritizedRect implements Comparable {

	public final RectF rect;
	public final int priority;

	public PrioritizedRect(RectF rect, int priority) {
		this.rect = rect;
		this.priority = priority;
	}

	/**
	 * Mutates rect in place; a point already inside leaves it unchanged.
	 */
	public static void extendRect(RectF rect, PointF point) {
		rect.left = Math.min(rect.left, point.x);
		rect.top = Math.min(rect.top, point.y);
		rect.right = Math.max(rect.right, point.x);
		rect.bottom = Math.max(rect.bottom, point.y);
	}

	@Override
	public final int compareTo(Object o) {
		PrioritizedRect other = (PrioritizedRect) o;
		int priority = this.priority;
		int otherPriority = other.priority;
		// Negation reverses natural order: priorities 5 and 2 compare as -1, so 5 sorts first.
		return -Integer.valueOf(priority).compareTo(otherPriority);
	}
}
