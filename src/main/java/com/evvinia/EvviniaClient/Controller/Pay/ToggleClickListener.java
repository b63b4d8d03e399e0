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
        // The background and list visibility follow the old listHidden value, and then the flag
        // flips, so one tap shows or hides the list and toggles the flag.
        if (this.controller.listHidden) {
            this.controller.listSwitch.setBackgroundResource(R.drawable.switch_open);
            this.controller.payInfoList.setVisibility(View.VISIBLE);
        } else {
            this.controller.listSwitch.setBackgroundResource(R.drawable.switch_close);
            this.controller.payInfoList.setVisibility(View.GONE);
        }
        this.controller.listHidden = !this.controller.listHidden;
    }
}
