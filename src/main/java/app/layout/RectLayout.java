/*
 * Builds a layout for a canvas rectangle and orientation, and transforms points.
 */
package app.layout;

import android.graphics.PointF;
import android.graphics.RectF;

public interface RectLayout {

	Object createLayout(RectF canvasRect, int orientation);

	PointF transformPoint(PointF point);
}
