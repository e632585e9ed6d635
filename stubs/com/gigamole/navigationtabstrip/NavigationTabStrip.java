/*
 * Stand-in for the NavigationTabStrip library (com.gigamole.navigationtabstrip), which Maven
 * Central does not serve: a row of tab titles with a strip under the selected one. The titles
 * come from setTitles or, in a layout, from android:entries (a string array); a tap selects a
 * tab. Light text: give it a dark background. Only the members the game calls.
 */
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] titles = new String[0];
    private int tabIndex = 0;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        int entries = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "entries", 0);
        if (entries != 0) {
            titles = getResources().getStringArray(entries);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    /** Selects a tab and tells the listener; force reports it even when it is already selected. */
    public void setTabIndex(int index, boolean force) {
        if (index == tabIndex && !force) {
            return;
        }
        tabIndex = index;
        invalidate();
        if (listener != null) {
            String title = index >= 0 && index < titles.length ? titles[index] : null;
            listener.onStartTabSelected(title, index);
            listener.onEndTabSelected(title, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0 || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() * titles.length / Math.max(1, getWidth()));
            setTabIndex(Math.max(0, Math.min(titles.length - 1, index)), false);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / titles.length;
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            paint.setColor(i == tabIndex ? Color.WHITE : Color.LTGRAY);
            canvas.drawText(titles[i], tabWidth * i + tabWidth / 2f, baseline, paint);
        }
        if (tabIndex >= 0 && tabIndex < titles.length) {
            paint.setColor(0xFFFFC107);
            float stripHeight = paint.getTextSize() / 5f;
            canvas.drawRect(tabWidth * tabIndex, getHeight() - stripHeight,
                    tabWidth * (tabIndex + 1), getHeight(), paint);
        }
    }
}
