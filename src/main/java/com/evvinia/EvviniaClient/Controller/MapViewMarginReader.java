/*
 * Runnable posted from the map screen's onCreate. It copies the bottom panel's current bottom
 * margin into panelBottomMargin, which sets the slide distance and the restored margin.
 */
package com.evvinia.EvviniaClient.Controller;

final class MapViewMarginReader implements Runnable
{
  MapViewMarginReader(MapViewController mapViewController)
  {
    owner = mapViewController;
  }

  final MapViewController owner;

  @Override
  public final void run()
  {
    android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams)owner.bottomPanel.getLayoutParams();
    owner.panelBottomMargin = lp.bottomMargin;
  }
}
