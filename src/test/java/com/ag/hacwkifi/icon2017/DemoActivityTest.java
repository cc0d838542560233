/*
 * Runs twenty DemoActivity screens side by side and records, from each screen's text view, the
 * lines it types in order. It then checks the scripted lines, the random ending and that each
 * screen finishes after opening its next screen. AsyncTask work is held in a list and started on
 * real threads only after every screen exists, while the test moves the main looper's fake clock
 * along with short real sleeps.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class DemoActivityTest extends AppTestBase {

    /**
     * Each run ends on the page or on the failure at random; twenty side by side meet both. One
     * more, torn down mid-way, leaves no dialog and opens nothing.
     */
    @Test
    public void attackEndsOnThePageAfterAPasswordOrOnTheFailure() throws Exception {
        List<Runnable> timers = new ArrayList<>();
        // Captures each AsyncTask's work instead of running it, so no timer starts before all
        // screens are set up.
        ShadowPausedAsyncTask.overrideExecutor(timers::add);
        List<DemoActivity> runs = new ArrayList<>();
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            runs.add(Robolectric.setupActivity(DemoActivity.class));
            // Each screen's line list starts with the text the screen shows right after setup.
            shown.add(new ArrayList<>(Arrays.asList(runs.get(i).text.getText().toString())));
        }
        DemoActivity first = runs.get(0);
        // Back is ignored on both the screen and its dialog while the attack runs: the dialog
        // stays up and the screen does not finish.
        first.onBackPressed();
        first.dialog.onBackPressed();
        assertTrue(first.dialog.isShowing());
        assertFalse(first.isFinishing());

        ActivityController<DemoActivity> torn = Robolectric.buildActivity(DemoActivity.class).setup();
        // This screen is torn down before its captured timer ever runs, and its dialog must be
        // gone afterwards.
        torn.pause().stop().destroy();
        assertFalse(torn.get().dialog.isShowing());
        // Each captured task runs on its own pooled thread, in real time.
        timers.forEach(Executors.newCachedThreadPool()::execute);
        // Fake time runs at least as fast as the timers' real time, so that each line is typed out.
        for (int step = 0; step < 600 && runs.stream().anyMatch(run -> !run.isFinishing()); step++) {
            Thread.sleep(20);
            idle(40);
            for (int i = 0; i < 20; i++) {
                List<String> lines = shown.get(i);
                String text = runs.get(i).text.getText().toString();
                // Text that starts with the last recorded line is that line still being typed, so
                // it replaces the entry; any other text starts a new line. For example, "Start"
                // then "Start wifi" replace one entry, while "Trying" adds another.
                if (text.startsWith(lines.get(lines.size() - 1))) {
                    lines.set(lines.size() - 1, text);
                } else {
                    lines.add(text);
                }
            }
        }
        int hacked = 0;
        for (int i = 0; i < 20; i++) {
            DemoActivity run = runs.get(i);
            List<String> lines = shown.get(i);
            assertEquals(Arrays.asList("hacking wifi network", "Start wifi hacking .....",
                    "Trying Dictonary Attack .....", "Brute Force method......."), lines.subList(0, 4));
            // Eight capital letters or digits mark a found password, and the page-opening line
            // must follow it.
            if (lines.get(4).matches("Wifi Password: [0-9A-Z]{8}")) {
                hacked++;
                assertEquals("Opening Google  ....", lines.get(5));
            } else {
                assertEquals(Arrays.asList("Wifi Security is Strong", "Try Again  ...."), lines.subList(4, 6));
            }
            assertEquals(6, lines.size());
            // 10000 is the top of a Drawable's level range, so the dialog's image was filled all
            // the way.
            assertEquals(10000, ((ImageView) run.dialog.findViewById(R.id.imageView)).getDrawable().getLevel());
            assertFalse(run.dialog.isShowing());
            assertTrue(run.isFinishing());
        }
        // Twenty random endings are expected to include both kinds.
        assertTrue(hacked > 0 && hacked < 20);
        // Started activities queue up for the whole app, in no run's order: count them.
        int pages = 0;
        int failures = 0;
        // Intents started by all screens land in one app-wide queue, so draining it through the
        // first screen counts every screen's intent.
        for (Intent next; (next = shadowOf(first).getNextStartedActivity()) != null; ) {
            pages += next.getComponent().getClassName().equals(FakeGoogleActivity.class.getName()) ? 1 : 0;
            failures += next.getComponent().getClassName().equals(FailedActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(hacked, pages);
        assertEquals(20 - hacked, failures);
    }
}
