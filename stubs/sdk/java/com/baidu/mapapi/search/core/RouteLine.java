// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.RouteLine: one route from a start
// to an end point, its steps, distance (metres) and duration (seconds).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteLine<T extends RouteStep> {
	private final LatLng starting;
	private final LatLng terminal;
	private final int distance;
	private final int duration;
	private final List<T> steps;

	protected RouteLine(LatLng starting, LatLng terminal, int distance, int duration, List<T> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.distance = distance;
		this.duration = duration;
		this.steps = steps;
	}

	public List<T> getAllStep() {
		return steps;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	public LatLng getStarting() {
		return starting;
	}

	public LatLng getTerminal() {
		return terminal;
	}
}
