/*
 * Touch handler that, on each touch of its view, tells the enclosing scroll view not to intercept
 * touch events, so the touched view keeps the gesture.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.evvinia.EvviniaClient.R;

final class HomeScrollTouchListener
  implements View.OnTouchListener
{
  HomeScrollTouchListener(HomeController homeController)
  {
    owner = homeController;
  }

  final HomeController owner;

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    ((ScrollView)owner.findViewById(R.id.scrollview)).requestDisallowInterceptTouchEvent(true);
    // Returning false lets the touched view still process the event itself.
    return false;
  }
}
