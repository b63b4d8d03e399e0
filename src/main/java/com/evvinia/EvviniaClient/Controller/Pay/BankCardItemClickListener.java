/*
 * Turns a tap on a bank card row into a script call. The JSON array at the tapped position in the
 * controller's dataList is reshaped into a named card object. That object is sent to the function
 * named by the controller's cardAction.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final PayBankCardListController controller;

    BankCardItemClickListener(PayBankCardListController payBankCardListController) {
        this.controller = payBankCardListController;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes dataList directly, so the list must show dataList in the same order,
        // which BankCardRefreshTask arranges by handing it to the adapter.
        JSONArray row = (JSONArray) this.controller.dataList.get(position);
        JSONObject data2 = new JSONObject();
        try {
            JSONObject card = new JSONObject();
            card.put("cardNo", row.get(4));
            card.put("cardId", row.get(3));
            card.put("cardTag", row.get(0));
            card.put("bankName", row.get(2));
            data2.put("card", card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayBankCardListController.callScript(this.controller.cardAction, data2);
    }
}
