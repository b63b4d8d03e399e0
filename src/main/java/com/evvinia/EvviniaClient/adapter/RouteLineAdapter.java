/*
 * Lists the alternative routes from one Baidu route search result (transit, driving or walking),
 * with duration and distance on each row. Each constructor stores only its own result kind and
 * uses the controller as the inflater's Context, and getCount and getView then work with whichever
 * result is non-null. Transit rows also list the vehicle titles of the route's steps and the total
 * walking distance, while driving and walking rows hide the extra view.
 */
package com.evvinia.EvviniaClient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.Route.RouteSearchController;
import com.evvinia.EvviniaClient.R;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;

public final class RouteLineAdapter extends BaseAdapter {

	private DrivingRouteResult drivingResult;
	private LayoutInflater inflater;
	private TransitRouteResult transitResult;
	private WalkingRouteResult walkingResult;

	public RouteLineAdapter(RouteSearchController routeSearchController, DrivingRouteResult result) {
		this.inflater = LayoutInflater.from(routeSearchController);
		this.drivingResult = result;
	}

	public RouteLineAdapter(RouteSearchController routeSearchController, TransitRouteResult result) {
		this.inflater = LayoutInflater.from(routeSearchController);
		this.transitResult = result;
	}

	public RouteLineAdapter(RouteSearchController routeSearchController, WalkingRouteResult result) {
		this.inflater = LayoutInflater.from(routeSearchController);
		this.walkingResult = result;
	}

	@Override
	public int getCount() {
		// If the set result's getRouteLines() returns null, that call throws as well and the count
		// stays 0.
		int count = 0;
		// only one of the results is set; the others throw and are skipped
		try {
			count = this.transitResult.getRouteLines().size();
		} catch (Exception e) {
		}
		try {
			count = this.drivingResult.getRouteLines().size();
		} catch (Exception e) {
		}
		try {
			count = this.walkingResult.getRouteLines().size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String instruction = "";
		RouteLineHolder holder;
		// A row is inflated once; a recycled one is bound again to the route at its position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.route_line_item, null);
			holder = new RouteLineHolder(this);
			holder.instructionView = (TextView) convertView.findViewById(R.id.route_instruction);
			holder.durationView = (TextView) convertView.findViewById(R.id.duration);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			holder.extraView = (TextView) convertView.findViewById(R.id.extra);
			convertView.setTag(holder);
		} else {
			holder = (RouteLineHolder) convertView.getTag();
		}
		if (this.transitResult != null) {
			RouteLine routeLine = (RouteLine) this.transitResult.getRouteLines().get(position);
			int walkingDistance = 0;
			// Example: for steps of vehicle A, a 200 m walk and vehicle B, instruction becomes
			// "→A→B" and walkingDistance becomes 200. The row shows "A→B" and 步行200米.
			for (int i = 0; i < routeLine.getAllStep().size(); i++) {
				Object obj = routeLine.getAllStep().get(i);
				// steps without vehicle info are walking steps
				try {
					String title = ((TransitRouteLine.TransitStep) obj).getVehicleInfo().getTitle();
					instruction += "→" + title;
				} catch (Exception e) {
					walkingDistance += ((TransitRouteLine.TransitStep) obj).getDistance();
				}
			}
			// Integer division by 60 gives the minute figure for the 分钟 label, so 750 shows 12.
			// Distance is shown unchanged before the 米 label.
			holder.durationView.setText(((TransitRouteLine) this.transitResult.getRouteLines().get(position)).getDuration() / 60 + "分钟");
			holder.distanceView.setText(((TransitRouteLine) this.transitResult.getRouteLines().get(position)).getDistance() + "米");
			// This drops the leading arrow; a line of walking steps alone names no vehicle.
			holder.instructionView.setText(instruction.isEmpty() ? "" : instruction.substring(1));
			holder.extraView.setText("步行" + walkingDistance + "米");
			return convertView;
		} else if (this.drivingResult != null) {
			// position indexes getRouteLines() of the set result, within the range getCount
			// reported. Driving and walking rows carry no vehicle text, so the extra view is
			// hidden.
			holder.durationView.setText(((DrivingRouteLine) this.drivingResult.getRouteLines().get(position)).getDuration() / 60 + "分钟");
			holder.distanceView.setText(((DrivingRouteLine) this.drivingResult.getRouteLines().get(position)).getDistance() + "米");
			holder.instructionView.setText("null");
			holder.extraView.setVisibility(View.GONE);
		} else if (this.walkingResult != null) {
			holder.durationView.setText(((WalkingRouteLine) this.walkingResult.getRouteLines().get(position)).getDuration() / 60 + "分钟");
			holder.distanceView.setText(((WalkingRouteLine) this.walkingResult.getRouteLines().get(position)).getDistance() + "米");
			holder.instructionView.setText("null");
			holder.extraView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
