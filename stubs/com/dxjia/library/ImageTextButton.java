/*
 * Stand-in for the ImageTextButton library (com.dxjia.library), which Maven Central does not
 * serve: a clickable icon above a label. In a layout the icon comes from android:src and the
 * label from android:text. Only the members the game calls.
 */
package com.dxjia.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageTextButton extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final ImageView iconView;
    private final TextView buttonTextView;

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        buttonTextView = new TextView(context);
        buttonTextView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(buttonTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            int icon = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
            int text = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (text != 0) {
                buttonTextView.setText(text);
            } else {
                buttonTextView.setText(attrs.getAttributeValue(ANDROID_NS, "text"));
            }
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getButtonTextView() {
        return buttonTextView;
    }

    public void setButtonText(CharSequence text) {
        buttonTextView.setText(text);
    }
}
