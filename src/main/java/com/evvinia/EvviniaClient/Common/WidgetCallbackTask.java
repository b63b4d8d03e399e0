/*
 * Runnable that ShowWidgetTask hands to the loading dialog; when run, it passes the stored JSON
 * and response id to sendNetRequest on the bridge reached through the parent task.
 */
package com.evvinia.EvviniaClient.Common;

import org.json.JSONObject;

final class WidgetCallbackTask implements Runnable {

    private final JSONObject json;

    private final String responseId;

    final ShowWidgetTask parent;

    WidgetCallbackTask( final ShowWidgetTask parent, final JSONObject json, final String responseId) {
        this.parent = parent;
        this.json = json;
        this.responseId = responseId;
    }

    @Override
    public void run() {
        this.parent.host.sendNetRequest(this.json, this.responseId);
    }
}
