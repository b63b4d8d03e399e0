/*
 * Maps two layout names to their layout resource ids by exact match; null or any other name
 * returns 0.
 */
package com.evvinia.EvviniaClient;

/**
 * 根据名称返回对应的布局资源id，未知名称返回0。
 * 
 */
public final class SpinnerResourceIds {
	public static int idFor(String name) {
		if (name == null)
			return 0;
		if (name.equals("spinner_init_style"))
			return R.layout.spinner_init_style;
		else if (name.equals("spinner_checked_textview"))
			return R.layout.spinner_checked_textview;
		return 0;
	}
}
