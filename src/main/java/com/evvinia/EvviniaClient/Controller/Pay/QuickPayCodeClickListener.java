/*
 * Click handler that sends the controller's orderNo under the key order to the script function
 * Pay.onReqQuickPayCode.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class QuickPayCodeClickListener implements View.OnClickListener {
    final PayInfoController controller;

    QuickPayCodeClickListener(PayInfoController payInfoController) {
        this.controller = payInfoController;
    }

    @Override
    public final void onClick(View view) {
        JSONObject data = new JSONObject();
        try {
            data.put("order", this.controller.orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayInfoController.callScript("Pay.onReqQuickPayCode", data);
    }
}
