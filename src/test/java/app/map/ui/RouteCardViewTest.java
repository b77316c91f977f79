/*
 * Binds one MapIconInfo to a CompactRouteCardView twice: first with a distance of 850 and a
 * direction, then with 5 and no direction. It checks the distance text, road name, connecting word
 * and direction each time.
 */
package app.map.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welvatec.safetec.R;

import app.navi.model.DirectionInfo;
import app.navi.model.MapIconInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteCardViewTest {

    private static String text(View card, int id) {
        // Text of the TextView with the given id inside card; any other view type there throws
        // ClassCastException.
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardShowsDistanceRoadAndDirectionOfTheNextTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompactRouteCardView card = new CompactRouteCardView(activity);
        MapIconInfo next = new MapIconInfo();
        next.setNeededAmount(850);
        next.setRouteName("长安街");
        next.setIconType(2);
        next.setDirectionInfo(new DirectionInfo(new String[]{"长安街"}, new String[]{"天安门"}));

        // 850 is not under 10, so it is shown as a metre count. It is shown with the road and the
        // first destination, 天安门, from the DirectionInfo.
        card.bindItem(next);

        assertEquals("850米", text(card, R.id.compact_route_card_price));
        assertEquals("长安街", text(card, R.id.compact_route_card_route_name));
        assertEquals("去往", text(card, R.id.compact_route_card_go_to));
        assertEquals("天安门", text(card, R.id.compact_route_card_direction));

        // Under 10 m the turn is now; without a direction the card says which road is entered.
        next.setNeededAmount(5);
        next.setDirectionInfo(null);
        // The same MapIconInfo is rebound, so the card has to drop the direction it showed before,
        // not keep the old text.
        card.bindItem(next);
        assertEquals("现在", text(card, R.id.compact_route_card_price));
        assertEquals("进入", text(card, R.id.compact_route_card_go_to));
        // GONE rather than empty text, so the direction view takes no space in the card.
        assertEquals(View.GONE, card.findViewById(R.id.compact_route_card_direction).getVisibility());
    }
}
