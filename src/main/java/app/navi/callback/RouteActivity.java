/*
 * Hosts the route planning, navigation and browsing pages inside one activity and switches among
 * them with a fixed-size circular back stack. start() packs the caller's points and vehicle info
 * into a data bundle. It also records the travel mode and the start-navigation flag in the
 * DeviceConfig singleton. onCreate reads both back, fills the shared RoutePointHolder, settles the
 * route strategy and pushes the first page. Each page object is built lazily once per type and
 * reused, and the activity forwards its lifecycle calls to whichever page is current. onDestroy
 * resets DeviceConfig, so a new launch relies on start() setting the travel mode and start flag
 * again.
 */
package app.navi.callback;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.navi.model.ItemData;
import app.navi.model.VehicleInfo;
import app.navi.view.BasePage;
import app.navi.view.BrowsePage;
import app.navi.view.DensityUtil;
import app.navi.view.FlagsCodec;
import app.navi.view.NaviPage;
import app.navi.view.PageEntry;
import app.navi.view.PrefsUtil;
import app.navi.view.RoutePage;
import app.navi.view.RoutePointHolder;
import app.navi.view.StrategyResolver;
import app.navi.view.ThemeUtils;

import com.welvatec.safetec.R;

import java.util.List;

public class RouteActivity extends android.app.Activity {

    /**
     * Keys of the data bundle that start() builds and that onCreate and extractPoints read;
     * KEY_WAYS holds an ArrayList of ItemData.
     */
    public  static final String KEY_WAYS = "ways";
    public static final String KEY_DATA = "data";
    public static final String KEY_START_POI = "start_poi";
    public static final String KEY_END_POI = "end_poi";

    public static final String KEY_CAR_INFO = "car_info";
    /**
     * KEY_THEME names an optional Bundle extra on the intent and KEY_THEME_ID the int inside it;
     * start() never sets it, so a launch through start() uses the fallback theme id.
     */
    public static final String KEY_THEME = "theme";
    public static final String KEY_THEME_ID = "themeId";
    private RoutePage routePage;

    /**
     * Filled once in onCreate from the launch bundle and handed to pages through getRoutePoints().
     */
    private RoutePointHolder routePoints;

    /**
     * Built on first use by createPage and kept, so a page revisited through the stack is the same
     * object run through onCreate again.
     */
    private NaviPage naviPage;
    private BrowsePage browsePage;

    /**
     * Page that receives lifecycle calls; null before the first push or after createPage meets an
     * unknown type.
     */
    private BasePage currentPage;

    /**
     * stackSize counts pushes minus pops and has no upper limit, while stackTop indexes the newest
     * entry in pageStack and wraps modulo MAX_STACK_SIZE, so after more than 32 pushes the oldest
     * slots are overwritten.
     */
    private int stackSize;
    private int stackTop;
    private PageEntry[] pageStack;
    /**
     * True between onResume and onPause; showPage uses it to decide whether a newly shown page is
     * resumed at once.
     */
    private boolean resumed;
    public int requestedOrientation;
    public static final int MAX_STACK_SIZE = 32;

    public static final int UNSET_ORIENTATION = 999;

    {
        pageStack = new PageEntry[MAX_STACK_SIZE];
        // Starts at -1 so the first push lands at index 0: (-1 + 1) % 32 = 0.
        stackTop = -1;
        stackSize = 0;
        resumed = false;
        routePoints = new RoutePointHolder();
        requestedOrientation = UNSET_ORIENTATION;
    }
    /** The navigation voice is muted (broadcast mode 3). */
    public static boolean sActive = false;

