/*
 * A ScrollView that, when built with attributes, uses the bg_plain image as its background unless
 * the layout already set one. The decoded bitmap is held in a static field, so it is decoded once
 * and shared by every instance.
 */
package com.evvinia.EvviniaClient.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.evvinia.EvviniaClient.R;

public class PlainBackgroundView extends ScrollView {
	  protected static Bitmap background;
	  protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	  public PlainBackgroundView(Context context) {
	    super(context, null);
	  }

	  public PlainBackgroundView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    if (background == null)
	    	background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_plain);
	    if (getBackground() == null)
	      setBackgroundDrawable(new BitmapDrawable(getResources(), background));
	  }
	}
