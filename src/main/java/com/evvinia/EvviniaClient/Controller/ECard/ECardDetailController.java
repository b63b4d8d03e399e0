/*
 * Shows one e-card: onCreate reads the card from the page data, then fills the name, balance or
 * count, expiry date, merchant background, merchant details and a QR code built from customId. The
 * card identifiers and the merchant phone are kept in fields so the click handlers can use them
 * later. onPhone dials the stored phone, and onModifyPwd and onRecord pass customId, brandId and
 * openBrh to script functions through callScript. The handlers depend on onCreate having run,
 * since only onCreate sets those fields.
 */
package com.evvinia.EvviniaClient.Controller.ECard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.MerchantAdapter;
import com.evvinia.EvviniaClient.qrcode.QrCodeEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one e-card from the "data" object of the page data, and offers dial, change-password and
 * record actions.
 */
public class ECardDetailController extends BaseController {

	private String customId;
	private String brandId;
	private String openBrh;
	private String phone;
	private String addrX;
	private String addrY;
	
	private void setTextFromJson(int id, JSONObject json, String name) {
		setTextFromJsonOrHide(id, json, name, false);
	}
	
	/**
	 * Shows the named string field, or the R.string.none text when the key is absent; with
	 * hideInvalid, the parent group is hidden whenever the shown text equals that fallback,
	 * including when the stored value is literally that text.
	 */
	private void setTextFromJsonOrHide(int id, JSONObject json, String name, boolean hideInvalid) {
		TextView textView = (TextView) findViewById(id);
		textView.setText(json.optString(name, getString(R.string.none)));
		if (hideInvalid) {
			if (textView.getText().equals(getString(R.string.none))) {
				((ViewGroup) textView.getParent()).setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		showHeader = true;
		super.onCreate(savedInstanceState);

		// Without page data there is no card to show, so the screen closes at once.
		if (pageData == null) {
			finish();
			return;
		}
		
		// The reads below require the page data to hold a "data" object, and that object to hold
		// "merchInfo".
		JSONObject data = pageData.optJSONObject("data");
		
		customId = data.optString("customId");
		brandId = data.optString("brandId");
		openBrh = data.optString("openBrh");
		JSONObject merchInfo = data.optJSONObject("merchInfo");
		
		setTextFromJson(R.id.textView_name, data, "brandName");
		
		TextView labelTextView = (TextView) findViewById(R.id.textView_balanceLabel);
		TextView balanceTextView = (TextView) findViewById(R.id.textView_balance);
		String strBalance = data.optString("availBalance");

		// Type "1" treats availBalance as digits whose last two are the fraction, type "3" shows
		// it as a count, and any other type hides the balance row.
		if (data.optString("prdtType").equals("1")) {
			labelTextView.setText(getString(R.string.ecard_balance));
			String strRealBalance = "";
			// optString gives "" for a missing key, and an empty or all-zero amount is shown as
			// 0.00.
			if (strBalance != null) {
				int strBalanceLength = strBalance.length();
				int i = 0;
				for (i = 0; i < strBalanceLength; i++) {
					if (strBalance.charAt(i) != '0') {
						break;
					}
				}

				// only zeros (or nothing) in the amount
				if (i >= strBalanceLength) {
					strRealBalance = "0.00";
				} else {
					// Leading zeros are dropped first, so "0001250" becomes "1250" and is shown as
					// 12.50.
					strBalance = strBalance.substring(i);
					if (strBalance.length() < 3) {
						// Pads short amounts to three digits so there is always an integer digit:
						// "5" becomes "005" and shows as 0.05, and "45" becomes "045" and shows as
						// 0.45.
						String temp = "00" + strBalance;
						/*
						 * 防止数据不正确
						 */
						strBalance = temp
								.substring(temp.length() - 3, temp.length());
					}

					String fractionPart = strBalance.substring(
							strBalance.length() - 2, strBalance.length());
					String integerPart = strBalance.substring(0,
							strBalance.length() - 2);

					strRealBalance = integerPart + "." + fractionPart;
				}

			}
			balanceTextView.setText(strRealBalance
					+ getString(R.string.ecard_yuan));
		} else if (data.optString("prdtType").equals("3")) {
			labelTextView.setText(getString(R.string.ecard_count));
			balanceTextView.setText(strBalance + getString(R.string.ecard_btimes));
		} else {
			((ViewGroup) balanceTextView.getParent()).setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.textView_time)).setText(getString(R.string.ecard_before) + data.optString("expiredDate"));
		
		
		ImageView backgroundView = (ImageView) findViewById(R.id.imageView_background);
		String type = merchInfo.optString("merchType");
		// getIdentifier looks the drawable up by the name MerchantAdapter builds from merchType,
		// and returns 0 when no drawable has that name.
		int resId = this.getResources().getIdentifier(MerchantAdapter.getCardBackgroundName(type), "drawable", this.getPackageName());
		backgroundView.setImageResource(resId);

		setTextFromJson(R.id.textView_title, merchInfo, "merchName");
		setTextFromJson(R.id.textView_summary, merchInfo, "desc");
		setTextFromJsonOrHide(R.id.textView_address, merchInfo, "address", true);
		setTextFromJsonOrHide(R.id.textView_phone, merchInfo, "phone", true);
		
		// Stored for onPhone; it is "" when the merchant has no phone.
		phone = merchInfo.optString("phone");
		addrX = merchInfo.optString("addrX");
		addrY = merchInfo.optString("addrY");
		
		ImageView qrCodeView = (ImageView) findViewById(R.id.imageview_qrcode);
		// The QR code encodes customId; when no bitmap is produced, the view is hidden instead.
		Bitmap bitmap = QrCodeEncoder.createQrBitmap(customId);
		if (bitmap == null) {
			qrCodeView.setVisibility(View.GONE);
		} else {
			qrCodeView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.title_use_ecard);
	}

	@Override
	protected final String getRightText() {
		return null;
	}

	@Override
	protected final String getSubtitle() {
		return null;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_ecard_detail);
	}
	
	public void onLBS(View view) {
	}
	
	public void onPhone(View view) {
		JsBridge.getInstance().dialPhone(phone);
	}
	
	/**
	 * Sends the card identifiers read in onCreate; onRecord sends the same three keys to a
	 * different script function.
	 */
	public void onModifyPwd(View view) {
		JSONObject data = new JSONObject();
		try {
			data.put("customId", customId);
			data.put("brandId", brandId);
			data.put("openBrh", openBrh);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("window.Controller.ECard.showECardModifyPwd", data);
	}
	
	public void onRecord(View view) {
		JSONObject data = new JSONObject();
		try {
			data.put("customId", customId);
			data.put("brandId", brandId);
			data.put("openBrh", openBrh);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("window.Controller.ECard.showECardRecord", data);
	}

}
