/*
 * Dialog button handler that moves the home web view back one page, ignoring which button was
 * pressed.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.DialogInterface;

final class HomeBackClickListener implements DialogInterface.OnClickListener
{
  HomeBackClickListener(HomeController homeController)
  {
    owner = homeController;
  }

  final HomeController owner;

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    owner.webView.goBack();
  }
}
