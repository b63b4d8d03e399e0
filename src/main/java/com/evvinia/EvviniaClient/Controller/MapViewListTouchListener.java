/*
 * Touch listener for the route list that logs each motion event and returns false, so the list
 * still handles the touch as usual.
 */
package com.evvinia.EvviniaClient.Controller;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class MapViewListTouchListener
  implements android.view.View.OnTouchListener
{
  MapViewListTouchListener(MapViewController mapViewController)
  {
    owner = mapViewController;
  }

  final MapViewController owner;

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
	  Log.e("listTouch", event.toString());
    return false;
  }
}
