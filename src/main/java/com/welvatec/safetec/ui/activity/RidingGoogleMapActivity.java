/*
 * Runs a live cycling session on a Google map. After a start countdown, it ticks a once-per-second
 * ride timer and turns each fused-location fix into a route point, an upload dot, a polyline
 * segment and new speed, distance and calorie figures; a confirmed exit posts the collected dots
 * to the server. Pause stops the timer and location updates and frames the whole route, and resume
 * restarts both. Helmet-state, weather and air-quality events arrive through EventBus, become
 * arg1-coded Messages, and the nested UiMessageHandler applies them to the views through the
 * static accessors. A GroupInfo event joins an NERtc voice channel, and the talk buttons open the
 * microphone only while they are held.
 */
package com.welvatec.safetec.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.model.home.GroupInfo;
import app.model.home.HomeAirQualityInfo;
import app.model.home.HomeDeviceState;
import app.model.home.HomeSwitch;
import app.model.home.HomeWeatherInfo;
import app.model.track.RouteTrack;
import app.ui.adapter.MembersAdapter;
import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;
import com.welvatec.safetec.util.AnimHelper;
import app.util.PreferenceUtils;
import core.helmet.ble.model.Channel;

import com.amap.api.maps.AMapUtils;
import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.UploadCyclingApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.http.model.UploadRecord;
import com.welvatec.safetec.widget.CircleProgress;
import com.welvatec.safetec.widget.SpeakButton;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 谷歌地图骑行模式
 */
