/*
 * Screen that lists the payment methods named in the page data and sends the chosen one back to a
 * script. onCreate reads data.nextFunc, data.order and data.payList, shows one row for each
 * matched method and tags that row with the method's type. onConfirm is called from a view inside
 * a row. It reads that row's tag and sends it with the order to the function named by nextFunc.
 * When payList is empty, only the no-method notice is shown.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodController extends PayInfoController {
    protected String nextFuncName2;
    protected String orderId;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.job_pay_method);
    }

    /**
     * Overridden as a no-op, so this screen sets up no payment input from the data.
     */
    @Override
    protected final void setupPayInput(JSONObject data) {
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.job_pay_pay_method);
    }

    @Override
    protected final String getButtonText() {
        return getString(R.string.pat_ok);
    }

    @Override
    protected final String getFooterText() {
        return getString(R.string.job_pay_pay_method_intro);
    }

    @Override
    public void onConfirm(View v) {
        JSONObject data = new JSONObject();
        try {
            JSONObject method = new JSONObject();
            // The tapped view's parent must be one of the RelativeLayout rows. Its tag is the type
            // stored in onCreate, or null for a row that no method matched.
            method.put("type", ((RelativeLayout) v.getParent()).getTag());
            data.put("pMethod", method);
            data.put("order", this.orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler name comes from data.nextFunc, so the page data decides which script
        // function receives the choice.
        callScript(this.nextFuncName2, data);
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JSONObject data;
        RelativeLayout rl_quickPay;
        RelativeLayout rl_cardPay;
        RelativeLayout rl_unionPay;
        TextView tv_noPayMethod;
        super.onCreate(savedInstanceState);
        // Without page data there is nothing to list, so the screen closes before any view lookup.
        if (this.pageData == null) {
            finish();
            return;
        }
        rl_quickPay = (RelativeLayout) findViewById(R.id.rl_pay_method_quickpay);
        rl_cardPay = (RelativeLayout) findViewById(R.id.rl_pay_method_cardpay);
        rl_unionPay = (RelativeLayout) findViewById(R.id.rl_pay_method_unionpay);
        tv_noPayMethod = (TextView) findViewById(R.id.tv_pay_method_nopaymethod);
        // Every option starts hidden and only methods listed in payList are shown
        // again.
        rl_quickPay.setVisibility(View.GONE);
        rl_cardPay.setVisibility(View.GONE);
        rl_unionPay.setVisibility(View.GONE);
        tv_noPayMethod.setVisibility(View.GONE);
        data = this.pageData.optJSONObject("data");
        this.nextFuncName2 = data.optString("nextFunc");
        this.orderId = data.optString("order");
        JSONArray payList = data.optJSONArray("payList");
        if (payList.length() == 0) {
            tv_noPayMethod.setVisibility(View.VISIBLE);
        } else {
            int i = 0;
            while (i < payList.length()) {
                JSONObject method = payList.optJSONObject(i);
                String label = method.optString("label");
                RelativeLayout selected = null;
                // Labels are matched by substring against localized strings, and quick pay is
                // checked first. A label holding both the quick pay and card pay text therefore
                // shows only the quick pay row.
                if (label.contains(getString(R.string.job_pay_quick_pay))) {
                    selected = rl_quickPay;
                } else if (!label.contains(getString(R.string.job_pay_bank_pay))) {
                    // bank pay entries have no layout of their own
                    if (label.contains(getString(R.string.job_pay_card_pay))) {
                        selected = rl_cardPay;
                    } else if (label.contains(getString(R.string.job_pay_union_pay))) {
                        selected = rl_unionPay;
                    }
                }
                if (selected != null) {
                    selected.setVisibility(View.VISIBLE);
                    // onConfirm sends this tag, so if several entries match the same row, the row
                    // keeps the type of the last one.
                    selected.setTag(method.optString("type"));
                }
                ++i;
            }
        }
        updateLayout();
        return;
    }
}
