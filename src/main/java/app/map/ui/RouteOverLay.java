/*
 * Draws a navigation route on an AMap map as one textured polyline with node markers, and shows
 * travel progress by narrowing the part of that polyline that is visible. The redraw entry points
 * (addToMap2, updateTextureIndex, updateTextures) first empty the map through clearFromMap and
 * rebuild markers and layers through setupOverlays. They then fill the shared polylineOptions
 * point and texture-index lists and push them to the single polyline created in initialize.
 * updateProgress turns a camera position into a fractional point index that marks where the
 * visible range starts. Style, transparency and draw order are written to both the options and the
 * live polyline, so a later setOptions keeps them.
 */
package app.map.ui;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.navi.callback.AppSettings;
import com.welvatec.safetec.R;
import app.navi.model.BaseTimerTask;
import app.navi.model.CameraInfo;
import app.navi.model.GeoPoint2;
import app.navi.model.NaviStyleConfig;
import app.navi.model.RouteLayerManager;
import app.navi.model.RouteSegment2;
import app.navi.view.DensityUtil;
import app.navi.view.ErrorReporter;
import app.navi.view.UniqueLatLngList;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteOverLay extends BaseOverlay {
  /**
   * Any Throwable thrown during initialization is printed and swallowed, so construction never
   * fails, but the object may be left without its polyline.
   */
  public RouteOverLay(AMap amap, RouteLayerManager layerManager, Context context) {
    try {
      initialize(context, amap, layerManager);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes every extra polyline held in the polylines list and empties it; the main polyline
   * field is handled separately by clearOverlays.
   */
  private void clearPolylines() {
    for (Polyline polyline : polylines) {
      if (polyline != null) {
        polyline.remove();
      }
    }
    polylines.clear();
  }

  /**
   * Node markers are removed from the map, but the main polyline is only hidden and kept for
   * reuse. Its options lose their points and texture indices, so the next draw starts from an
   * empty list instead of adding to old points.
   */
  private void clearOverlays() {
      for (Marker marker : nodeMarkers) {
          marker.remove();
      }
      nodeMarkers.clear();
      if (polylineOptions != null) {
          polylineOptions.setPoints(new ArrayList<>());
          polylineOptions.setCustomTextureIndex(new ArrayList<>());
          polylineOptions.visible(false);
      }
      if (polyline != null) {
          polyline.setVisible(false);
      }
  }

  /**
   * Places a centred marker on the first point of the segment, so a segment with no points would
   * throw here. The bitmap is decoded again on every call, and the marker's visibility follows the
   * current routeVisible flag.
   */
  private void addNodeMarker(RouteSegment2 segment) {
      List<GeoPoint2> stepGeoPoint2List = segment.getPoints();
      LatLng latLng = DensityUtil.toLatLng(stepGeoPoint2List.get(0),true);
      Marker marker = map.addMarker(new MarkerOptions()
              .position(latLng)
              .anchor(0.5f, 0.5f)
              .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.g_target_circle_shape))));
      marker.setVisible(routeVisible);
      nodeMarkers.add(marker);
  }

  /**
   * Order of the rebuild after a clear: data layers first, then start/end and waypoint markers,
   * then the current mode is applied again.
   */
  private void setupOverlays() {
    attachLayers();
    addEndpointMarkers();
    addWayPointMarkers();
    applyMode(mode);
  }

  // Collects all points of the route up to the given point index, followed by the given location.
  private UniqueLatLngList<LatLng> collectPathPoints(GeoPoint2 location, int segmentIndex, int stepIndex, int pointIndex) {
      // The list is built in three stages: every point of the segments before segmentIndex, then
      // every point of the steps before stepIndex in that segment, then points 0..pointIndex of
      // the current step. The location is added last. The list has the same type as the polyline's
      // point list, so its size minus 2 can be used by updateProgress as the polyline index of the
      // current route point.
      List<RouteSegment2> segments = route.getSegments();
      UniqueLatLngList<LatLng> latLngList = new UniqueLatLngList<>();
      for (int seg = 0; seg < segmentIndex; seg++) {
          List<BaseTimerTask> steps = segments.get(seg).getSteps();
          for (int step = 0; step < steps.size(); step++) {
              List<GeoPoint2> geoPointList = steps.get(step).getPoints();
              for (int point = 0; point < geoPointList.size(); point++) {
                  GeoPoint2 geoPoint2Curr = geoPointList.get(point);
                  latLngList.add(new LatLng(
                          geoPoint2Curr.getLatitude(),
                          geoPoint2Curr.getLongitude()
                  ));
              }
          }
      }
      List<BaseTimerTask> steps = segments.get(segmentIndex).getSteps();
      for (int step = 0; step < stepIndex && step < steps.size(); step++) {
          List<GeoPoint2> geoPointList = steps.get(step).getPoints();
          int size = geoPointList.size();
          for (int point = 0; point < size; point++) {
              GeoPoint2 geoPoint2Curr = geoPointList.get(point);
              latLngList.add(new LatLng(
                      geoPoint2Curr.getLatitude(),
                      geoPoint2Curr.getLongitude()
              ));
          }
      }
      // If stepIndex or pointIndex is past the end of its list, this get throws; updateProgress
      // catches that.
      List<GeoPoint2> geoPoint2List2 = steps.get(stepIndex).getPoints();
      for (int point = 0; point < pointIndex + 1; point++) {
          GeoPoint2 geoPoint2Curr = geoPoint2List2.get(point);
          latLngList.add(new LatLng(
                    geoPoint2Curr.getLatitude(),
                    geoPoint2Curr.getLongitude()
          ));
      }
      latLngList.add(new LatLng(
              location.getLatitude(),
              location.getLongitude()
      ));
      return latLngList;
  }

  /**
   * Returns false when a needed object is missing, the display mode is neither 1 nor 2, the camera
   * info is invalid, or the segment or step index is out of range. It returns true right away when
   * the distance check is off or the mode is 2. Only mode 1 with the distance check on also
   * measures the distance to the step.
   */
  private boolean isOnRoute(CameraInfo cameraInfo) {
      if (context == null || route == null || cameraInfo == null) {
          return false;
      }
      try {
          int displayMode = AppSettings.getInstance(context).getRouteDisplayMode();
          if ((displayMode != 1 && displayMode != 2)) {
              return false;
          }
          if (!cameraInfo.isValid()) {
              return false;
          }
          int g = cameraInfo.getSegmentIndex();
          if (g < 0 || g >= route.getSegmentCount()) {
              return false;
          }
          RouteSegment2 segment = route.getSegments().get(g);
          int e = cameraInfo.getStepIndex();
          if (segment == null || e < 0 || e >= segment.getSteps().size()) {
              return false;
          }

          BaseTimerTask step = segment.getSteps().get(e);
          if (step == null) {
              return false;
          }

          if (AppSettings.getInstance(context).getDistanceCheck() == 0 || displayMode != 1) {
              return true;
          }

          // The step's points form a line; the SDK returns the point on it closest to the camera
          // location as the second member of a pair.
          ArrayList<LatLng> latLngList = new ArrayList<>();
          for (GeoPoint2 geoPoint2 : step.getPoints()) {
              double a = geoPoint2.getLatitude();
              double b = geoPoint2.getLongitude();
              latLngList.add(new LatLng(
                      a,
                      b
              ));
          }
          LatLng latLng = new LatLng(
                    cameraInfo.getLocation().getLatitude(),
                    cameraInfo.getLocation().getLongitude()
          );
          LatLng nearest = SpatialRelationUtil.calShortestDistancePoint(
                  latLngList,
                  latLng
          ).second;
          double latitude = nearest.latitude;
          double longitude = nearest.longitude;
          // On route when that closest point is no more than 0.5 distance units away, as measured
          // by DensityUtil.calculateDistance.
          return DensityUtil.calculateDistance(
                  new GeoPoint2(
                          latitude,
                          longitude
                  ),
          cameraInfo.getLocation()) <= 0.5f;

      } catch (Exception e) {
          e.printStackTrace();
      }
      return false;
  }

  /**
   * Texture order fixes the indices used everywhere else: texture1 is index 0 and texture6 is
   * index 5, the fixed index given to node segments, leading buffered steps and points after the
   * split point.
   */
  private void applyPolylineStyle() {
    ArrayList<BitmapDescriptor> textureList = new ArrayList<>();
    textureList.add(texture1);
    textureList.add(texture2);
    textureList.add(texture3);
    textureList.add(texture4);
    textureList.add(texture5);
    textureList.add(texture6);
    polylineOptions.setCustomTextureList(textureList);
    polylineOptions.width(lineWidth);
    polylineOptions.showPolylineRangeEnabled(true);
    polylineOptions.setEraseTexture(true, eraseTexture);
    polylineOptions.setFootPrintTexture(footPrintEnabled ? footPrintTexture : null);

    polyline.setOptions(polylineOptions);
  }

  @Override
  public void setFootPrintEnabled(boolean z) {
      footPrintEnabled = z;
      if (polylineOptions != null) {
          polylineOptions.setFootPrintTexture(z ? footPrintTexture : null);
      }
  }

  @Override
  public void setShowRangeEnabled(boolean z) {
    showRangeEnabled = z;
    if (z) {
        updateProgress(cameraInfo);
        return;
    }
    if (polyline != null) {
        polyline.setPolylineShowRange(0.0f, polyline.getPoints().size() - 1);
    }
  }

  @Override
  public void setStyle(NaviStyleConfig naviStyleConfig) {
      // A null config is ignored. Each bitmap replaces its texture only when present, and line
      // width only when positive. The 3D flag and both colors are always copied, even when they
      // are unset in the config.
      if (naviStyleConfig == null) {
          return;
      }
      try {
          style = naviStyleConfig;
          if (naviStyleConfig.getFootPrintBitmap() != null) {
              footPrintTexture = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getFootPrintBitmap());
          }
          if (naviStyleConfig.getTexture1Bitmap() != null) {
              texture1 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture1Bitmap());
          }
          if (naviStyleConfig.getTexture2Bitmap() != null) {
              texture2 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture2Bitmap());
          }
          if (naviStyleConfig.getTexture3Bitmap() != null) {
              texture3 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture3Bitmap());
          }
          if (naviStyleConfig.getTexture4Bitmap() != null) {
              texture4 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture4Bitmap());
          }
          if (naviStyleConfig.getTexture5Bitmap() != null) {
              texture5 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture5Bitmap());
          }
          if (naviStyleConfig.getEraseBitmap() != null) {
              eraseTexture = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getEraseBitmap());
          }
          if (naviStyleConfig.getTexture6Bitmap() != null) {
              texture6 = BitmapDescriptorFactory.fromBitmap(naviStyleConfig.getTexture6Bitmap());
          }
          if (naviStyleConfig.getLineWidth() > 0.0f) {
              lineWidth = naviStyleConfig.getLineWidth();
          }
          is3DModel = naviStyleConfig.is3DModel();
          topColor = naviStyleConfig.getTopColor();
          sideColor = naviStyleConfig.getSideColor();

          // Pushes the new textures to the polyline before the arrow is restyled. For example, a
          // line width of 20 gives an arrow width of 14.
          applyPolylineStyle();
          if (arrow != null) {
              arrow.setTopColor(topColor);
              arrow.setSideColor(sideColor);

              // 设置3D箭头的宽
              arrow.setWidth(lineWidth * 0.7f);
              arrow.set3DModel(is3DModel);
          }
      } catch (Throwable e) {
          e.printStackTrace();
      }

  }

  @Override
  public void setTransparency(float v) {
      // Clamps to the range 0..1, so 1.3 becomes 1.0 and -0.2 becomes 0.0, before applying it to
      // both the live polyline and the options.
      if ( v < 0.0F) {
          v = 0.0F;
      } else if (v > 1.0F) {
          v = 1.0F;
      }
      try {

          if (polyline != null) {
              polyline.setTransparency(v);
          }
          if (polylineOptions != null) {
              polylineOptions.transparency(v);
          }
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }

  @Override
  public void setDrawOrder(int i) {
      try {
          if (this.polylineOptions != null) {
              polylineOptions.zIndex((float) i);
          }
          if (polyline != null) {
              polyline.setZIndex((float) i);
          }
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }

  @Override
  public void updateProgress(CameraInfo cameraInfo) {
      try {
          // Camera info is stored before any early return, so setShowRangeEnabled(true) can use
          // the latest position later even if this call drew nothing.
          this.cameraInfo = cameraInfo;
          if (!this.ready) {
              return;
          }
          if (!this.isOnRoute(cameraInfo)) {
              return;
          }
          if (!this.showRangeEnabled) {
              return;
          }

          int i = cameraInfo.getSegmentIndex();
          int e = cameraInfo.getStepIndex();
          int j = cameraInfo.getPointIndex();
          GeoPoint2 geoPoint2 = cameraInfo.getLocation();
          GeoPoint2 current = cameraInfo.getLocation();
          List<RouteSegment2> segments = this.route.getSegments();
          GeoPoint2 nextPoint = null;
          GeoPoint2 curGeoPoint2 = null;
          // Walks forward from the matched route point at (segment, step, point) to the next point
          // whose coordinates differ. The fraction of the way the location has moved along that
          // gap is added to the matched point's polyline index. For example, 10 collected route
          // points plus the location give a size of 11, so the offset is 9; a fraction of 0.4
          // makes the range start at 9.4.
          for (int segIndex = i; segIndex < segments.size(); segIndex++) {
              List<BaseTimerTask> steps = segments.get(segIndex).getSteps();
              for (int stepIndex = 0; stepIndex < steps.size(); stepIndex++) {
                  List<GeoPoint2> geoPointList = steps.get(stepIndex).getPoints();
                  for (int pointIndex = 0; pointIndex < geoPointList.size(); pointIndex++) {
                      if (curGeoPoint2 != null) {
                          nextPoint = geoPointList.get(pointIndex);
                          if (!(curGeoPoint2.getLatitude() == nextPoint.getLatitude() && curGeoPoint2.getLongitude() == nextPoint.getLongitude())) {
                              float b = DensityUtil.calculateDistance(curGeoPoint2, current) / DensityUtil.calculateDistance(curGeoPoint2, nextPoint);
                              ArrayList list2 = collectPathPoints(geoPoint2, i, e, j);
                              polyline.setPolylineShowRange(b + (list2.size() - 2), polyline.getPoints().size() - 1);
                              return;
                          }
                      }
                      // The current point is matched only after the check above, so the first
                      // later point seen becomes nextPoint, and equal coordinates are skipped.
                      if (segIndex == i && stepIndex == e && pointIndex == j) {
                          curGeoPoint2 = geoPointList.get(pointIndex);
                      }
                  }
              }
          }
          // Fallback when no differing later point exists: a missing next point or zero distance
          // gives a fraction of 0, so the range starts exactly at the current point.
          float nextDistance = nextPoint == null ? 0f : DensityUtil.calculateDistance(curGeoPoint2, nextPoint);
          float val = nextDistance > 0f ? DensityUtil.calculateDistance(curGeoPoint2, current) / nextDistance : 0f;
          ArrayList list2 = collectPathPoints(geoPoint2, i, e, j);
          polyline.setPolylineShowRange(val + (list2.size() - 2), polyline.getPoints().size() - 1);
      } catch (Throwable e2) {
          e2.printStackTrace();
      }
  }

  @Override
  public void addToMap2() {

      try {
          // Redraws nothing until ready is set. Traffic textures are used only when traffic is
          // visible and the route has a non-empty status list; otherwise appendPoints writes index
          // 0 for every point.
          if (!ready) {
              return;
          }
          clearFromMap();
          setupOverlays();
          boolean hasTrafficData = trafficVisible && route.getTrafficStatuses() != null && !route.getTrafficStatuses().isEmpty();
          drawRouteSegments(hasTrafficData);
      } catch (Throwable e) {
          e.printStackTrace();
          ErrorReporter.report(e, "RouteOverLay", "addToMap()");
      }
  }

  /**
   * Builds the polyline in one pass over all segments. Segments whose first step has status 1 get
   * a node marker and fixed texture 5. Other steps are grouped into runs that share a texture
   * index. Points reached at or after the split point go into a second list that is drawn with
   * texture 5.
   */
  public void drawRouteSegments(boolean hasTrafficData) {
      try {

          UniqueLatLngList latLngList = new UniqueLatLngList();
          UniqueLatLngList latLngList2 = new UniqueLatLngList();
          GeoPoint2 geoPoint2Curr = this.route.getSplitPoint();
          List<RouteSegment2> segmentList = this.route.getSegments();
          List<BaseTimerTask> stepBufList = new ArrayList<>();
          int textureIndex = -1;
          boolean internalRoadComplete = false;
          boolean reachedStart = false;

          for (int i = 0; i < segmentList.size(); i++) {
              RouteSegment2 routeSegment2Cur = segmentList.get(i);
              List<BaseTimerTask> stepList = routeSegment2Cur.getSteps();
              BaseTimerTask baseTimerTask = stepList.get(0);

              int status = baseTimerTask.getStatus();

              // Before the status-1 segment is added, pending points are flushed: the main run
              // only if it has at least two points, and the post-split run if it is non-empty.
              if (status == 1) {
                  if (latLngList.size() > 1) {
                      appendPoints(latLngList, textureIndex, hasTrafficData);
                  }
                  if (latLngList2.size() > 0) {
                      appendPoints(latLngList2, 5, hasTrafficData);
                  }
                  addNodeMarker(routeSegment2Cur);
                  appendStepPoints(stepList);
                  latLngList.clear();
                  textureIndex = -1;
              } else {
                  // -1 is a sentinel meaning there is no split point; only whether it is -1
                  // matters, not the distance itself.
                  float distToStart = -1.0f;
                  if (geoPoint2Curr != null) {
                      distToStart = DensityUtil.calculateDistance(route.getStartPoint(), geoPoint2Curr);
                  }
                  for (int j = 0; j < stepList.size(); j++) {
                      BaseTimerTask baseTimerTask1 = stepList.get(j);
                      int roadClass = baseTimerTask1.getRoadClass();
                      String roadName = baseTimerTask1.getRoadName();
                      // Steps with either of the two listed road names and road class 10 are
                      // buffered only until the first other step is processed. After that,
                      // internalRoadComplete stays true across all later segments, so only steps
                      // at the very start of the route are buffered.
                      if (!internalRoadComplete
                              && ("内部道路".equals(roadName) || "无名道路".equals(roadName))
                              && roadClass == 10) {
                          stepBufList.add(baseTimerTask1);
                          continue;
                      }
                      // The buffered leading steps are drawn with texture 5 through
                      // appendStepPoints before the first regular step's points are added.
                      if (!internalRoadComplete && stepBufList.size() > 0) {
                          appendStepPoints(stepBufList);
                          stepBufList.clear();
                      }

                      int crrTextureIndex = baseTimerTask1.getTextureIndex();
                      if (latLngList.size() > 0) {
                          // A run is flushed with its own texture when the texture index changes,
                          // or once the split point has been reached, so each stretch keeps one
                          // texture.
                          if (textureIndex != -1 && (textureIndex != crrTextureIndex || reachedStart)) {
                              appendPoints(latLngList, textureIndex, hasTrafficData);
                          }
                      }
                      for (int k = 0; k < baseTimerTask1.getPoints().size(); k++) {

                          LatLng latLng = DensityUtil.toLatLng(
                                  baseTimerTask1.getPoints().get(k), false);

                          // A point matches the split point when both latitude and longitude are
                          // within 0.000005 degrees. The points before it are flushed with the
                          // current step's texture, and every later point goes into the post-split
                          // list.
                          if (!reachedStart && distToStart != -1.0f) {
                              double latGap = Math.abs(latLng.latitude - geoPoint2Curr.getLatitude());
                              double lngGap = Math.abs(latLng.longitude - geoPoint2Curr.getLongitude());
                              if (latGap < 0.000005 && lngGap < 0.000005) {
                                  if (latLngList.size() > 0) {
                                      appendPoints(latLngList, crrTextureIndex, hasTrafficData);
                                  }
                                  reachedStart = true;
                              }
                          }
                          if (!reachedStart) {
                              if (latLngList.isEmpty() || !latLngList.get(latLngList.size() - 1).equals(latLng)) {
                                  latLngList.add(latLng);
                              }
                          } else {
                              if (latLngList2.isEmpty() || !latLngList2.get(latLngList2.size() - 1).equals(latLng)) {
                                  latLngList2.add(latLng);
                              }
                          }
                      }
                      // Only the final step of the final segment flushes the remaining lists. A
                      // route that ends with a status-1 segment relies on the flushes in that
                      // branch instead.
                      if (i == segmentList.size() - 1 && j == stepList.size() - 1) {
                          if (latLngList.size() > 0) {
                              appendPoints(latLngList, crrTextureIndex, hasTrafficData);
                          }
                          if (latLngList2.size() > 0) {
                              appendPoints(latLngList2, 5, hasTrafficData);
                          }
                      }
                      internalRoadComplete = true;
                      textureIndex = crrTextureIndex;
                  }
              }
          }

          // Starts the range at 0 and ends it at the last point, so the whole line shows until
          // progress updates narrow it.
          polylineOptions.setPolylineShowRange(0.0f, polylineOptions.getPoints().size() - 1);
          polylineOptions.visible(true);
          polyline.setOptions(polylineOptions);
      } catch (Throwable e) {
          e.printStackTrace();
      }
      return;
  }

  @Override
  public void updateTextureIndex(int[] iArr, int[] iArr2) {
      try {
          if (iArr == null || iArr.length == 0) {
              return;
          }
          if (!this.ready) {
              return;
          }

          this.clearFromMap();
          this.setupOverlays();
          this.drawCustomRoute(iArr, iArr2, null);
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }

  /**
   * Flattens the steps' points, dropping only points equal to the one just before them. Each point
   * the shared list accepts gets texture index 5, so the points and the texture-index list grow in
   * step and stay aligned.
   */
  public void appendStepPoints(List<BaseTimerTask> stepList) {
      ArrayList<LatLng> latLngList = new ArrayList<>();
      for (BaseTimerTask baseTimerTask : stepList) {
          for (GeoPoint2 geoPoint2Curr : baseTimerTask.getPoints()) {
              LatLng latLng = new LatLng(
                      geoPoint2Curr.getLatitude(),
                    geoPoint2Curr.getLongitude(),
                    false
              );
              if (latLngList.isEmpty() ||
                      !latLngList.get(latLngList.size() - 1).equals(latLng)) {
                  latLngList.add(latLng);
              }
          }
      }
      UniqueLatLngList existingPoints = new UniqueLatLngList();
      existingPoints.addAll(polylineOptions.getPoints());
      ArrayList<Integer> textureIndexList = new ArrayList<>(polylineOptions.getCustomTextureIndex());
      for (LatLng latLng : latLngList) {
          if (existingPoints.add(latLng)) {
              textureIndexList.add(5);
          }
      }
      this.polylineOptions.setPoints(existingPoints);
      this.polylineOptions.setCustomTextureIndex(textureIndexList);
  }

  @Override
  public void updateTextures(BitmapDescriptor[] bitmapDescriptorArr, int[] iArr) {
      try {
          if (bitmapDescriptorArr == null || bitmapDescriptorArr.length == 0) {
              return;
          }
          if (!this.ready) {
              return;
          }

          clearFromMap();
          setupOverlays();
          drawCustomRoute(null, iArr, bitmapDescriptorArr);
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }

  /**
   * The texture is valid only as an index into the options' texture list, which holds six entries
   * once applyPolylineStyle has run. An index is added only when a point is accepted, which keeps
   * both lists the same length. The input list is cleared at the end, and the draw loop relies on
   * that to reset its running lists.
   */
  public void appendPoints(List<LatLng> latLngList, int crrTextureIndex, boolean hasTrafficData) {
      boolean isValidTexture;
      List textureList = polylineOptions.getCustomTextureList();
      isValidTexture = crrTextureIndex >= 0 && crrTextureIndex < textureList.size();
      UniqueLatLngList existingPoints = new UniqueLatLngList(polylineOptions.getPoints());
      ArrayList textureIndexList = new ArrayList(polylineOptions.getCustomTextureIndex());
      Iterator iterator = latLngList.iterator();
      while (iterator.hasNext()) {
          LatLng latLng = (LatLng) iterator.next();
          if (existingPoints.add(latLng)) {
              // With no traffic data, or an index outside the list, such as -1, the point gets
              // texture 0.
              textureIndexList.add(!isValidTexture ||! hasTrafficData ? Integer.valueOf(0) :  Integer.valueOf(crrTextureIndex));
          }
      }
      polylineOptions.setPoints(existingPoints);
      polylineOptions.setCustomTextureIndex(textureIndexList);
      latLngList.clear();
  }

  @Override
  public void destroyOverlay() {
    try {
        clearFromMap();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        route = null;
    } catch (Throwable th) {
        th.printStackTrace();
        ErrorReporter.report(th, "RouteOverLay", "destroy()");
    }
  }

  /**
   * Existing layers are refreshed before the route's wrong-way, parking and congestion data are
   * added where present. Visibility is then set from trafficLayerOn for all layers at once.
   */
  public void attachLayers() {
      try {
          if (this.layerManager != null) {
              layerManager.refreshLayers();
              if (route.getWrongWayData() != null) {
                  layerManager.addWrongWayLayer(route.getWrongWayData());
              }
              if (route.getParkingData() != null) {
                  layerManager.addParkingLayer(route.getParkingData());
              }
              if (route.getCongestionData() != null) {
                  layerManager.addCongestionLayer(route.getCongestionData());
              }
              layerManager.setLayersVisible(this.trafficLayerOn);
          }
      } catch (Throwable e) {
          e.printStackTrace();
      }
  }

  @Override
  public List<String> getPolylineIds() {
      ArrayList<String> moveLineIdList = new ArrayList();
      if (this.polyline != null) {
          moveLineIdList.add(this.polyline.getId());
      }
      return moveLineIdList;
  }

  @Override
  public void initialize(Context context, AMap amap, RouteLayerManager layerManager) {
    super.initialize(context, amap, layerManager);
      try {
      polylineOptions = new PolylineOptions().transparency(1.0f).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).lineCapType(PolylineOptions.LineCapType.LineCapRound);
      this.polyline = map.addPolyline(polylineOptions);
      applyPolylineStyle();
    } catch (Throwable e) {
        e.printStackTrace();
        ErrorReporter.report(e, "RouteOverLay", "init(AMap amap, AMapNaviPath aMapNaviPath)");
    }
  }

  @Override
  public void resetRange() {
      super.resetRange();
      if (showRangeEnabled && polyline != null) {
          polyline.setPolylineShowRange(0.0f, 0.0f);
      }
  }

  @Override
  public void clearFromMap() {
    try {
        removeBaseOverlays();
        clearPolylines();
        clearOverlays();
    } catch (Throwable th) {
        th.printStackTrace();
        ErrorReporter.report(th, "RouteOverLay", "removeFromMap()");
    }
  }
}
