// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap: keeps the markers and the last
// map status; it draws nothing (MapView shows a placeholder).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(MarkerOptions marker);
	}

	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private int mapType = MAP_TYPE_NORMAL;
	private MapStatusUpdate mapStatus;
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	/** The markers on the map (live list). */
	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update;
	}

	public MapStatusUpdate getMapStatus() {
		return mapStatus;
	}

	public void clear() {
		overlays.clear();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Does nothing in this stub, unlike Baidu's BaiduMap, which hides the info window being shown.
	 */
	public void hideInfoWindow() {
	}
}
