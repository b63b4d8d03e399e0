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
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Each row is a positional JSONArray: 0 is the card tag, 2 the bank name, 3 the card id, 4
        // the card number.
        JSONArray data = (JSONArray) this.controller.dataList.get(i);
        JSONObject data2 = new JSONObject();
        try {
            JSONObject data3 = new JSONObject();
            data3.put("cardNo", data.get(4));
            data3.put("cardId", data.get(3));
            data3.put("cardTag", data.get(0));
            data3.put("bankName", data.get(2));
            data2.put("card", data3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the chosen card to whatever function the list was opened with in cardAction.
        PayBankCardListController.callScript(this.controller.cardAction, data2);
    }
}
