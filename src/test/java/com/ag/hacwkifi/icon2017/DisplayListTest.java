/*
 * Starts DisplayList with the names A and B in the wifiPoints extra, then checks the rows it
 * builds and where each kind of tap leads.
 */
package com.ag.hacwkifi.icon2017;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DisplayListTest extends AppTestBase {

    @Test
    public void rowsSlideInAndEachTapOpensTheAttackOnThatNetwork() {
        Intent intent = new Intent().putExtra("wifiPoints", new String[] {"A", "B"});
        DisplayList activity = Robolectric.buildActivity(DisplayList.class, intent).setup().get();
        ListView list = activity.getListView();
        View second = list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        assertEquals("B", ((TextView) second.findViewById(R.id.label)).getText());
        // The second row's animation has a 500 ms start offset, so it comes in after the first
        // row.
        assertEquals(500, shadowOf(second).getAnimations().get(0).getStartOffset());

        // A tap on the label, on the logo or on the whole row each opens DemoActivity with that
        // row's name in the AccessPoints extra.
        second.findViewById(R.id.label).performClick();
        assertEquals("B", started(activity, DemoActivity.class).getStringExtra("AccessPoints"));
        list.getChildAt(0).findViewById(R.id.logo).performClick();
        assertEquals("A", started(activity, DemoActivity.class).getStringExtra("AccessPoints"));
        shadowOf(list).performItemClick(1);
        assertEquals("B", started(activity, DemoActivity.class).getStringExtra("AccessPoints"));
    }
}
