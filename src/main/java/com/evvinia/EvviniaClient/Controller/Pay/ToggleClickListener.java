package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;

import com.evvinia.EvviniaClient.R;

final class ToggleClickListener implements View.OnClickListener {
    final PayInfoController controller;

    ToggleClickListener(PayInfoController payInfoController) {
        this.controller = payInfoController;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        // The background and list visibility follow the old isReady value, and then the flag
        // flips, so one tap shows or hides the list and toggles the flag.
        if (this.controller.isReady) {
            this.controller.submitButton.setBackgroundResource(R.drawable.switch_open);
            this.controller.payInfoList.setVisibility(View.VISIBLE);
        } else {
            this.controller.submitButton.setBackgroundResource(R.drawable.switch_close);
            this.controller.payInfoList.setVisibility(View.GONE);
        }
        PayInfoController payInfoController = this.controller;
        if (this.controller.isReady) {
            z = false;
        }
        payInfoController.isReady = z;
    }
}
