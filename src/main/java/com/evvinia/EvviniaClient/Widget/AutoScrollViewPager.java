/*
 * A ViewPager that posts scrollTask, an AutoScrollTask built with this pager, to run 6000 ms after
 * the adapter is set, after a touch ends, or after the window regains focus. A press or a focus
 * change first removes the pending task.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoScrollViewPager extends ViewPager {
	Handler handler = new Handler();
	Runnable scrollTask = new AutoScrollTask(this);
	public AutoScrollViewPager(Context context) {
		super(context);
	}
	
	public AutoScrollViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Removing the task on press keeps the pager still while a finger is down; release starts
		// the 6000 ms delay again.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && handler != null)
			handler.removeCallbacks(scrollTask);
		if (ev.getAction() == MotionEvent.ACTION_UP)
			handler.postDelayed(scrollTask, 6000);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (handler != null)
			handler.removeCallbacks(scrollTask);
		if (hasWindowFocus)
			handler.postDelayed(scrollTask, 6000);
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if(handler != null)
			handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, 6000);
	}

}
