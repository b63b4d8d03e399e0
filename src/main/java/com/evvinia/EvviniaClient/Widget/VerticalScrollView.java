/*
 * A ScrollView that intercepts a touch only when ScrollView itself would and the GestureDetector
 * with VerticalScrollGestureListener also returns true. In edit mode gestureDetector stays null.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 拦截水平滚动事件
 *
 */
public class VerticalScrollView extends ScrollView  {
	private GestureDetector gestureDetector;
	public VerticalScrollView(Context context) {
		this(context, null);
	}
	
	public VerticalScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
		if(!isInEditMode())
			this.gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener(this));
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        // The && short-circuits, so the detector sees only the events ScrollView already wanted to
        // intercept.
        boolean result = super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
        return result;
    }
}
