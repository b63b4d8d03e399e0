/*
 * Moves the indicator's ViewPager to the page whose index setPageSize stored as the clicked dot's
 * Integer tag.
 */
package com.evvinia.EvviniaClient.Widget;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
	final ViewPagerIndicator indicator;

	PageClickListener(ViewPagerIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public final void onClick(View dot) {
		int pageIndex = (Integer) dot.getTag();
		indicator.viewPager.setCurrentItem(pageIndex);
	}
}
