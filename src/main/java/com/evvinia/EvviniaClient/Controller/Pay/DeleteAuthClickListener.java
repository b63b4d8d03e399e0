/*
 * Click handler that reads the card number and mobile fields from the controller's confirm dialog
 * view. It sends them as cardNo and mobile to the script function AuthenticPay.onDeleteAuth.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.R;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteAuthClickListener implements View.OnClickListener {
    final PayInfoController controller;

    DeleteAuthClickListener(PayInfoController payInfoController) {
        this.controller = payInfoController;
    }

    @Override
    public final void onClick(View view) {
        // dialogView must already hold both fields, since they are looked up in it on each click.
        EditText et_cardNo = (EditText) this.controller.dialogView.findViewById(R.id.et_confirmPayDialog_cardNo);
        EditText et_mobile = (EditText) this.controller.dialogView.findViewById(R.id.et_confirmPayDialog_mobile);
        JSONObject data = new JSONObject();
        try {
            data.put("cardNo", et_cardNo.getText().toString());
            data.put("mobile", et_mobile.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayInfoController.callScript("AuthenticPay.onDeleteAuth", data);
    }
}