    /** Opens the route page (or the navigation page for PageType.NAVI) for the options' points. */
    public static void start(android.content.Context context, RouteOptions options) {
        // These two DeviceConfig writes, not the intent, are how the travel mode and first page
        // type reach onCreate.
        DeviceConfig.getInstance().setTravelMode(options.getTravelMode());
        DeviceConfig.getInstance().setStartNavi(options.getPageType() == PageType.NAVI);
        // Copying the caller's extras keeps the puts below out of the caller's Bundle; the point
        // and car-info keys overwrite any same-named extras.
        Bundle data = options.getExtras() != null ? new Bundle(options.getExtras()) : new Bundle();
        data.putParcelable(KEY_START_POI, options.getStartPoi());
        data.putParcelable(KEY_END_POI, options.getEndPoi());
        if (options.getWaypoints() != null) {
            // putParcelableArrayList needs an ArrayList, so the list is copied; with null
            // waypoints the key is absent and extractPoints reads null.
            data.putParcelableArrayList(KEY_WAYS, new java.util.ArrayList<>(options.getWaypoints()));
        }
        data.putParcelable(KEY_CAR_INFO, options.getCarInfo());
        android.content.Intent intent = new android.content.Intent(context, RouteActivity.class).putExtra(KEY_DATA, data);
        // On Android, starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Pops the stack and shows the entry now on top, giving it args as its bundle. navigateBack
     * and onBackPressed pass null, which replaces the entry's original bundle. Returns false
     * whenever stackSize is 1 or less, telling callers to finish instead. Example: after two
     * pushes stackTop is 1 and stackSize 2; a pop gives stackSize 1 and stackTop 0.
     */
    private boolean restorePreviousPage(Bundle args) {
        try {
            if (stackSize == 1 && currentPage != null) {
                return false;
            }
            if (stackSize > 1) {
                stackSize--;
                // Adding MAX_STACK_SIZE before the modulo keeps the index non-negative when the
                // top has wrapped to 0: (0 - 1 + 32) % 32 = 31.
                stackTop = (stackTop - 1 + MAX_STACK_SIZE) % MAX_STACK_SIZE;
                PageEntry entry = pageStack[stackTop];
                entry.bundle = (args);
                showPage(entry);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    // 页面类型：1 路线规划，2 导航，3 浏览
    private BasePage createPage(PageEntry entry) {
        // Any type other than 1, 2 or 3 yields null, and showPage then leaves no current page.
        switch (entry.type) {
            case 1:
                if (routePage == null) {
                    routePage = new RoutePage(this);
                }
                return routePage;
            case 2:
                if (naviPage == null) {
                    naviPage = new NaviPage(this);
                }
                return naviPage;
            case 3:
                if (browsePage == null) {
                    browsePage = new BrowsePage(this);
                }
                return browsePage;
            default:
                return null;
        }
    }

    /**
     * Copies the launch bundle's points into routePoints. A point failing DensityUtil.isValidPoi
     * becomes null. Each of the first three waypoint slots is checked on its own: with an invalid
     * first and a valid second waypoint, wayPoint1 is null while wayPoint2 is set. Blank names get
     * default labels, written into the ItemData objects themselves.
     */
    private void extractPoints(Bundle bundle){
        ItemData startPoi = bundle.getParcelable(KEY_START_POI);
        ItemData endPoi = bundle.getParcelable(KEY_END_POI);

        List<ItemData> wayPointList = bundle.getParcelableArrayList(KEY_WAYS);

        if (!DensityUtil.isValidPoi(startPoi)) {
            startPoi = null;
        }
        if (!DensityUtil.isValidPoi(endPoi)) {
            endPoi = null;
        }
        ItemData wayPoint1 = null;
        if (wayPointList != null && wayPointList.size() > 0 && DensityUtil.isValidPoi(wayPointList.get(0) )){
            wayPoint1 = wayPointList.get(0);
            if (TextUtils.isEmpty(wayPoint1.getName())) {
                wayPoint1.setName("途经点1");
            }
        }
        ItemData wayPoint2 = null;
        if (wayPointList != null && wayPointList.size() > 1 && DensityUtil.isValidPoi(wayPointList.get(1) )){
            wayPoint2 = wayPointList.get(1);
            if (TextUtils.isEmpty(wayPoint2.getName())) {
                wayPoint2.setName("途经点2");
            }
        }

        ItemData wayPoint3 = null;
        if (wayPointList != null && wayPointList.size() > 2 && DensityUtil.isValidPoi(wayPointList.get(2) )){
            wayPoint3 = wayPointList.get(2);
            if (TextUtils.isEmpty(wayPoint3.getName())) {
                wayPoint3.setName("途经点3");
            }
        }
        if (startPoi != null && TextUtils.isEmpty(startPoi.getName())) {
            startPoi.setName("起点");
        }

        if (endPoi != null && TextUtils.isEmpty(endPoi.getName())) {
            endPoi.setName("终点");
        }
        routePoints.setEndPoi(endPoi);
        routePoints.setStartPoi(startPoi);
        routePoints.setWayPoint1(wayPoint1);
        routePoints.setWayPoint2(wayPoint2);
        routePoints.setWayPoint3(wayPoint3);
        // The full list is stored as received, including invalid entries and any beyond the third.
        routePoints.setWayPoints(wayPointList);

    }

    /**
     * Pauses and destroys the outgoing page before the next is created. The new page is resumed
     * here only if the activity is already resumed; otherwise the activity's own onResume does it.
     * Exceptions are only logged.
     */
    private void showPage(PageEntry entry) {
        try {
            if (currentPage != null) {
                currentPage.onPause();
                currentPage.onDestroy();
            }
            currentPage = createPage(entry);
            if (currentPage != null) {
                currentPage.onCreate(entry.bundle);
                if (resumed) {
                    currentPage.onResume();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * This and the next two setters reach naviPage only while it is the current page; otherwise
     * the callback is dropped.
     */
    public void setRouteCallback(TurnIcon turnIcon) {
        if (currentPage instanceof NaviPage) naviPage.setRouteCallback(turnIcon);
    }

    public void setNaviCallback(TurnIcon turnIcon) {
        if (currentPage instanceof NaviPage) naviPage.setNaviCallback(turnIcon);
    }
    public void setBrowseCallback(TurnIcon turnIcon) {
        if (currentPage instanceof NaviPage) naviPage.setBrowseCallback(turnIcon);
    }

    /**
     * Leaves the current page without passing data back, and finishes the activity when no page
     * lies below it.
     */
    public void navigateBack() {
        try {
            if (!restorePreviousPage(null)) {
                finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Like navigateBack, but the page returned to receives args as its onCreate bundle.
     */
    public void navigateBackWithData(Bundle args) {
        try {
            if (!restorePreviousPage(args)) {
                finish();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public RoutePointHolder getRoutePoints() {
        return routePoints;
    }

    @Override
    public void onBackPressed() {
        try {
            // A page returning false has handled back itself. True lets the activity pop the
            // stack, and the default back action runs only when nothing is left to pop or an
            // exception was caught.
            if (currentPage != null && !currentPage.onBackPressed()) {
                return;
            }
            if (restorePreviousPage(null)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (currentPage != null) {
                currentPage.onConfigurationChanged();
            }
        }  catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features and flags are set before any page builds its content, since
            // requestWindowFeature must come before a content view is set.
            requestWindowFeature(1);
            getWindow().addFlags(1024);
            getWindow().setSoftInputMode(32);
            getWindow().setFormat(-3);
            requestedOrientation = getRequestedOrientation();

            Bundle themeBundle = getIntent().getBundleExtra(KEY_THEME);
            // Without the theme extra, the color resource R.color.GREEN is passed as the theme id.
            int themeId = (themeBundle != null) ? themeBundle.getInt(KEY_THEME_ID) : R.color.GREEN;
            ThemeUtils.applyTheme(this, themeId);

            Bundle bundle = getIntent().getBundleExtra(KEY_DATA);
            // A missing data bundle throws here, and the catch below only logs it, so no page is
            // pushed and the rest of setup is skipped.
            VehicleInfo carInfo = bundle.getParcelable(KEY_CAR_INFO);

            // 摩托车出行方式下，车辆类型设为摩托车
            if (DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
                if (carInfo == null) {
                    carInfo = new VehicleInfo();
                }
                // In motorcycle mode the vehicle type is forced to "11", and a VehicleInfo is
                // created when the caller gave none.
                carInfo.setCarType("11");
            }

            routePoints.setCarInfo(carInfo);
            extractPoints(bundle);

            // Added to the same bundle the first page receives in onCreate.
            bundle.putInt("from", 4);

            // -1 means DeviceConfig holds no strategy id. Otherwise the id is decoded into four
            // flags saved as avoid congestion, avoid highway, avoid cost and prefer highway, in
            // index order 0 to 3. Motorcycle mode uses its own decoder and preference keys. When
            // no id is set, it is derived from the preferences already saved.
            int prefsTabId = DeviceConfig.getInstance().getStrategyTabId();
            if (prefsTabId != -1) {
                if (DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
                    boolean[] strategyFlags = FlagsCodec.decodeMotorcycleStrategy(prefsTabId);
                    PrefsUtil.setMotorAvoidCongestion(this, strategyFlags[0]);
                    PrefsUtil.setMotorAvoidHighway(this, strategyFlags[1]);
                    PrefsUtil.setMotorAvoidCost(this, strategyFlags[2]);
                    PrefsUtil.setMotorPreferHighway(this, strategyFlags[3]);
                } else {
                    boolean[] strategyFlags = FlagsCodec.decodeCarStrategy(prefsTabId);
                    PrefsUtil.setAvoidCongestion(this, strategyFlags[0]);
                    PrefsUtil.setAvoidHighway(this, strategyFlags[1]);
                    PrefsUtil.setAvoidCost(this, strategyFlags[2]);
                    PrefsUtil.setPreferHighway(this, strategyFlags[3]);
                }
            } else {
                prefsTabId = StrategyResolver.getStrategyTabId(this);
            }

            // 2 opens the navigation page and 1 route planning, matching createPage; the flag was
            // set by start().
            int pageTypeInt = DeviceConfig.getInstance().isStartNavi() ? 2 : 1;

            pushPage(new PageEntry(pageTypeInt, bundle));

            DeviceConfig.getInstance().setActivity(this);

            NaviStatisticsHelper navigationStatisticsHelper = DeviceConfig.getInstance().getNaviStatisticsHelper();
            // Receives the strategy id from whichever branch ran above, decoded or resolved from
            // preferences.
            if (navigationStatisticsHelper != null)
                navigationStatisticsHelper.onStrategyChanged(prefsTabId);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
    /**
     * Tears down in order: the current page, the optional AppSettings, the theme, statistics, then
     * DeviceConfig. The inner try keeps a statistics failure from skipping the DeviceConfig reset.
     * super.onDestroy sits outside both try blocks, so it runs even when teardown throws.
     */
    @Override
    public void onDestroy() {
        try {
            if (currentPage != null) {
                // Only the current page is destroyed here; pages it replaced were already
                // destroyed by showPage.
                currentPage.onDestroy();
            }
            if (DeviceConfig.getInstance().shouldDestroyOnExit()) {
                AppSettings.destroy();
            }
            ThemeUtils.reset();
            try {
                NaviStatisticsHelper navigationStatisticsHelper = DeviceConfig.getInstance().getNaviStatisticsHelper();
                if (navigationStatisticsHelper != null)
                    navigationStatisticsHelper.onPageExit(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeviceConfig.getInstance().reset();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            // Cleared so that a page shown while paused is not resumed by showPage.
            resumed = false;
            if (currentPage != null) {
                currentPage.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The page stack and route points are not written to outState, so a restored instance
        // closes itself instead of coming back empty.
        finish();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Set before forwarding so pages shown from now on are resumed by showPage.
            resumed = true;
            if (currentPage != null) {
                currentPage.onResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            if (currentPage != null) {
                // Only the current page saves state, and a restored instance finishes anyway in
                // onRestoreInstanceState.
                currentPage.onSaveInstanceState(outState);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        }  catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the new page first, then records it on top of the stack; type values follow
     * createPage, with 1 route, 2 navigation and 3 browse. stackTop advances modulo 32, so a 33rd
     * push overwrites index 0 while stackSize keeps counting up.
     */
    public void pushPage(PageEntry pageEntry) {
        try {
            Log.e("AmapRouteActivity","PageType = ["+ pageEntry.type+"], top = ["+ stackTop +"], length=["+ stackSize +"]");
            // Incremented before showPage; since showPage catches its own errors, the entry is
            // recorded even if the page failed to show.
            stackSize++;
            showPage(pageEntry);
            stackTop = (stackTop + 1) % MAX_STACK_SIZE;
            pageStack[stackTop] = pageEntry;
        }  catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
