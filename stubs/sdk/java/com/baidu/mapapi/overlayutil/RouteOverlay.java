// Part of the overlayutil stand-in (Baidu's map samples): the start and end markers of one route.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

abstract class RouteOverlay extends OverlayManager {
	RouteLine<?> route;

	RouteOverlay(BaiduMap map) {
		super(map);
	}

	/** Start marker icon; null means the default one. */
	public BitmapDescriptor getStartMarker() {
		return null;
	}

	/** End marker icon; null means the default one. */
	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public final List<MarkerOptions> getOverlayOptions() {
		List<MarkerOptions> list = new ArrayList<MarkerOptions>();
		if (route != null) {
			list.add(new MarkerOptions().position(route.getStarting()).icon(getStartMarker()));
			list.add(new MarkerOptions().position(route.getTerminal()).icon(getTerminalMarker()));
		}
		return list;
	}
}
