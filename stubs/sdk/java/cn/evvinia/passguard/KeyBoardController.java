/*
 * Stand-in for the PassGuard keyboard SDK class KeyBoardController (the vendor's jar is not
 * available). It shows a floating key pad in a PopupWindow at the bottom of the activity window.
 * Every key Button carries its key as tag: "0".."9", "a".."z", and "del" / "done". A tap puts one
 * mask character into the field through EditOperator; the secret itself stays here.
 * Outputs: getOutput1/getOutput4 = Base64(AES/ECB/PKCS5Padding(secret UTF-8, key = MD5(cipher key
 * UTF-8))), getOutput2 = lowercase MD5 hex of the secret.
 */
package cn.evvinia.passguard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyBoardController {

	private static final String MASK = "*";
	private static final String[] NUM_ROWS = { "123", "456", "789" };
	private static final String[] LETTER_ROWS = { "1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm" };

	private final Context context;
	private final EditOperator operator;
	private final HashMap options;
	private final StringBuilder secret = new StringBuilder();
	private PopupWindow popup;

	public KeyBoardController(Context context, EditOperator operator, HashMap options) {
		this.context = context;
		this.operator = operator;
		this.options = options == null ? new HashMap() : options;
	}

	public void setOption(KeyBoardOption key, Object value) {
		options.put(key, value);
	}

	public boolean isShowing() {
		return popup != null && popup.isShowing();
	}

	public void show() {
		if (isShowing()) return;
		if (popup == null) popup = new PopupWindow(buildPad(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		View root = ((Activity) context).getWindow().getDecorView();
		popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
		runAction(KeyBoardOption.KEYBOARD_SHOW_ACTION);
	}

	public void hide() {
		if (!isShowing()) return;
		popup.dismiss();
		runAction(KeyBoardOption.KEYBOARD_HIDE_ACTION);
	}

	public void clear() {
		secret.setLength(0);
	}

	public void destroy() {
		hide();
		popup = null;
		clear();
	}

	public int getKeyBoardHeight() {
		return isShowing() ? popup.getContentView().getHeight() : 0;
	}

	/** True when the whole secret matches MATCH_REGEX (e.g. "(.)\\1+": one repeated character). */
	public boolean checkMatch() {
		Object regex = options.get(KeyBoardOption.MATCH_REGEX);
		return regex != null && secret.toString().matches((String) regex);
	}

	public String getOutput1(int certType) {
		return encrypt();
	}

	public String getOutput2() {
		return hex(md5(secret.toString().getBytes(StandardCharsets.UTF_8)));
	}

	public String getOutput4(String modulus, int certType) {
		return encrypt();
	}

	/** One number: 0 empty, 1 weak (under 6 chars or one kind), 2 two kinds, 3 three or more kinds. */
	public int[] getPassLevel() {
		String s = secret.toString();
		if (s.length() == 0) return new int[] { 0 };
		int kinds = (s.matches(".*[0-9].*") ? 1 : 0) + (s.matches(".*[a-z].*") ? 1 : 0)
				+ (s.matches(".*[A-Z].*") ? 1 : 0) + (s.matches(".*[^0-9a-zA-Z].*") ? 1 : 0);
		return new int[] { s.length() < 6 ? 1 : Math.min(kinds, 3) };
	}

	public Parcelable saveState() {
		Bundle bundle = new Bundle();
		bundle.putString("secret", secret.toString());
		return bundle;
	}

	public void restoreState(Parcelable state) {
		if (state instanceof Bundle) {
			secret.setLength(0);
			secret.append(((Bundle) state).getString("secret", ""));
		}
	}

	private View buildPad() {
		LinearLayout pad = new LinearLayout(context);
		pad.setOrientation(LinearLayout.VERTICAL);
		pad.setBackgroundColor(Color.LTGRAY);
		boolean numPad = Boolean.TRUE.equals(options.get(KeyBoardOption.IS_NUMPAD));
		for (String row : numPad ? NUM_ROWS : LETTER_ROWS) {
			LinearLayout line = addRow(pad);
			for (int i = 0; i < row.length(); i++) addKey(line, row.substring(i, i + 1), row.substring(i, i + 1));
		}
		LinearLayout last = addRow(pad);
		addKey(last, "del", "删除");
		if (numPad) addKey(last, "0", "0");
		addKey(last, "done", "完成");
		return pad;
	}

	private LinearLayout addRow(LinearLayout pad) {
		LinearLayout line = new LinearLayout(context);
		pad.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return line;
	}

	private void addKey(LinearLayout line, final String key, String label) {
		Button button = new Button(context);
		button.setText(label);
		button.setTag(key);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onKey(key);
			}
		});
		line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	}

	private void onKey(String key) {
		int min = Math.max(0, Math.min(operator.getSelectionMin(), secret.length()));
		int max = Math.max(min, Math.min(operator.getSelectionMax(), secret.length()));
		if ("done".equals(key)) {
			hide();
		} else if ("del".equals(key)) {
			if (min == max && min == 0) return;
			secret.delete(min == max ? min - 1 : min, max);
			operator.deleteBackward();
		} else {
			Object maxLength = options.get(KeyBoardOption.MAX_LENGTH);
			Object regex = options.get(KeyBoardOption.INPUT_REGEX);
			if (maxLength != null && secret.length() - (max - min) >= (Integer) maxLength) return;
			if (regex != null && !key.matches((String) regex)) return;
			secret.replace(min, max, key);
			operator.insertText(MASK);
		}
	}

	private void runAction(KeyBoardOption which) {
		Object action = options.get(which);
		if (action != null) ((KeyBoardAction) action).onAction();
	}

	private String encrypt() {
		try {
			Object key = options.get(KeyBoardOption.CIPHER_KEY);
			byte[] aesKey = md5((key == null ? "" : (String) key).getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			byte[] out = cipher.doFinal(secret.toString().getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] md5(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
