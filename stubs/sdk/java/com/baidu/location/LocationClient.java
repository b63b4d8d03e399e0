// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient. Positions come from
// Android's LocationManager (last known GPS fix, else network fix); reports run on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Geo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	/** Every scan span: reports a fix; a failure is reported only by start() and requestLocation(). */
	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			if (!started || option.scanSpan < 1000)
				return;
			BDLocation location = locate();
			if (location.getLocType() != 62)
				deliver(location);
			handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		requestLocation();
		handler.postDelayed(scan, option.scanSpan);
	}

	public boolean isStarted() {
		return started;
	}

	/** Reports the current position (or failure) to the listeners once, on the main looper. */
	public void requestLocation() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				deliver(locate());
			}
		});
	}

	private void deliver(BDLocation location) {
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			l.onReceiveLocation(location);
	}

	private BDLocation locate() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		int type = 61;
		try {
			if (option.openGps)
				fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (fix == null) {
				fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				type = 161;
			}
		} catch (SecurityException e) {
			fix = null;
		}
		if (fix == null)
			return new BDLocation(62, 0, 0, null);
		return new BDLocation(type, fix.getLatitude(), fix.getLongitude(),
				Geo.nearestCity(fix.getLatitude(), fix.getLongitude()));
	}
}
