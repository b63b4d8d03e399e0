/*
 * Hands each download the home web view starts to the system as a view intent on its URL. The user
 * agent, content disposition, MIME type and length are not used.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;

final class HomeDownloadListener
  implements DownloadListener
{
  HomeDownloadListener(HomeController homeController)
  {
    owner = homeController;
  }

  final HomeController owner;

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    Uri uri = Uri.parse(url);
    Log.e("URI", "the fst uri is: " + uri);
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    owner.startActivity(intent);
  }
}
