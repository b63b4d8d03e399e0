/*
 * Key listener for the route list that only logs each key event and returns false, leaving the key
 * to the list's normal handling.
 */
package com.evvinia.EvviniaClient.Controller;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

final class MapViewKeyListener implements android.view.View.OnKeyListener
{
  MapViewKeyListener(MapViewController mapViewController)
  {
    owner = mapViewController;
  }

  final MapViewController owner;

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
	  Log.e("onKey", "onKey");
    return false;
  }
}
