package com.evvinia.EvviniaClient.adapter;

import android.widget.TextView;

/**
 * Caches the four text views of a route summary row.
 */
final class RouteLineHolder {

    final RouteLineAdapter owner;

    TextView distanceView;
    TextView durationView;
    TextView extraView;
    TextView instructionView;

    RouteLineHolder(RouteLineAdapter routeLineAdapter) {
        this.owner = routeLineAdapter;
    }
}
