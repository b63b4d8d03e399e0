/*
 * Shows the account security screen and adjusts it to whether a payment password exists. onCreate
 * reads payPwdSet from the page's data object. For "1" it shows the modify and retrieve payment
 * password buttons on a 200 dp row; any other value hides both and shrinks the row to 100 dp. The
 * click handlers each call one SetupIndex script function, and findViewByTag lets a lookup by the
 * name btn_modifyPayPwd reach the stored button.
 */
package com.evvinia.EvviniaClient.Controller.Setup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.util.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

//账户安全设置控制器
public class UserInfoSetupController extends BaseController {

	@Override
	protected final View findViewByTag(String name) {
		// A null name returns null without reaching the base lookup; before onCreate has run,
		// btn_modifyPayPwd also gives null because the field is not yet set.
		if (name == null)
			return null;
		
		if ("btn_modifyPayPwd".equals(name))
			return modifyPayPwdButton;
		
		return super.findViewByTag(name);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_setup_accountsecurity_main);
	}
	private Button modifyPayPwdButton;
	private Button findPayPwdButton;
	LinearLayout rootLayout;
	@Override
	protected final String getTitleText() {
		return getString(R.string.title_userinfo_setup);
	}

	@Override
	protected final String getSubtitleText() {
		return getString(R.string.subtitle_user_info);
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.aliPay);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button signPwdButton = (Button) findViewById(R.id.btn_modifysignPwd);
		signPwdButton.setText(getString(R.string.str_Setup_signPwdSetup));
		findPayPwdButton = (Button) findViewById(R.id.btn_retrievePayPwd);
		modifyPayPwdButton = (Button) findViewById(R.id.btn_modifyPayPwd);
		rootLayout = (LinearLayout)findViewById(R.id.layout_btn);//获取整个父布局LinearLayout
		// With no page data the screen closes; with page data but no "data" the buttons keep their
		// layout defaults.
		if (this.pageData == null)
			finish();		
		else
        {
			JSONObject data = this.pageData.optJSONObject("data"); 
			if (data != null)
			{
				// optString gives an empty string when payPwdSet is absent, which takes the else
				// branch.
				if (data.optString("payPwdSet").equals("1"))
				{
					modifyPayPwdButton.setVisibility(View.VISIBLE);
					findPayPwdButton.setVisibility(View.VISIBLE);
					rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.account_background));
					// FrameLayout parameters are built here, so the row is expected to sit in a
					// FrameLayout; its height is 200 dp turned into pixels by DensityUtil, with a
					// 10 dp top margin.
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dpToPx(this,200.0F));
					param.topMargin = DensityUtil.dpToPx(this,10.0F);
					rootLayout.setLayoutParams(param);
				}
				else
				{
					modifyPayPwdButton.setVisibility(View.GONE);
					findPayPwdButton.setVisibility(View.GONE);
					rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.modifysignpwd));
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dpToPx(this,100.0F));
					param.topMargin = DensityUtil.dpToPx(this,10.0F);
					rootLayout.setLayoutParams(param);
				}			
			}
        }
	}

	// 登录密码修改
	public void modifyLoginPwd(View v) {
		callScript("SetupIndex.onModifyLoginPwd", null);
	}

	// 交易密码修改
	public void modifyPaypwd(View v) {
		callScript("SetupIndex.onModifyPayPwd", null);
	}

	// 手势密码修改
	public void modifySignPwd(View v) {
		// The script function is called with gesStatus set to modify.
		JSONObject params = new JSONObject();
		try {			
			params.put("gesStatus", "modify");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("SetupIndex.retrieveGesturePwd", params);
	}

	// 交易密码找回
	public void findPayPwd(View v) {
		callScript("SetupIndex.retrievePaypwd", null);
	}
}
