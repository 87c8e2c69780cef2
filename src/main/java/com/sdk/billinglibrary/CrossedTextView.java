/*
 * A text view that paints a red horizontal line across its vertical middle, on top of the normal
 * text drawing.
 */
package com.sdk.billinglibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CrossedTextView extends AppCompatTextView {
    public Paint strikePaint;

    public CrossedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CrossedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        strikePaint = new Paint();
        strikePaint.setColor(Color.RED); // Set the color of the strike
        // The width is 1 dp converted to pixels through the display density, for example 3 px at
        // density 3.0.
        strikePaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density); // Set the stroke width
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing after super places the line over the text. Integer division of the height sets
        // y, so a 51 px view gets y = 25, and the line spans the full width, padding included.
        super.onDraw(canvas);
        // Draw the strike line
        canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, strikePaint);
    }
}
