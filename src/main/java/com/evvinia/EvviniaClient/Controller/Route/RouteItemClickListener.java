/*
 * Handles a tap on a route row: it takes the route line at the tapped position from the stored
 * result of the current travel mode, hands it to the application object, and closes the search
 * screen with result code 10.
 */
package com.evvinia.EvviniaClient.Controller.Route;

import android.view.View;
import android.widget.AdapterView;

import com.evvinia.EvviniaClient.Common.MyApplication;

final class RouteItemClickListener implements AdapterView.OnItemClickListener {
	final RouteSearchController controller;

	RouteItemClickListener(RouteSearchController routeController) {
		controller = routeController;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any mode other than transit or drive falls to the walking result.
		if (controller.travelMode.equals("transit"))
			controller.selectedRoute = controller.transitResult.getRouteLines().get(position);
		else if (controller.travelMode.equals("drive"))
			controller.selectedRoute = controller.drivingResult.getRouteLines().get(position);
		else
			controller.selectedRoute = controller.walkingResult.getRouteLines().get(position);
		
		MyApplication app = (MyApplication) controller.getApplication();
		app.setRoute(controller.selectedRoute);
		controller.setResult(10);
		controller.finish();				
	}
	}
