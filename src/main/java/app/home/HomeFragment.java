/*
 * Shows a helmet's live status, the current weather and air quality, and starts a ride or opens
 * helmet selection when tapped. initData registers the fragment on EventBus, creates the
 * main-thread HomeHandler and starts the weather chain: a city lookup whose first match feeds two
 * independent requests, one for weather and one for air quality. Results are wrapped in a
 * HomeSummary inside a Message whose arg1 tells the handler which views to refresh, and they are
 * also reposted on EventBus. Device-state events become arg1 0 or 1 messages. Clicks pass through
 * checkSingleClick's repeat-click filter before handleViewClick acts on them.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvatec.safetec.aop.SingleClick;
import app.base.BaseFragment;
import app.model.home.HomeAirQualityInfo;
import app.model.home.HomeDeviceState;
import app.model.home.HomeSwitch;
import app.model.home.HomeWeatherInfo;
import app.model.track.HomeSummary;
import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.util.PreferenceUtils;

import com.hjq.permissions.XXPermissions;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.welvatec.safetec.R;
import com.welvatec.safetec.aop.SingleClickAspect;
import com.welvatec.safetec.http.api.StartCyclingApi;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.RidingActivity;
import com.welvatec.safetec.ui.activity.SelectHelmetActivity;
import com.welvatec.safetec.widget.CircleProgress;

import app.util.StringUtil;
import app.weather.api.WeatherClient;
import app.weather.model.air.AirNowResult;
import app.weather.model.enums.Language;
import app.weather.model.enums.ResultCode;
import app.weather.model.enums.Unit;
import app.weather.model.forecast.CurrentWeather;
import app.weather.model.geo.CityResult;

import core.helmet.ble.model.Channel;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public final class HomeFragment extends BaseFragment<HomeActivity> {
    /**
     * Static description of onClick's execution, built once by initJoinPoints; onClick wraps it
     * with the current target and argument on every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Lazily cached SingleClick annotation of onClick, shared by all instances; null until the
     * first click triggers the reflective lookup.
     */
    private static Annotation onClickAnnotation;
    private TextView ordersView;

    static {
        // Runs once when the class loads, so onClickJoinPoint is set before any instance can
        // receive a click.
        initJoinPoints();
    }

    private TextView sensorXView;

    private TextView sensorYView;

    private TextView sensorZView;

    /**
     * 天气文本
     */
    private AppCompatTextView weatherView;
    /**
     * 温度文本
     */
    private AppCompatTextView temperatureView;
    /**
     * 空气质量值
     */
    private AppCompatTextView airQualityValueView;
    /**
     * 空气质量文本
     */
    private AppCompatTextView airQualityView;
    /**
     * 电池电量
     */
    private CircleProgress batteryProgress;
    private AppCompatButton startRidingButton;
    private AppCompatTextView connectStateView;
    private TextView wearStatusView;
    private TextView invertStatusView;
    private TextView moveStatusView;
    private TextView brakeStatusView;
    private TextView crashStatusView;
    private TextView fallStatusView;
    private TextView lightIntensityView;
    /**
     * Created in initData; receives messages whose arg1 (0 reset, 1 device status, 2 weather, 3
     * air) selects the group of views to refresh.
     */
    private HomeHandler handler;
    private AMapLocationClient locationClient = null;
    private TextView crashIntensityView;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Prefix read from a string resource in initData; the handler prepends it to the helmet serial
     * number in connectStateView.
     */
    private String helmetSn;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public boolean isLazyLoadDisabled() {
        // Returns the opposite of the base class's answer, so this fragment reports lazy loading
        // disabled exactly when the base would not.
        return !super.isLazyLoadDisabled();
    }

    @Override
    public void initData() {
        // Read before any device-state message can be handled, because case 1 of HomeHandler
        // concatenates it.
        helmetSn = getAttachActivity().getResources().getString(R.string.helmetSn);
        //设置隐私合规
        MapsInitializer.updatePrivacyShow(getAttachActivity(), true, true);
        MapsInitializer.updatePrivacyAgree(getAttachActivity(), true);
        // Paired with the unregister in onDestroy; from here both onEvent subscribers can be
        // called.
        EventBus.getDefault().register(this);
        // The handler must exist before requestCityWeather, because the weather and air callbacks
        // send their results through it.
        handler = new HomeHandler(this);
        // Starts the weather chain; each later request is issued only from the previous request's
        // success callback.
        requestCityWeather();
    }

    @Override
    public void initView() {
        weatherView = findViewById(R.id.text_home_weather);
        temperatureView = findViewById(R.id.text_home_temperature);
        airQualityValueView = findViewById(R.id.text_home_air_quality_value);
        airQualityView = findViewById(R.id.text_home_air_quality);
        batteryProgress = findViewById(R.id.stateOfCharge);
        startRidingButton = findViewById(R.id.btnStartRiding);
        connectStateView = findViewById(R.id.textConnectState);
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

        // Both views route to onClick; handleViewClick tells them apart by reference identity.
        setOnClickListener(startRidingButton);
        setOnClickListener(connectStateView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // 构造连接点，交由 SingleClickAspect 判断是否为快速重复点击
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The cast holds because the AspectJ runtime's join point implementation also
            // implements ProceedingJoinPoint.
            ProceedingJoinPoint invocation = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickAnnotation;
            // The first click pays for the reflective lookup; getDeclaredMethod's
            // NoSuchMethodException would be caught and rethrown below.
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                onClickAnnotation = annotation;
            }
            checkSingleClick(this, view, joinPoint, aspect, invocation, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked or not; sneakyThrow always throws, so the
            // throw statement itself is never reached.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery of HomeSwitch and HomeDeviceState events after destruction and lets the
        // bus drop its reference to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeSwitch homeSwitch) {
        // Only an enabled switch refreshes user info; a disabled one is ignored.
        if (homeSwitch.isEnabled()) {
            requestUserInfo();
        }
    }

    private void requestUserInfo() {
        // The header is added to the global EasyConfig, so it goes with later requests too, and
        // the token is reread from preferences on each call.
        com.hjq.http.EasyConfig.getInstance().addHeader("X-Litemall-Token", PreferenceUtils.getString(getAttachActivity(), "token"));
        // Tied to this fragment's lifecycle; errors fall to HttpCallback's default handling, and
        // only success writes anything.
        com.hjq.http.EasyHttp.get(HomeFragment.this)
                .api(new UserInfoApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<UserInfoApi.Bean>>(HomeFragment.this) {
                    @Override
                    public void onSucceed(HttpData<UserInfoApi.Bean> data) {
                        UserInfoApi.Bean bean = data.getData();
                        // The returned bean is stored as an object under the preference key user.
                        PreferenceUtils.putObject(getAttachActivity(), "user", bean);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeDeviceState deviceState) {
        Bundle bundle;
        Message message = new Message();
        // Mode 0 resets the views, mode 1 carries the Channel under statusData, and any other mode
        // returns before the handler is touched.
        switch (deviceState.getMode()) {
            case 0:
                message.arg1 = 0;
                break;
            case 1:
                bundle = new Bundle();
                bundle.putSerializable("statusData", deviceState.getChannel());
                message.arg1 = 1;
                message.setData(bundle);
                break;
            default:
                return;
        }
        // dispatchMessage runs handleMessage at once on this thread, the main thread per
        // ThreadMode.MAIN, so the views are updated before onEvent returns, unlike sendMessage,
        // which queues.
        handler.dispatchMessage(message);
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep it alive; bound to the main
     * looper so handleMessage can touch views.
     */
    public static class HomeHandler extends Handler {
        public WeakReference<HomeFragment> fragmentRef;

        public HomeHandler(HomeFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeFragment fragment = fragmentRef.get();
            HomeSummary data;
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    // Case 0 shows the not-connected text, sets the battery to 0 and puts every
                    // status view back to the default string.
                    fragment.connectStateView.setText(R.string.home_helmet_not_connect);
                    fragment.batteryProgress.setProgress(0);
                    fragment.wearStatusView.setText(R.string.defaultValue);
                    fragment.invertStatusView.setText(R.string.defaultValue);
                    fragment.moveStatusView.setText(R.string.defaultValue);
                    fragment.brakeStatusView.setText(R.string.defaultValue);
                    fragment.crashStatusView.setText(R.string.defaultValue);
                    fragment.fallStatusView.setText(R.string.defaultValue);
                    fragment.ordersView.setText(R.string.defaultValue);
                    fragment.lightIntensityView.setText(R.string.defaultValue);
                    fragment.crashIntensityView.setText(R.string.defaultValue);
                    fragment.sensorXView.setText(R.string.defaultValue);
                    fragment.sensorYView.setText(R.string.defaultValue);
                    fragment.sensorZView.setText(R.string.defaultValue);
                    break;
                case 1:
                    Channel statusData = (Channel) msg.getData().getSerializable("statusData");
                    // A missing statusData entry leaves every view as it was.
                    if (statusData != null) {
                        String connectStateTxt;
                        fragment.batteryProgress.setProgress(statusData.getRemainingBattery());
                        // connectStateTxt is reused as a scratch string for the connection text,
                        // the light text and the crash text.
                        connectStateTxt = fragment.helmetSn + statusData.getHelmetSN();
                        fragment.connectStateView.setText(connectStateTxt);
                        if (statusData.isWearStatus()) {
                            fragment.wearStatusView.setText(R.string.statusWearing);
                        } else {
                            fragment.wearStatusView.setText(R.string.noWear);
                        }
                        if (statusData.isInvertedStatus()) {
                            fragment.invertStatusView.setText(R.string.statusInverted);
                        } else {
                            fragment.invertStatusView.setText(R.string.noInvert);
                        }
                        if (statusData.isMoveStatus()) {
                            fragment.moveStatusView.setText(R.string.statusMoving);
                        } else {
                            fragment.moveStatusView.setText(R.string.statusStill);
                        }
                        if (statusData.isBrakeStatus()) {
                            fragment.brakeStatusView.setText(R.string.isBraking);
                        } else {
                            fragment.brakeStatusView.setText(R.string.noBrake);
                        }
                        if (statusData.isCrashStatus()) {
                            fragment.crashStatusView.setText(R.string.getCrash);
                        } else {
                            fragment.crashStatusView.setText(R.string.statusNormal);
                        }
                        if (statusData.isFallStatus()) {
                            fragment.fallStatusView.setText(R.string.fallDown);
                        } else {
                            fragment.fallStatusView.setText(R.string.statusNormal);
                        }
                        // The light reading gets an x suffix; for example, a reading of 350 shows
                        // as 350x.
                        connectStateTxt = statusData.getLightIntensity() + "x";
                        fragment.lightIntensityView.setText(connectStateTxt);

                        // Button states outside 0 to 2 leave ordersView showing its previous text.
                        switch (statusData.getButtonStatus()) {
                            case 0:
                                fragment.ordersView.setText(R.string.releaseButton);
                                break;
                            case 1:
                                fragment.ordersView.setText(R.string.pressButton);
                                break;
                            case 2:
                                fragment.ordersView.setText(R.string.doublePressButton);
                                break;
                        }

                        // Turning the value into a String matters if it is an int, because
                        // TextView.setText(int) would treat it as a string resource id.
                        connectStateTxt = statusData.getCrashIntensity() + "";
                        fragment.crashIntensityView.setText(connectStateTxt);

                        String sensorXData = statusData.getSensorX() + "";
                        String sensorYData = statusData.getSensorY() + "";
                        String sensorZData = statusData.getSensorZ() + "";
                        fragment.sensorXView.setText(sensorXData);
                        fragment.sensorYView.setText(sensorYData);
                        fragment.sensorZView.setText(sensorZData);
                        // A power-off status of 1 also shows a toast, on top of the view updates
                        // above.
                        if (statusData.getPowerOffStatus() == 1) {
                            com.hjq.toast.ToastUtils.show(R.string.willPowerOff);
                        }
                    }
                    break;
                case 2:
                    data = (HomeSummary) msg.getData().getSerializable("weather");
                    // A missing summary returns early, which here has the same effect as break.
                    if (data == null) {
                        return;
                    }
                    fragment.weatherView.setText(data.getTextHomeWeather());
                    fragment.temperatureView.setText(data.getTextHomeTemperature());
                    break;
                case 3:
                    data = (HomeSummary) msg.getData().getSerializable("air");
                    if (data == null) {
                        return;
                    }
                    fragment.airQualityValueView.setText(data.getTextHomeAirQualityValue());
                    fragment.airQualityView.setText(data.getTextHomeAirQuality());
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 请求开始骑行，成功后进入骑行页面
     */
    private void requestStartCycling() {
        // Posts the start-ride request; the returned string becomes the sportId extra for
        // RidingActivity. It is reached only through LocationPermissionCallback once every
        // requested permission is granted.
        com.hjq.http.EasyHttp.post(getAttachActivity())
                .api(new StartCyclingApi())
                .request(new com.hjq.http.listener.HttpCallback<HttpData<String>>(HomeFragment.this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        Intent intent = new Intent();
                        intent.putExtra("sportId", data.getData());
                        intent.setClass(getAttachActivity(), RidingActivity.class);
                        startActivity(intent);
                    }

                });
    }

    /**
     * Static nested class holding an explicit strong reference to the fragment, used to continue
     * to the ride request after permission is granted.
     */
    public static class LocationPermissionCallback extends PermissionCallback {
        private final HomeFragment fragment;

        public LocationPermissionCallback(HomeFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onGranted(@NonNull List<String> permissions, boolean all) {
            // A partial grant does nothing, so the ride request goes out only when both the coarse
            // and fine location permissions were granted.
            if (!all) {
                return;
            }

            //执行访问网络API
            fragment.requestStartCycling();
        }
    }

    private void requestCityWeather() {
        // Searches a fixed city name; on an OK code the first match in the result list is passed
        // on to the weather and air requests.
        WeatherClient.fetchStationsDefault(getAttachActivity(), "北京市", new WeatherClient.MinutelyCallback() {
            @Override
            public void onError(Throwable throwable) {
                com.hjq.http.EasyLog.print(throwable.getMessage());
            }

            @Override
            public void onSuccess(CityResult cityResult) {
                if (ResultCode.OK.equals(cityResult.getCode())) {
                    CityResult.CityItem city = cityResult.getItems().get(0);
                    loadWeatherAndAir(city);
                } else {
                    ResultCode code = cityResult.getCode();
                    // Non-OK codes are logged as the numeric code followed by its text.
                    com.hjq.http.EasyLog.print(code.getCode() + code.getTxt());
                }
            }
        });
    }

    private void loadWeatherAndAir(CityResult.CityItem item) {
        // Weather and air are requested independently for the same city id; each sends its own
        // handler message, so they can arrive and render in either order.
        WeatherClient.fetchCities(getAttachActivity(), item.getCityId(), Language.ZH_HANS, Unit.METRIC, new WeatherClient.TrendCallback() {
            @Override
            public void onError(Throwable throwable) {
                com.hjq.http.EasyLog.print(throwable.getMessage());
            }

            @Override
            public void onSuccess(CurrentWeather currentWeather) {
                if (ResultCode.OK.equals(currentWeather.getResultCode())) {
                    CurrentWeather.CurrentItem current = currentWeather.getItem();

                    HomeSummary homeSummary = new HomeSummary();
                    HomeWeatherInfo homeWeatherInfo = new HomeWeatherInfo();
                    String info;
                    // Keywords in the condition text are tested in a fixed order, and the first
                    // hit picks the sunshine, cloudy, rainy, snowy, foggy, windy or haze string;
                    // text with no keyword is shown as received. A text holding both the rain and
                    // wind keywords gets the rainy string, because rain is tested first.
                    if (current.getText().contains("晴")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_sunshine);
                    } else if (current.getText().contains("云")
                            || current.getText().contains("阴")
                    ) {
                        info = getAttachActivity().getString(R.string.home_air_quality_cloudy);
                    } else if (current.getText().contains("雨")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_rainy);
                    } else if (current.getText().contains("雪")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_snowy);
                    } else if (current.getText().contains("雾")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_foggy);
                    } else if (current.getText().contains("风")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_windy);
                    } else if (current.getText().contains("霾")) {
                        info = getAttachActivity().getString(R.string.home_air_quality_haze);
                    } else {
                        info = current.getText();
                    }
                    homeSummary.setTextHomeWeather(info);
                    // The temperature gets a Celsius suffix; for example, a temperature of 23
                    // shows as 23℃.
                    String temperature = current.getTemp() + "℃";
                    homeSummary.setTextHomeTemperature(temperature);
                    homeWeatherInfo.setTextHomeWeather(info);
                    homeWeatherInfo.setTextHomeTemperature(temperature);

                    // The summary goes to this fragment's views through the handler queue, while
                    // the same text is broadcast as HomeWeatherInfo to other EventBus subscribers.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("weather", homeSummary);
                    message.arg1 = 2;
                    message.setData(bundle);
                    handler.sendMessage(message);

                    EventBus.getDefault().post(homeWeatherInfo);
                } else {
                    ResultCode code = currentWeather.getResultCode();
                    com.hjq.http.EasyLog.print(code.getCode() + code.getTxt());
                }
            }
        });

        WeatherClient.fetchForecastSummary(getAttachActivity(), item.getCityId(), Language.ZH_HANS, new WeatherClient.ForecastSummaryCallback() {
            @Override
            public void onError(Throwable throwable) {
                com.hjq.http.EasyLog.print(throwable.getMessage());
            }

            @Override
            public void onSuccess(AirNowResult airNowResult) {
                if (ResultCode.OK.equals(airNowResult.getCode())) {
                    AirNowResult.AirNowDetail air = airNowResult.getNow();

                    HomeSummary homeSummary = new HomeSummary();
                    HomeAirQualityInfo homeAirQualityInfo = new HomeAirQualityInfo();
                    String info;
                    // The AQI string is parsed into bands: 50 or less is excellent, 51 to 100
                    // good, above 100 bad; for example, 75 gives good. A non-numeric value makes
                    // parseInt throw a NumberFormatException inside this callback.
                    if (Integer.parseInt(air.getAqi()) <= 50) {
                        info = getAttachActivity().getString(R.string.home_air_quality_excellent);
                    } else if (Integer.parseInt(air.getAqi()) <= 100) {
                        info = getAttachActivity().getString(R.string.home_air_quality_good);
                    } else {
                        info = getAttachActivity().getString(R.string.home_air_quality_bad);
                    }

                    // The raw AQI string is shown, not the parsed number.
                    homeSummary.setTextHomeAirQualityValue(air.getAqi());
                    homeSummary.setTextHomeAirQuality(info);
                    homeAirQualityInfo.setTextHomeAirQualityValue(air.getAqi());
                    homeAirQualityInfo.setTextHomeAirQuality(info);

                    // Sent with arg1 3 so the handler fills only the two air-quality views; the
                    // same text is broadcast as HomeAirQualityInfo below.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("air", homeSummary);
                    message.arg1 = 3;
                    message.setData(bundle);
                    handler.sendMessage(message);

                    EventBus.getDefault().post(homeAirQualityInfo);
                } else {
                    ResultCode code = airNowResult.getCode();
                    com.hjq.http.EasyLog.print(code.getCode() + code.getTxt());
                }
            }
        });
    }

    private static void initJoinPoints() {
        // The declaring type name set in this signature, together with the method name, starts the
        // click tag that checkSingleClick compares.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "c.e.b.l.d.s", "android.view.View", "view", "", "void"), 419);
    }

    private static final void handleViewClick(HomeFragment fragment, View view, JoinPoint joinPoint) {
        // The two checks are separate if statements; a view matches at most one because they
        // compare references.
        if (view == fragment.startRidingButton) {
            // 申请定位权限
            XXPermissions.with(fragment.getAttachActivity())
                    .permission("android.permission.ACCESS_COARSE_LOCATION")
                    .permission("android.permission.ACCESS_FINE_LOCATION")
                    // 设置权限拦截器
                    .interceptor(new PermissionInterceptor())
                    .request(new LocationPermissionCallback(fragment));
        }
        if (view == fragment.connectStateView) {
            // Opening helmet selection needs no permission and goes straight to the activity.
            fragment.startActivity(SelectHelmetActivity.class);
        }
    }

    private static final void checkSingleClick(HomeFragment fragment, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint invocation, SingleClick singleClick) {
        MethodSignature signature = (MethodSignature) invocation.getSignature();
        // The tag is the declaring type name and method name followed by the arguments' toString
        // in parentheses, so clicks on different views give different tags.
        String join = StringUtil.join(signature.getDeclaringType().getName(), ".", signature.getName());
        StringBuilder stringBuilder = new StringBuilder(join);
        stringBuilder.append("(");
        Object[] args = invocation.getArgs();
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i != 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(obj);
        }
        String stringBuffer = stringBuilder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // A click is dropped only if it comes within singleClick.value() milliseconds of the last
        // accepted click and has the same tag. For example, with a value of 1000 and a last accept
        // at 10000 ms, a same-tag click at 10400 is dropped (400 < 1000), while one at 11200
        // passes. The time and tag are kept in the aspect instance returned by aspectOf.
        if (currentTimeMillis
                - SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect)
                < singleClick.value()
                && stringBuffer.equals(SingleClickAspect.ajc$inlineAccessFieldGet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect))) {
            // Timber.tag applies only to the next log call, which is the line below.
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), stringBuffer);
            return;
        }
        // The time and tag are recorded only for accepted clicks, so dropped clicks do not extend
        // the window.
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTime(aspect,
                currentTimeMillis);
        SingleClickAspect.ajc$inlineAccessFieldSet$com_welvatec_safetec_aop_SingleClickAspect$com_welvatec_safetec_aop_SingleClickAspect$mLastTag(aspect,
                stringBuffer);
        // The click's action runs only after the new time and tag are stored.
        handleViewClick(fragment, view, invocation);
    }

    // 原样抛出异常，无需声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable leaves
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
