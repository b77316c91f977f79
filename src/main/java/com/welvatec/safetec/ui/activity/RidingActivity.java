/*
 * Runs one cycling session: a countdown animation starts a one-second elapsed-time ticker and AMap
 * location updates, and each successful fix feeds a RideTrack, a list of upload samples and a
 * smoothed map polyline while distance, speed and calories are redrawn. The pause button stops and
 * restarts the ticker and the location client; back navigation is refused while riding, or becomes
 * a confirm dialog that uploads the samples and closes the screen. EventBus helmet, group, weather
 * and air-quality events become Messages coded by arg1 and handled synchronously by UiHandler.
 * NERtc voice starts with audio capture off, turned on only while a talk button is held.
 */
package com.welvatec.safetec.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import core.helmet.ble.model.Channel;
import com.welvatec.safetec.R;
import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseActivity;
import app.model.home.GroupInfo;
import app.model.home.HomeAirQualityInfo;
import app.model.home.HomeDeviceState;
import app.model.home.HomeSwitch;
import app.model.home.HomeWeatherInfo;
import com.welvatec.safetec.http.api.UploadCyclingApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.http.model.UploadRecord;
import com.welvatec.safetec.model.RideTrack;
import app.ui.adapter.MembersAdapter;
import app.ui.dialog.confirm.ConfirmDialogBuilder;
import app.ui.dialog.confirm.ConfirmDialogListener;
import com.welvatec.safetec.util.AnimHelper;
import com.welvatec.safetec.util.PathSmoother;
import app.util.PreferenceUtils;
import com.welvatec.safetec.widget.CircleProgress;
import com.welvatec.safetec.widget.SpeakButton;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo;
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The activity is its own AMap location listener, so every client created by startLocation reports
 * to onLocationChanged; the riding flag decides both whether back is refused and which way the
 * pause button toggles.
 */
public class RidingActivity  extends BaseActivity
        implements AMapLocationListener {

    /**
     * Null whenever no ride is being tracked: set by startLocation, then destroyed and cleared on
     * pause, so each resume builds a fresh client.
     */
    private AMapLocationClient locationClient = null;

    private AMap aMap;
    private MapView mapView;

    /**
     * Created together with the polyline options in initPolyline and used on every fix to smooth
     * the whole raw track.
     */
    private PathSmoother pathSmoother = null;
    private PolylineOptions polylineOptions;
    /**
     * Holds the latest smoothed copy of the raw track; it is replaced on each fix and is what the
     * pause step fits the camera around.
     */
    private List<LatLng> points = new ArrayList<LatLng>(0);

    /**
     * Both colours are applied to the my-location style by setLocationStyle, one for the outline
     * and one for the accuracy fill.
     */
    private static final int strokeColor = Color.argb(100, 247, 185, 150);
    private static final int fillColor = Color.argb(100, 247, 185, 150);

    /**
     * Raw, unsmoothed fixes in arrival order; its point list drives distance, the start marker,
     * and the exit check in both back handlers.
     */
    private RideTrack rideData;
    /**
     * Upload payload; it takes the sport id from the launching intent and is handed the shared
     * dotsList on each fix.
     */
    private UploadRecord uploadRecord;

    private AppCompatTextView airQualityValueViewTmp,temperatureViewTmp,weatherViewTmp,airQualityViewTmp;
    private AppCompatButton mapButton;
    private TextView numberAnimView;
    private FrameLayout countTimerLayout;

    private Chronometer timeChronometer,mapTimeChronometer;
    private TextView distanceView, calorieView,mapSpeedView,mapCalorieView;
    private CircleProgress speedProgress;

    private RelativeLayout mapLayout, cycleDataLayout;
    private ImageView backImage;

    private AppCompatButton pauseButton;
    private ImageView helmetConnectImage,helmetWearImage;

    private LinearLayout turnLightLayout,mapTurnLightLayout;
    private SpeakButton talkButton,mapTalkButton;

    private AppCompatButton talkSelectButton,mapSelectButton;

    private View mapLineView;

    private RecyclerView membersRecycler;
    private RelativeLayout currentGroupLayout;

    private TextView wearStatusView,invertStatusView,moveStatusView,brakeStatusView,crashStatusView,
                    fallStatusView,lightIntensityView,ordersView,
                    crashIntensityView,sensorXView,sensorYView, sensorZView;
    private MembersAdapter membersAdapter;
    /**
     * Read from the intent extra sportId in initData and sent again with the upload request.
     */
    private String sportId;
    /**
     * Stays null until a GroupInfo event arrives; UiHandler uses null to show the group-select
     * buttons instead of the talk buttons.
     */
    private String roomId;
    /**
     * Loaded from preferences under the key user; its user id is the uid passed when joining a
     * voice channel.
     */
    private UserInfoApi.Bean userInfo;



    @Override
    public int getLayoutId() {
        return R.layout.activity_riding;
    }

    /**
     * Builds fresh ride state, starts the countdown, loads the saved user, wires the member grid
     * and initialises NERtc. The ride itself begins only when the countdown animation ends, so the
     * ride objects built here already exist before location updates are started.
     */
    @Override
    public void initData() {
        rideData = new RideTrack();
        uploadRecord = new UploadRecord();

        startTimer();

        loadUser();

        // getStringExtra gives null when the extra is absent, and the value is stored on the
        // record as given.
        sportId = getIntent().getStringExtra("sportId");
        uploadRecord.setSportId(sportId);

        membersAdapter = new MembersAdapter(this);

        // Four columns with reverseLayout true, so rows stack from the bottom; with the
        // right-to-left direction set below, the first member lands in the bottom-right cell.
        membersRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, true));
        membersRecycler.setAdapter(membersAdapter);
        membersRecycler.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Of these callbacks only onJoinChannel does anything, showing a toast for the join
        // result; other users joining, leaving or changing audio and video are ignored here.
        NERtcCallback ntercCallback = new NERtcCallback() {
            @Override
            public void onJoinChannel(int result, long channelId, long elapsed, long uid) {
                //加入房间回调
                //result为0加入成功
                if (result == 0) {
                    //加入房间成功
                    toast(R.string.message_join_room_success);
                } else {
                    //加入房间失败
                    toast(R.string.message_join_room_fail);
                }
            }

            @Override
            public void onLeaveChannel(int i) {

            }

            @Override
            public void onDisconnect(int i) {

            }

            @Override
            public void onClientRoleChange(int i, int i1) {

            }

            @Override
            public void onUserJoined(long l) {

            }

            @Override
            public void onUserJoined(long l, NERtcUserJoinExtraInfo nErtcUserJoinExtraInfo) {

            }

            @Override
            public void onUserLeave(long l, int i) {

            }

            @Override
            public void onUserLeave(long l, int i, NERtcUserLeaveExtraInfo nErtcUserLeaveExtraInfo) {

            }

            @Override
            public void onUserVideoStart(long l, int i) {

            }

            @Override
            public void onUserVideoStop(long l) {

            }

            @Override
            public void onUserAudioStart(long l) {

            }

            @Override
            public void onUserAudioStop(long l) {

            }
        };

