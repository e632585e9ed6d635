/*
 * Draws a text view on top of a filled circle with a ring border. draw() paints a full circle in
 * strokeColor, then a smaller one inset by strokeWidth in solidColor, and then the normal text
 * drawing happens on top. Colours and width come from the setters; left unset they stay 0, a
 * transparent colour and no ring.
 */
package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {

    private float strokeWidth;
    int strokeColor;
    int solidColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circle = new Paint();
        circle.setColor(solidColor);
        circle.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint border = new Paint();
        border.setColor(strokeColor);
        border.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();
        // The larger side sets the size: a 40×60 view gives diameter 60 and radius 30, with the
        // circle centred at (30,30) from the top-left.
        int diameter = h > w? h: w;

        int radius = diameter/2;
        // Forces a square size for the following layout passes.
        this.setHeight(diameter);
        this.setWidth(diameter);

        canvas.drawCircle(radius, radius, radius, border);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circle);
        super.draw(canvas);
    }

    public void setStrokeWidth(int dp) {
        // Converts dp to pixels: 2 dp at density 3 gives 6 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp*scale;
    }

    /**
     * Color.parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException on text
     * it cannot parse.
     */
    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }

    public void setSolidColor(int color) {
        solidColor = color;
    }

}
