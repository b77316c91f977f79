/*
 * Drives the home screen under Robolectric and checks two pieces of UI behaviour through real
 * clicks. The first test taps a tab in the navigation RecyclerView and checks that the ViewPager
 * and the tabs' selected state follow the tap. The second shows confirm dialogs and checks that
 * each button closes its dialog and reports that same dialog to the listener.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;

import com.hjq.base.BaseDialog;
import com.welvatec.safetec.R;
import com.welvatec.safetec.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeNavigationAdapterTest {

    @Test
    public void tappingATabOfTheBarSwitchesThePageAndTheSelection() {
        // visible() attaches the activity's window, so the bar is laid out and its tab rows exist
        // as child views that can be tapped.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        RecyclerView bar = activity.findViewById(R.id.rv_home_navigation);
        ViewPager pager = activity.findViewById(R.id.vp_home_pager);
        assertEquals(4, bar.getChildCount());

        bar.getChildAt(2).performClick();
        // Runs work the click posted to the main looper, so the page switch and the selection
        // update are done before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals(2, pager.getCurrentItem());
        // Selection is read from each row's title view, not from the row itself.
        assertTrue(bar.getChildAt(2).findViewById(R.id.tv_home_navigation_title).isSelected());
        assertFalse(bar.getChildAt(0).findViewById(R.id.tv_home_navigation_title).isSelected());
    }

    @Test
    public void confirmDialogButtonsDismissAndReachTheListener() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        List<BaseDialog> dialogs = new ArrayList<>();
        ConfirmDialogListener listener = new ConfirmDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog) {
                calls.add("confirm");
                dialogs.add(dialog);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
                calls.add("cancel");
                dialogs.add(dialog);
            }
        };
        // One pass per button, confirm first, and each pass shows a fresh dialog, so the calls
        // list must end as confirm then cancel.
        for (int button : new int[] {R.id.tv_ui_confirm, R.id.tv_ui_cancel}) {
            new ConfirmDialogBuilder(activity).setTitle("").setMessage("确定删除该收货地址？")
                    .setConfirm("确定").setCancel("取消").setListener(listener).show();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            assertEquals("确定删除该收货地址？", ((TextView) shown.findViewById(R.id.tv_ui_message)).getText().toString());
            // The title was set to an empty string, and the dialog hides its title view in that
            // case.
            assertEquals(View.GONE, shown.findViewById(R.id.tv_ui_title).getVisibility());

            shown.findViewById(button).performClick();

            assertFalse(shown.isShowing());
            // The listener received the very dialog object that was shown.
            assertSame(shown, dialogs.get(dialogs.size() - 1));
        }
        assertEquals(List.of("confirm", "cancel"), calls);
    }
}
