package com.evvinia.EvviniaClient.Controller;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

/**
 * The map screen's route overlay: start and end markers use the app's pin when the controller's
 * customStartIcon is set, else the default ones.
 */
final class MapDrivingOverlay extends DrivingRouteOverlay {
	final MapViewController controller;

	MapDrivingOverlay(MapViewController controller, BaiduMap map) {
		super(map);
		this.controller = controller;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		// Uses the transit overlay's pin, so every route type marks start and end alike; null
		// keeps the library's default.
		return MapTransitOverlay.pin(controller);
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return MapTransitOverlay.pin(controller);
	}
}
