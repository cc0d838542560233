/*
 * Checks the launcher screen. The manifest's launch intent must resolve to LaunchActivity, its
 * typewriters must type their lines, and it must then open WifiListActivity and finish. Back
 * during typing must leave it with nothing started.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class LaunchActivityTest extends AppTestBase {

    @Test
    public void typesSixLinesThenOpensTheScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        TextView first = activity.findViewById(R.id.typeWriter1);

        // At 150 ms per character, 750 ms of fake time shows five characters, "Loadi".
        idle(150 * 5);
        assertEquals("Loadi", first.getText().toString());
        // onKeyDown returns false, so the Home key is not consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // 20 s of fake time lets all six lines finish and the next screen start.
        idle(20_000);
        assertEquals("Loading Modules ...", first.getText().toString());
        assertEquals("WiFi loaded.....", ((TextView) activity.findViewById(R.id.typeWriter6)).getText().toString());
        started(activity, WifiListActivity.class);
        assertTrue(activity.isFinishing());

        // The banner also sends its analytics event.
        tapBannerSendsEvent(activity.findViewById(R.id.adView9));
    }

    @Test
    public void backWhileTypingEndsTheLines() {
        ActivityController<LaunchActivity> screen = Robolectric.buildActivity(LaunchActivity.class).setup();
        idle(150 * 5);
        screen.get().onBackPressed();
        // After back and teardown, 20 s of fake time must pass without any screen being started.
        screen.pause().stop().destroy();
        idle(20_000);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }
}
