/*
 * Sends a banner's link to the script Home.onClickAd, together with the position held in the
 * shared JsBridge and fixed platform, mobile and coordinate-type fields.
 */
package com.evvinia.EvviniaClient.Controller;

import android.view.View;

import com.evvinia.EvviniaClient.Common.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

final class HomeBannerClickListener implements View.OnClickListener
{
  HomeBannerClickListener(HomeBannerAdapter bannerAdapter, String url)
  {
    owner = bannerAdapter;
    linkUrl = url;
  }

  private final String linkUrl;
  final HomeBannerAdapter owner;

  @Override
  public final void onClick(View v)
  {
    JsBridge bridge = JsBridge.getInstance();
    // The coordinates are read at click time, so each click carries the position stored at that
    // moment.
    double lat = bridge.latitude;
    double lon = bridge.longitude;
    JSONObject param = new JSONObject();
    try {
		param.put("linkurl", linkUrl);
		param.put("platform", "01");
		param.put("mobile", true);
		param.put("lat", lat);
		param.put("lon", lon);
		param.put("coortype", "bd09ll");
	} catch (JSONException e) {
		e.printStackTrace();
	}
    HomeController.callScript("Home.onClickAd", param);
  }
}
