/*
 * Lists the steps of one route line, showing each step's instruction on a background that marks
 * the first, middle and last rows. Every getCount and getView call reads the step list from the
 * route line, and each row keeps a RouteStepHolder in its tag.
 */
package com.evvinia.EvviniaClient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.MapViewController;
import com.evvinia.EvviniaClient.R;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

public final class RouteStepAdapter extends BaseAdapter {

	private RouteLine routeLine;
	private LayoutInflater inflater;

	int currentIndex;

	public RouteStepAdapter(MapViewController mapViewController, RouteLine routeLine) {
		this.inflater = LayoutInflater.from(mapViewController);
		currentIndex = 0;
		this.routeLine = routeLine;
	}

	@Override
	public int getCount() {
		return this.routeLine.getAllStep().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object object = this.routeLine.getAllStep().get(position);
		RouteStepHolder holder;
		if (convertView == null) {
			holder = new RouteStepHolder(this);
			convertView = inflater.inflate(R.layout.route_step_item, null);
			holder.instructionView = (TextView) convertView.findViewById(R.id.intruction);
			convertView.setTag(holder);
		} else {
			holder = (RouteStepHolder) convertView.getTag();
		}
		// Position 0 wins over the last-row check, so a one-step route gets only the top
		// background. With three steps, rows 0, 1 and 2 get top, middle and bottom.
		if (position == 0) {
			// Every branch looks up the background view and sets a resource, so a recycled row
			// never keeps the background of its earlier position.
			holder.background = (RelativeLayout) convertView.findViewById(R.id.background);
			holder.background.setBackgroundResource(R.drawable.map_top_background);
		} else if (position == getCount() - 1) {
			holder.background = (RelativeLayout) convertView.findViewById(R.id.background);
			holder.background.setBackgroundResource(R.drawable.map_bottom_background);
		} else {
			holder.background = (RelativeLayout) convertView.findViewById(R.id.background);
			holder.background.setBackgroundResource(R.drawable.map_middle_background);
		}
		// the step type is not known, so each step class is tried in turn
		try {
			holder.instructionView.setText(((TransitRouteLine.TransitStep)object).getInstructions());
		} catch (Exception e) {
			try {
				holder.instructionView.setText(((DrivingRouteLine.DrivingStep)object).getInstructions());
			} catch (Exception e1) {
				// Each failed cast throws ClassCastException and moves on to the next type. A step
				// of none of the three types makes this last cast throw out of getView.
				holder.instructionView.setText(((WalkingRouteLine.WalkingStep)object).getInstructions());
			}
		}
		return convertView;
	}
}
