/*
 * Shows pay information and collects the user's payment input, then sends it to a script function
 * named by the page data. onCreate fills the info list from the page data, tells the script the
 * order was created, sets up the input view and builds the delete-auth dialog. The script can
 * later resend all of this with a setData command. The input type chooses extra steps: type 6 runs
 * the get-auth command, and type 7 requests the card list, whose advanceCardList reply sets
 * bankCode for onConfirm. While payEntry is set, the back button is routed to the script.
 */
package com.evvinia.EvviniaClient.Controller.Pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.WebManager;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Widget.PayInputView;
import com.evvinia.EvviniaClient.Widget.PayVerifyView;
import com.evvinia.EvviniaClient.adapter.PayInfoAdapter;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**付款*/
public class PayInfoController extends BaseController {
	protected final String logTag;
	private TextView infoTextView, noticeTextView;
	/**信息内容*/
	ListView payInfoList;
	/**数据集*/
	private List pendingList;
	/**信息内容的显示开关*/
	Button listSwitch;
	/**
	 * Set from setData's payEntry and false by default. While it is true, back presses go to the
	 * script as Pay.onQuit instead of closing the page.
	 */
	protected boolean payEntry;
	/**订单号*/
	protected String orderNo;
	/**支付的信息*/
	protected PayInputView payInputView;
	/**银行代码*/
	protected String bankCode;
	/**
	 * Script function that onConfirm calls; in this class it is assigned only in the setData
	 * branch of handleCommand.
	 */
	protected String nextFuncName;
	/**信息内容是否已隐藏*/
	boolean listHidden;
	/**对话框*/
	Dialog confirmDialog;
	View dialogView;

	public PayInfoController() {
		super();
		logTag = "PayInfoController";
		payEntry = false;
		listHidden = false;
	}
	/**支付信息*/
	private void fillPayInfo(JSONArray payInfo) {
		payInfoList = (ListView)findViewById(R.id.payinfo_list);
		// The list is disabled; it only shows rows.
		payInfoList.setEnabled(false);
		List pays = JsonListParser.toList(payInfo);
		List rows = new ArrayList();
		infoTextView = (TextView)findViewById(R.id.payinfo_info_textview);
		noticeTextView = (TextView)findViewById(R.id.payinfo_notice_textview);
		String line, text;
		// Each entry is a '|'-separated string. A line holding the description tag sets the notice
		// text, one holding the title tag sets the info text, and every other line becomes a list
		// row. For "x|Paid|y" the text is "Paid", the second part; with no '|' the text is
		// cleared. The description tag is tested first, so a line with both tags sets the notice.
		for (int i = 0; i < pays.size(); i++) {
			line = ((String)pays.get(i));
            String[] parts = line.split("\\|");
            if (line.contains(getBaseContext().getResources().getString(R.string.stringTag_description))) {
    			if (parts.length == 1) {
    				noticeTextView.setText("");
    			} else {
    				text = line.split("\\|")[1];
    				noticeTextView.setText(text);
    			}
            } else if (line.contains(getBaseContext().getResources().getString(R.string.stringTag_title))) {
    			if (parts.length == 1) {
    				infoTextView.setText("");
    			} else {
    				text = line.split("\\|")[1];
    				infoTextView.setText(text);
    			}
    		} else {
    			rows.add(line);
    		}
		}
		payInfoList.setAdapter(new PayInfoAdapter(this, rows));
	}
	
	/**
	 * Builds the delete-auth confirm dialog and binds the list switch; it runs on every pay
	 * input setup, so the dialog is rebuilt each time.
	 */
	private void setupDialog(){
		confirmDialog = new Dialog(this, R.style.SendBindDialog);
		confirmDialog.setContentView(R.layout.view_delete_auth_clear);
		// The decor view is kept as dialogView so handleCommand can recognise commands sent from
		// the dialog, which it answers by cancelling the dialog.
		dialogView = confirmDialog.getWindow().getDecorView();
		Button okButton = (Button)dialogView.findViewById(R.id.deleteauth_ok);
		Button cancelButton = (Button)dialogView.findViewById(R.id.deleteauth_no);
		okButton.setOnClickListener(new DeleteAuthClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// Only the dialog's buttons close it; touches outside do not.
		confirmDialog.setCanceledOnTouchOutside(false);
		listSwitch = (Button)findViewById(R.id.payinfo_submit);
		listSwitch.setOnClickListener(new ToggleClickListener(this));
	}

	@Override
	protected final View findViewByTag(String tagName) {
		// "advanceCardList" and "setData" both map to the window's decor view, so handleCommand
		// tells them apart by the command name. "mobileVerifyView" reaches into payInputView,
		// which is assigned in setupPayInput.
		return tagName == null ? null 
				: "mobileVerifyView".equals(tagName) ? payInputView.getMvCode() 
				: "payInputView".equals(tagName) ? payInputView 
				: "advanceCardList".equals(tagName) ? getWindow().getDecorView() 
				: "setData".equals(tagName) ? getWindow().getDecorView() 
				: "deleteAuthView".equals(tagName) ? dialogView
				: super.findViewByTag(tagName);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_pay_info);
	}
	
