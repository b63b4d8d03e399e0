/*
 * Click handler for the verify view's code button. It sends the controller's orderId under the key
 * order to the script function Pay.onReqVerifyCode. orderId is set in onCreate before this
 * listener is attached, so it holds the page's order.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeClickListener implements View.OnClickListener {
    final QuickPayVerifyController controller;

    VerifyCodeClickListener(QuickPayVerifyController quickPayVerifyController) {
        this.controller = quickPayVerifyController;
    }

    @Override
    public final void onClick(View view) {
        JSONObject data = new JSONObject();
        try {
            data.put("order", this.controller.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuickPayVerifyController.callScript("Pay.onReqVerifyCode", data);
    }
}
