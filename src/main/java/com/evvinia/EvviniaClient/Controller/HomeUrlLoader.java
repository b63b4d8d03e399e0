/*
 * Runnable that loads a given URL into the home web view through loadUrlWithVersion and shows the
 * progress bar, which the chrome client hides again at 100.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;

final class HomeUrlLoader implements Runnable
{
  HomeUrlLoader(HomeController homeController, String url)
  {
    owner = homeController;
    webUrl = url;
  }

  private final String webUrl;
  final HomeController owner;

  @Override
  public final void run()
  {
    HomeController.loadUrlWithVersion(owner.webView, webUrl, true);
    owner.progressBar.setVisibility(View.VISIBLE);
  }
}
