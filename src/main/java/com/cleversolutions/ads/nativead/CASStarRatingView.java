/*
 * Draws five equal stars in a row, separated by a pixel gap, and fills them from the left in
 * proportion to a rating rounded up to half stars. Size changes and setRating or setSpace rebuild
 * one combined path through updateStarPath, which sizes stars with computeStarSize and places
 * vertices with starPoints. onDraw only replays that cached path and the fill rectangle. Without a
 * rating, or with stars smaller than about five dp, the path stays null, so nothing is drawn and
 * onMeasure asks for zero size.
 */
package com.cleversolutions.ads.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws five stars in a row. Each outline is stroked, then a fill clipped to the star shapes spans
 * from the view's left edge to fillBounds.right, so a fractional rating fills part of a
 * star.
 */
public final class CASStarRatingView extends View {
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF fillBounds = new RectF();
    public int space;
    public int color;
    /**
     * Null means no rating, so the view draws nothing and asks for zero size.
     */
    public Double rating;

    /**
     * Holds one closed subpath per star and is rebuilt by updateStarPath; it stays null until the
     * view has both a size and a rating.
     */
    public Path starPath;

    public CASStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Rounds 2 dp to whole pixels; density 1.5 gives (int) 3.5 = 3.
        space = (int) (2 * metrics.density + 0.5f);
        initPaints();
    }

    public CASStarRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        space = (int) (2 * metrics.density + 0.5f);
        initPaints();
    }

    public static float distance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Places five points evenly around a circle of the given radius, starting at startAngle in
     * radians and stepping by the fixed angle.
     */
    public static ArrayList<PointF> starPoints(PointF center, float radius, float startAngle) {
        int points = 5;
        // A full turn split into five equal steps
        float angleStep = 1.2566371f;
        ArrayList<PointF> pointsList = new ArrayList<>(points);
        float angle = startAngle;
        for (int n = 0; n < points; n++) {
            float x = (float) Math.cos(angle) * radius + center.x;
            float y = (float) Math.sin(angle) * radius + center.y;
            pointsList.add(new PointF(x, y));
            angle += angleStep;
        }
        return pointsList;
    }

    public final int computeStarSize(int measuredWidth, int measuredHeight) {
        int maxHeightStar = measuredHeight - getPaddingTop() - getPaddingBottom();
        // Splits the width left after padding and four gaps over five stars; width 130, no padding
        // and space 2 give (130 - 8) / 5 = 24.
        int maxWidthStar = (measuredWidth - getPaddingLeft() - getPaddingRight() - (space * 4)) / 5;
        int starSize = Math.min(maxWidthStar, maxHeightStar);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Sizes under five dp, including negative sizes from small views, return 0, which callers
        // treat as no room to draw.
        if (starSize < (int) (5 * metrics.density + 0.5f)) {
            return 0;
        }
        return starSize;
    }

    public final void initPaints() {
        Paint.Style style = Paint.Style.STROKE;
        strokePaint.setStyle(style);
        strokePaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        setColor(Color.parseColor("#4285F4"));
        // Gives layout previews a sample rating, which setRating rounds from 3.3 up to 3.5.
        if (isInEditMode()) {
            setRating(3.3);
        }
    }

    public final void updateStarPath() {
        // Cleared first so every early exit leaves onDraw nothing to draw; getWidth and getHeight
        // are 0 before layout, so onSizeChanged runs this again once the size is known.
        starPath = null;
        if (rating == null) return;
        float currentRating = rating.floatValue();
        int starSize = computeStarSize(getWidth(), getHeight());
        if (starSize > 0) {
            final int pointsStar = 5;
            starPath = new Path();
            // Splits the vertical slack inside the padding evenly, so each star sits centred.
            float emptySpace = (getHeight() - getPaddingTop() - getPaddingBottom() - starSize);
            float margin = emptySpace * 0.5f;
            int left = getPaddingLeft();

            for (int starIndex = 0; starIndex < 5; starIndex++) {
                float top = getPaddingTop() + margin;
                float right = left + starSize;
                float bottom = getPaddingTop() + starSize + margin;
                RectF starRect = new RectF(left, top, right, bottom);
                PointF center = new PointF(starRect.centerX(), starRect.centerY());

                float outerRadius = starRect.width() * 0.5f;
                final float startAngle = 4.712389f;
                ArrayList<PointF> outer = starPoints(center, outerRadius, startAngle);

                PointF first = outer.get(0);
                PointF second = outer.get(1);
                // Midpoint between two neighbouring outer points
                PointF midpoint = (new PointF(
                        (second.x - first.x) * 0.5f + first.x,
                        (second.y - first.y) * 0.5f + first.y
                ));
                // Takes the distance from the centre to the midpoint of an outer edge and
                // subtracts half that edge's length divided by the tangent of a fixed angle, which
                // gives the radius for the concave corners.
                float innerRadius = distance(center, midpoint) - distance(first, midpoint) / (float) Math.tan(0.9424778f);
                ArrayList<PointF> inner = starPoints(center, innerRadius, 5.340708f);

                Path path = new Path();
                // Alternates outer and inner vertices for ten corners, then closes back to the
                // first tip.
                path.moveTo(first.x, first.y);
                for (int index = 0; index < pointsStar; index++) {
                    PointF outerPoint = outer.get(index);
                    PointF innerPoint = inner.get(index);
                    path.lineTo(outerPoint.x, outerPoint.y);
                    path.lineTo(innerPoint.x, innerPoint.y);
                }
                path.close();
                starPath.addPath(path);

                left += space + starSize;
            }

            // Counts the gaps before the partly filled star; rating 3.5, starSize 20, space 2 and
            // no padding give ceil(2.5) = 3, so the right edge is 70 + 6 = 76, midway through the
            // fourth star, which spans 66 to 86.
            float completeStars = (float) Math.ceil(currentRating - 1.0f);
            float starWidthBoundsEnd = currentRating * starSize + (completeStars * space + getPaddingLeft());
            fillBounds.right = starWidthBoundsEnd;
            // Left and top are never set and keep their default 0, so the rectangle runs from the
            // origin to the computed edge and the clip trims it to the stars.
            fillBounds.bottom = getHeight();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = computeStarSize(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        );
        // Asks for zero, which resolveSizeAndState keeps under AT_MOST or UNSPECIFIED specs; an
        // EXACTLY spec still imposes its own size.
        if (starSize == 0 || rating == null) {
            setMeasuredDimension(
                    resolveSizeAndState(0, widthMeasureSpec, 0),
                    resolveSizeAndState(0, heightMeasureSpec, 0)
            );
            return;
        }

        // Asks for exactly five stars, four gaps and the padding, so the view wraps its stars.
        int width = (starSize * 5) + getPaddingLeft() + getPaddingRight() + (space * 4);
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0)
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (starPath != null) {
            // Strokes the outline before clipping, so the part of the stroke outside the star
            // shapes stays visible; only the fill is limited to the inside.
            canvas.drawPath(starPath, strokePaint);
            canvas.clipPath(starPath);
            canvas.drawRect(fillBounds, fillPaint);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        updateStarPath();
    }

    public final Double getRating() {
        return rating;
    }

    public final void setRating(Double value) {
        // Rounds up to the next half star: 3.3 becomes 3.5, and 4.0 stays 4.0. The path is rebuilt
        // for the current size; requestLayout is needed because the measured size depends on
        // whether a rating is set.
        rating = (value != null ? Math.ceil(value * 2.0) / 2.0 : null);
        updateStarPath();
        requestLayout();
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int newValue) {
        color = newValue;
        strokePaint.setColor(color);
        fillPaint.setColor(color);
        updateStarPath();
    }

    public final int getSpace() {
        return space;
    }

    public final void setSpace(int value) {
        space = value;
        updateStarPath();
        requestLayout();
    }
}
