// Stand-in for the overlayutil.OverlayManager of Baidu's map samples: puts a set of markers on a
// BaiduMap, takes them off, and centres the map on them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	final BaiduMap map;
	private final List<MarkerOptions> added = new ArrayList<MarkerOptions>();

	public OverlayManager(BaiduMap map) {
		this.map = map;
	}

	/** The markers this overlay shows. */
	public abstract List<MarkerOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		for (MarkerOptions options : getOverlayOptions()) {
			map.addOverlay(options);
			added.add(options);
		}
	}

	public final void removeFromMap() {
		map.getOverlays().removeAll(added);
		added.clear();
	}

	/** Centres the map on the markers, zoomed so that they all fit. */
	public void zoomToSpan() {
		if (added.isEmpty())
			return;
		double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
		for (MarkerOptions options : added) {
			LatLng p = options.getPosition();
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLon = Math.min(minLon, p.longitude);
			maxLon = Math.max(maxLon, p.longitude);
		}
		double span = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 0.001);
		float zoom = (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
		map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
				new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2), zoom));
	}

	@Override
	public boolean onMarkerClick(MarkerOptions marker) {
		return false;
	}
}
