// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.RouteStep: the base of the
// driving, transit and walking steps (distance in metres, Chinese instructions).
package com.baidu.mapapi.search.core;

public class RouteStep {
	private final int distance;
	private final String instructions;

	protected RouteStep(int distance, String instructions) {
		this.distance = distance;
		this.instructions = instructions;
	}

	public int getDistance() {
		return distance;
	}

	public String getInstructions() {
		return instructions;
	}
}
