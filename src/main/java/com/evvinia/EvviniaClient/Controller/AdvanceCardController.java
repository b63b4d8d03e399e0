/*
 * Runs a card inquiry screen with two tabs, a card number field and a six-digit password control.
 * Tab clicks and the confirm button send requests to script functions. Scripts answer through
 * handleCommand and findViewByTag, which fill the card info list and the transaction list.
 * Transaction rows build up in the shared transactions list, which the transaction adapter is
 * given, and each append posts a refresh task on the handler. onCreate must run before anything
 * else, because every view field and that list are set there.
 */
package com.evvinia.EvviniaClient.Controller;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.evvinia.passguard.PassGuardEdit;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.adapter.KeyValueAdapter;
import com.evvinia.EvviniaClient.adapter.TxnRecordAdapter;
import com.evvinia.EvviniaClient.security.CipherKeyManager;
import com.evvinia.EvviniaClient.util.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceCardController extends BaseController {

	private Button leftTabButton;
	private Button rightTabButton;
	/**
	 * These are the segment codes sent to script as segmentIndex. onCreate selects the left tab,
	 * so the left code is the one used until the user switches.
	 */
	private String leftSegmentCode = "0";
	private String rightSegmentCode = "1";

	private View inputView;
	private View accountInfoView;
	private View transListView;

	private ListView cardInfoList;
	private ListView transactionList;

	/**
	 * 卡片信息列表
	 */
	private KeyValueAdapter cardAdapter;

	/**
	 * 交易记录列表
	 */
	List transactions;

	/**
	 * 交易记录列表适配器
	 */
	TxnRecordAdapter transAdapter;

	/**
	 * 输入卡号
	 */
	private EditText cardIdInput;

	/**
	 * 卡号验证提示
	 */
	private TextView cardIdErrorText;

	/**
	 * 密码控件
	 */
	PassGuardEdit passwordEdit;

	/**
	 * 密码验证提示
	 */
	private TextView passwordErrorText;

	/**
	 * Adding rows and updating the view are split: rows are added here, and the view refresh runs
	 * later from the handler's queue through the posted task.
	 */
	private void appendTransactions(JSONObject data) {
		JSONArray array = data.optJSONArray("list");
		transactions.addAll(JsonListParser.toList(array));
		handler.post(new AppendTransactionsTask(this));
	}

	/**
	 * Static and independent of screen state. If the put fails, the script still receives an empty
	 * object.
	 */
	private static void requestSegment(String indexStr) {
		JSONObject value = new JSONObject();
		try {
			value.put("segmentIndex", indexStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("AdvanceCardIndex.onSegment", value);
	}

	/**
	 * Returns 0 and hides the warning when the text is null or at least 19 characters long;
	 * otherwise returns -1 and leaves the warning as it was. For example, 16 digits give -1 and 19
	 * digits give 0.
	 */
	final int validateCardId() {
		if (cardIdInput.getText() == null
				|| cardIdInput.getText().toString().length() >= 19) {
			cardIdErrorText.setVisibility(View.GONE);
			return 0;
		} else {
			return -1;
		}
	}

	/**
	 * Sets a freshly generated key on the control before reading it, then maps the control's
	 * output, which onConfirm also sends as len. An output of 0 gives 1 (shown as an empty
	 * password), 6 gives 0 and hides the warning, and any other value gives -1 (shown as a wrong
	 * length).
	 */
	final int validatePassword() {
		CipherKeyManager km = CipherKeyManager.getInstance();
		km.generateKey();
		passwordEdit.setCipherKey(km.cipherKey);
		int ret = passwordEdit.getOutput3();
		if (ret == 0) {
			return 1;
		}
		if (ret == 6) {
			passwordErrorText.setVisibility(View.GONE);
			return 0;
		}
		return -1;
	}

	@Override
	protected final View findViewByTag(String identifier) {
		if (identifier == null) {
			return null;
		}
		if ("table".equals(identifier)) {
			return transactionList;
		}
		if ("loadMoreCell".equals(identifier)) {
			return transactionList;
		}
		if ("cardInfo".equals(identifier)) {
			return cardInfoList;
		}
		if ("view_input".equals(identifier)) {
			return inputView;
		}
		if ("view_accountInfo".equals(identifier)) {
			return accountInfoView;
		}
		if ("view_transList".equals(identifier)) {
			return transListView;
		}
		return super.findViewByTag(identifier);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.advancecard_index);
	}

	@Override
	protected final void handleCommand(View view, String key, Object value) {
		if (key == null) {
			return;
		}
		if ("cardInfo".equals(key)) {
			cardAdapter.setItems((JSONArray) value);
			cardAdapter.notifyDataSetChanged();
		} else if ("hasMore".equals(key)) {
			// parseBoolean returns true only for the text true, ignoring case; any other text
			// passes false.
			transAdapter.setShowFooter(Boolean.parseBoolean(value.toString()));
		} else if ("addList".equals(key)) {
			appendTransactions((JSONObject) value);
		} else if ("list".equals(key)) {
			transactions.clear();
			appendTransactions((JSONObject) value);
		} else if ("loadMoreError".equals(key)) {
			transAdapter.loadFooterText();
			transAdapter.notifyDataSetChanged();
		} else {
			super.handleCommand(view, key, value);
		}
	}

	@Override
	protected final String getTitleText() {
		return getString(R.string.ADAdvanceCard);
	}

	@Override
	protected final String getControllerName() {
		return getString(R.string.controllerName_AdvanceCard);
	}

	@Override
	protected final String getRightButtonText() {
		return getString(R.string.ROTransactionRecords);
	}

	public void onClickTabLeft(View v) {
		// The selection changes only when needed, but the segment request is sent on every click,
		// including repeated clicks on the tab that is already active.
		if (!leftTabButton.isSelected()) {
			leftTabButton.setSelected(true);
			rightTabButton.setSelected(false);
		}
		requestSegment(leftSegmentCode);
	}

	public void onClickTabRight(View v) {
		if (!rightTabButton.isSelected()) {
			rightTabButton.setSelected(true);
			leftTabButton.setSelected(false);
		}
		requestSegment(rightSegmentCode);
	}

	public void onConfirm(View v) {
		// Both checks run before the branch, so the password control is read even when the card
		// number has already failed.
		int cardCheck = validateCardId();
		int passwordCheck = validatePassword();
		if (cardCheck == 0 && passwordCheck == 0) {
			// Stays empty only if neither tab is selected. onCreate selects the left tab, and the
			// tab handlers always move the selection rather than clear it.
			String segmentIndex = "";
			if (leftTabButton.isSelected()) {
				segmentIndex = leftSegmentCode;
			} else if (rightTabButton.isSelected()) {
				segmentIndex = rightSegmentCode;
			}
			String cardId = cardIdInput.getText().toString();

			// A second key is generated here, and that same key is both set on the control and
			// sent as ciperKey, alongside the output it produced.
			CipherKeyManager km = CipherKeyManager.getInstance();
			km.generateKey();
			passwordEdit.setCipherKey(km.cipherKey);
			String salt = "";
			String password = passwordEdit.getOutput4(salt);

			JSONObject value = new JSONObject();
			try {
				value.put("segmentIndex", segmentIndex);
				value.put("cardId", cardId);
				value.put("password", password);
				value.put("ciperKey", km.cipherKey);
				value.put("len", passwordEdit.getOutput3());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callScript("AdvanceCardIndex.onInquire", value);
		} else if (cardCheck != 0 || passwordCheck != 0) {
			String errorMessage = null;
			if (cardCheck != 0) {
				errorMessage = getResources().getString(R.string.BERWrongCard);
			} else if (passwordCheck == 1) {
				errorMessage = getResources()
						.getString(R.string.AMPWrongPasswordEmpty);
			} else if (passwordCheck == -1) {
				errorMessage = getResources()
						.getString(R.string.AMPWrongPasswordLength);
			}
			// The Retry listener receives the password result. Cancel has no listener, so it only
			// closes the dialog.
			new AlertDialog.Builder(this)
					.setMessage(errorMessage)
					.setPositiveButton(
							getResources().getString(R.string.ALFRetry),
							new RetryInputListener(this, passwordCheck))
					.setNegativeButton(
							getResources().getString(R.string.ELCancel), null)
					.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the base onCreate is called, the same order the other full-screen pages here
		// keep.
		showHeader = false;
		super.onCreate(savedInstanceState);

		// Created before the adapter is given it below. appendTransactions and the list command
		// depend on it being non-null.
		transactions = new ArrayList();

		leftTabButton = (Button) findViewById(R.id.AdvanceTabLeftButton);
		rightTabButton = (Button) findViewById(R.id.AdvanceTabRightButton);
		leftTabButton.setSelected(true);

		inputView = findViewById(R.id.AdvanceView_input);

		accountInfoView = findViewById(R.id.AdvanceView_accountInfo);
		transListView = findViewById(R.id.AdvanceView_transList);

		cardIdErrorText = (TextView) findViewById(R.id.AdvanceTextViewCardIdWarning);
		passwordErrorText = (TextView) findViewById(R.id.AdvanceTextViewPasswordWarning);

		cardIdInput = (EditText) findViewById(R.id.AdvanceEditTextCardId);
		cardIdInput.setOnFocusChangeListener(new CardIdFocusListener(this));

		passwordEdit = (PassGuardEdit) findViewById(R.id.AdvancePassword);
		// Limits input to a number pad and at most six digits, matching the output of 6 that
		// validatePassword accepts as complete.
		passwordEdit.useNumberPad(true);
		passwordEdit.setMaxLength(6);
		registerPassGuardEdit(this, passwordEdit);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

		cardInfoList = (ListView) findViewById(R.id.AdvanceListViewCardInfo);
		// Disabled so the card rows are display only, unlike the transaction list, which gets a
		// click listener below.
		cardInfoList.setEnabled(false);
		cardAdapter = new KeyValueAdapter(this);
		cardInfoList.setAdapter(cardAdapter);

		transactionList = (ListView) findViewById(R.id.AdvanceListViewTransaction);
		transAdapter = new TxnRecordAdapter(this);
		transAdapter.setItems(transactions);
		transactionList.setAdapter(transAdapter);
		transactionList.setOnItemClickListener(new AdvanceCardItemClickListener(
				this));

	}
}
