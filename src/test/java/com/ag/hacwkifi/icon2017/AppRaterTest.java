/*
 * Tests AppRater under Robolectric, both through real starts of DemoActivity and through direct
 * calls. The first-use time is set by writing the same preferences file and keys that AppRater
 * reads. Dialogs are read back from Robolectric's list of shown dialogs, which keeps every dialog
 * shown during the test, so the asserted counts add up over the whole test.
 */
package com.ag.hacwkifi.icon2017;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.ag.hacwkifi.icon2017.utils.AppRater;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AppRaterTest extends AppTestBase {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void noAttackTimer() {
        // Replaces the AsyncTask executor with one that drops every task, so no screen's
        // background timer ever runs and only the rate dialog appears.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    /** The first use is remembered as this long ago. */
    private static void firstUseDaysAgo(double days) {
        // commit writes synchronously, so the next AppRater read sees the new value. Fractional
        // days allow the 2.9-day and 3.1-day boundary cases.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
                .putLong("first_use", System.currentTimeMillis() - (long) (days * DAY)).commit();
    }

    private static List<AlertDialog> asks() {
        List<AlertDialog> asks = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                asks.add((AlertDialog) dialog);
            }
        }
        return asks;
    }

    /** Starts the attack screen, which counts a use and may ask; the asks shown so far. */
    private static List<AlertDialog> asksAfterStart() {
        // setupActivity drives DemoActivity through create, start and resume on the main looper
        // before returning.
        Robolectric.setupActivity(DemoActivity.class);
        return asks();
    }

    private static void tap(AlertDialog ask, int button) {
        ask.getButton(button).performClick();
        // Advances the fake clock by 10 ms so that work posted by the click, such as a Handler
        // message, is delivered.
        idle(10);
    }

    @Test
    public void asksOnTheSixthUseThreeDaysOnUntilRated() {
        firstUseDaysAgo(4);
        // Four days have already passed, so only the use count holds the dialog back: starts one
        // to five show nothing and the sixth shows the first dialog.
        for (int use = 1; use <= 5; use++) {
            assertEquals(0, asksAfterStart().size());
        }
        AlertDialog ask = asksAfterStart().get(0);
        assertTrue(shadowOf(ask).isCancelable());
        tap(ask, DialogInterface.BUTTON_NEUTRAL);
        // After Later the count keeps rising, but the first use now lies 2.9 days back, short of
        // three days, so the seventh start adds no dialog.
        firstUseDaysAgo(2.9);
        assertEquals(1, asksAfterStart().size());
        firstUseDaysAgo(3.1);
        // At 3.1 days the eighth start asks again, and Rate opens the store, which Robolectric
        // records as a started activity.
        tap(asksAfterStart().get(1), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.ag.hacwkifi.icon2017",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // done is now set, so a ninth start adds no dialog.
        assertEquals(2, asksAfterStart().size());
    }

    @Test
    public void aMissingStoreGoesToTheHandlerAndRefusalStopsTheAsking() {
        firstUseDaysAgo(4);
        // A plain Activity is used so that only the direct AppRater calls count uses and show
        // dialogs.
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (int use = 1; use <= 6; use++) {
            AppRater.increaseAppUsed(activity);
        }
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves, as on a device without a store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final List<Integer> errors = new ArrayList<>();
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                errors.add(msg.what);
            }
        };
        AppRater.displayAsk2Rate(activity, 3, 6, false, handler);
        AlertDialog ask = asks().get(0);
        assertFalse(shadowOf(ask).isCancelable());
        tap(ask, DialogInterface.BUTTON_POSITIVE);
        // Rate failed, so the handler received ERROR_NO_MARKET, done stays false and the next call
        // asks again.
        assertEquals(1, errors.size());

        AppRater.displayAsk2Rate(activity, 3, 6, false, handler);
        tap(asks().get(1), DialogInterface.BUTTON_NEGATIVE);
        AppRater.displayAsk2Rate(activity, 3, 6, false, handler);
        // No thanks set done, so the third call shows nothing and the total stays at two.
        assertEquals(2, asks().size());
    }
}
