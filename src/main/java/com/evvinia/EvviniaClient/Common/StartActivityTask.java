/*
 * Starts the given page with its form data when run. JsBridge.startPageOnUiThread posts it to the
 * bridge handler, so the page starts on that handler's thread rather than the caller's.
 */
package com.evvinia.EvviniaClient.Common;

import org.json.JSONObject;

final class StartActivityTask implements Runnable {
    final JsBridge bridge;
    private final Class activityClass;
    private final JSONObject params;

    StartActivityTask(JsBridge bridge, Class activityClass, JSONObject params) {
        this.bridge = bridge;
        this.activityClass = activityClass;
        this.params = params;
    }

    @Override
    public final void run() {
        bridge.startPage(this.activityClass, this.params);
    }
}