public class RidingGoogleMapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Switched between the connected and disconnected icons by UiMessageHandler when it handles
     * device-state messages 1 and 0.
     */
    private ImageView helmetConnectIcon; // 头盔连接状态
    private ImageView helmetWearIcon; // 佩戴状态

    private ImageView backImage; // 返回按钮
    private RelativeLayout cycleDataLayout; // 骑行数据布局
    private RelativeLayout mapLayout; // 地图布局
    private AppCompatButton pauseButton; // 暂停按钮
    private AppCompatButton mapButton; // 地图按钮
    /**
     * Set to the current speed in km/h from each location fix.
     */
    private CircleProgress speedProgress; // 速度条
    private TextView numberAnimText; // 开始骑行动画
    private TextView distanceText; // 当前骑行距离
    private TextView calorieText; // 当前骑行热量

    /**
     * These four weather and air views are written only by UiMessageHandler cases 2 and 3.
     */
    private AppCompatTextView homeWeatherView;
    private AppCompatTextView homeTemperatureView;
    private AppCompatTextView airQualityValueView;
    private AppCompatTextView airQualityView;
    /**
     * Hidden once the countdown animation in startRideTimer ends.
     */
    private FrameLayout countTimerLayout; // 开始骑行动画布局
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Both chronometers get their text from ElapsedTimeRunnable through setText. setBase is called
     * on them, but this class never calls start on them.
     */
    private Chronometer rideChronometer; // 骑行计时
    private TextView mapSpeedText; // 当前骑行速度
    private Chronometer mapChronometer; // 地图界面计时
    private TextView mapCalorieText; // 地图界面热量消耗
    /**
     * Shown for device-state message 1 and hidden for message 0.
     */
    private LinearLayout turnLightLayout; // 转向灯
    private LinearLayout mapTurnLightLayout; // 地图转向灯
    private AppCompatButton talkSelectButton; // 对讲选择
    private AppCompatButton mapSelectButton; // 地图选择
    private SpeakButton talkButton; //对讲
    private SpeakButton mapTalkButton; //地图对讲
    private View mapLineView; // 地图界面间隔线段
    /**
     * Filled from the member list of the latest GroupInfo event.
     */
    private RecyclerView groupMembersList; // 骑行组成员
    private RelativeLayout currentGroupLayout; // 当前组
    private TextView wearStatusText; // 佩戴状态
    private TextView invertStatusText; // 倒置状态
    private TextView moveStatusText; // 移动状态
    private TextView brakeStatusText; // 刹车状态
    private TextView crashStatusText; // 碰撞状态
    private TextView fallStatusText; // 摔倒状态
    private TextView lightIntensityText; // 环境亮度
    private TextView ordersText; // 指令
    private TextView crashIntensityText; // 碰撞强度
    /**
     * The three sensor views show the raw X, Y and Z values from the helmet Channel, or the
     * default text after a disconnect.
     */
    private TextView sensorXView; // 陀螺仪x
    private TextView sensorYView; // 陀螺仪y
    private TextView sensorZView; // 陀螺仪z

    // 骑行计时
    private long rideElapsedSeconds = 0;
    // 开始骑行时间
    private long rideStartMillis = 0;
    // 暂停骑行时间
    private long segmentStartMillis = 0;
    // 骑行计时
    private ElapsedTimeRunnable elapsedTimeRunnable;
    // 是否在骑行
    private boolean isRiding = false;

    // 骑行路线
    private RouteTrack routeTracker;
    // 位置回调
    private LocationCallback locationCallback;
    /**
     * Stays null until onMapReady. moveCameraToLocation skips its work while it is null, and
     * location updates are first requested from onMapReady after it is assigned.
     */
    private GoogleMap googleMap;
    // 骑行路线折线
    private PolylineOptions routeOptions;
    /**
     * Holds one Dots entry per location fix. The same list object is passed to
     * uploadRecord.setDots on every fix, and uploadRide sends uploadRecord.getDots().
     */
    private final List<UploadRecord.Dots> routeDots = new ArrayList<>();

    /**
     * Prints two decimals, so 1234 m becomes 1.234 km and shows as 1.23.
     */
    private final DecimalFormat distanceFormat = new DecimalFormat("0.00");
    /**
     * Main-thread handler that drives ElapsedTimeRunnable. Removing its callbacks is what stops
     * the timer on pause and on destroy.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 骑行地图
    private MapView mapView;

    // 上传骑行数据
    private UploadRecord uploadRecord;
    // 骑行id
    private String sportId;
    // 组成员信息
    private MembersAdapter groupMembersAdapter;

    /**
     * Created at the end of onCreate. The EventBus handlers call its dispatchMessage, which runs
     * handleMessage at once on the calling main thread instead of queueing the message.
     */
    private UiMessageHandler uiHandler;
    // 当前用户信息
    private UserInfoApi.Bean userInfo;
    // 当前组id
    private String roomId;

    /**
     * This and the static accessors that follow give the static nested UiMessageHandler and other
     * callers access to private state. Each setter stores the value and returns it.
     */
    public static TextView getSensorXView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.sensorXView;
    }

    public static TextView getSensorYView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.sensorYView;
    }

    public static Chronometer getRideChronometer(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.rideChronometer;
    }

    public static TextView getSensorZView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.sensorZView;
    }

    public static String getRoomId(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.roomId;
    }

    public static RelativeLayout getCurrentGroupLayout(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.currentGroupLayout;
    }

    public static MembersAdapter getGroupMembersAdapter(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.groupMembersAdapter;
    }

    public static AppCompatTextView getHomeWeatherView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.homeWeatherView;
    }

    public static AppCompatTextView getHomeTemperatureView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.homeTemperatureView;
    }

    public static AppCompatTextView getAirQualityView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.airQualityView;
    }

    public static AppCompatTextView getAirQualityValueView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.airQualityValueView;
    }

    public static GoogleMap getGoogleMap(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.googleMap;
    }

    /**
     * Returns the live route list itself, typed as a raw List.
     */
    public static List getRouteDots(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.routeDots;
    }

    public static Chronometer getMapChronometer(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapChronometer;
    }

    public static UploadRecord getUploadRecord(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.uploadRecord;
    }

    /**
     * Delegates to sumRouteDistance, so the result is in meters and is zero for a null or empty
     * list.
     */
    public static float getRouteDistance(RidingGoogleMapActivity ridingGoogleMapActivity, List list) {
        return ridingGoogleMapActivity.sumRouteDistance(list);
    }

    public static DecimalFormat getDistanceFormat(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.distanceFormat;
    }

    public static CircleProgress getSpeedProgress(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.speedProgress;
    }

    public static TextView getMapSpeedText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapSpeedText;
    }

    public static TextView getDistanceText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.distanceText;
    }

    public static TextView getCalorieText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.calorieText;
    }

    public static TextView getMapCalorieText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapCalorieText;
    }

    public static PolylineOptions getPolylineOptions(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.routeOptions;
    }

    /**
     * Starts uploadRide. The confirm button of showEndRideDialog calls it.
     */
    public static void confirmEndRide(RidingGoogleMapActivity ridingGoogleMapActivity) {
        ridingGoogleMapActivity.uploadRide();
    }

    public static long getRideStartMillis(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.rideStartMillis;
    }

    public static long getSegmentStartMillis(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.segmentStartMillis;
    }

    public static long setRideStartMillis(RidingGoogleMapActivity ridingGoogleMapActivity, long j) {
        ridingGoogleMapActivity.rideStartMillis = j;
        return j;
    }

    public static RouteTrack getRouteTracker(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.routeTracker;
    }

    public static RouteTrack setRouteTracker(RidingGoogleMapActivity ridingGoogleMapActivity, RouteTrack routeTrack) {
        ridingGoogleMapActivity.routeTracker = routeTrack;
        return routeTrack;
    }

    public static ElapsedTimeRunnable getElapsedTimeRunnable(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.elapsedTimeRunnable;
    }

    public static ElapsedTimeRunnable setElapsedTimeRunnable(RidingGoogleMapActivity ridingGoogleMapActivity, ElapsedTimeRunnable elapsedTimeRunnable) {
        ridingGoogleMapActivity.elapsedTimeRunnable = elapsedTimeRunnable;
        return elapsedTimeRunnable;
    }

    public static FrameLayout getCountTimerLayout(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.countTimerLayout;
    }

    public static Handler getMainHandler(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mainHandler;
    }

    /**
     * Only changes the flag. Starting or stopping the timer and location updates is done in
     * onClick and startRideTimer.
     */
    public static boolean setRiding(RidingGoogleMapActivity ridingGoogleMapActivity, boolean z) {
        ridingGoogleMapActivity.isRiding = z;
        return z;
    }

    public static ImageView getHelmetConnectIcon(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.helmetConnectIcon;
    }

    public static ImageView getHelmetWearIcon(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.helmetWearIcon;
    }

    public static LinearLayout getTurnLightLayout(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.turnLightLayout;
    }

    public static LinearLayout getMapTurnLightLayout(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapTurnLightLayout;
    }

    public static AppCompatButton getMapSelectButton(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapSelectButton;
    }

    public static AppCompatButton getTalkSelectButton(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.talkSelectButton;
    }

    public static SpeakButton getTalkButton(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.talkButton;
    }

    public static SpeakButton getMapTalkButton(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapTalkButton;
    }

    public static View getMapLineView(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.mapLineView;
    }

    public static TextView getWearStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.wearStatusText;
    }

    public static TextView getInvertStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.invertStatusText;
    }

    public static TextView getMoveStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.moveStatusText;
    }

    public static TextView getBrakeStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.brakeStatusText;
    }

    public static TextView getCrashStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.crashStatusText;
    }

    public static TextView getFallStatusText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.fallStatusText;
    }

    public static TextView getLightIntensityText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.lightIntensityText;
    }

    public static TextView getOrdersText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.ordersText;
    }

    public static TextView getCrashIntensityText(RidingGoogleMapActivity ridingGoogleMapActivity) {
        return ridingGoogleMapActivity.crashIntensityText;
    }

    /**
     * Sets the value that formatElapsedTime prints next; for example, 59 makes the next tick show
     * 00:00:59.
     */
    public static long setRideElapsedSeconds(RidingGoogleMapActivity ridingGoogleMapActivity, long j) {
        ridingGoogleMapActivity.rideElapsedSeconds = j;
        return j;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_riding_googlemap;
    }

    /**
     * Push-to-talk: local audio goes to the NERtc channel only while the finger is down. On
     * ACTION_UP, performClick is also called so click and accessibility handling still see a
     * click. Returning false passes the event on to the button's own touch handling.
     */
    public static boolean onTalkTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按住
                NERtcEx.getInstance().enableLocalAudio(true);
                break;
            case MotionEvent.ACTION_UP:
                // 松开
                NERtcEx.getInstance().enableLocalAudio(false);
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, for example when a parent view takes over the touch, also
                // has to close the microphone, or it would stay open.
                NERtcEx.getInstance().enableLocalAudio(false);
                break;
        }
        return false;
    }

    /**
     * Same push-to-talk handling as onTalkTouch, bound to the talk button on the map screen.
     */
    public static boolean onMapTalkTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按住
                NERtcEx.getInstance().enableLocalAudio(true);
                break;
            case MotionEvent.ACTION_UP:
                // 松开
                NERtcEx.getInstance().enableLocalAudio(false);
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                NERtcEx.getInstance().enableLocalAudio(false);
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        // The tracker and the upload record must exist before the countdown starts, because its
        // onEnd writes the start time into the tracker.
        routeTracker = new RouteTrack();
        uploadRecord = new UploadRecord();
        startRideTimer();
        // userInfo has to be loaded before a GroupInfo event arrives, because joining the voice
        // channel reads the user id from it.
        loadUserInfo();
        sportId = getIntent().getStringExtra("sportId");
        uploadRecord.setSportId(sportId);
        groupMembersAdapter = new MembersAdapter(this);
        // Four columns with reverseLayout set to true, together with the RTL direction below, fill
        // members from the bottom row and from the right edge.
        groupMembersList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, true));
        groupMembersList.setAdapter(groupMembersAdapter);
        groupMembersList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // 加入频道的回调，需要监听加入频道操作
        NERtcCallback callBack = new NERtcCallback() {
            @Override
            public void onUserVideoStart(long uid, int maxProfile) {

            }

            @Override
            public void onUserVideoStop(long uid) {

            }

            //退出频道
            @Override
            public void onLeaveChannel(int result) {

            }

            //接收到有新用户加入时的回调
            @Override
            public void onUserJoined(long uid) {

            }

            @Override
            public void onUserJoined(long uid, NERtcUserJoinExtraInfo userJoinExtraInfo) {

            }

            @Override
            public void onUserLeave(long uid, int reason) {

            }

            @Override
            public void onUserLeave(long uid, int reason, NERtcUserLeaveExtraInfo userLeaveExtraInfo) {

            }

            @Override
            public void onUserAudioStart(long uid) {

            }

            @Override
            public void onUserAudioStop(long uid) {

            }

            //Join channel callback，Need to monitor the join channel operation
            @Override
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
                toast(result == 0 ? R.string.message_join_room_success : R.string.message_join_room_fail);
            }

            // 服务器连接断开的回调
            @Override
            public void onDisconnect(int reason) { }

            @Override
            public void onClientRoleChange(int oldRole, int newRole) { }
        };


        // A failure during SDK setup is only logged, and the activity carries on.
        try {
            // 初始化 NERtc SDK
            NERtcEx.getInstance().init(
                    getContext().getApplicationContext(),
                    "YOUR_NERTC_APP_KEY",
                    callBack,
                    null);

            // Turn off audio and video before joining a channel
            // 进入频道之前关闭音视频
            NERtcEx.getInstance().enableLocalVideo(false);
            // Audio stays off after setup so that only the push-to-talk handlers turn the
            // microphone on.
            NERtcEx.getInstance().enableLocalAudio(false);
        } catch (Exception e) {
            com.hjq.http.EasyLog.print(e.getMessage());
        }
    }

    @Override
    public void initView() {
        // initData configures groupMembersList, so these lookups have to be done before it runs.
        homeWeatherView = findViewById(R.id.text_home_weather);
        homeTemperatureView = findViewById(R.id.text_home_temperature);
        airQualityValueView = findViewById(R.id.text_home_air_quality_value);
        airQualityView = findViewById(R.id.text_home_air_quality);
        speedProgress = findViewById(R.id.speedPerHour);
        mapButton = findViewById(R.id.btn_map);
        numberAnimText = findViewById(R.id.tv_number_anim);
        countTimerLayout = findViewById(R.id.fl_count_timer);
        rideChronometer = findViewById(R.id.time_value);
        mapChronometer = findViewById(R.id.map_time_value);
        distanceText = findViewById(R.id.distance_value);
        calorieText = findViewById(R.id.calorie_value);
        mapSpeedText = findViewById(R.id.map_speed_value);
        mapCalorieText = findViewById(R.id.map_calorie_value);
        cycleDataLayout = findViewById(R.id.rlCycleData);
        mapLayout = findViewById(R.id.rl_map);
        backImage = findViewById(R.id.img_back);
        pauseButton = findViewById(R.id.btnPause);
        helmetConnectIcon = findViewById(R.id.img_helmet_connect_status);
        helmetWearIcon = findViewById(R.id.img_helmet_wear_status);
        turnLightLayout = findViewById(R.id.ll_turn_light);
        talkButton = findViewById(R.id.btn_talk);
        talkSelectButton = findViewById(R.id.btn_talk_select);
        mapSelectButton = findViewById(R.id.btn_map_select);
        mapTalkButton = findViewById(R.id.btn_map_talk);
        mapTurnLightLayout = findViewById(R.id.ll_map_turn_light);
        mapTurnLightLayout = findViewById(R.id.ll_map_turn_light);
        mapTalkButton = findViewById(R.id.btn_map_talk);
        mapLineView = findViewById(R.id.view_map_line);
        groupMembersList = findViewById(R.id.group_members);
        currentGroupLayout = findViewById(R.id.currentGroup);
        wearStatusText = findViewById(R.id.wearStatus);
        invertStatusText = findViewById(R.id.invertStatus);
        moveStatusText = findViewById(R.id.moveStatus);
        brakeStatusText = findViewById(R.id.brakeStatus);
        crashStatusText = findViewById(R.id.crashStatus);
        fallStatusText = findViewById(R.id.fallStatus);
        lightIntensityText = findViewById(R.id.lightIntensity);
        ordersText = findViewById(R.id.orders);
        crashIntensityText = findViewById(R.id.crashIntensity);
        sensorXView = findViewById(R.id.sensorX);
        sensorYView = findViewById(R.id.sensorY);
        sensorZView = findViewById(R.id.sensorZ);

        // 点击事件
        setOnClickListener(mapButton, backImage, pauseButton, talkSelectButton, mapSelectButton, currentGroupLayout);
        // Touch listeners drive the microphone. The talk buttons themselves are not in the onClick
        // set above.
        talkButton.setOnTouchListener(RidingGoogleMapActivity::onTalkTouch);
        mapTalkButton.setOnTouchListener(RidingGoogleMapActivity::onMapTalkTouch);
    }

    @Override
    public void onBackPressed() {
        // While riding, back is refused with a hint, so the ride has to be paused first.
        if (isRiding) {
            toast(R.string.riding_upload_tip);
            return;
        }
        // A paused ride with at least one tracked point asks whether to end and upload. With no
        // points, the activity simply closes.
        if (routeTracker != null && routeTracker.getPoints() != null && !routeTracker.getPoints().isEmpty()) {
            showEndRideDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        // Swaps the map and data panels. INVISIBLE keeps the hidden panel's layout space.
        if (view == mapButton) {
            cycleDataLayout.setVisibility(View.INVISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
        }
        if (view == backImage) {
            cycleDataLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.INVISIBLE);
        }

        if (view == pauseButton) {
            // Pausing clears the flag, switches to the restart icon, and stops the timer and
            // location updates.
            if (isRiding) {
                pauseButton.setText(R.string.riding_continue);
                isRiding = false;
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.icon_restart_ride);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                pauseButton.setCompoundDrawablesRelative(drawable, null, null, null);

                // Dropping the runnable means resume builds a new one. The count stays in
                // rideElapsedSeconds, so timing continues from where it stopped.
                if (elapsedTimeRunnable != null) {
                    mainHandler.removeCallbacks(elapsedTimeRunnable);
                    elapsedTimeRunnable = null;
                }
                if (fusedLocationClient != null) {
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                }
                // The pause moment is kept. uploadRide later hands it to routeTracker.setEndTime.
                segmentStartMillis = System.currentTimeMillis();
                // 没有轨迹点时不调整地图视角
                if (routeTracker.getPoints().size() == 0) {
                    // Returning here also keeps buildRouteBounds away from an empty track, since
                    // LatLngBounds.Builder.build needs at least one included point. Otherwise, the
                    // camera is fitted to the whole route with zero padding.
                    return;
                }
                // Current entire route bounds
                LatLngBounds routeBounds = buildRouteBounds(routeTracker.getPoints());
                // Change map view to route
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 0));
            } else {
                // Resuming restarts in this order: the timer is posted at once, then the last
                // location, a fresh location callback and new updates are set up, and zoom goes
                // back to 16.
                pauseButton.setText(R.string.riding_pause);
                isRiding = true;
                Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.mipmap.icon_riding_pause);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                pauseButton.setCompoundDrawablesRelative(null, null, null, null);
                pauseButton.setCompoundDrawablesRelative(drawable, null, null, null);

                if (elapsedTimeRunnable == null) {
                    elapsedTimeRunnable = new ElapsedTimeRunnable();
                }
                // A delay of 0 makes the first tick immediate. If the last tick before pause
                // printed 124 seconds, the counter holds 125 and this run prints 00:02:05.
                mainHandler.postDelayed(elapsedTimeRunnable, 0);
                requestLastLocation();
                // The new callback replaces the one removed on pause. onDestroy later removes
                // whichever callback is current.
                createLocationCallback();
                startLocationUpdates();
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(16.0F));
            }
        }
        // All three group controls open SelectGroupActivity. This class learns of a joined group
        // only through the GroupInfo event handler.
        if (view == talkSelectButton) {
            startActivity(SelectGroupActivity.class);
        }

        if (view == mapSelectButton) {
            startActivity(SelectGroupActivity.class);
        }

        if (view == currentGroupLayout) {
            startActivity(SelectGroupActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // MapView needs each activity lifecycle call forwarded to it. onCreate passes the saved
        // state here, and the overrides below forward start, resume, pause, stop, low memory,
        // saved state and destroy.
        super.onCreate(savedInstanceState);
        //MapsView
        mapView = findViewById(R.id.riding_google_map);
        mapView.onCreate(savedInstanceState);
        // onMapReady runs later, after this method returns, and that is where location updates are
        // first requested.
        mapView.getMapAsync(this);
        createLocationCallback();
        // requestLastLocation also creates fusedLocationClient, which startLocationUpdates in
        // onMapReady and the cleanup in onDestroy both use, so it is called here.
        requestLastLocation();

        //EventBus
        EventBus.getDefault().register(this);
        uiHandler = new UiMessageHandler(this);
    }

    @Override
    public void onDestroy() {
        // Stops the timer, detaches from EventBus, tears down the map, removes the current
        // location callback and releases the NERtc engine.
        super.onDestroy();
        if (elapsedTimeRunnable != null) {
            mainHandler.removeCallbacks(elapsedTimeRunnable);
            elapsedTimeRunnable = null;
        }
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        fusedLocationClient.removeLocationUpdates(locationCallback);
        NERtcEx.getInstance().release();
        // 释放SDK资源
    }

    // 空气数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeAirQualityInfo homeAirQualityInfo) {
        // Wraps the info under the key "air" with arg1 3. The key and the code must match the ones
        // read in UiMessageHandler.handleMessage.
        Message msg = new Message();
        Bundle superData = new Bundle();
        HomeAirQualityInfo airQualityInfo = homeAirQualityInfo;
        superData.putSerializable("air", airQualityInfo);
        msg.arg1 = 3;
        msg.setData(superData);
        // dispatchMessage calls handleMessage synchronously on this main thread instead of posting
        // to the queue.
        uiHandler.dispatchMessage(msg);
    }

    // 设备状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeDeviceState homeDeviceState) {
        // Mode 0 becomes message 0, and mode 1 becomes message 1 carrying the helmet Channel under
        // "statusData". Any other mode returns without touching the UI.
        Message msgStatus = new Message();
        // STATUS
        switch (homeDeviceState.getMode()) {
            case 0:
                msgStatus.arg1 = 0;
                break;

            case 1:
                Bundle statusData = new Bundle();
                statusData.putSerializable("statusData", homeDeviceState.getChannel());
                msgStatus.arg1 = 1;
                msgStatus.setData(statusData);
                break;

            default:
                return;
        }

        uiHandler.dispatchMessage(msgStatus);
    }

    // 加入组
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupInfo groupInfo) {
        // Once roomId is set, later device-state messages take the talk-button branch in
        // UiMessageHandler case 1.
        roomId = groupInfo.getRoomId();
        currentGroupLayout.setVisibility(View.VISIBLE);
        groupMembersAdapter.setData(groupInfo.getMembers());
        groupMembersAdapter.notifyDataSetChanged();
        // Joins the NERtc channel named by the room id, as the stored user. The result toast comes
        // from onJoinChannel in the callback set up in initData.
        NERtcEx.getInstance().joinChannel("", groupInfo.getRoomId(), userInfo.getUserId());
        talkSelectButton.setVisibility(View.GONE);
        mapSelectButton.setVisibility(View.GONE);
        talkButton.setVisibility(View.VISIBLE);
        mapTalkButton.setVisibility(View.VISIBLE);
    }

    // 天气数据变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeWeatherInfo homeWeatherInfo) {
        Message msgWeather = new Message();
        Bundle peripheryData = new Bundle();
        peripheryData.putSerializable("weather", homeWeatherInfo);
        msgWeather.arg1 = 2;
        msgWeather.setData(peripheryData);
        uiHandler.dispatchMessage(msgWeather);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackPressed for the back key. It returns true when it handled the key, so the
        // default back handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRiding) {
                toast(R.string.riding_upload_tip);
                return true;
            } else if (routeTracker != null && routeTracker.getPoints() != null && !routeTracker.getPoints().isEmpty()) {
                showEndRideDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        // The map is stored before the permission check, so moveCameraToLocation can use it even
        // when location permission is missing.
        this.googleMap = map;
        // Check permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either location permission the method ends here, leaving no my-location
            // layer, no polyline options and no location updates.
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);

        // routeOptions collects every fix's point, and the location callback draws from it.
        routeOptions = new PolylineOptions();
        routeOptions.color(getResources().getColor(R.color.common_accent_color));
        // Width is in screen pixels. The resume branch of onClick also restores zoom 16.
        routeOptions.width(20);
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        // Updates start only once the map exists, because the location callback moves the camera
        // and draws on it.
        startLocationUpdates();
    }

    /**
     * Formats rideElapsedSeconds as HH:MM:SS and then advances it by one, so each call is a
     * one-second tick. For example, 3725 gives "01:02:05" and leaves 3726. Parts of 10 or more
     * print unpadded, and hours past 99 print in full.
     */
    public String formatElapsedTime() {
        String time = "";
        String hours = "";
        if (rideElapsedSeconds / 3600 > 9) {
            hours = rideElapsedSeconds / 3600 + "";
        } else {
            hours = "0" + rideElapsedSeconds / 3600;
        }
        time = hours;
        String minutes = "";
        if ((rideElapsedSeconds % 3600) / 60 > 9) {
            minutes = ((rideElapsedSeconds % 3600) / 60) + "";
        } else {
            minutes = "0" + (rideElapsedSeconds % 3600) / 60;
        }
        time += ":" + minutes;
        String seconds = "";
        if ((rideElapsedSeconds % 3600) % 60 > 9) {
            seconds = (rideElapsedSeconds % 3600) % 60 + "";
        } else {
            seconds = "0" + (rideElapsedSeconds % 3600) % 60;
        }
        time += ":" + seconds;
        // Only ElapsedTimeRunnable should call this, once per run; any extra call would make the
        // count run ahead of the clock.
        rideElapsedSeconds = rideElapsedSeconds + 1;

        return time;
    }

    private void loadUserInfo() {
        // Casts the preference object stored under "user". Its user id is later used to join the
        // voice channel.
        userInfo = (UserInfoApi.Bean) PreferenceUtils.getObject(getContext(), "user");
    }


    // 计时器
    public class ElapsedTimeRunnable implements Runnable {
        @Override
        public void run() {
            // The count advances once per run rather than being read from wall-clock time, so the
            // display counts completed ticks.
            String currentTime = formatElapsedTime();
            rideChronometer.setText(currentTime);
            mapChronometer.setText(currentTime);
            // Reposting itself keeps the loop going until removeCallbacks is called on pause or
            // destroy.
            mainHandler.postDelayed(this, 1000);
        }
    }

    // 计算标记点边界
    private LatLngBounds buildRouteBounds(List<LatLng> points) {
        // Includes every point, so the bounds are the smallest box around the route. A null list
        // adds nothing.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (points == null) {
            return builder.build();
        }
        for (LatLng point : points) {
            builder.include(point);
        }
        return builder.build();
    }

    // 开始骑行
    private void startRideTimer() {
        // Everything that starts the ride waits for the countdown animation's onEnd, and isRiding
        // stays false until then.
        AnimHelper.startAnim(numberAnimText, new AnimHelper.AnimListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void start() {

            }

            @Override
            public void onEnd() {
                countTimerLayout.setVisibility(View.GONE);
                // isRiding, the zeroed counter and the start time are set together here.
                isRiding = true;
                rideElapsedSeconds = 0;
                rideChronometer.setBase(SystemClock.elapsedRealtime());
                mapChronometer.setBase(SystemClock.elapsedRealtime());

                // Wall-clock start time, kept both in rideStartMillis and in the tracker.
                rideStartMillis = System.currentTimeMillis();
                if (routeTracker == null) {
                    routeTracker = new RouteTrack();
                }
                routeTracker.setStartTime(rideStartMillis);

                // Reuses an existing runnable if there is one, so only one tick loop is posted
                // from here.
                if (elapsedTimeRunnable == null) {
                    elapsedTimeRunnable = new ElapsedTimeRunnable();
                }
                mainHandler.postDelayed(elapsedTimeRunnable, 0);
            }
        });
    }

    // 定位请求最后的位置
    private void requestLastLocation() {
        // The client is created before the permission check, so it exists even when permission is
        // missing.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known location can be null, for example when there is no cached fix, and
        // moveCameraToLocation skips that case. Passing the activity scopes the listener to it.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> moveCameraToLocation(location));
    }

    private void startLocationUpdates() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Requests high accuracy every 10 s and accepts updates as often as every 5 s. Results are
        // delivered on the main looper, so the callback can touch views and the map directly.
        LocationRequest locationRequest = new LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                10000).setMinUpdateIntervalMillis(5000)
                .build();
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    private void createLocationCallback() {
        // Each delivered location runs through every step below, so a batch of several locations
        // repeats the whole block once per location.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                List<Location> locations = locationResult.getLocations();
                for (Location location : locations) {
                    // The callback does not check isRiding. Points are collected whenever updates
                    // are registered, which begins in onMapReady, possibly before the countdown
                    // ends.
                    LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    routeTracker.addPoint(currentLocation);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

                    UploadRecord.Dots dots = new UploadRecord.Dots();
                    // Dots are stamped with the current wall-clock time, not with the location's
                    // own fix time.
                    dots.setTime(System.currentTimeMillis());
                    dots.setLatitude(location.getLatitude());
                    dots.setLongitude(location.getLongitude());
                    dots.setAccuracy(location.getAccuracy());
                    dots.setAltitude(location.getAltitude());
                    dots.setBearing(location.getBearing());
                    // Speed is m/s times 3.6, giving km/h with one decimal. Locale.US forces a dot
                    // separator so that parseDouble below can read it; for example, 5.2 m/s gives
                    // 18.72, printed as "18.7".
                    String averageSpeed = String.format(Locale.US, "%.1f", location.getSpeed() * 3.6);
                    dots.setSpeed(Double.parseDouble(averageSpeed));
                    routeDots.add(dots);
                    uploadRecord.setDots(routeDots);

                    // The start marker is placed at the tracker's first point, and it is added
                    // again on every fix.
                    LatLng startPoint = routeTracker.getPoints().get(0);
                    // 标记开始点
                    googleMap.addMarker(new MarkerOptions()
                            .position(startPoint)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_start))
                    );

                    // Distance is recomputed over the whole route on each fix. For example, 2500 m
                    // gives 2.5 km, shown as "2.50 km", and 2.5 × 60 × 0.6142 = 92.13, which the
                    // int cast truncates to "92 kcal".
                    float distanceInMeters = sumRouteDistance(routeTracker.getPoints());
                    double distanceKilometers = (double) distanceInMeters / 1000;
                    String keepDistance = distanceFormat.format(distanceKilometers).toString() + " km";
                    double candle = distanceKilometers * 60 * 0.6142;
                    String keepCalorie = (int) candle + " kcal";
                    // The tracker's average speed is overwritten with the latest fix's speed.
                    routeTracker.setAverageSpeed(Double.parseDouble(averageSpeed));
                    speedProgress.setProgress((float) (Double.parseDouble(averageSpeed)));
                    mapSpeedText.setText(averageSpeed + " km/h");
                    distanceText.setText(keepDistance);
                    calorieText.setText(keepCalorie);
                    mapCalorieText.setText(keepCalorie);
                    // The options accumulate every point, and addPolyline draws a polyline through
                    // all of them.
                    routeOptions.add(new LatLng(location.getLatitude(), location.getLongitude()));
                    googleMap.addPolyline(routeOptions);
                }
            }
        };
    }

    // 计算行驶距离
    private float sumRouteDistance(List<LatLng> points) {
        // Sums the straight-line distance in meters between consecutive points using AMapUtils,
        // after converting each point to the AMap LatLng type. Points A, B, C with gaps of 120 m
        // and 80 m give 200. A single point gives 0 because the loop runs size − 1 times.
        float totalDistance = 0;
        if (points == null || points.size() == 0) {
            return totalDistance;
        }
        for (int i = 0; i < points.size() - 1; i++) {
            totalDistance += AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(points.get(i).latitude, points.get(i).longitude)
                    , new com.amap.api.maps.model.LatLng(points.get(i + 1).latitude, points.get(i + 1).longitude));
        }
        return totalDistance;
    }

    // 地图中显示当前位置
    private void moveCameraToLocation(Location location) {
        // 没有缓存位置或地图未就绪时跳过
        if (location == null || googleMap == null) {
            return;
        }
        // Recenters the camera without changing the zoom.
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
    }

    // 弹出是否确认退出骑行的对话框
    private void showEndRideDialog() {
        // Confirm starts the upload. Cancel does nothing and leaves the activity open and paused.
        new ConfirmDialogBuilder(getActivity())
                .setTitle(R.string.riding_end_exercise)
                .setMessage(R.string.riding_is_end_exercise)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm(com.hjq.base.BaseDialog dialog) {
                        confirmEndRide(RidingGoogleMapActivity.this);
                    }

                    @Override
                    public void onCancel(com.hjq.base.BaseDialog dialog) {

                    }
                })
                .show();
    }

    // 上传骑行数据并退出
    private void uploadRide() {
        // Only sportId, map type 1, the finished flag and the dots go into the request. The
        // finished flag and status set on uploadRecord here are not read again in this method.
        HomeSwitch homeSwitch = new HomeSwitch();
        uploadRecord.setFinished(true);
        uploadRecord.setStatus(0);
        com.hjq.http.request.PostRequest uploadCyclingCall = com.hjq.http.EasyHttp.post(this)
                .api(new UploadCyclingApi()
                        .setSportId(sportId)
                        .setMapType(1)
                        .setFinished(true)
                        .setDots(uploadRecord.getDots())
                );

        uploadCyclingCall.request(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // Only a successful upload closes the tracker's time range, posts an enabled
                // HomeSwitch on EventBus and finishes the activity.
                routeTracker.setEndTime(segmentStartMillis);
                homeSwitch.setEnabled(true);
                EventBus.getDefault().post(homeSwitch);
                finish();
            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // On failure the activity stays open with an error toast, so the user can confirm
                // again.
                RidingGoogleMapActivity.this.toast(R.string.riding_upload_error);
            }
        });
    }


    /**
     * Applies arg1-coded messages to the views: 0 for a disconnected helmet, 1 for a connected
     * helmet with optional Channel data, 2 for weather and 3 for air quality. Any other code does
     * nothing.
     */
    public static class UiMessageHandler extends Handler {

        public WeakReference<RidingGoogleMapActivity> activityRef;

        public UiMessageHandler(RidingGoogleMapActivity activity) {
            super(Looper.getMainLooper());
            // The weak reference lets the activity be garbage-collected while this handler is
            // still reachable.
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RidingGoogleMapActivity activity = activityRef.get();

            super.handleMessage(msg);
            int arg = msg.arg1;
            switch (arg) {
                //weather
                case 2:
                    HomeWeatherInfo weatherInfo = (HomeWeatherInfo) msg.getData().getSerializable("weather");
                    getHomeWeatherView(activity).setText(weatherInfo.getTextHomeWeather());
                    getHomeTemperatureView(activity).setText(weatherInfo.getTextHomeTemperature());
                    break;

                //air
                case 3:
                    HomeAirQualityInfo areInfo = (HomeAirQualityInfo) msg.getData().getSerializable("air");
                    getAirQualityView(activity).setText(areInfo.getTextHomeAirQuality());
                    getAirQualityValueView(activity).setText(areInfo.getTextHomeAirQualityValue());
                    break;

                case 1:
                    getHelmetConnectIcon(activity).setImageResource(R.mipmap.icon_riding_connected);
                    getTurnLightLayout(activity).setVisibility(View.VISIBLE);
                    getMapTurnLightLayout(activity).setVisibility(View.VISIBLE);
                    getMapLineView(activity).setVisibility(View.VISIBLE);
                    // With no room joined, the group select buttons are shown. Once a GroupInfo
                    // event has set roomId, the talk buttons and member list are shown instead.
                    if (getRoomId(activity) == null) {
                        getCurrentGroupLayout(activity).setVisibility(View.GONE);
                        getTalkSelectButton(activity).setVisibility(View.VISIBLE);
                        getMapSelectButton(activity).setVisibility(View.VISIBLE);
                        getTalkButton(activity).setVisibility(View.GONE);
                        getMapTalkButton(activity).setVisibility(View.GONE);
                    } else {
                        getCurrentGroupLayout(activity).setVisibility(View.VISIBLE);
                        getGroupMembersAdapter(activity).notifyDataSetChanged();
                        getTalkSelectButton(activity).setVisibility(View.GONE);
                        getMapSelectButton(activity).setVisibility(View.GONE);
                        getTalkButton(activity).setVisibility(View.VISIBLE);
                        getMapTalkButton(activity).setVisibility(View.VISIBLE);
                    }

                    // The Channel in the bundle can be null. In that case only the connection icon
                    // and the button layout change.
                    Channel channelStatus = (Channel) msg.getData().getSerializable("statusData");
                    if (channelStatus != null) {
                        if (channelStatus.isWearStatus()) {
                            getHelmetWearIcon(activity).setImageResource(R.mipmap.icon_riding_wear);
                            getWearStatusText(activity).setText(R.string.statusWearing);
                        } else {
                            getHelmetWearIcon(activity).setImageResource(R.mipmap.icon_riding_no_wear);
                            getWearStatusText(activity).setText(R.string.noWear);
                        }

                        if (channelStatus.isInvertedStatus()) {
                            getInvertStatusText(activity).setText(R.string.statusInverted);
                        } else {
                            getInvertStatusText(activity).setText(R.string.noInvert);
                        }

                        if (channelStatus.isMoveStatus()) {
                            getMoveStatusText(activity).setText(R.string.statusMoving);
                        } else {
                            getMoveStatusText(activity).setText(R.string.statusStill);
                        }

                        if (channelStatus.isBrakeStatus()) {
                            getBrakeStatusText(activity).setText(R.string.isBraking);
                        } else {
                            getBrakeStatusText(activity).setText(R.string.noBrake);
                        }

                        if (channelStatus.isCrashStatus()) {
                            getCrashStatusText(activity).setText(R.string.getCrash);
                        } else {
                            getCrashStatusText(activity).setText(R.string.statusNormal);
                        }

                        if (channelStatus.isFallStatus()) {
                            getFallStatusText(activity).setText(R.string.fallDown);
                        } else {
                            getFallStatusText(activity).setText(R.string.statusNormal);
                        }

                        // Light intensity is shown as the raw value with an "x" suffix; for
                        // example, 120 becomes "120x".
                        String lightStr = channelStatus.getLightIntensity() + "x";
                        getLightIntensityText(activity).setText(lightStr);

                        // Button status codes other than 0, 1 and 2 leave the last order text
                        // unchanged.
                        switch (channelStatus.getButtonStatus()) {
                            // 松开
                            case 0:
                                getOrdersText(activity).setText(R.string.releaseButton);
                                break;

                            // 按下
                            case 1:
                                getOrdersText(activity).setText(R.string.pressButton);
                                break;

                            // 双击
                            case 2:
                                getOrdersText(activity).setText(R.string.doublePressButton);
                                break;
                        }

                        String crashStr = "" + channelStatus.getCrashIntensity();
                        getCrashIntensityText(activity).setText(crashStr);

                        String sensorxStr = "" + channelStatus.getSensorX();
                        String sensoryStr = "" + channelStatus.getSensorY();
                        String sensorzStr = "" + channelStatus.getSensorZ();
                        getSensorXView(activity).setText(sensorxStr);
                        getSensorYView(activity).setText(sensoryStr);
                        getSensorZView(activity).setText(sensorzStr);

                        // A power-off status of 1 shows the warning toast again on every such
                        // message.
                        if (channelStatus.getPowerOffStatus() == 1) {
                            com.hjq.toast.ToastUtils.show(R.string.willPowerOff);
                        }
                    }
                    break;

                case 0:
                    // A disconnect resets every helmet readout to the default text and hides the
                    // turn-light and talk controls, whatever the group state.
                    getHelmetConnectIcon(activity).setImageResource(R.mipmap.icon_riding_disconnect);
                    getHelmetWearIcon(activity).setImageResource(R.mipmap.icon_riding_no_wear);
                    getTurnLightLayout(activity).setVisibility(View.INVISIBLE);
                    getMapTurnLightLayout(activity).setVisibility(View.GONE);
                    getMapLineView(activity).setVisibility(View.INVISIBLE);
                    getTalkSelectButton(activity).setVisibility(View.GONE);
                    getMapSelectButton(activity).setVisibility(View.GONE);
                    getTalkButton(activity).setVisibility(View.INVISIBLE);
                    getMapTalkButton(activity).setVisibility(View.GONE);
                    getWearStatusText(activity).setText(R.string.defaultValue);
                    getInvertStatusText(activity).setText(R.string.defaultValue);
                    getMoveStatusText(activity).setText(R.string.defaultValue);
                    getBrakeStatusText(activity).setText(R.string.defaultValue);
                    getCrashStatusText(activity).setText(R.string.defaultValue);
                    getFallStatusText(activity).setText(R.string.defaultValue);
                    getOrdersText(activity).setText(R.string.defaultValue);
                    getLightIntensityText(activity).setText(R.string.defaultValue);
                    getCrashIntensityText(activity).setText(R.string.defaultValue);
                    getSensorXView(activity).setText(R.string.defaultValue);
                    getSensorYView(activity).setText(R.string.defaultValue);
                    getSensorZView(activity).setText(R.string.defaultValue);
                    break;
            }
        }
    }
}
