/*
 * Checks two navigation views. The traffic bar inside LaneInfoView draws the given stretches and
 * moves its header indicator to the progress fraction. DriveWayView builds one text cell per lane
 * and selects the lanes marked in frontLane. A BarListener counts the bar's draws. Measuring and
 * laying out LaneInfoView at a fixed size gives the bar the height from which the indicator offset
 * is computed.
 */
package app.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvatec.safetec.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.navi.model.LaneData;
import app.navi.model.SegmentStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaneInfoViewTest {

    private static SegmentStats stretch(int length, int status) {
        SegmentStats s = new SegmentStats();
        // RouteObserver's writing: length in dist, traffic status in pointCount.
        s.setDist(length);
        s.setPointCount(status);
        return s;
    }

    @Test
    public void theTrafficBarDrawsTheGivenStretchesAndMovesItsIndicatorToTheProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaneInfoView view = new LaneInfoView(activity);
        activity.setContentView(view);
        TrafficBarView bar = view.findViewById(R.id.iv_drive_way_view_parent);
        ImageView indicator = view.findViewById(R.id.iv_nv_lane_info_header);
        AtomicInteger drawn = new AtomicInteger();
        // Only onDrawn matters here; the counter shows that exactly one draw reached the listener.
        bar.setListener(new TrafficBarView.BarListener() {
            @Override
            public void onSegmentUpdate(TrafficBarView.SegmentInfo info) {
            }

            @Override
            public void onDrawn() {
                drawn.incrementAndGet();
            }
        });

        // A total of 1000 with progress 250, over stretches of 600 and 400. The indicator is
        // expected at the fraction 250 / 1000 = 0.25 of the bar's usable height.
        view.updateLanes(1000, 250, Arrays.asList(stretch(600, 1), stretch(400, 3)));
        // Exact 40 by 420 specs. At mdpi, 1 dp equals 1 px, which the 20 subtracted below relies
        // on.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(420, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 420);
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));

        assertEquals(1, drawn.get());
        int barHeight = bar.getHeight() - 20; // minus the indicator's 20 dp (mdpi)
        // For example, if the bar were 420 high, the usable height would be 400 and the indicator
        // would sit 100 down.
        assertEquals(barHeight * 0.25f, indicator.getTranslationY(), 0.01f);

        // No total yet: the indicator stays at the top instead of going to NaN.
        view.updateLanes(0, 0, Arrays.asList(stretch(1, 1)));
        // A zero total would make the fraction 0 / 0. The assert wants an offset of exactly 0
        // after the redraw.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0f, indicator.getTranslationY(), 0f);
    }

    @Test
    public void theLanePanelShowsOneCellPerLaneAndHighlightsTheLanesToTake() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DriveWayView lanes = new DriveWayView(activity);
        LaneData data = new LaneData();
        data.laneCount = 3;
        data.backLane = new int[]{1, 0, 3};
        // Three lanes with back values 1, 0 and 3. Only the middle lane has a front value other
        // than NO_LANE.
        data.frontLane = new int[]{DriveWayView.NO_LANE, 0, DriveWayView.NO_LANE};

        lanes.updateLaneData(data);

        // The asserts expect back values 1, 0 and 3 to appear as left, straight and right arrows,
        // one cell per lane in order.
        assertEquals(3, lanes.getChildCount());
        assertEquals("←", ((TextView) lanes.getChildAt(0)).getText().toString());
        assertEquals("↑", ((TextView) lanes.getChildAt(1)).getText().toString());
        assertEquals("→", ((TextView) lanes.getChildAt(2)).getText().toString());
        assertFalse(lanes.getChildAt(0).isSelected());
        // Only the middle lane, whose front value is 0, is selected.
        assertTrue(lanes.getChildAt(1).isSelected());
        assertFalse(lanes.getChildAt(2).isSelected());
    }
}
