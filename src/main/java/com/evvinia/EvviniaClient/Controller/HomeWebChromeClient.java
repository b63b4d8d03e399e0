/*
 * Mirrors the home web view's loading progress in the controller's progress bar and hides the bar
 * once progress reaches 100.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HomeWebChromeClient extends WebChromeClient
{

  HomeWebChromeClient(HomeController homeController)
  {
	  owner = homeController;
  }

  final HomeController owner;

  @Override
  public final void onProgressChanged(WebView view, int newProgress)
  {
	  owner.progressBar.setProgress(newProgress);
    if (newProgress == 100)
    	owner.progressBar.setVisibility(View.GONE);
  }
}
