/*
 * Runs the mobile top-up screen, where the user types a phone number and picks an amount from a
 * spinner. The amounts reach the page through handleCommand, under the field name "data", as a
 * JSON array that refills the spinner. onConfirm sends the typed number and the selected amount to
 * the script function MobileIndex.onConfirm. The view fields are set in onCreate, and the other
 * methods use them afterwards.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.util.JsonListParser;
import com.evvinia.EvviniaClient.util.SpinnerAdapters;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileIndexController extends BaseController {
	private EditText mobileInput;
	TextView hintView;
	private Spinner moneySpinner;
	private List moneyItems;

	@Override
	protected final String getTitleText() {
		return this.getString(R.string.pay_mobile_charge);
	}

	@Override
	protected final String getSubtitleText() {
		return this.getString(R.string.hint_mobile_number);
	}

	@Override
	protected final String getHintText() {
		return this.getString(R.string.hint_bank_mobile);
	}

	@Override
	protected final void handleCommand(View fieldView,
			String fieldName, Object value) {
		// A null field name returns at once, without reaching the base handler.
		if (fieldName == null) {
			return;
		}
		if ("data".equals(fieldName)) {
			// The value must be a JSON array. Its list replaces any earlier amounts in the
			// spinner, and the base handler still runs afterwards.
			moneyItems = JsonListParser.toList((JSONArray)value);
			moneySpinner.setAdapter(SpinnerAdapters.create(
					this, moneyItems));
		}
		super.handleCommand(fieldView, fieldName, value);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_mobile_index);
	}

	public void onConfirm(View view) {
		String mobile = mobileInput.getText().toString();

		String money = "";
		// With an empty spinner nothing is selected, and money is sent as an empty string.
		if (moneySpinner.getSelectedItem() != null){
			money = moneySpinner.getSelectedItem().toString();
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("mobile", mobile);
			jsonObject.put("money", money);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("MobileIndex.onConfirm", jsonObject);
	}
	
	@Override
	protected final View findViewByTag(String tag) {
		// Only the tag tf_account is mapped, and it maps to the amount spinner; every other tag,
		// or null, gives null.
		if ((tag != null) && ("tf_account".equals(tag))) {
			return moneySpinner;
		}
		return null;
	}

	/** Asks the script for the amounts: FeeGroup opens this page natively. */
	@Override
	protected final void reloadData() {
		callScript("MobileIndex.onShow", null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mobileInput = (EditText) findViewById(R.id.et_mobile);
		hintView = (TextView) findViewById(R.id.mobile_hint);
		moneySpinner = (Spinner) findViewById(R.id.sp_phonemoney);

		// The watcher receives the controller itself rather than a single view.
		mobileInput.addTextChangedListener(new MobileInputWatcher(this));
	}

}
