/*
 * Tests WifiListActivity against Robolectric's stubbed wifi, media player, toasts and menus. It
 * covers turning wifi on at start, the scan animation and hand-off to DisplayList, an empty scan,
 * the sound's state across pause and resume, the rate and share menu items, and the banner.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ag.hacwkifi.icon2017.utils.Constants;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class WifiListActivityTest extends AppTestBase {

    /**
     * This is the same shadowed WifiManager the activity gets, so the test can set its state and
     * scan results.
     */
    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.WIFI_SERVICE);

    @Test
    public void scanTurnsWifiOnAndListsTheNetworksLastFirst() {
        // With wifi off, starting the screen must turn it on and say so in a toast.
        wifi.setWifiEnabled(false);
        found("A", "B", "C");
        WifiListActivity activity = Robolectric.setupActivity(WifiListActivity.class);
        assertEquals("wifi is disabled..making it enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(wifi.isWifiEnabled());

        activity.findViewById(R.id.buttonScan).performClick();
        ViewSwitcher switcher = activity.findViewById(R.id.viewSwitcher);
        // Scan switches the view switcher to the GIF view at once.
        assertTrue(switcher.getCurrentView() instanceof GifDecoderView);
        idle(4500);
        // After 4.5 s the hack text has reached hackstrings[9] and no screen has started yet; 0.5
        // s more starts DisplayList.
        assertEquals(Constants.hackstrings[9], ((TextView) activity.findViewById(R.id.hackView)).getText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(500);
        Intent list = started(activity, DisplayList.class);
        // Names are passed in reverse scan order: a scan that found A, B, C gives C, B, A.
        assertArrayEquals(new String[] {"C", "B", "A"}, list.getStringArrayExtra("wifiPoints"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyScanStaysAndScanAgainScansAgain() {
        found();
        WifiListActivity activity = Robolectric.setupActivity(WifiListActivity.class);
        ViewSwitcher switcher = activity.findViewById(R.id.viewSwitcher);
        activity.findViewById(R.id.buttonScan).performClick();
        idle(5000);
        // A scan-results broadcast with an empty scan brings a toast, and the screen stays on its
        // first child without finishing.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(100);
        assertEquals("No Network Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, switcher.getDisplayedChild());
        assertFalse(activity.isFinishing());

        // A second Scan reads the new results and hands off as usual.
        found("A");
        activity.findViewById(R.id.buttonScan).performClick();
        idle(5000);
        assertArrayEquals(new String[] {"A"}, started(activity, DisplayList.class).getStringArrayExtra("wifiPoints"));
    }

    @Test
    public void soundPlaysAfterTheScreenWasLeftAndAScanLeavesItClean() {
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        found("A");
        ActivityController<WifiListActivity> screen = Robolectric.buildActivity(WifiListActivity.class).setup();
        // As on a device, a call that the player's state does not allow puts it in its error state.
        ShadowMediaPlayer sound = sounds.get(0);
        sound.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Pausing and resuming before the scan, the sound must still start on Scan.
        screen.pause().resume();
        screen.get().findViewById(R.id.buttonScan).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
        idle(5000);
        // After the scan has run, pausing the screen stops the sound.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, sound.getState());
    }

    @Test
    public void menuRatesAndSharesTheStorePage() {
        WifiListActivity activity = Robolectric.setupActivity(WifiListActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the same market URI that AppRater builds.
        assertEquals("market://details?id=com.ag.hacwkifi.icon2017", rate.getDataString());

        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the store page as plain text, using the https store address.
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.ag.hacwkifi.icon2017",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerStandsInItsPlaceAndSendsItsEvent() {
        WifiListActivity activity = Robolectric.setupActivity(WifiListActivity.class);
        LinearLayout place = activity.findViewById(R.id.linearLayout);
        // The banner must be the first child of the linear layout.
        assertTrue(place.getChildAt(0) instanceof AdView);
        tapBannerSendsEvent(place.getChildAt(0));
    }
}
