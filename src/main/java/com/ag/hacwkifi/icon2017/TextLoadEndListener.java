/*
 * Callback handed to Typewriter.animateText. Implementers switch on the passed view's id to tell
 * which typewriter called.
 */
package com.ag.hacwkifi.icon2017;

import android.view.View;

public interface TextLoadEndListener {
	public void onTextloaded(View view);
}
