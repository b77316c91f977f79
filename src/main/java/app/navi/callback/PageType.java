/*
 * Selects which page RouteActivity opens first: route planning or navigation.
 */
package app.navi.callback;

/**
 * 启动页面类型。ROUTE=路线规划页，NAVI=导航页。
 */
public enum PageType{
    ROUTE,
    NAVI
}
