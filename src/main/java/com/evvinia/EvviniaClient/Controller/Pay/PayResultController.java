/*
 * Screen that shows the outcome of a payment and lets the user query the order status. onCreate
 * fills a disabled list with the payInfo entries through PayInfoAdapter and shows the result text.
 * It also keeps apOrderId and nextFunc, which onConfirm sends to Pay.onQueryOrderStatus. The back
 * button is hidden and onBackPressed does nothing, so this screen offers no way back.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.adapter.PayInfoAdapter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayResultController extends BaseController {
    protected String apOrderId;
    protected String nextFuncName;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.job_pay_result);
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.job_pay_result);
    }

    @Override
    protected final String getButtonText() {
        return getString(R.string.btn_queryResult_title);
    }

    @Override
    protected final String getFooterText() {
        return null;
    }

    /**
     * Left empty so the system back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public void onConfirm(View v) {
        JSONObject data = new JSONObject();
        try {
            data.put("apOrderId", this.apOrderId);
            // The value read from data.nextFunc is forwarded under the different key nextFuncName.
            data.put("nextFuncName", this.nextFuncName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callScript("Pay.onQueryOrderStatus", data);
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JSONArray jsonArray;
        List payInfoItems;
        String resultText;
        super.onCreate(savedInstanceState);
        if (this.pageData == null) {
            finish();
            return;
        }
        JSONObject data = this.pageData.optJSONObject("data");
        this.nextFuncName = data.optString("nextFunc");
        jsonArray = data.optJSONArray("payInfo");
        ListView lv = (ListView) findViewById(R.id.lv_pay_result_payinfo);
        // The list is disabled so its rows do not react to taps; it only displays the payment
        // details.
        lv.setEnabled(false);
        // JsonListParser turns the payInfo array into the List that PayInfoAdapter takes.
        payInfoItems = JsonListParser.toList(jsonArray);
        lv.setAdapter(new PayInfoAdapter(this, payInfoItems));
        resultText = data.optString("result");
        ((TextView) findViewById(R.id.tv_pay_result_tips)).setText(resultText);
        this.apOrderId = data.optString("apOrderId");
        this.backButton.setVisibility(View.GONE);
        return;
    }
}
