/*
 * Click handler that cancels the controller's confirmDialog, whichever view was tapped.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final PayInfoController controller;

    CancelClickListener(PayInfoController payInfoController) {
        this.controller = payInfoController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.confirmDialog.cancel();
    }
}
