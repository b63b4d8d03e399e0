// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.route.TransitRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

/**
 * Steps hold only distance, instructions and vehicle; SDK steps also report their step type.
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	public static class TransitStep extends RouteStep {
		private final VehicleInfo vehicle;

		TransitStep(int distance, String instructions, VehicleInfo vehicle) {
			super(distance, instructions);
			this.vehicle = vehicle;
		}

		/** The line ridden; null for a walking step. */
		public VehicleInfo getVehicleInfo() {
			return vehicle;
		}
	}

	TransitRouteLine(LatLng starting, LatLng terminal, int distance, int duration, List<TransitStep> steps) {
		super(starting, terminal, distance, duration, steps);
	}
}
