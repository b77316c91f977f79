package com.welvatec.safetec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.hjq.base.FragmentPagerAdapter;
import com.welvatec.safetec.R;
import com.welvatec.safetec.TestStandIns;
import com.welvatec.safetec.server.AppServer;
import com.welvatec.safetec.ui.activity.AddAddressActivity;
import com.welvatec.safetec.ui.activity.ConfirmOrderActivity;
import com.welvatec.safetec.ui.activity.HelmetRepairActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.MallProductDetailActivity;
import com.welvatec.safetec.ui.activity.MyOrdersActivity;
import com.welvatec.safetec.ui.activity.PaySuccessActivity;
import com.welvatec.safetec.ui.activity.SelectAddressActivity;
import com.welvatec.safetec.ui.activity.SplashActivity;
import com.welvatec.safetec.widget.banner.BGABanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mall tab with a signed-in user: goods, product detail, addresses. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    private AppServer server;
    private List<JsonObject> addresses;

    @Before
    public void signIn() throws Exception {
        TestStandIns.start(RuntimeEnvironment.getApplication());
        server = TestStandIns.appServer;
        AppServer.User user = TestStandIns.signIn(RuntimeEnvironment.getApplication(), "13800000001");
        // computeIfAbsent returns the very list the server keeps, so addresses the app saves later
        // show up in this field.
        addresses = server.addresses.computeIfAbsent(user.id, id -> new ArrayList<>());
        // The splash sends the stored token with every request from then on.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @After
    public void stop() {
        TestStandIns.stop();
    }

    @Test
    public void mallTabListsTheGoodsAndATapOpensTheirDetail() {
        // Waits until the splash built in setup has started its next activity, so its startup work
        // has run before home is built.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HomeActivity home = start(HomeActivity.class, null);
        ((RecyclerView) home.findViewById(R.id.rv_home_navigation)).getChildAt(1).performClick();
        RecyclerView goods = home.findViewById(R.id.rv_status_list);
        // Besides three items, at least two rows must be laid out, because the checks below read
        // children 0 and 1.
        waitFor(() -> goods.getAdapter().getItemCount() == 3 && goods.getChildCount() >= 2);

        assertEquals("智能骑行头盔 S1", text(goods.getChildAt(0), R.id.product_title));
        // The price is shown with a yuan sign and one decimal, as "¥999.0".
        assertEquals("¥999.0", text(goods.getChildAt(1), R.id.product_price));
        assertEquals(2, ((BGABanner) home.findViewById(R.id.mall_banner)).getAdapter().getCount());

        goods.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MallProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped good's id; the second item's is 1181001.
        assertEquals(1181001, detail.getIntExtra("id", 0));
        home.findViewById(R.id.text_my_orders).performClick();
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.text_repair).performClick();
        assertEquals(HelmetRepairActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheGalleryAndTheColoursAndSizes() {
        MallProductDetailActivity detail = start(MallProductDetailActivity.class, new Intent().putExtra("id", 1181001));
        BGABanner gallery = detail.findViewById(R.id.mall_detail_banner);
        waitFor(() -> gallery.getAdapter().getCount() > 0);
        // Waiting for a non-empty district text makes sure the detail request has answered before
        // its texts are checked.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.text_district).length() > 0);

        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals("收货地址", text(detail.getWindow().getDecorView(), R.id.text_district));

        detail.findViewById(R.id.ll_sizeAndColor).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        RadioGroup colours = picker.findViewById(R.id.rg_picker_color);
        RadioGroup sizes = picker.findViewById(R.id.rg_picker_size);
        assertEquals("黑色", ((RadioButton) colours.getChildAt(0)).getText().toString());
        assertEquals("白色", ((RadioButton) colours.getChildAt(1)).getText().toString());
        assertEquals("L", ((RadioButton) sizes.getChildAt(1)).getText().toString());
        // The first size is already checked when the picker opens.
        assertTrue(((RadioButton) sizes.getChildAt(0)).isChecked());

        detail.findViewById(R.id.btnBuyNow).performClick();
        // Confirm is built from the buy intent, with the extras it carried, and paying goes
        // straight to the success screen.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        confirm.findViewById(R.id.btnToPay).performClick();
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAddedAddressIsListedAndCanBeMadeTheDefault() {
        // visible() attaches the window so the RecyclerView lays out rows that getChildAt can
        // reach, which is why start uses it too.
        ActivityController<SelectAddressActivity> controller = Robolectric.buildActivity(SelectAddressActivity.class).setup().visible();
        SelectAddressActivity select = controller.get();
        select.findViewById(R.id.btn_mall_add_address).performClick();
        AddAddressActivity add = start(AddAddressActivity.class, shadowOf(select).getNextStartedActivity());

        fill(add, "张三", "13900000000", "中关村大街1号");
        add.findViewById(R.id.rl_select_city).performClick();
        // Confirming the city picker without changing anything gives "北京市北京市东城区", whose county
        // part is checked on the saved address below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals("北京市北京市东城区", text(add.getWindow().getDecorView(), R.id.text_address));
        add.findViewById(R.id.btn_save_address).performClick();
        // The add screen finishing shows that the save request was answered.
        waitFor(add::isFinishing);
        // A newly added address is saved with its county and is not the default.
        assertEquals("东城区", addresses.get(0).get("county").getAsString());
        assertFalse(addresses.get(0).get("isDefault").getAsBoolean());

        // Pausing then resuming the select screen makes it load the list again, now with the new
        // address.
        controller.pause().resume();
        RecyclerView list = select.findViewById(R.id.recycler_address);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("张三", text(list.getChildAt(0), R.id.name));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.text_default).getVisibility());

        ((TitleBar) select.findViewById(R.id.title_bar)).getRightView().performClick();
        // The title bar's right button is pressed before and after the row tap, and the looper is
        // idled so the first press takes effect before the tap that makes this address the default
        // on the server.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        waitFor(() -> addresses.get(0).get("isDefault").getAsBoolean());
        ((TitleBar) select.findViewById(R.id.title_bar)).getRightView().performClick();
        waitFor(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.text_default).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myOrdersShowsThreeTabsAndATabShowsItsOrders() {
        MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        RecyclerView tabs = orders.findViewById(R.id.rv_home_tab);
        ViewPager pager = orders.findViewById(R.id.vp_home_pager);
        assertEquals("已完成", text(tabs.getChildAt(2), R.id.tv_tab_title));

        tabs.getChildAt(2).performClick();
        waitFor(() -> pager.getCurrentItem() == 2 && tabs.getChildAt(2).isSelected());

        // The fragment at page 2 must already have its view, which requireView enforces.
        RecyclerView completed = ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.rv_orders);
        waitFor(() -> completed.getChildCount() == 1);
        assertEquals("已完成", text(completed.getChildAt(0), R.id.orders_status));
    }

    @Test
    public void anAddressWithoutANameIsRefused() {
        AddAddressActivity add = start(AddAddressActivity.class, null);
        fill(add, "", "13900000000", "中关村大街1号");

        add.findViewById(R.id.btn_save_address).performClick();

        // The refusal happens inside the click: the toast shows at once and the screen stays open.
        assertEquals("姓名不可以为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Idling lets any queued task run, so an empty list proves no save reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addresses.isEmpty());
    }

    private static void fill(Activity activity, String name, String phone, String detail) {
        ((EditText) activity.findViewById(R.id.address_name)).setText(name);
        ((EditText) activity.findViewById(R.id.address_cellphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.address_detail)).setText(detail);
    }

    /**
     * Only the extras of the given intent are kept; its component and action are dropped, and a
     * null intent or one without extras starts the type bare.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), type);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        return Robolectric.buildActivity(type, start).setup().visible().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (the stand-in server answers on its own thread). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is real time, not looper time. Each pass advances the looper 100 ms before
        // checking, so even a condition already true costs one slice.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" once ten seconds have passed without the condition
            // holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Yielding gives the server thread a chance to answer before the next slice.
            Thread.yield();
        }
    }
}
