/*
 * Reveals a text one character more per step by posting a Runnable to a main-thread Handler. The
 * Runnable reposts itself until the whole text shows, then calls the listener once. animateText
 * resets the fields the Runnable reads, and both it and the detach callback remove pending posts,
 * so at most one typing chain runs.
 */
package com.ag.hacwkifi.icon2017;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Types a text one character per delay on the main thread, then tells the listener that this
 * view has finished. A new animateText replaces the one under way; leaving the window stops it.
 */
public class Typewriter extends TextView {

    private CharSequence mText;
    private int mIndex;
    /**
     * Milliseconds between characters. A change through setCharacterDelay applies from the next
     * post on.
     */
    private long mDelay = 50;
    private TextLoadEndListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // The pre-increment makes the first run show one character, so a text of length n ends
            // after n runs. For example, 19 characters at 150 ms take about 2.85 s.
            setText(mText.subSequence(0, ++mIndex));
            if (mIndex < mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            } else {
                mListener.onTextloaded(Typewriter.this);
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text, TextLoadEndListener listener) {
        mText = text;
        mIndex = 0;
        mListener = listener;
        setText("");
        // Pending posts are dropped before the new post, so two chains never advance the same
        // mIndex.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }

    /** A screen that has gone takes its typing with it, so its listener is not called after. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(characterAdder);
    }
}
