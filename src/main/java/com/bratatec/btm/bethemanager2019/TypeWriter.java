package com.bratatec.btm.bethemanager2019;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that writes its text one character at a time, as the seller talks in the negotiation
 * screens. A new animateText call replaces the text being written.
 */
public class TypeWriter extends AppCompatTextView {

    private CharSequence mText;
    private int mIndex;
    private final long mDelay = 40;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public TypeWriter(Context context) {
        super(context);
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(mText.subSequence(0, mIndex++));
            if (mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;

        setText("");
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }
}
