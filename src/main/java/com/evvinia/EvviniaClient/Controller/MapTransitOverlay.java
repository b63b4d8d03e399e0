package com.evvinia.EvviniaClient.Controller;

import com.evvinia.EvviniaClient.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;

/**
 * The map screen's route overlay: start and end markers use the app's pin when the controller's
 * customStartIcon is set, else the default ones.
 */
final class MapTransitOverlay extends TransitRouteOverlay {
	final MapViewController controller;

	MapTransitOverlay(MapViewController controller, BaiduMap map) {
		super(map);
		this.controller = controller;
	}

	@Override
	public BitmapDescriptor getStartMarker() {
		return pin(controller);
	}

	@Override
	public BitmapDescriptor getTerminalMarker() {
		return pin(controller);
	}

	/** The app's pin for the route's start and end when the controller asks for it, else the default (null). */
	static BitmapDescriptor pin(MapViewController controller) {
		// Builds a new descriptor on each call, and start and end get the same pin. The driving
		// and walking overlays call this too.
		return controller.customStartIcon ? BitmapDescriptorFactory.fromResource(R.drawable.pin_blue) : null;
	}
}
