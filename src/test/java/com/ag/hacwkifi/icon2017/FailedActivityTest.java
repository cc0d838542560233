/*
 * Checks FailedActivity over fake time: the icon starts invisible, the first line is typed within
 * 2 s, and by 7 s the icon shows and the second line is complete. Exit then finishes the screen.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FailedActivityTest extends AppTestBase {

    @Test
    public void typesFadesInTheIconTypesAgainAndExits() {
        FailedActivity activity = Robolectric.setupActivity(FailedActivity.class);
        View icon = activity.findViewById(R.id.icon_image);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // Only the main looper's fake clock moves here, so these waits take no real time.
        idle(2000);
        assertEquals("Too Bad it failed", ((TextView) activity.findViewById(R.id.fail1)).getText().toString());
        idle(5000);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals("Go Back and try again until you succeed!",
                ((TextView) activity.findViewById(R.id.try1)).getText().toString());

        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
