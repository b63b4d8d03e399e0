package com.evvinia.EvviniaClient.Controller.BankCard;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.Widget.MobileVerifyView;
import com.evvinia.EvviniaClient.util.SpinnerAdapters;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * The controller of the page where a bank card is added.
 ******************************************************************************/
public class AddBankController extends BaseController {
	/**
	 * The auxiliary combination identifies borrowing credit card or depositary
	 * card.
	 */
	int cardTag = 3;
	/**
	 * The editable text component where the inputed card number is displayed.
	 */
	EditText cardNoEdit;
	/**
	 * The editable text component where the holder's name is displayed.
	 */
	EditText nameEdit;
	/**
	 * The editable text component where the ID number associated with the
	 * holder or the biz license number associated with the company to which the
	 * card belongs is displayed.
	 */
	EditText idNoEdit;
	/**
	 * The spinner through which the holder's ID type can be selected.
	 */
	Spinner idTypeSpinner;
	/**
	 * The editable text component where the inputed expiry year of this card
	 * will be displayed.
	 */
	EditText expiryYearEdit;
	/**
	 * The editable text component where the inputed expiry month of this card
	 * will be displayed.
	 */
	EditText expiryMonthEdit;
	/**
	 * The editable text component where the inputed CVV2 of this card will be
	 * displayed.
	 */
	EditText cvv2Edit;
	/**
	 * The view where the bank name is displayed.
	 */
	TextView bankNameView;

	/**
	 * The adapter of a spinner from which the holder's ID type will be selected
	 * base on a default ID type list.
	 */
	private ArrayAdapter defaultIdTypeAdapter;
	/**
	 * The adapter of a spinner from which the holder's ID type will be selected
	 * base on an extended ID type list.
	 */
	private ArrayAdapter extendedIdTypeAdapter;
	/**
	 * The container of components which can be controlled to display, etc.
	 */
	private RelativeLayout cvv2Container;

	/**
	 * The editable view from which the mobile phone number is read.
	 */
	MobileVerifyView mobileVerifyView;

	/**
	 * The bank card number editor focus listener.
	 */
	private View.OnFocusChangeListener focusListener = new CardNoFocusListener(this);

	/**
	 * The bank card number edit listener.
	 */
	private TextView.OnEditorActionListener editorActionListener = new CardNoEditorListener(
			this);

	/**
	 * Requests a check of the bank identified by the given card number.
	 */
	static void checkCardBin(String cardNo) {
		JSONObject params = new JSONObject();
		try {
			params.put("cardNo", cardNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("AddCard.onCheckCardBin", params);
	}

	@Override
	protected final View findViewByTag(String componentId) {
		if (componentId == null)
			return null;
		if ("container".equals(componentId))
			return cvv2Container;
		if ("tf_bankName".equals(componentId)) {
			return bankNameView;
		}
		if ("mobileCodeView".equals(componentId)) {
			return mobileVerifyView;
		}
		return super.findViewByTag(componentId);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.add_bank_v3);
	}

	@Override
	protected final void handleCommand(View targetView, String attributeName,
			Object value) {
		if (targetView == null || attributeName == null)
			return;

		if (attributeName.equals("cardTag")) {
			int newTag = Integer.parseInt(value.toString());
			if (cardTag != newTag) {
				String selectedText = idTypeSpinner.getSelectedItem()
						.toString();
				if (newTag != 2) {
					idTypeSpinner.setAdapter(defaultIdTypeAdapter);
					cvv2Container.setVisibility(View.GONE);
				} else {
					idTypeSpinner.setAdapter(extendedIdTypeAdapter);
					cvv2Container.setVisibility(View.VISIBLE);
				}
				int position = -1;
				for (int index = 0; index < idTypeSpinner.getCount(); ++index) {
					if (selectedText.equalsIgnoreCase(idTypeSpinner
							.getItemAtPosition(index).toString())) {
						position = index;
						break;
					}
				}
				if (position != -1)
					idTypeSpinner.setSelection(position);
				else
					idNoEdit.setText("");
			}
			cardTag = newTag;
		}
		else if (attributeName.equals("content")) {
			if (targetView == bankNameView) {
				bankNameView.setText((String) value);
			}
		} else {
			super.handleCommand(targetView, attributeName, value);
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.ca_addBankTitle);
	}

	@Override
	protected final String getLeftText() {
		return getString(R.string.cancel);
	}

	@Override
	protected final String getRightText() {
		return getString(R.string.submit);
	}

	public void onConfirm(View confirm) {
		JSONObject params = new JSONObject();
		try {
			params.put("authCode", mobileVerifyView.getEt_code().getText()
					.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("AddCard.onAddBankCard", params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		autoInit = false;
		super.onCreate(savedInstanceState);
		bankNameView = (TextView) findViewById(R.id.tf_bnkName);
		cardNoEdit = (EditText) findViewById(R.id.tf_BankNo);
		cardNoEdit.setOnEditorActionListener(editorActionListener);
		cardNoEdit.setOnFocusChangeListener(focusListener);

		// 手机验证码添加
		mobileVerifyView = (MobileVerifyView) findViewById(R.id.mobileCodeView);
		mobileVerifyView.getBtn_reqCode().setOnClickListener(
				new ReqBindCodeClickListener(this));

		cvv2Container = (RelativeLayout) findViewById(R.id.cvv2Container);

		idTypeSpinner = (Spinner) findViewById(R.id.tf_IDType);
		defaultIdTypeAdapter = SpinnerAdapters.create(this,
				Arrays.asList(getResources().getStringArray(
						R.array.default_id_type_array)));
		extendedIdTypeAdapter = SpinnerAdapters
				.create(this, Arrays.asList(getResources().getStringArray(
						R.array.extended_id_type_array)));
		idTypeSpinner.setAdapter(defaultIdTypeAdapter);

		nameEdit = (EditText) findViewById(R.id.tf_name);
		idNoEdit = (EditText) findViewById(R.id.tf_IDNo);
		cardTag = 0;
		expiryYearEdit = (EditText) findViewById(R.id.tf_yearNo);
		expiryMonthEdit = (EditText) findViewById(R.id.tf_MounthNo);

		expiryYearEdit.setOnEditorActionListener(editorActionListener);
		expiryMonthEdit.setOnEditorActionListener(editorActionListener);
		cvv2Edit = (EditText) findViewById(R.id.tf_cvv2No);
		if (cardTag != 2)
			cvv2Container.setVisibility(View.GONE);
	}

	public void onWhatCvv2(View button) {
		callScript("AddCard.onWhatCvv2", null);
	}
}
