// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.WalkingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

/**
 * Steps hold only distance and instructions; SDK steps add way points.
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
	public static class WalkingStep extends RouteStep {
		WalkingStep(int distance, String instructions) {
			super(distance, instructions);
		}
	}

	WalkingRouteLine(LatLng starting, LatLng terminal, int distance, int duration, List<WalkingStep> steps) {
		super(starting, terminal, distance, duration, steps);
	}
}
