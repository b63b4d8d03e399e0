/*
 * Caches a RouteStepAdapter row's background layout and instruction text view, and the background
 * is reset on each bind.
 */
package com.evvinia.EvviniaClient.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class RouteStepHolder {

    final RouteStepAdapter owner;

    RelativeLayout background;
    TextView instructionView;

    RouteStepHolder(RouteStepAdapter routeStepAdapter) {
        this.owner = routeStepAdapter;
    }
}
