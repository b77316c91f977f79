// Stand-in for a route status colour (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.maps;

public class CoreRouteTrafficStatusColor {
}
