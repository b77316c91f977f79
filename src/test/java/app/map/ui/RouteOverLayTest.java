/*
 * Builds a two-step route from three traffic-coloured links and draws it on an AMap through
 * RouteOverLay. It checks that one polyline with per-point texture indices is added together with
 * start and end markers. It also checks that updateProgress moves where the line's shown range
 * begins, and that destroyOverlay removes all of it. The link and step helpers assemble
 * BaseTimerTask links and RouteSegment2 steps, whose coordinates are their links' points joined in
 * order.
 */
package app.map.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.navi.model.BaseTimerTask;
import app.navi.model.CameraInfo;
import app.navi.model.GeoPoint2;
import app.navi.model.RouteLayerManager;
import app.navi.model.RouteSegment2;
import app.navi.model.SegmentStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteOverLayTest {

    /**
     * Two points per link: the first at latitude 39.90 and longitude lng1, the second at lat2 and
     * lng2.
     */
    private static BaseTimerTask link(int trafficStatus, double lng1, double lng2, double lat2) {
        BaseTimerTask link = new BaseTimerTask();
        link.setTrafficStatus(trafficStatus);
        link.setCoords(new ArrayList<>(Arrays.asList(new GeoPoint2(39.90, lng1), new GeoPoint2(lat2, lng2))));
        return link;
    }

    private static RouteSegment2 step(BaseTimerTask... links) {
        RouteSegment2 step = new RouteSegment2();
        step.setLinks(new ArrayList<>(Arrays.asList(links)));
        // A step's coords are all its links' points in order, so a point shared by consecutive
        // links appears twice.
        ArrayList<GeoPoint2> coords = new ArrayList<>();
        for (BaseTimerTask link : links) {
            coords.addAll(link.getPoints());
        }
        step.setCoords(coords);
        return step;
    }

    @Test
    public void theRouteIsDrawnAsOneTexturedLineThatIsEatenAsTheCarDrives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity);
        activity.setContentView(mapView);
        AMap map = mapView.getMap();

        // Smooth, then slow in the first step; jammed in the second.
        RouteLayerManager route = new RouteLayerManager();
        route.setSegments(Arrays.asList(
                step(link(1, 116.30, 116.31, 39.90), link(2, 116.31, 116.32, 39.90)),
                step(link(3, 116.32, 116.32, 39.91))));
        route.setStartPoint(new GeoPoint2(39.90, 116.30));
        // A single default SegmentStats is given as the route's traffic status list.
        route.setTrafficStatuses(Collections.singletonList(new SegmentStats()));

        RouteOverLay overlay = new RouteOverLay(map, route, activity);
        overlay.addToMap2();

        assertEquals(1, map.getPolylines().size());
        Polyline line = map.getPolylines().get(0);
        assertEquals(Collections.singletonList(line.getId()), overlay.getPolylineIds());
        // The six link points shrink to four. The 116.31 point shared by the first two links
        // appears only once, and so does the 116.32 point where the second step begins.
        assertEquals(Arrays.asList(new LatLng(39.90, 116.30, false), new LatLng(39.90, 116.31, false),
                new LatLng(39.90, 116.32, false), new LatLng(39.91, 116.32, false)), line.getPoints());
        // One index per kept point, [1, 1, 2, 3], drawn from the links' traffic statuses 1, 2 and
        // 3. Six textures are expected even though only three statuses occur.
        assertEquals(Arrays.asList(1, 1, 2, 3), line.getOptions().getCustomTextureIndex());
        assertEquals(6, line.getOptions().getCustomTextureList().size());
        // Start and end markers.
        assertEquals(2, map.getMapScreenMarkers().size());
        // Before any progress, the shown range starts at point 0, so the whole line is visible.
        assertEquals(0f, line.getShowRangeFrom(), 0f);

        // Halfway along the second link: the range starts half a point after point 1.
        overlay.updateProgress(new CameraInfo(0, 1, 0, new GeoPoint2(39.90, 116.315)));
        // Point 1 is at longitude 116.31 and point 2 at 116.32. 116.315 lies midway, so the range
        // starts at 1 + 0.5 = 1.5.
        assertEquals(1.5f, line.getShowRangeFrom(), 0.01f);

        // The stand-in map draws the line and markers plainly.
        mapView.layout(0, 0, 320, 480);
        // The bounds run from latitude 39.90 to 39.91 at longitude 116.30 to 116.32, so the camera
        // target is expected at latitude (39.90 + 39.91) / 2 = 39.905.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.builder().include(line.getPoints().get(0)).include(line.getPoints().get(3)).build(), 20));
        mapView.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        assertEquals(39.905, map.getCameraPosition().target.latitude, 1e-9);

        overlay.destroyOverlay();
        // Both the polyline count and the screen-marker count drop to zero, so destroyOverlay
        // removes the markers as well as the line.
        assertEquals(0, map.getPolylines().size());
        assertEquals(0, map.getMapScreenMarkers().size());
    }
}
