/*
 * Shows a JsBridge alert with the stored data and response id when run. JsBridgeTask posts it to
 * the bridge handler when an alert request arrives off the main thread.
 */
package com.evvinia.EvviniaClient.Common;

import org.json.JSONObject;

final class RespondTask implements Runnable {
    final JsBridge bridge;
    private final JSONObject data;
    private final String responseId;

    RespondTask(JsBridge bridge, JSONObject data, String responseId) {
        this.bridge = bridge;
        this.data = data;
        this.responseId = responseId;
    }

    @Override
    public final void run() {
        bridge.showAlert(data, responseId);
    }

}
