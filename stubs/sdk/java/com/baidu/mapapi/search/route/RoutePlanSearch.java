// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch. Each search
// computes one straight route from the start to the end point (great-circle distance, duration at
// walk 1.2 m/s, transit 8 m/s, drive 12 m/s) and delivers it later on the main looper like a
// network answer; a missing start or end gives RESULT_NOT_FOUND, and so does a transit search
// whose ends are not both in the option's city (nearest city of model/Geo).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.Geo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	/** Ends the searcher: answers still on their way are not delivered. */
	public void destroy() {
		listener = null;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		final PlanNode from = option.from, to = option.to;
		handler.post(new Runnable() {
			@Override
			public void run() {
				DrivingRouteResult result = new DrivingRouteResult();
				if (missing(from, to)) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					int d = distance(from, to);
					List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
					steps.add(new DrivingRouteLine.DrivingStep(d,
							"从起点向" + Geo.direction(from.location, to.location) + "行驶" + d + "米到达终点"));
					result.lines.add(new DrivingRouteLine(from.location, to.location, d, (int) Math.round(d / 12.0), steps));
				}
				if (listener != null)
					listener.onGetDrivingRouteResult(result);
			}
		});
	}

	public void walkingSearch(WalkingRoutePlanOption option) {
		final PlanNode from = option.from, to = option.to;
		handler.post(new Runnable() {
			@Override
			public void run() {
				WalkingRouteResult result = new WalkingRouteResult();
				if (missing(from, to)) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					int d = distance(from, to);
					List<WalkingRouteLine.WalkingStep> steps = new ArrayList<WalkingRouteLine.WalkingStep>();
					steps.add(new WalkingRouteLine.WalkingStep(d,
							"从起点向" + Geo.direction(from.location, to.location) + "步行" + d + "米到达终点"));
					result.lines.add(new WalkingRouteLine(from.location, to.location, d, (int) Math.round(d / 1.2), steps));
				}
				if (listener != null)
					listener.onGetWalkingRouteResult(result);
			}
		});
	}

	/** Two steps: a walk to the stop (a fifth of the way, at most 500 m), then one line to the end. */
	public void transitSearch(TransitRoutePlanOption option) {
		final PlanNode from = option.from, to = option.to;
		final String city = option.city;
		handler.post(new Runnable() {
			@Override
			public void run() {
				TransitRouteResult result = new TransitRouteResult();
				if (missing(from, to) || city == null || !city.equals(Geo.nearestCity(from.location.latitude, from.location.longitude))
						|| !city.equals(Geo.nearestCity(to.location.latitude, to.location.longitude))) {
					result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				} else {
					int d = distance(from, to);
					int walk = Math.min(d / 5, 500);
					String dir = Geo.direction(from.location, to.location);
					List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
					steps.add(new TransitRouteLine.TransitStep(walk, "向" + dir + "步行" + walk + "米到公交站", null));
					steps.add(new TransitRouteLine.TransitStep(d - walk,
							"乘坐直达公交向" + dir + "行驶" + (d - walk) + "米到达终点", new VehicleInfo("直达公交")));
					result.lines.add(new TransitRouteLine(from.location, to.location, d, (int) Math.round(d / 8.0), steps));
				}
				if (listener != null)
					listener.onGetTransitRouteResult(result);
			}
		});
	}

	private static boolean missing(PlanNode from, PlanNode to) {
		return from == null || to == null || from.location == null || to.location == null;
	}

	private static int distance(PlanNode from, PlanNode to) {
		return (int) Math.round(Geo.distance(from.location.latitude, from.location.longitude,
				to.location.latitude, to.location.longitude));
	}
}
