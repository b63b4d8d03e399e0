/*
 * Click handler that, on any click, calls the script function AuthenticPay.onReqCode through the
 * controller class's static callScript with null data.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;

final class AuthenticPayReqCodeListener implements View.OnClickListener {
    final AuthenticPayController controller;

    AuthenticPayReqCodeListener(AuthenticPayController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        AuthenticPayController.callScript("AuthenticPay.onReqCode", null);
    }
}
