// Stand-in for a route record handed to the app models (AMap navigation SDK, not served): only the members the app calls.
package com.autonavi.ae.route;

public class RouteGuideGroup {
}
