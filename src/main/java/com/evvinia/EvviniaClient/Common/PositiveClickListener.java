/*
 * Answers the stored responseId with isPositiveClicked true when its button is pressed; JsBridge
 * uses it for the one-button alert. The reply does not depend on which button or dialog triggered
 * it.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    final JsBridge bridge;
    private final String responseId;

    PositiveClickListener(JsBridge bridge, String responseId) {
        this.bridge = bridge;
        this.responseId = responseId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        JSONObject responseData = new JSONObject();
        try {
            responseData.put("isPositiveClicked", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.sendResponse(responseId, responseData);

    }
}