	@Override
	protected final void handleCommand(View sender, String command, Object data) {

		if (sender == null || command == null) 
			return;
		// Any command from the dialog view just cancels the dialog, whatever the command is.
		if (sender.equals(dialogView)) {
			confirmDialog.cancel();
		} else if (command.equals("clearPwd")) {
			if (sender instanceof PayInputView) {
				((PayInputView)sender).clearAll();
			}
		} else if (command.equals("advanceCardList")) {
			// With null data nothing happens, and the command is not passed on to the base class.
			// The first card whose organName contains the fast-pay text sets bankCode, and any
			// later matches are skipped.
			if (data != null) {
				JSONArray cards = (JSONArray)data;
				for (int i = 0; i < cards.length(); i++) {
					JSONObject card = cards.optJSONObject(i);
					String organName = card.optString("organName");
					if(organName != null && organName.contains(getString(R.string.strtext_fastpay))) {
						bankCode = card.optString("bankCode");
						break;
					}
				}
				return;
			}
		} else if (command.equals("setData")) {
			// The dictionary repeats the page-data setup: info list, next function, order and
			// payEntry, then the input view and a rebuilt dialog. A missing payEntry counts as
			// false.
			JSONObject dic = (JSONObject)data;
			JSONArray payInfo = dic.optJSONArray("payInfo");
			fillPayInfo(payInfo);
			nextFuncName = dic.optString("nextFunc");
			orderNo = dic.optString("order");
			payEntry = dic.optBoolean("payEntry", false);
			setupPayInput(dic);
			setupDialog();
		}
		else {
			super.handleCommand(sender, command, data);
		}
	}
	
	protected void setupPayInput(JSONObject jsonObj) {
		payInputView=(PayInputView)findViewById(R.id.payinfo_view);
		String textType= jsonObj.optString("payInfoType");
        // An empty payInfoType makes the input view INVISIBLE, so it keeps its layout space. Any
        // other value must be a whole number, since parseInt throws NumberFormatException
        // otherwise.
        if (textType != null && !textType.equals("")) {
        	payInputView.setVisibility(View.VISIBLE);
	        final int type = Integer.parseInt(textType);
			if(type == 6) {
				WebManager.getInstance().callJs(getString(R.string.command_getauth));
			} else if(type == 7) {
				//获取银行卡列表
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("merchId", jsonObj.optString("merchId"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The card list is requested only when merchId is non-empty, although the request
				// object is built in either case.
				if(jsonObj.optString("merchId") != null && !jsonObj.optString("merchId").equals("")) {
					callScript("PayObject.reqAdvanceCardList",jsonObject);
				}
			}
	        // The input mode is set after the type-specific requests, and the code button below is
	        // bound for every type.
	        payInputView.setInputMode(type, this);
	        
	        //快捷支付，返回点击获取验证码
			PayVerifyView mobileVerifyView =  payInputView.getMvCode();
			mobileVerifyView.getBtn_reqCode().setOnClickListener(new QuickPayCodeClickListener(this));
			String mobile = jsonObj.optString("mobile");
			// optString never returns null, so these three fields are always set, to empty text
			// when a key is missing.
			if (mobile != null) {
				mobileVerifyView.getTvMobile().setText(mobile);
			}
			//手机号默认添加
			String tf_mobile = jsonObj.optString("tf_mobile");
			if (tf_mobile != null) {
				payInputView.getTfMobile().setText(tf_mobile);
			}
			String acctno = jsonObj.optString("accountNo");
			if (acctno != null) {
				payInputView.setAccountNo(acctno);
			}
        }else{
        	payInputView.setVisibility(View.INVISIBLE);
        }
	}
	@Override
	protected String getTitleText() {
		return getString(R.string.strtitle_orderform);
	}
	
	@Override
	protected String getHeaderText() {
		return getString(R.string.strHeader_entercode);
	}
	
	@Override
	protected String getRightText() {
		return null;
	}
	/** The method called when activity result.*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		callScript("PublicAccountList.onCreateOrder", null);
		// Every return from another activity rebuilds the input view and dialog from the original
		// page data and tells the script again that the order was created.
		JSONObject jsonObj = pageData.optJSONObject("data");
		setupPayInput(jsonObj);
		setupDialog();
	}

	@Override
	public void onBackPressed() {
		
		if (payEntry) {
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("order", orderNo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callScript("Pay.onQuit", jsonObj);
		} else {
			super.onBackPressed();
		}
	}

	/** The delete-auth button (shown by the script for an authorised card) opens the dialog. */
	public void onDeleteAuth(View view) {
		confirmDialog.show();
	}

	public void onConfirm(View view) {
		JSONObject jsonObj = new JSONObject();
		try {
			if (payInputView != null) {
				// The input view's dictionary replaces the empty object, so order and bankCode are
				// added to it.
				jsonObj = payInputView.getInputDic();
			}
			jsonObj.put("order", orderNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // bankCode is set only by an advanceCardList reply; without one, no bankCode key is sent.
        if (bankCode != null && bankCode.length() > 0) {
			try {
				jsonObj.put("bankCode", bankCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		callScript(nextFuncName, jsonObj);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pageData == null) {
			this.finish();
		} else {
			pendingList = new ArrayList();
			JSONObject data = pageData.optJSONObject("data");
			JSONArray payInfo = data.optJSONArray("payInfo");
			// The pay info is filled before the input setup, and setupDialog must come last
			// because it looks up the list switch from this layout.
			fillPayInfo(payInfo);
			callScript("PublicAccountList.onCreateOrder", null);
			setupPayInput(data);
			setupDialog();
		}
	}
}
