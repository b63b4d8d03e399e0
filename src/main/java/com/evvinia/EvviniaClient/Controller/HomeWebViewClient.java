/*
 * Decides how the home web view handles each link. tel: links open the dialer. Links with the
 * allinpayclient scheme have their query decoded into a JSON object, which goes to
 * HomeActionRunnable after a short delay. Every other link loads in the same view.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeWebViewClient
  extends WebViewClient
{
  HomeWebViewClient(HomeController homeController)
  {
    owner = homeController;
  }

  final HomeController owner;

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.startsWith("tel:"))
    {
      Intent intent = new Intent("android.intent.action.DIAL", 
        Uri.parse(url));
      owner.startActivity(intent);
    }
    else
    {
      Uri uri = Uri.parse(url);
      Log.e("URI", "the uri is: " + uri);
      String scheme = uri.getScheme();
      if ((scheme == null) || (!"allinpayclient".equals(scheme)))
      {
    	  view.loadUrl(url);
      }
      else
      {
        JSONObject data = new JSONObject();
        String uriEncoded = uri.getEncodedQuery();
        if (uriEncoded != null)
        {
          String[] arr = uriEncoded.split("&");
          for (int i = 0; i < arr.length; i++)
          {
            // A limit of 2 keeps any later '=' in the value: "a=b=c" gives key a and value "b=c".
            // A pair with no '=' maps to an empty string.
            String[] keyAndValue = arr[i].split("=", 2);
            if (keyAndValue.length != 0)
            {
              String key = Uri.decode(keyAndValue[0]);
              String value = "";
              if (2 == keyAndValue.length)
            	  value = Uri.decode(keyAndValue[1]);
              if ((key != null) && (value != null))
                try {
					data.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
          }
        }
        // The current load stops, and the action runs 300 ms later on the controller's handler.
        owner.webView.stopLoading();
        owner.handler.postDelayed(new HomeActionRunnable(this, data), 300L);
      }

    }
    // Returns true in every case, because each branch handles the URL itself, including the plain
    // load.
    return true;
  }
}
