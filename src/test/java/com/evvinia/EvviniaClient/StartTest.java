/*
 * Checks the app's start: launching reaches the home activity, its portal web view has loaded the
 * portal's home address with the app version, and the four bottom tabs are shown.
 */
package com.evvinia.EvviniaClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evvinia.EvviniaClient.Controller.HomeController;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsScriptsAndReachesHome() {
        Activity home = AppHost.launch();

        assertTrue(home instanceof HomeController);
        WebView portal = (WebView) home.findViewById(R.id.uiWebView);
        // The URL carries the app version as a query parameter.
        assertEquals("http://portal.example/Home/Index?appversion=1.1", shadowOf(portal).getLastLoadedUrl());
        assertTrue(AppHost.texts(home).containsAll(java.util.Arrays.asList("首页", "发现", "更多", "我的")));
    }
}