//NERtcEx的初始化
        try {
            // Uses the application context; video and audio capture are both turned off right
            // after init, so nothing is sent until a talk button is pressed.
            NERtcEx.getInstance().init(getContext().getApplicationContext(),
                    "YOUR_NERTC_APP_KEY",
                    ntercCallback, null);
            //是否开启视频模块
            NERtcEx.getInstance().enableLocalVideo(false);
            //是否开启语音模块
            NERtcEx.getInstance().enableLocalAudio(false);
        } catch (Exception e) {
            // A failed init is only logged and the screen carries on.
            com.hjq.http.EasyLog.print(e.getMessage());
        }
    }

    /**
     * Looks up every view this screen and UiHandler touch; the data panel and the map panel each
     * carry their own time, calorie, turn-light, talk and group-select views, and later code keeps
     * each pair in step.
     */
    @Override
    public void initView() {
        weatherViewTmp = findViewById(R.id.text_home_weather);
        temperatureViewTmp =  findViewById(R.id.text_home_temperature);
        airQualityValueViewTmp =  findViewById(R.id.text_home_air_quality_value);
        airQualityViewTmp =  findViewById(R.id.text_home_air_quality);
        speedProgress = findViewById(R.id.speedPerHour);
        mapButton = findViewById(R.id.btn_map);
        numberAnimView = findViewById(R.id.tv_number_anim);
        countTimerLayout = findViewById(R.id.fl_count_timer);
        timeChronometer = findViewById(R.id.time_value);
        mapTimeChronometer = findViewById(R.id.map_time_value);
        distanceView = findViewById(R.id.distance_value);
        calorieView = findViewById(R.id.calorie_value);
        mapSpeedView = findViewById(R.id.map_speed_value);
        mapCalorieView = findViewById(R.id.map_calorie_value);
        cycleDataLayout = findViewById(R.id.rlCycleData);
        mapLayout =  findViewById(R.id.rl_map);
        backImage =  findViewById(R.id.img_back);
        pauseButton =  findViewById(R.id.btnPause);
        helmetConnectImage = findViewById(R.id.img_helmet_connect_status);
        helmetWearImage = findViewById(R.id.img_helmet_wear_status);
        turnLightLayout = findViewById(R.id.ll_turn_light);
        talkButton = findViewById(R.id.btn_talk);

        talkSelectButton = findViewById(R.id.btn_talk_select);
        mapSelectButton = findViewById(R.id.btn_map_select);

        mapTurnLightLayout =  findViewById(R.id.ll_map_turn_light);
        mapTalkButton = findViewById(R.id.btn_map_talk);

        mapLineView = findViewById(R.id.view_map_line);

        membersRecycler = findViewById(R.id.group_members);

        currentGroupLayout = findViewById(R.id.currentGroup);

        wearStatusView = findViewById(R.id.wearStatus);
        invertStatusView = findViewById(R.id.invertStatus);
        moveStatusView = findViewById(R.id.moveStatus);
        brakeStatusView = findViewById(R.id.brakeStatus);
        crashStatusView = findViewById(R.id.crashStatus);
        fallStatusView = findViewById(R.id.fallStatus);
        lightIntensityView = findViewById(R.id.lightIntensity);
        ordersView = findViewById(R.id.orders);
        crashIntensityView = findViewById(R.id.crashIntensity);
        sensorXView = findViewById(R.id.sensorX);
        sensorYView = findViewById(R.id.sensorY);
        sensorZView = findViewById(R.id.sensorZ);

        // All six views go to onClick, which tells them apart by identity.
        setOnClickListener(mapButton, backImage, pauseButton,talkSelectButton,mapSelectButton,currentGroupLayout);

        // Talk buttons use touch listeners rather than clicks because audio capture must follow
        // the press and the release, not a completed tap.
        talkButton.setOnTouchListener(RidingActivity::onTalkTouch);
        mapTalkButton.setOnTouchListener(RidingActivity::onMapTalkTouch);
    }



    /**
     * super.onCreate runs first so the layout exists before the MapView is found; the MapView must
     * then get onCreate with the saved state before initMap reads its map object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Privacy display and consent are reported to the map SDK before any map or location
        // client is used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        mapView = findViewById(R.id.riding_map);
        mapView.onCreate(savedInstanceState);
        initMap();
        // Registered here and unregistered in onDestroy; the four onEvent methods below receive on
        // the main thread.
        EventBus.getDefault().register(this);

        // Holds only a weak reference to this activity.
        uiHandler = new UiHandler(this);
    }

    /**
     * 初始化 AMap 对象
     */
    private void initMap() {
        // The map object and the my-location setup are fetched once; the polyline options are
        // rebuilt on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 如果要设置定位的默认状态，可以在此处进行设置
            setupMyLocation();
        }
        initPolyline();
    }

    /**
     * 画轨迹
     */
    private void initPolyline() {
        // One point per fix is appended to these options in onLocationUpdated, so they accumulate
        // the drawn track for the life of the activity.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.common_accent_color));
        polylineOptions.width(20f);
        polylineOptions.useGradient(true);
        pathSmoother = new PathSmoother();
        pathSmoother.setLevel(4);
    }

    /**
     * Hold-to-talk for the data panel: audio capture is on from press until release or cancel.
     * Returning false leaves the event unconsumed, so the button still runs its own touch
     * handling, and performClick on release lets a click run too.
     */
    private static boolean onTalkTouch(View view, MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                NERtcEx.getInstance().enableLocalAudio(true);
                //采集说话
                break;
            case MotionEvent.ACTION_UP://抬起
                NERtcEx.getInstance().enableLocalAudio(false);
                //停止采集说话
                view.performClick();
                //调用说话结束点击方法
                break;
            case MotionEvent.ACTION_CANCEL:
                NERtcEx.getInstance().enableLocalAudio(false);
                break;
        }
        return false;
    }

    /**
     * Same hold-to-talk logic as onTalkTouch, bound to the map panel's talk button; both go
     * through one NERtc instance, so either button toggles the same audio capture.
     */
    private static boolean onMapTalkTouch(View view, MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN://按下
                NERtcEx.getInstance().enableLocalAudio(true);
                //采集说话
                break;
            case MotionEvent.ACTION_UP://抬起
                NERtcEx.getInstance().enableLocalAudio(false);
                //停止采集说话
                view.performClick();
                //调用说话结束点击方法
                break;
            case MotionEvent.ACTION_CANCEL:
                NERtcEx.getInstance().enableLocalAudio(false);
                break;
        }
        return false;
    }

    /**
     * Turns on the my-location layer and hides the zoom buttons; the style set here is then
     * replaced by the new style object built in setLocationStyle, which also zooms the camera to
     * level 16.
     */
    private void setupMyLocation() {
        UiSettings settings = aMap.getUiSettings();

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        // 一直显示当前位置
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(
                myLocationStyle.myLocationType(2)
        );

        setLocationStyle();
        settings.setZoomControlsEnabled(false);
    }

    /**
     * Mode 0 becomes arg1 0 (disconnected) and mode 1 becomes arg1 1 with the helmet Channel
     * attached under statusData; any other mode returns before dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeDeviceState deviceState) {
        Message msg = new Message();
        switch (deviceState.getMode()){
            case 0:
                msg.arg1 = 0;
                break;
            case 1:
                Bundle data = new Bundle();
                data.putSerializable("statusData",deviceState.getChannel());
                msg.arg1 = 1;
                msg.setData(data);
                break;
            default:
                return;
        }
        // dispatchMessage calls handleMessage at once on this thread rather than queueing, so the
        // views have changed before this method returns.
        uiHandler.dispatchMessage(msg);
    }


    /**
     * Joining a group stores roomId, fills the member grid and joins the voice channel named by
     * the room id, then swaps the group-select buttons for the talk buttons. roomId matters for
     * later helmet events, which re-pick these buttons from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupInfo groupInfo) {
        roomId = groupInfo.getRoomId();
        currentGroupLayout.setVisibility(View.VISIBLE);
        membersAdapter.setData(groupInfo.getMembers());
        membersAdapter.notifyDataSetChanged();

        // The token argument is an empty string and the uid is the saved user's id converted with
        // intValue, so this reads the userInfo loaded from preferences in initData.
        NERtcEx.getInstance().joinChannel("",groupInfo.getRoomId(),userInfo.getUserId().intValue());

        talkSelectButton.setVisibility(View.GONE);
        mapSelectButton.setVisibility(View.GONE);

        talkButton.setVisibility(View.VISIBLE);
        mapTalkButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the air-quality info under key air with arg1 3; weather below uses key weather and
     * arg1 2. These keys and codes must match the cases in UiHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeAirQualityInfo airQualityInfo) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("air",airQualityInfo);
        msg.arg1 = 3;
        msg.setData(data);
        uiHandler.dispatchMessage(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeWeatherInfo weatherInfo) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putSerializable("weather",weatherInfo);
        msg.arg1 = 2;
        msg.setData(data);
        uiHandler.dispatchMessage(msg);
    }

    /**
     * Handles the back key itself so the same rules as onBackPressed apply: while riding it shows
     * a tip and consumes the key, and when paused with recorded points it opens the end dialog
     * instead of closing. Only with no points does the key reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (riding) {
                toast(R.string.riding_upload_tip);
                return true;
            }
            if (rideData != null && rideData.getPoints() != null && !rideData.getPoints().isEmpty()) {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Applies the same two checks as onKeyDown; if either method's rules change, the other must
     * change too.
     */
    @Override
    public void onBackPressed() {
        if (riding) { // 骑行中不给退出
            toast(R.string.riding_upload_tip);
            return;
        }
        // 未上传信息前退出要提示
        if (rideData != null && rideData.getPoints() != null && !rideData.getPoints().isEmpty()) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Expands one bounds builder around each point; a null list returns whatever an empty builder
     * builds. Its one caller checks first that the list is non-empty.
     */
    private LatLngBounds buildBounds(List<LatLng> latLngList) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (latLngList == null) return boundsBuilder.build();

        for(LatLng item : latLngList) {
            boundsBuilder.include(item);
        }
        return boundsBuilder.build();
    }

    /**
     * Each branch is a separate if on view identity, so one click runs at most one branch.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        if (v == mapButton) {
            cycleDataLayout.setVisibility(View.INVISIBLE);
            mapLayout.setVisibility(View.VISIBLE);
        }

        if (v == backImage) {
            cycleDataLayout.setVisibility(View.VISIBLE);
            mapLayout.setVisibility(View.INVISIBLE);
        }

        // The pause button toggles on riding: pausing stops the ticker, destroys the location
        // client and frames the track; resuming restarts both and zooms to 16.
        if (v == pauseButton){
            if (riding) {
                pauseButton.setText(R.string.riding_continue);
                riding = false;


                Drawable image = AppCompatResources.getDrawable(this, R.mipmap.icon_restart_ride);
                image.setBounds(0,0,image.getIntrinsicWidth(),image.getIntrinsicHeight());
                pauseButton.setCompoundDrawablesRelative(image,null,null,null);
                // Removing the callback stops the self-reposting ticker; elapsedSeconds is kept,
                // so resume continues from the same time.
                if (rideTimerTask != null) {
                    mainHandler.removeCallbacks(rideTimerTask);
                    rideTimerTask = null;
                }
                // The client is torn down completely rather than paused, which is why resume goes
                // through startLocation again.
                if (locationClient != null){
                    locationClient.stopLocation();//停止定位

                    locationClient.unRegisterLocationListener(this);//移除定位回调监听

                    locationClient.onDestroy();//销毁定位客户端
                    locationClient = null;
                }
                // pauseTime becomes the ride end time when the upload succeeds.
                pauseTime = System.currentTimeMillis();

                // With no smoothed points there is nothing to frame, so the camera is left where
                // it is.
                if (points.size() == 0){
                    return;
                }
                // Fits the camera to every smoothed point with 16 pixels of padding.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(points),16));
            }else {

                pauseButton.setText(R.string.riding_pause);
                riding = true;
                Drawable image = AppCompatResources.getDrawable(this, R.mipmap.icon_riding_pause);
                image.setBounds(0,0,image.getIntrinsicWidth(),image.getIntrinsicHeight());
                // Drawables are cleared before the pause icon is set.
                pauseButton.setCompoundDrawablesRelative(null,null,null,null);
                pauseButton.setCompoundDrawablesRelative(image,null,null,null);


                // The task is posted with zero delay, so the displayed time updates at once and
                // then every second.
                if (rideTimerTask == null) {
                    rideTimerTask = new RideTimerTask();
                }
                mainHandler.postDelayed(rideTimerTask, 0);

                startLocation();

                aMap.animateCamera(CameraUpdateFactory.zoomTo(16f));
            }
        }

        // All three group controls open the same selection screen.
        if (v == talkSelectButton){
            startActivity(SelectGroupActivity.class);
        }

        if (v == mapSelectButton){
            startActivity(SelectGroupActivity.class);
        }

        if (v == currentGroupLayout){
            startActivity(SelectGroupActivity.class);
        }
    }

    /**
     * Only fixes with LOCATION_SUCCESS reach onLocationUpdated; for failures the error code and
     * info are appended to a localised prefix and toasted, and a null fix is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) return;
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) { // 定位成功
            onLocationUpdated(aMapLocation);
        } else {
            String errorText = getString(R.string.riding_location_error) + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            toast(errorText);
        }
    }

    /**
     * Plays the countdown on numberAnimView; timing and location start only in onEnd.
     */
    private void startTimer() {
        AnimHelper.startAnim(numberAnimView, new AnimHelper.AnimListener() {
            @Override
            public void start() {

            }

            @Override
            public void onEnd() {
                // Hides the countdown overlay and marks the ride as running, which from now on
                // blocks back navigation.
                countTimerLayout.setVisibility(View.GONE);
                riding = true;

                // 从头开始计时
                elapsedSeconds = 0;
                // The chronometer bases are reset, but the text they show comes from RideTimerTask
                // writing formatted seconds directly.
                timeChronometer.setBase(SystemClock.elapsedRealtime());
                mapTimeChronometer.setBase(SystemClock.elapsedRealtime());

                // resumeTime becomes the ride start time stored on the track.
                resumeTime = System.currentTimeMillis();

                if (rideData == null) {
                    rideData = new RideTrack();
                }
                rideData.setStartTime(resumeTime);

                if (rideTimerTask == null) {
                    rideTimerTask = new RideTimerTask();
                }

                mainHandler.postDelayed(rideTimerTask, 0);

                // 开启定位
                startLocation();
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Reads the object saved in preferences under user; the cast assumes it is a UserInfoApi.Bean.
     */
    private void loadUser() {
        userInfo = (UserInfoApi.Bean)PreferenceUtils.getObject(getContext(), "user");
    }

    /**
     * Counts ticker runs since the countdown ended; formatElapsedTime reads and then increments
     * it, so it is both the shown value and the tick counter.
     */
    private long elapsedSeconds = 0;
    /**
     * Builds HH:MM:SS from elapsedSeconds, padding each part below 10 with a leading zero, then
     * advances the counter by one. For 3725 the hours are 3725/3600 = 1 giving 01, minutes (3725 %
     * 3600)/60 = 2 giving 02, seconds 125 % 60 = 5 giving 05, so it returns 01:02:05 and leaves
     * 3726. Hours above 99 print with three or more digits. Any call outside the ticker also
     * advances the count.
     */
    public String formatElapsedTime() {
        StringBuilder stringBuilder = new StringBuilder();
        if ((elapsedSeconds / 3600) > 9){
            stringBuilder.append((elapsedSeconds / 3600) + "");
        }else {
            stringBuilder.append("0" + (elapsedSeconds / 3600));
        }
        String hStr = stringBuilder.toString();

        StringBuilder stringBuilder1 = null;
        if (((elapsedSeconds % 3600) / 60) > 9){
            stringBuilder1 = new StringBuilder();
            stringBuilder1.append(((elapsedSeconds % 3600) / 60) + "");
        }else {
            stringBuilder1 = new StringBuilder("0");
            stringBuilder1.append(((elapsedSeconds % 3600) / 60));
        }

        String mStr  = stringBuilder1.toString();

        String sStr = "";
        if ((elapsedSeconds % 3600 % 60) > 9){
            sStr += (elapsedSeconds % 3600 % 60);
        }else {
            StringBuilder stringBuilder2 = new StringBuilder("0");
            stringBuilder2.append((elapsedSeconds % 3600 % 60));
            sStr = stringBuilder2.toString();
        }

        // Incrementing after formatting means the first tick shows 00:00:00.
        elapsedSeconds++;

        return hStr+":"+mStr+":"+sStr;
    }

    /**
     * resumeTime is set when the countdown ends; pauseTime on each pause.
     */
    private long resumeTime = 0, pauseTime  = 0;

    private RideTimerTask rideTimerTask;

    /**
     * Runs RideTimerTask on the main thread, so the task can update views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * False during the countdown and while paused.
     */
    private boolean riding = false;

    /**
     * Creates a new client with the sport location purpose and starts it. It assigns
     * locationClient without destroying an earlier one, so it relies on the field being null, as
     * it is after the countdown or a pause. Any exception, including from the constructor, is only
     * printed.
     */
    private void startLocation() {
        try {
//初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
            //创建定位参数
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位场景为运动
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            locationClient.setLocationOption(option);
            //设置定位监听
            locationClient.setLocationListener(this);
            // Starts the updates that arrive in onLocationChanged.
            if (null != locationClient) {locationClient.startLocation();}
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Shared upload samples in arrival order; the same list object is set on uploadRecord on each
     * fix, so the record sees every sample.
     */
    private final List<UploadRecord.Dots> dotsList = new ArrayList<>();
    /**
     * Per fix: records the raw point and an upload sample, marks the start, recomputes distance
     * over the whole raw track, refreshes speed, distance and calorie views, then smooths the
     * track and extends the drawn polyline by the newest smoothed point.
     */
    private void onLocationUpdated(AMapLocation location) {
        rideData.addPoint(new LatLng(location.getLatitude(), location.getLongitude()));

        UploadRecord.Dots dots = new UploadRecord.Dots();
        // The sample time is when the phone handles the fix, not a time read from the fix.
        dots.setTime(System.currentTimeMillis());
        dots.setLatitude(location.getLatitude());
        dots.setLongitude(location.getLongitude());
        dots.setAccuracy(location.getAccuracy());
        dots.setAltitude(location.getAltitude());
        dots.setBearing(location.getBearing());
        // Speed from the fix in metres per second times 3.6 gives km/h, rounded to one decimal
        // with Locale.US so parseDouble always sees a dot; 5 m/s is stored as 18.0.
        dots.setSpeed(Double.parseDouble(String.format(Locale.US,"%.1f",location.getSpeed() * 3.6)));
        dotsList.add(dots);
        uploadRecord.setDots(dotsList);

        // Index 0 is the first fix of the ride, so the start marker goes there.
        LatLng originalLatLng = rideData.getPoints().get(0);

        aMap.addMarker(new MarkerOptions()
                .position(originalLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cycling_start))
        );

        //计算距离
        float meterDistance = calculateTotalDistance(rideData.getPoints());
        // Metres to kilometres; for 1234 m distanceFormat shows 1.23 km.
        double distance = meterDistance / 1000.0;

        String distanceStr = distanceFormat.format(distance) + " km";
        // Calories are distance in km times 60 times 0.6142, truncated by the int cast; 2.5 km
        // gives 150 × 0.6142 = 92.13, shown as 92 kcal.
        String calorieStr = (((int)((distance * 60) * 0.6142))) + " kcal";

        // The same rounded speed feeds the track, the speed gauge and the map label.
        rideData.setSpeed(Double.parseDouble(String.format(Locale.US,"%.1f",location.getSpeed() * 3.6)));
        speedProgress.setProgress((float)Double.parseDouble(String.format(Locale.US,"%.1f",location.getSpeed() * 3.6)));
        mapSpeedView.setText(String.format(Locale.US,"%.1f",location.getSpeed() * 3.6) + " km/h");
        distanceView.setText(distanceStr);
        calorieView.setText(calorieStr);
        mapCalorieView.setText(calorieStr);

        // The previous smoothed list is dropped and replaced by a copy of the smoothed full raw
        // track.
        points.clear();
        points = new ArrayList<>(pathSmoother.smooth(rideData.getPoints()));
        //使用轨迹纠偏，将纠偏后轨迹的最后一个点加入 polylineOptions 中
        if (!points.isEmpty()) {
            // Only the newest smoothed point is appended; points appended earlier stay in
            // polylineOptions even if a later smoothing moves them.
            polylineOptions.add(points.get(points.size() - 1));
        }
        // The accumulated options are added as a polyline after every fix.
        aMap.addPolyline(polylineOptions);
    }

    /**
     * 计算轨迹的总长度
     */
    private float calculateTotalDistance(List<LatLng> latLngList) {
        // Null or empty gives 0; a single point also gives 0 because the loop needs a pair.
        if (latLngList == null || latLngList.size() == 0) return 0;

        float distance = 0;

        // Sums straight-line distances between consecutive points in metres; segments of 100 m and
        // 150 m give 250.
        for(int i = 0; i < latLngList.size() - 1; i++) {
            LatLng first = latLngList.get(i);
            LatLng second = latLngList.get(i + 1);
            distance += AMapUtils.calculateLineDistance(first, second);
        }

        return distance;
    }
    private void setLocationStyle() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(strokeColor);
        locationStyle.strokeWidth(50);
        locationStyle.radiusFillColor(fillColor);
        aMap.setMyLocationStyle(locationStyle);
        // Zooms to level 16, the same level resume uses.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(16f));

    }

    /**
     * Always two decimals, so 0.5 shows as 0.50.
     */
    private final DecimalFormat distanceFormat = new DecimalFormat("0.00");
    /**
     * Posts the sport id, map type 0, finished flag and all collected samples. On success the
     * track end time is set to the last pause, a HomeSwitch with enabled true is posted on
     * EventBus and the screen finishes; on failure a toast is shown and the screen stays open, so
     * the dialog can be confirmed again.
     */
    private void uploadRecordToServer() {
        HomeSwitch  homeSwitch = new HomeSwitch();

        // These flags go on the local record, while the request is built through its own setters
        // with the same values.
        uploadRecord.setFinished(true);
        uploadRecord.setMapType(0);
        com.hjq.http.EasyHttp.post(this)
                .api(new UploadCyclingApi().setSportId(sportId)
                        .setMapType(0).setFinished(true).setDots(uploadRecord.getDots()))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {

                        // Only reached from the exit dialog, which the back handlers show only
                        // when not riding and with points, so pauseTime holds the last pause.
                        rideData.setEndTime(pauseTime);
                        homeSwitch.setEnabled(true);
                        EventBus.getDefault().post(homeSwitch);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        toast(R.string.riding_upload_error);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }
                });
    }

    /**
     * Releases the location client, the ticker, the map, the EventBus registration and then the
     * NERtc instance, after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {locationClient.onDestroy();}
        if (rideTimerTask != null) {
            mainHandler.removeCallbacks(rideTimerTask);
            rideTimerTask = null;
        }
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        NERtcEx.getInstance().release();
    }

    /**
     * MapView needs the activity's pause, resume, save and destroy calls forwarded to it.
     */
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

    /**
     * Self-reposting ticker: each run writes one formatted time to both panels and schedules
     * itself 1000 ms later on mainHandler until the callback is removed on pause or destroy.
     */
    private class RideTimerTask implements Runnable {
        @Override
        public void run() {

            String timer = formatElapsedTime();
            timeChronometer.setText(timer);
            mapTimeChronometer.setText(timer);
            mainHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Asks to end the ride; confirming uploads, cancelling leaves the paused screen as it is.
     */
    private void showExitDialog() {
        new ConfirmDialogBuilder(getActivity())
                .setTitle(R.string.riding_end_exercise)
                .setMessage(R.string.riding_is_end_exercise)
                .setConfirm(getString(R.string.confirm))
                .setCancel(getString(R.string.cancel))
                .setListener(new ConfirmDialogListener() {
                    @Override
                    public void onConfirm(com.hjq.base.BaseDialog dialog) {
                        uploadRecordToServer();
                    }

                    @Override
                    public void onCancel(com.hjq.base.BaseDialog dialog) {
                    }
                }).show();
    }
    /**
     * Handles the arg1 codes built by the onEvent methods: 0 helmet disconnected, 1 helmet
     * connected with a Channel, 2 weather, 3 air quality; other codes do nothing. It is bound to
     * the main looper, though the events call dispatchMessage directly on the main thread.
     */
    public static class UiHandler extends Handler {
        /**
         * Weak so the handler does not keep the activity reachable.
         */
        public WeakReference<RidingActivity> activityRef;

        public UiHandler(RidingActivity activity) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The activity is read once per message and passed to each static accessor.
            RidingActivity activity = activityRef.get();
            super.handleMessage(msg);
            switch (msg.arg1){
                // Disconnected: shows the disconnect and no-wear icons, hides the turn lights, map
                // divider, group-select and talk buttons, and resets all twelve status texts to
                // the default string.
                case 0:
                    ImageView statusImage = getHelmetConnectImage(activity);
                    statusImage.setImageResource(R.mipmap.icon_riding_disconnect);
                    ImageView helmetWear = getHelmetWearImage(activity);
                    helmetWear.setImageResource(R.mipmap.icon_riding_no_wear);
                    LinearLayout turnLightLayout = getTurnLightLayout(activity);
                    turnLightLayout.setVisibility(View.INVISIBLE);
                    LinearLayout turnLightLayoutMap = getMapTurnLightLayout(activity);
                    turnLightLayoutMap.setVisibility(View.GONE);
                    View mapLineView = getMapLineView(activity);
                    mapLineView.setVisibility(View.INVISIBLE);

                    getTalkSelectButton(activity).setVisibility(View.GONE);
                    getMapSelectButton(activity).setVisibility(View.GONE);


                    getTalkButton(activity).setVisibility(View.INVISIBLE);
                    getMapTalkButton(activity).setVisibility(View.GONE);

                    getWearStatusView(activity).setText(R.string.defaultValue);
                    getInvertStatusView(activity).setText(R.string.defaultValue);
                    getMoveStatusView(activity).setText(R.string.defaultValue);
                    getBrakeStatusView(activity).setText(R.string.defaultValue);
                    getCrashStatusView(activity).setText(R.string.defaultValue);
                    getFallStatusView(activity).setText(R.string.defaultValue);
                    getOrdersView(activity).setText(R.string.defaultValue);
                    getLightIntensityView(activity).setText(R.string.defaultValue);
                    getCrashIntensityView(activity).setText(R.string.defaultValue);
                    getSensorXView(activity).setText(R.string.defaultValue);
                    getSensorYView(activity).setText(R.string.defaultValue);
                    getSensorZView(activity).setText(R.string.defaultValue);
                    break;
                // Connected: shows the connected icon, turn-light rows and map divider, then picks
                // buttons by roomId before filling status texts from the Channel.
                case 1:
                    ImageView status = getHelmetConnectImage(activity);
                    status.setImageResource(R.mipmap.icon_riding_connected);
                    LinearLayout linearLayout = getTurnLightLayout(activity);
                    linearLayout.setVisibility(View.VISIBLE);
                    LinearLayout turnLightLayoutMap1 = getMapTurnLightLayout(activity);
                    turnLightLayoutMap1.setVisibility(View.VISIBLE);
                    View mapLineView1 = getMapLineView(activity);
                    mapLineView1.setVisibility(View.VISIBLE);
                    // No group joined yet: offer the group-select buttons and hide the group panel
                    // and talk buttons; otherwise show the group panel, refresh members and show
                    // the talk buttons.
                    if (getRoomId(activity) == null) {
                        getCurrentGroupLayout(activity).setVisibility(View.GONE);

                        getTalkSelectButton(activity).setVisibility(View.VISIBLE);
                        getMapSelectButton(activity).setVisibility(View.VISIBLE);

                        getTalkButton(activity).setVisibility(View.GONE);
                        getMapTalkButton(activity).setVisibility(View.GONE);
                    } else {
                        getCurrentGroupLayout(activity).setVisibility(View.VISIBLE);
                        getMembersAdapter(activity).notifyDataSetChanged();

                        getTalkSelectButton(activity).setVisibility(View.GONE);
                        getMapSelectButton(activity).setVisibility(View.GONE);
                        getTalkButton(activity).setVisibility(View.VISIBLE);
                        getMapTalkButton(activity).setVisibility(View.VISIBLE);
                    }

                    // A null Channel leaves the status texts and wear icon as they were.
                    Channel channel = (Channel) msg.getData().getSerializable("statusData");
                    if (channel != null){


                        if (channel.isWearStatus()) {
                            getHelmetWearImage(activity).setImageResource(R.mipmap.icon_riding_wear);
                            getWearStatusView(activity).setText(R.string.statusWearing);
                        } else {
                            getHelmetWearImage(activity).setImageResource(R.mipmap.icon_riding_no_wear);
                            getWearStatusView(activity).setText(R.string.noWear);
                        }

                        if (channel.isInvertedStatus()) {
                            getInvertStatusView(activity).setText(R.string.statusInverted);
                        } else {
                            getInvertStatusView(activity).setText(R.string.noInvert);
                        }

                        if (channel.isMoveStatus()) {
                            getMoveStatusView(activity).setText(R.string.statusMoving);
                        } else {
                            getMoveStatusView(activity).setText(R.string.statusStill);
                        }

                        if (channel.isBrakeStatus()) {
                            getBrakeStatusView(activity).setText(R.string.isBraking);
                        } else {
                            getBrakeStatusView(activity).setText(R.string.noBrake);
                        }

                        if (channel.isCrashStatus()) {
                            getCrashStatusView(activity).setText(R.string.getCrash);
                        } else {
                            getCrashStatusView(activity).setText(R.string.statusNormal);
                        }

                        if (channel.isFallStatus()) {
                            getFallStatusView(activity).setText(R.string.fallDown);
                        } else {
                            getFallStatusView(activity).setText(R.string.statusNormal);
                        }

                        // Light intensity gets an x suffix, so 120 shows as 120x.
                        String lightIntensity = channel.getLightIntensity()+"x";
                        getLightIntensityView(activity).setText(lightIntensity);

                        // Only button codes 0, 1 and 2 have text; any other code leaves the
                        // previous text.
                        switch (channel.getButtonStatus()){
                            case 0:
                                getOrdersView(activity).setText(R.string.releaseButton);
                                break;
                            case 1:
                                getOrdersView(activity).setText(R.string.pressButton);
                                break;
                            case 2:
                                getOrdersView(activity).setText(R.string.doublePressButton);
                                break;
                        }

                        String crashIntensity = channel.getCrashIntensity()+"";
                        getCrashIntensityView(activity).setText(crashIntensity);

                        String sensorX = channel.getSensorX()+"";
                        String sensorY = channel.getSensorY()+"";
                        String sensorZ = channel.getSensorZ()+"";

                        getSensorXView(activity).setText(sensorX);
                        getSensorYView(activity).setText(sensorY);
                        getSensorZView(activity).setText(sensorZ);

                        // A power-off status of 1 raises a toast on every such message.
                        if (channel.getPowerOffStatus() == 1){
                            com.hjq.toast.ToastUtils.show(R.string.willPowerOff);
                        }
                    }
                    break;
                // Weather and air-quality cases read the Serializable back with the same keys used
                // when posting.
                case 2:
                    HomeWeatherInfo  weatherInfo = (HomeWeatherInfo)msg.getData().getSerializable("weather");
                    TextView weatherView = getWeatherView(activity);
                    weatherView.setText(weatherInfo.getTextHomeWeather());

                    TextView temperatureView = getTemperatureView(activity);
                    temperatureView.setText(weatherInfo.getTextHomeTemperature());
                    break;
                case 3:
                    HomeAirQualityInfo  airQualityInfo = (HomeAirQualityInfo)msg.getData().getSerializable("air");

                    TextView airQualityView = getAirQualityView(activity);
                    airQualityView.setText(airQualityInfo.getTextHomeAirQuality());

                    TextView airQualityValueView = getAirQualityValueView(activity);
                    airQualityValueView.setText(airQualityInfo.getTextHomeAirQualityValue());
                    break;
            }
        }
    }

    /**
     * Created in onCreate after EventBus registration; all four onEvent handlers dispatch through
     * it.
     */
    private UiHandler uiHandler;

    /**
     * Static accessors let the static UiHandler reach the activity's private fields through the
     * weakly held activity.
     */
    private static ImageView getHelmetConnectImage(RidingActivity activity) {
        return activity.helmetConnectImage;
    }

    private static ImageView getHelmetWearImage(RidingActivity activity) {
        return activity.helmetWearImage;
    }

    private static LinearLayout getTurnLightLayout(RidingActivity activity) {
        return activity.turnLightLayout;
    }

    private static LinearLayout getMapTurnLightLayout(RidingActivity activity) {
        return activity.mapTurnLightLayout;
    }

    private static View getMapLineView(RidingActivity activity) {
        return activity.mapLineView;
    }

     private static AppCompatButton getTalkSelectButton(RidingActivity activity) {
        return activity.talkSelectButton;
    }

     private static AppCompatButton getMapSelectButton(RidingActivity activity) {
        return activity.mapSelectButton;
    }

     private static SpeakButton getTalkButton(RidingActivity activity) {
        return activity.talkButton;
    }

     private static SpeakButton getMapTalkButton(RidingActivity activity) {
        return activity.mapTalkButton;
    }

    private static String getRoomId(RidingActivity activity) {
        return activity.roomId;
    }

    private static RelativeLayout getCurrentGroupLayout(RidingActivity activity) {
        return activity.currentGroupLayout;
    }

    private static MembersAdapter getMembersAdapter(RidingActivity activity) {
        return activity.membersAdapter;
    }

    private static TextView getWearStatusView(RidingActivity activity) {
        return activity.wearStatusView;
    }

    private static TextView getInvertStatusView(RidingActivity activity) {
        return activity.invertStatusView;
    }

    private static TextView getMoveStatusView(RidingActivity activity) {
        return activity.moveStatusView;
    }

    private static TextView getBrakeStatusView(RidingActivity activity) {
        return activity.brakeStatusView;
    }

    private static TextView getCrashStatusView(RidingActivity activity) {
        return activity.crashStatusView;
    }

    private static TextView getFallStatusView(RidingActivity activity) {
        return activity.fallStatusView;
    }

    private static TextView getLightIntensityView(RidingActivity activity) {
        return activity.lightIntensityView;
    }

    private static TextView getOrdersView(RidingActivity activity) {
        return activity.ordersView;
    }

    private static TextView getCrashIntensityView(RidingActivity activity) {
        return activity.crashIntensityView;
    }

    private static TextView getSensorXView(RidingActivity activity) {
        return activity.sensorXView;
    }

    private static TextView getSensorYView(RidingActivity activity) {
        return activity.sensorYView;
    }

    private static TextView getSensorZView(RidingActivity activity) {
        return activity.sensorZView;
    }

    private static AppCompatTextView getWeatherView(RidingActivity activity) {
        return activity.weatherViewTmp;
    }

    private static AppCompatTextView getTemperatureView(RidingActivity activity) {
        return activity.temperatureViewTmp;
    }

    private static AppCompatTextView getAirQualityView(RidingActivity activity) {
        return activity.airQualityViewTmp;
    }

    private static AppCompatTextView getAirQualityValueView(RidingActivity activity) {
        return activity.airQualityValueViewTmp;
    }
}
