/*
 * Checks the shop map, route search and location reporting, moving time forward on Robolectric's
 * main looper. Fixes are planted as a provider's last known location in the shadow
 * LocationManager. wait() idles the looper for a given time, then lets the host follow any page
 * change. Map pages come from the portal's map link, and a route search goes from the map's mode
 * buttons to RouteSearch and back. Results are read from the map's overlays, from list adapters
 * and from the latest toast.
 */
package com.evvinia.EvviniaClient.Controller;

import static host.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.Geo;
import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.Route.RouteSearchController;

import host.AppHost;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop's map, route search and the device location. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static void locate(String provider, double lat, double lon) {
        Location fix = new Location(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the last known location is set; nothing is reported until the app next reads that
        // provider.
        shadowOf(lm).setLastKnownLocation(provider, fix);
    }

    private static void wait(int ms) {
        // Advances the main looper clock by ms, running whatever was posted for that span, then
        // lets the host catch up with page changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppHost.follow();
    }

    /** Launches with a GPS fix and taps the portal's map link for the shop at lat, lon. */
    private static MapViewController openMap(double myLat, double myLon, String lat, String lon) {
        locate("gps", myLat, myLon);
        Activity home = AppHost.launch();
        WebView portal = (WebView) home.findViewById(R.id.uiWebView);
        // Hands the link to the portal web view's client directly, as a tap on it would. Name and
        // address are URL-encoded, while the coordinates go in as written.
        shadowOf(portal).getWebViewClient().shouldOverrideUrlLoading(portal, "allinpayclient://portal?action=map&name="
                + Uri.encode("王府井店") + "&address=" + Uri.encode("北京市东城区王府井大街1号") + "&latitude=" + lat + "&longitude=" + lon);
        // Gives the map page 300 ms to open before it is read from the top.
        wait(300);
        return (MapViewController) AppHost.top();
    }

    private static RouteSearchController search(MapViewController map, int mode) {
        map.findViewById(mode).performClick();
        // follow returns the page on top once the click has been carried out, cast here to the
        // search page.
        return (RouteSearchController) AppHost.follow();
    }

    private static String row(ListView list, int position, int text) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(text)).getText().toString();
    }

    @Test
    public void mapLinkOnHomeShowsTheShop() {
        // My position is near the shop. The pin sits exactly on the shop's coordinates (delta 0),
        // at zoom 15.
        MapViewController map = openMap(39.9150, 116.4039, "39.9087", "116.3975");
        assertTrue(texts(map).containsAll(Arrays.asList("王府井店", "北京市东城区王府井大街1号")));
        MarkerOptions pin = map.baiduMap.getOverlays().get(0);
        assertEquals(39.9087, pin.getPosition().latitude, 0);
        assertEquals(116.3975, pin.getPosition().longitude, 0);
        assertEquals(15f, map.baiduMap.getMapStatus().zoom, 0);
    }

    @Test
    public void routePickedOnRouteSearchIsDrawnOnTheMap() {
        MapViewController map = openMap(39.9150, 116.4039, "39.9087", "116.3975");
        RouteSearchController search = search(map, R.id.button_drive);
        ((ListView) search.findViewById(R.id.listViewRouteSearch)).performItemClick(null, 0, 0);
        // Picking a route returns to the same map instance rather than a new one.
        assertSame(map, AppHost.follow());

        View panel = map.findViewById(R.id.bottom_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ListView steps = (ListView) map.findViewById(R.id.route_list);
        assertTrue(row(steps, 0, R.id.intruction).startsWith("从起点向西南行驶"));
        List<MarkerOptions> markers = map.baiduMap.getOverlays();
        // Two markers: my position first (39.9150), then the shop (39.9087).
        assertEquals(2, markers.size());
        assertEquals(39.9150, markers.get(0).getPosition().latitude, 0);
        assertEquals(39.9087, markers.get(1).getPosition().latitude, 0);

        // The toggle slides the step list up.
        assertTrue(((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).bottomMargin < 0);
        // The panel starts with a negative bottom margin, and 400 ms after the toggle its margin
        // is 0.
        map.findViewById(R.id.toggle_button).performClick();
        wait(400);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).bottomMargin);

        // Another mode searches in that mode alone.
        JSONObject data = search(map, R.id.button_walk).pageData.optJSONObject("data");
        // walk is set and there is no drive key, so the search carries only the mode chosen.
        assertTrue(data.optBoolean("walk") && !data.has("drive"));
    }

    @Test
    public void routeSearchPlansFromMyPositionInTheModeChosen() {
        MapViewController map = openMap(39.9150, 116.4039, "39.9087", "116.3975");
        RouteSearchController search = search(map, R.id.button_walk);
        assertTrue(texts(search).contains("北京市东城区王府井大街1号"));
        ListView routes = (ListView) search.findViewById(R.id.listViewRouteSearch);
        // Expected values follow from the straight-line distance. Minutes are round(metres / 1.2)
        // / 60 in integer division, so 900 m gives round(750) / 60 = 12 分钟.
        int metres = (int) Math.round(Geo.distance(39.9150, 116.4039, 39.9087, 116.3975));
        assertEquals(1, routes.getAdapter().getCount());
        assertEquals(metres + "米", row(routes, 0, R.id.distance));
        assertEquals(Math.round(metres / 1.2) / 60 + "分钟", row(routes, 0, R.id.duration));

        // Transit, in the city of my position: a walk to the stop, then the line.
        search.findViewById(R.id.transit).performClick();
        AppHost.follow();
        assertEquals("直达公交", row(routes, 0, R.id.route_instruction));
        // The walk to the stop is a fifth of the distance in integer division: 900 m gives 步行180米.
        assertEquals("步行" + metres / 5 + "米", row(routes, 0, R.id.extra));
    }

    @Test
    public void noTransitRouteToAShopInAnotherCity() {
        MapViewController map = openMap(39.9150, 116.4039, "31.2363", "121.4802");
        RouteSearchController search = search(map, R.id.button_transit);
        // The transit search finds nothing, shows this toast and sets no adapter on the list.
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        ListView routes = (ListView) search.findViewById(R.id.listViewRouteSearch);
        assertNull(routes.getAdapter());

        // Walking, left for transit before its routes came: they do not fill the list.
        search.findViewById(R.id.walk).performClick();
        search.findViewById(R.id.transit).performClick();
        AppHost.follow();
        // The list now has an adapter, but it is empty.
        assertEquals(0, routes.getAdapter().getCount());
    }

    @Test
    public void noSearchWhenMyPositionHasNoAddress() {
        // These coordinates give my position no address, so there is only the toast and no list
        // adapter.
        MapViewController map = openMap(35.6812, 139.7671, "39.9087", "116.3975");
        RouteSearchController search = search(map, R.id.button_walk);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) search.findViewById(R.id.listViewRouteSearch)).getAdapter());
    }

    @Test
    public void aFixReachesTheBridgeAtTheNextScan() {
        AppHost.launch();
        locate("gps", 30.2799, 120.1617);
        // Three seconds on, the bridge holds the fix and the city found for it.
        wait(3000);
        JsBridge bridge = JsBridge.getInstance();
        assertEquals(30.2799, bridge.latitude, 0);
        assertEquals(120.1617, bridge.longitude, 0);
        assertEquals("杭州市", bridge.city);
    }

    @Test
    public void noFixAsksAgainTenSecondsLater() {
        AppHost.launch();
        List<Integer> reports = new ArrayList<Integer>();
        // Records each report's location type in the order the reports arrive.
        JsBridge.getInstance().locationClient.registerLocationListener(l -> reports.add(l.getLocType()));
        // From one failure (62) to the next: ten seconds, however long the start took.
        for (int i = 0; i <= 1000 && reports.isEmpty(); i++) {
            // At most 1001 steps of 10 ms, ending as soon as the first report is in.
            wait(10);
        }
        // 9.9 s after the first failure there is still one report; 100 ms later the second
        // arrives, ten seconds after the first.
        wait(9900);
        assertEquals(Arrays.asList(62), reports);
        wait(100);
        assertEquals(Arrays.asList(62, 62), reports);

        // A network fix (161) is kept too.
        locate("network", 22.5485, 114.0661);
        // The network fix is reported within three seconds with its own type, and the bridge takes
        // its city.
        wait(3000);
        assertEquals(Arrays.asList(62, 62, 161), reports);
        assertEquals("深圳市", JsBridge.getInstance().city);
    }
}
