/*
 * A LinearLayout that lets its children handle taps but takes over a gesture once the finger moves
 * vertically past the system touch slop. On press it records the raw Y, stores it as the view's
 * tag, and compares each move against it. Once scrolling has started it keeps intercepting, and
 * any event it does not intercept resets scrolling.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class ScrollInterceptLayout extends LinearLayout {
	  private boolean scrolling;
	  private float downY;
	  private int touchSlop;

	  public ScrollInterceptLayout(Context context) {
	    // This constructor leaves touchSlop at 0, so any vertical move of one pixel or more is
	    // intercepted.
	    super(context, null);
	  }

	  public ScrollInterceptLayout(Context context, AttributeSet attributeSet) {
	    super(context, attributeSet);
	    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	    this.scrolling = false;
	  }

	  @Override
	  public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
	    int action = motionEvent.getAction();
	    boolean needIntercept = false;
	    switch (action)
	    {
	    case MotionEvent.ACTION_UP:
	    	break;
	    case MotionEvent.ACTION_DOWN :
	    	this.downY = motionEvent.getRawY();
			setTag(Float.valueOf(this.downY));
		    break;
	    case MotionEvent.ACTION_MOVE:
	    	if (!this.scrolling) {
		          float moveY = motionEvent.getRawY();
		          // Raw screen Y keeps the distance independent of this layout's own position;
		          // with a slop of 8, a 9-pixel move starts intercepting.
		          if ((int)Math.abs(moveY - this.downY) > this.touchSlop) {
		            this.scrolling = true;
		            needIntercept = true;
		          }
	        } else {
	        	needIntercept = true;
	        }
	    	break;
	    case MotionEvent.ACTION_CANCEL:
	    default:
	    }
	    // 未拦截时结束滚动状态
	    if (!needIntercept)
	    	this.scrolling = false;
	    return needIntercept;
	  }

	  @Override
	  protected void onLayout(boolean changed, int l, int t, int r, int b) {
	    super.onLayout(changed, l, t, r, b);
	  }
	}
