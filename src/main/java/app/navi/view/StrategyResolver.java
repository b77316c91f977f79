/*
 * Reads route-preference switches from stored preferences and turns them into one strategy value.
 * Motorcycle mode maps three switches to fixed codes by priority, while every other travel mode
 * packs four switches through FlagsCodec.
 */
package app.navi.view;

import android.content.Context;

import app.navi.callback.DeviceConfig;
import app.navi.callback.TravelMode;

/**
 * 道路偏好/策略解析
 */
public final class StrategyResolver {

    /**
     * 根据策略开关解析出策略类型。
     * 摩托车模式使用独立的一组策略值，其他出行模式按四个 tab 的组合解析。
     */
    public static int getStrategyTabId(Context context) {
        if (DeviceConfig.getInstance().getTravelMode() == TravelMode.MOTORCYCLE) {
            final boolean requiresHighwayInMotoMode = PrefsUtil.readBoolean(context,
                    "NAVI_STRATEGY_TAB2_MOTO");
            final boolean usesCurvyRoadsInMotoMode = PrefsUtil.readBoolean(context,
                    "NAVI_STRATEGY_TAB3_MOTO");
            final boolean avoidsHighwayInMotoMode = PrefsUtil.readBoolean(context,
                    "NAVI_STRATEGY_TAB4_MOTO");
            // Priority runs TAB2_MOTO, then TAB3_MOTO, then TAB4_MOTO; e.g. TAB3 and TAB4 both set
            // give 2002, and none set gives 2001.
            if (requiresHighwayInMotoMode) {
                return 2004;
            } else if (usesCurvyRoadsInMotoMode) {
                return 2002;
            } else if (avoidsHighwayInMotoMode) {
                return 2003;
            } else {
                return 2001;
            }
        } else {
            boolean tab1 = PrefsUtil.readBoolean(context, "NAVI_STRATEGY_TAB1");
            boolean tab2 = PrefsUtil.readBoolean(context, "NAVI_STRATEGY_TAB2");
            boolean tab3 = PrefsUtil.readBoolean(context, "NAVI_STRATEGY_TAB3");
            boolean tab4 = PrefsUtil.readBoolean(context, "NAVI_STRATEGY_TAB4");
            // The arguments go in the order tab1, tab3, tab2, tab4, not in the order they were
            // read.
            return FlagsCodec.encode(tab1, tab3, tab2, tab4);
        }
    }
}
