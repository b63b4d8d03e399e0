/*
 * Description screen for a card. It turns on the base class's banner, adds a card info panel to
 * the site text box, and lets showLanhuaWeb ask the page script to open an app identified by a web
 * address.
 */
package com.evvinia.EvviniaClient.Controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evvinia.EvviniaClient.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LanhuaCardDetailController extends BaseDescriptionController {

    @Override
    protected final String getHeaderText() {
        return getString(R.string.title_lanhua_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the flag is already in place while the base class sets
        // up.
        hasBanner = true;
        super.onCreate(savedInstanceState);
        LinearLayout siteBox = (LinearLayout) findViewById(R.id.siteTextBox);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with siteBox as the root attaches the panel to it directly.
        inflater.inflate(R.layout.shop_card_info_panel, siteBox);
    }

    public void showLanhuaWeb(View v) {
        JSONObject params = new JSONObject();
        try {
            // Unlike the home tabs, which send numeric app ids, this appId is a web address.
            params.put("appId", "http://www.payment.example");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callScript("App.onOpen", params);
    }
}
