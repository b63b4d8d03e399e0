package com.evvinia.EvviniaClient.Common;

import org.json.JSONObject;

/**
 * Runnable that hands a JSON payload to JsBridge.dispatchParams, so the call can be posted to
 * another thread.
 */
final class JsonDispatchTask implements Runnable {

    private final JSONObject json;

    private final String responseId;

    final JsBridge host;

    JsonDispatchTask( final JsBridge host, final JSONObject json, final String responseId) {
        this.host = host;
        this.json = json;
        this.responseId = responseId;
    }

    @Override
    public void run() {
        // Only the JSON is forwarded. The stored response id plays no part in the dispatch.
        this.host.dispatchParams(this.json);
    }
}
