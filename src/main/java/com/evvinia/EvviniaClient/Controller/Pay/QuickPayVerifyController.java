/*
 * Screen where the user confirms a quick payment with a password and, when the page data holds a
 * data object, a code typed into a MobileVerifyView. onCreate fills the read-only mobile field and
 * hooks the view's code button to VerifyCodeClickListener. onConfirm sends order, vCode and pwd to
 * Pay.onVerifyQuickPay. findViewByTag exposes the verify view under the tag mobileVerifyView.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Widget.MobileVerifyView;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickPayVerifyController extends BaseController {
    private EditText codeEditText;
    private EditText mobileEditText;
    /**
     * Package-private so VerifyCodeClickListener can read it. It stays null unless onCreate finds
     * a data object.
     */
    String orderId;
    private MobileVerifyView mobileVerifyView;
    private EditText passwordEditText;

    @Override
    protected final View findViewByTag(String tag) {
        // A null tag returns null before both the string compare and the base class lookup.
        if (tag == null) {
            return null;
        }
        // This returns null when the page data had no data object, since the verify view is then
        // never looked up.
        if ("mobileVerifyView".equals(tag)) {
            return this.mobileVerifyView;
        }
        return super.findViewByTag(tag);
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.job_pay_confirm);
    }

    @Override
    protected final String getTitleText() {
        return null;
    }

    @Override
    protected final String getButtonText() {
        return getString(R.string.job_pay);
    }

    @Override
    protected final String getFooterText() {
        return null;
    }

    public void onConfirm(View v) {
        String verifyCode = this.codeEditText == null ? "" : this.codeEditText.getText().toString();
        // passwordEditText is set in onCreate before the data check, so it exists whenever
        // pageData did.
        String password = this.passwordEditText.getText().toString();
        JSONObject data = new JSONObject();
        try {
            data.put("order", this.orderId);
            data.put("vCode", verifyCode);
            data.put("pwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callScript("Pay.onVerifyQuickPay", data);
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.pageData == null) {
            finish();
            return;
        }
        this.passwordEditText = (EditText) findViewById(R.id.et_job_pay_password);
        // The title is taken from the page data, since getTitleText returns null.
        this.titleView.setText(this.pageData.optString("title"));
        JSONObject data = this.pageData.optJSONObject("data");
        // Without "data" the verify view fields stay null, and onConfirm sends an empty code.
        if (data != null) {
            this.orderId = data.optString("order");
            this.mobileVerifyView = (MobileVerifyView) findViewById(R.id.jobPay_confirmPay_cardVerifyInit);
            this.mobileEditText = this.mobileVerifyView.getEt_mobile();
            this.codeEditText = this.mobileVerifyView.getEt_code();
            this.mobileEditText.setText(this.pageData.optJSONObject("data").optString("mobile"));
            // The mobile number comes from the page data and is shown read-only: the field is
            // disabled and its background is removed.
            this.mobileEditText.setEnabled(false);
            this.mobileEditText.setBackgroundResource(0);
            this.mobileVerifyView.getBtn_reqCode().setOnClickListener(new VerifyCodeClickListener(this));
        }
    }
}
