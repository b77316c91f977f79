package app.navi.callback;

/**
 * 出行方式
 * 可选值
 * 驾车：TravelMode.DRIVER
 * 步行：TravelMode.WALK
 * 骑行：TravelMode.RIDE
 * 摩托车：TravelMode.MOTORCYCLE
 *
 */
public enum TravelMode { DRIVER, WALK, RIDE, MOTORCYCLE }
