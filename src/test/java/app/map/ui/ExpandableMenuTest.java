/*
 * Binds an ExpandableMenu twice with the same start and end but a different single waypoint. It
 * checks that the collapsed summary line lists start, waypoint and end, and that rebinding
 * replaces the old item row instead of adding to it.
 */
package app.map.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.welvatec.safetec.R;

import java.util.ArrayList;
import java.util.Collections;

import app.navi.model.ItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableMenuTest {

    private static ItemData point(String name) {
        // Every point shares one position and a null third argument; only the names reach the
        // summary text.
        return new ItemData(name, new LatLng(39.9, 116.3), null);
    }

    @Test
    public void aRouteWithAWaypointCollapsesToOneLineAndABindAgainLeavesNoStaleRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableMenu menu = new ExpandableMenu(activity);
        activity.setContentView(menu);

        // Bound with start, end, one waypoint in a mutable list, and a final argument of 3. The
        // summary becomes visible and the left panel slot is expected to be GONE.
        menu.bind(point("家"), point("公司"), new ArrayList<>(Collections.singletonList(point("加油站"))), 3);
        TextView summary = menu.findViewById(R.id.summary_view);
        assertEquals(View.VISIBLE, summary.getVisibility());
        assertEquals("家 → 加油站 → 公司", summary.getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.left_panel_slot).getVisibility());

        // Bound again with another waypoint: only the new one is listed.
        menu.bind(point("家"), point("公司"), new ArrayList<>(Collections.singletonList(point("超市"))), 3);
        assertEquals("家 → 超市 → 公司", summary.getText().toString());
        // One child means the first binding's row was removed before the new one was added.
        assertEquals(1, ((LinearLayout) menu.findViewById(R.id.items)).getChildCount());
    }
}
