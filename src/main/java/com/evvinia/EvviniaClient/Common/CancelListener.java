/*
 * Handles a cancelled alert dialog, such as one closed with the back key. It answers the stored
 * responseId with isPositiveClicked set to true, which is the same payload the dialog's button
 * sends.
 */
package com.evvinia.EvviniaClient.Common;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelListener implements DialogInterface.OnCancelListener {
    final JsBridge bridge;
    private final String responseId;

    CancelListener(JsBridge bridge, String responseId) {
        this.bridge = bridge;
        this.responseId = responseId;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        JSONObject responseData = new JSONObject();
        try {
            responseData.put("isPositiveClicked", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.sendResponse(responseId, responseData);

    }
}
