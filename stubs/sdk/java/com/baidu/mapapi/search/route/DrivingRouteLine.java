// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.DrivingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Steps hold only distance and instructions; SDK steps add way points.
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	public static class DrivingStep extends RouteStep {
		DrivingStep(int distance, String instructions) {
			super(distance, instructions);
		}
	}

	DrivingRouteLine(LatLng starting, LatLng terminal, int distance, int duration, List<DrivingStep> steps) {
		super(starting, terminal, distance, duration, steps);
	}
}
