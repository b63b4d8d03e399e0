/*
 * Rounds amounts to two decimals, and limits amount fields to that same shape.
 */
package com.evvinia.EvviniaClient.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Arrays;

public final class AmountFormatter {
	/** 金额保留两位小数，如 "12.5" → "12.50"；不是数字时原样返回 */
	public static String format(String amount) {
		try {
			// Rounds half up, so 12.345 gives 12.35 and 7 gives 7.00.
			return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return amount;
		}
	}

	/** 金额输入：只允许数字，最多两位小数 */
	public static void setupAmountInput(EditText edit) {
		InputFilter[] old = edit.getFilters();
		// Filters already on the field, such as a length limit, are kept, and this one runs after
		// them.
		InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
		filters[old.length] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
					int dstart, int dend) {
				// The text is built as it would read after the edit, so a paste into the middle is
				// judged as a whole.
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				// Returning null accepts the edit and returning an empty string drops it: 12. and
				// .5 pass, while 12.345 and 1.2.3 are rejected.
				return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
			}
		};
		edit.setFilters(filters);
	}
}
