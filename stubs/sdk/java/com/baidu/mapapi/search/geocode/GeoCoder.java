// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.geocode.GeoCoder: reverse geocoding
// gives the nearest city of a small table (none for a point outside China), delivered later on the
// main looper like a network answer.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Geo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Ends the searcher: answers still on their way are not delivered. */
	public void destroy() {
		listener = null;
	}

	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng at = option.location;
		handler.post(new Runnable() {
			@Override
			public void run() {
				ReverseGeoCodeResult result = new ReverseGeoCodeResult();
				if (at == null || at.latitude < 3.8 || at.latitude > 53.6 || at.longitude < 73.5 || at.longitude > 135.1)
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				else
					result.address.city = Geo.nearestCity(at.latitude, at.longitude);
				if (listener != null)
					listener.onGetReverseGeoCodeResult(result);
			}
		});
	}
}
