/*
 * Builds an ArrayAdapter for a spinner over a list of items. The closed-view and drop-down row
 * layouts are looked up by name through SpinnerResourceIds.
 */
package com.evvinia.EvviniaClient.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evvinia.EvviniaClient.SpinnerResourceIds;

import java.util.List;

public final class SpinnerAdapters {
	/** 下拉框适配器：显示用 spinner_init_style，下拉列表用 spinner_checked_textview */
	public static ArrayAdapter create(Context context, List items) {
		// ArrayAdapter shows each item's toString in the text view of this layout.
		ArrayAdapter adapter = new ArrayAdapter(context, SpinnerResourceIds.idFor("spinner_init_style"), items);
		adapter.setDropDownViewResource(SpinnerResourceIds.idFor("spinner_checked_textview"));
		return adapter;
	}
}
