/*
 * Runs the profile tab: cached user info (nickname, id, avatar, gender and this week's riding
 * chart) and a helmet card that switches between a no-helmet state and a connected state.
 * HomeDeviceState events become a Message handed at once to HelmetStatusHandler, whose arg1 picks
 * the helmet layout; an enabled HomeToggle event fetches user info again, stores it under the
 * "user" preference key and redraws from that cache. initView must run before initData, since
 * loadUserInfo and the handler write into the views it binds, and the EventBus registration made
 * in initData is undone in onDestroy. The other views are links that each open one screen.
 */
package app.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;

import app.base.BaseFragment;
import app.image.glide.ImageLoader;
import app.model.home.HomeDeviceState;
import app.model.home.HomeToggle;
import app.util.PreferenceUtils;
import app.util.TimeFormatter;

import core.helmet.ble.model.Channel;
import core.helmet.ble.model.Device;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.hjq.http.request.GetRequest;

import com.welvatec.safetec.R;
import com.welvatec.safetec.http.api.UserInfoApi;
import com.welvatec.safetec.http.model.HttpData;
import com.welvatec.safetec.ui.activity.AboutActivity;
import com.welvatec.safetec.ui.activity.CyclingRecordActivity;
import com.welvatec.safetec.ui.activity.HelmetSettingActivity;
import com.welvatec.safetec.ui.activity.HelpCenterActivity;
import com.welvatec.safetec.ui.activity.HomeActivity;
import com.welvatec.safetec.ui.activity.PersonInfoActivity;
import com.welvatec.safetec.ui.activity.SelectHelmetActivity;
import com.welvatec.safetec.ui.activity.SettingActivity;
import com.welvatec.safetec.widget.RoundedBarChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineFragment extends BaseFragment<HomeActivity> {

    /**
     * Applies a helmet state to the fragment's views on the main looper, and holds the fragment
     * only through a WeakReference, so the handler by itself does not keep the fragment reachable.
     */
    public static class HelmetStatusHandler extends Handler {

        public WeakReference<MineFragment> fragmentRef;

        public HelmetStatusHandler(MineFragment fragment) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message state) {
            super.handleMessage(state);
            MineFragment fragment = fragmentRef.get();
            // arg1 0 shows the empty cover and add button, sets the name to the no-helmet string
            // and blanks the id; 1 shows the connected cover, bottom image and settings button;
            // any other value changes nothing.
            switch (state.arg1) {
                case 0:
                    fragment.helmetNameView.setText(R.string.me_no_helmet);
                    fragment.helmetIdView.setText("");
                    fragment.helmetCoverView.setVisibility(View.VISIBLE);
                    fragment.helmetCoverConnectView.setVisibility(View.GONE);
                    fragment.helmetBottomView.setVisibility(View.GONE);
                    fragment.addHelmetButton.setVisibility(View.VISIBLE);
                    fragment.helmetSettingButton.setVisibility(View.GONE);
                    break;
                case 1:
                    Bundle _data = state.getData();
                    // Keys must match those written in onEvent(HomeDeviceState): "statusData"
                    // holds the serialized Channel and "device" the parcelable Device.
                    Channel channel = (Channel) _data.getSerializable("statusData");
                    Device helmet = _data.getParcelable("device");

                    fragment.addHelmetButton.setVisibility(View.GONE);
                    fragment.helmetCoverView.setVisibility(View.GONE);
                    fragment.helmetCoverConnectView.setVisibility(View.VISIBLE);
                    fragment.helmetSettingButton.setVisibility(View.VISIBLE);
                    fragment.helmetBottomView.setVisibility(View.VISIBLE);

                    // Visibility switches first even when either extra is missing, so the
                    // connected card can show with the previous name and id left in place.
                    if (null != channel && null != helmet) {
                        String sn = String.valueOf(channel.HelmetSN);
                        fragment.helmetNameView.setText(helmet.getName());
                        fragment.helmetIdView.setText(sn);
                    }
                    break;
            }
        }
    }

    /**
     * Day labels from R.array.week; their count sets the x-axis range and label count, and
     * formatWeekLabel indexes into them.
     */
    private String[] weekDays;
    private RelativeLayout personInfoLayout, cyclingRecordLayout, settingsLayout, helpCenterLayout, aboutUsLayout;
    private ImageView avatarView, genderIcon, helmetCoverView, helmetCoverConnectView, helmetBottomView;
    private TextView nickNameView, safeTecIdView, helmetNameView, helmetIdView, weekDistanceView, weekTimeView;
    private AppCompatButton addHelmetButton, helmetSettingButton;
    private RoundedBarChart weekChart;

    /**
     * Created in initData and used by onEvent(HomeDeviceState) for every device update.
     */
    private HelmetStatusHandler helmetHandler;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {

        // Created before EventBus registration, so a device event delivered right after
        // registering already finds the handler set.
        helmetHandler = new HelmetStatusHandler(this);
        EventBus.getDefault().register(this);
        loadUserInfo();

    }

    @Override
    public void initView() {

        // Loaded first because updateSportChart and formatWeekLabel both read it.
        weekDays = getAttachActivity().getResources().getStringArray(R.array.week);
        personInfoLayout = findViewById(R.id.rl_person_info);
        avatarView = findViewById(R.id.img_avatar);
        genderIcon = findViewById(R.id.img_gender);
        nickNameView = findViewById(R.id.nick_name);
        safeTecIdView = findViewById(R.id.safeTecId);
        addHelmetButton = findViewById(R.id.btn_add_helmet);
        helmetNameView = findViewById(R.id.helmet_name);
        helmetIdView = findViewById(R.id.helmet_id);
        helmetCoverView = findViewById(R.id.helmet_cover);
        helmetCoverConnectView = findViewById(R.id.helmet_cover_connect);
        helmetBottomView = findViewById(R.id.img_helmet_bottom);
        helmetSettingButton = findViewById(R.id.btn_helmet_setting);
        cyclingRecordLayout = findViewById(R.id.rl_cycling_record);
        weekDistanceView = findViewById(R.id.week_distance);
        weekTimeView = findViewById(R.id.week_time);
        weekChart = findViewById(R.id.week_data_chart);


        settingsLayout = findViewById(R.id.rl_settings);
        helpCenterLayout = findViewById(R.id.rl_help_center);
        aboutUsLayout = findViewById(R.id.rl_about_us);
        setOnClickListener(personInfoLayout, addHelmetButton, cyclingRecordLayout, helmetSettingButton, settingsLayout, helpCenterLayout, aboutUsLayout);

    }

    @Override
    public void onClick(View view) {

        // Separate ifs, each comparing by identity against a saved view, so at most one matches a
        // click.
        if (view == personInfoLayout) {
            startActivity(PersonInfoActivity.class);
        }

        if (view == addHelmetButton) {

            /*打开添加头盔页面*/
            startActivity(SelectHelmetActivity.class);
        }

        if (view == helmetSettingButton) {

            /*打开头盔设置页面*/
            startActivity(HelmetSettingActivity.class);
        }

        if (view == settingsLayout) {
            startActivity(SettingActivity.class);
        }

        if (view == helpCenterLayout) {
            startActivity(HelpCenterActivity.class);
        }

        if (view == aboutUsLayout) {
            startActivity(AboutActivity.class);
        }

        if (view == cyclingRecordLayout) {

            /*打开骑行记录页面*/
            startActivity(CyclingRecordActivity.class);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*获取头盔最新状态后更新UI*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeDeviceState state) {

        // dispatchMessage calls handleMessage on this thread straight away rather than queuing;
        // ThreadMode.MAIN already puts this call on the main thread.
        Message message = new Message();
        Bundle data = new Bundle();
        // Mode 0 sends only arg1; mode 1 also puts the channel and device in the bundle; any other
        // mode returns before the handler sees anything.
        switch (state.getMode()) {
            case 0:
                message.arg1 = 0;
                break;
            case 1:
                message.arg1 = 1;
                data.putSerializable("statusData", state.getChannel());
                data.putParcelable("device", state.getDevice());
                message.setData(data);
                break;
            default:
                return;
        }

        helmetHandler.dispatchMessage(message);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeToggle state) {

        // Only an enabled toggle fetches again; a disabled one leaves the screen as it is.
        if (state.isEnabled()) {

            // The request is tied to the host activity, while the callback below is given this
            // fragment.
            GetRequest httpRequest = com.hjq.http.EasyHttp.get(getAttachActivity()).api(new UserInfoApi());
            httpRequest.request(new com.hjq.http.listener.HttpCallback<HttpData<UserInfoApi.Bean>>(this) {
                @Override
                public void onSucceed(HttpData<UserInfoApi.Bean> bean) {

                    UserInfoApi.Bean userInfo = bean.getData();

                    // The new info is cached first and loadUserInfo then reads it back, so a
                    // refresh uses the same cache read as the first display.
                    PreferenceUtils.putObject(getAttachActivity(), "user", userInfo);
                    loadUserInfo();
                }
            });
        }

    }

    private void loadUserInfo() {

        // 获取缓存用户数据
        UserInfoApi.Bean userInfo = (UserInfoApi.Bean) PreferenceUtils.getObject(getContext(), "user");
        if (userInfo != null) {

            nickNameView.setText(userInfo.getNickName());
            String safeTecId = "SAFE-TEC ID:" + userInfo.getUserId();
            safeTecIdView.setText(safeTecId);

            // CenterCrop fills the view first and CircleCrop then masks the result to a circle;
            // the placeholder shows while loading and on failure.
            ImageLoader.with(requireActivity())
                    .load(userInfo.getAvatar())
                    .placeholder(R.drawable.avatar_placeholder_ic)
                    .error(R.drawable.avatar_placeholder_ic)
                    .transform(new MultiTransformation<>(
                            new CenterCrop(),
                            new CircleCrop()))
                    .into(avatarView);

            // Gender 0 hides the icon but keeps its space, 1 and 2 set the male or female image
            // and background, and any other value leaves the icon as it was.
            if (userInfo.getGender() == 0) {
                genderIcon.setVisibility(View.INVISIBLE);
            }
            if (userInfo.getGender() == 1) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageDrawable(getDrawable(R.mipmap.icon_male));
                genderIcon.setBackground(getDrawable(R.drawable.male));
            }
            if (userInfo.getGender() == 2) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageDrawable(getDrawable(R.mipmap.icon_female));
                genderIcon.setBackground(getDrawable(R.drawable.female));
            }

            updateSportChart(userInfo);
        }

    }

    private String formatMileage(Integer mileage) {
        // Both branches give decimal text that Float.parseFloat reads back, e.g. 12 becomes "12"
        // and then 12.0F.
        if (mileage == 0) {
            return "0";
        } else {
            return String.valueOf(mileage);
        }
    }

    private void updateSportChart(UserInfoApi.Bean userInfo) {

        // Scaling and dragging are off so the week stays fixed on screen; the extra offsets pad
        // each side of the chart by 20.
        weekChart.setNoDataText(""); // 描述
        weekChart.setScaleEnabled(false); // 是否显示图例说明
        weekChart.setDragEnabled(false); // 是否能够通过滑动改变图表视图
        weekChart.setExtraOffsets(20, 20, 20, 20); // 偏移
        weekChart.getXAxis().setDrawGridLines(false);
        weekChart.getLegend().setEnabled(false);
        weekChart.getDescription().setEnabled(false);
        weekChart.animateXY(800, 800);

        /*1. x坐标轴基本配置*/
        XAxis rightAxis = weekChart.getXAxis();
        rightAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        rightAxis.setGridColor(Color.parseColor("#FAEFE6")); // 网格线颜色
        // 设置最小刻度值
        rightAxis.setAxisMinimum(0);
        // The later setAxisMinimum(0.5F) replaces the 0 set above; with seven labels the axis runs
        // from 0.5 to 7, so the bars at x 1 to 7 are shown and the bar at x 0 falls outside.
        rightAxis.setAxisMaximum(weekDays.length);
        weekChart.setVisibleXRange(0, weekDays.length);
        // 最大可显示条目数量
        rightAxis.setLabelCount(weekDays.length);
        rightAxis.setAxisMinimum(0.5F);
        // 以粒度作为步长
        rightAxis.setGranularity(1);
        // 设置自定义时间坐标轴格式
        rightAxis.setValueFormatter((axisValue, axis) -> formatWeekLabel(axisValue, axis));
        rightAxis.setTextColor(Color.parseColor("#8A8A8F"));  // x坐标轴文字颜色
        rightAxis.setTextSize(10F);       // x坐标轴字体大小


        /*2. 左侧y坐标轴基本配置*/
        // 关闭侧边的竖坐标轴显示
        weekChart.getAxisLeft().setEnabled(false);

        /*3. 右侧y坐标轴基本配置*/
        YAxis yAxis = weekChart.getAxisRight();
        yAxis.setEnabled(false);
        yAxis.setAxisMaximum(50F);
        yAxis.setAxisMinimum(0F);

        /*5. 设置图标柱体数据*/
        ArrayList<BarEntry> values = new ArrayList<>();
        // With no weekly data, eight zero bars keep the chart's layout and the totals show zero
        // distance and time.
        if (userInfo.getSportDataOfThisWeek() == null) {

            values.add(new BarEntry(0, Float.parseFloat("0")));
            values.add(new BarEntry(1, Float.parseFloat("0")));
            values.add(new BarEntry(2, Float.parseFloat("0")));
            values.add(new BarEntry(3, Float.parseFloat("0")));
            values.add(new BarEntry(4, Float.parseFloat("0")));
            values.add(new BarEntry(5, Float.parseFloat("0")));
            values.add(new BarEntry(6, Float.parseFloat("0")));
            values.add(new BarEntry(7, Float.parseFloat("0")));
            weekDistanceView.setText("0 km");
            weekTimeView.setText("00:00:00");

        } else {

            // Both branches put a zero bar at x 0; Monday to Sunday take x 1 to 7, matching the
            // index lookup in formatWeekLabel.
            values.add(new BarEntry(0, Float.parseFloat("0")));
            values.add(new BarEntry(1, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getMonMileage()))));
            values.add(new BarEntry(2, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getTueMileage()))));
            values.add(new BarEntry(3, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getWedMileage()))));
            values.add(new BarEntry(4, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getThuMileage()))));
            values.add(new BarEntry(5, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getFriMileage()))));
            values.add(new BarEntry(6, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getSatMileage()))));
            values.add(new BarEntry(7, Float.parseFloat(formatMileage(userInfo.getSportDataOfThisWeek().getSunMileage()))));

            // Total mileage is shown as it arrives with a km suffix, e.g. 35 becomes "35 km";
            // elapsed time is formatted by TimeFormatter.
            String mileage = userInfo.getSportDataOfThisWeek().getTotalMileage() + " km";
            String speedTime = TimeFormatter.format(userInfo.getSportDataOfThisWeek().getTotalElapse());

            // 渲染到页面中
            weekDistanceView.setText(mileage);
            weekTimeView.setText(speedTime);

        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        // 是否绘制高亮的线
        set1.setHighlightEnabled(false);
        set1.setColor(Color.parseColor("#F8AF86"));
        // A bar width of 0.3 of one x unit makes each bar span 0.15 either side of its day's x
        // value.
        BarData data = new BarData(set1);
        /*设置数据线相对于图表x坐标轴一单位长度的宽度占比，常用于控制柱体的宽度*/
        data.setBarWidth(0.3F);

        /*刷新数据*/
        weekChart.setData(data);

        // Redraws the chart with the new data set.
        weekChart.invalidate();

    }

    /**
     * 格式化 X 轴坐标
     */
    private String formatWeekLabel(float axisValue, AxisBase axis) {
        // Truncates toward zero, so 2.5 reads weekDays[2]; any value at or past the array length
        // gets an empty label.
        int intValue = ((Float) axisValue).intValue();
        if (intValue < weekDays.length) {
            return (String) Arrays.asList(weekDays).get(intValue);
        }
        return "";
    }

}
