/*
 * Gives every screen test the Robolectric runner and shared helpers. Media sources get default
 * info, the wifi scan is stubbed, the main looper's fake clock is advanced only on request,
 * started activities are checked by class, and a banner tap is checked through the analytics log.
 * Helpers work on the single shared Application, so state set through them holds for the whole
 * test.
 */
package com.ag.hacwkifi.icon2017;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests and the start share: the device knows the app's sounds and scan, and the clock is theirs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void knowTheSounds() {
        // Every data source gets default media info, so the app's media players can be set up and
        // played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** What the device's wifi scan finds from now on. */
    static void found(String... names) {
        // Each name becomes a ScanResult with only its SSID set; with no names the scan comes back
        // empty.
        List<ScanResult> results = new ArrayList<>();
        for (String name : names) {
            ScanResult result = new ScanResult();
            result.SSID = name;
            results.add(result);
        }
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(results);
    }

    static void idle(long millis) {
        // Advances the paused main looper's fake clock and runs every task that falls due within
        // the given time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity that this one started, checked to be of the given class. */
    static Intent started(Activity activity, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // started activity in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the banner, then checks that the analytics event went out with its names. */
    static void tapBannerSendsEvent(View banner) {
        banner.performClick();
        // Sends pending hits at once so that the hit is logged now; the first GoogleAnalytics log
        // entry is then taken as the banner's hit.
        GoogleAnalytics.getInstance(banner.getContext()).dispatchLocalHits();
        String hit = ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg;
        assertTrue(hit, hit.contains("category=Banner") && hit.contains("action=Click"));
    }
}
