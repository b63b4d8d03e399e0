package com.evvinia.EvviniaClient.Widget;

/**
 * Advances the pager by one page, wrapping from the last page to the first, and reschedules itself
 * every 6 seconds.
 */
final class AutoScrollTask implements Runnable {
	final AutoScrollViewPager pager;

	AutoScrollTask(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		int pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// With no adapter or an empty one the task neither moves nor reposts, so auto scrolling
		// stops until something posts it again.
		if (pageCount > 0) {
			int nextPage = (pager.getCurrentItem() + 1) % pageCount;
			pager.setCurrentItem(nextPage, true);
			pager.handler.postDelayed(pager.scrollTask, 6000L);
		}
	}
}
