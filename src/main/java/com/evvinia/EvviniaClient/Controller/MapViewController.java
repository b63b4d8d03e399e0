/*
 * Shows one shop on a Baidu map, using the page's data object, and lets the user request a route
 * to it through the script. The chosen mode (drive, transit or walk) is written into that same
 * data object before the script is called. A route arriving through onActivityResult with result
 * code 0xA is read from the application object, listed step by step in a bottom panel, and drawn
 * with whichever overlay type accepts it. The panel slides up and down by its original bottom
 * margin, which is read once the panel has been posted.
 */
package com.evvinia.EvviniaClient.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.MyApplication;
import com.evvinia.EvviniaClient.adapter.RouteStepAdapter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import org.json.JSONException;
import org.json.JSONObject;

public class MapViewController extends BaseController implements BaiduMap.OnMapClickListener {
	private MapView mapView = null;

	private ListView routeList;
	private ImageButton toggleButton;

	Button routeButtonLeft = null;
	Button routeButtonRight = null;

	int selectedRouteIndex = -1;

	RouteLine routeLine = null;
	OverlayManager routeOverlay = null;
	/**
	 * Flipped by changeRouteIcon just before the current overlay is redrawn.
	 */
	boolean customStartIcon = false;

	BaiduMap baiduMap = null;

	ViewGroup bottomPanel;
	/**
	 * Flipped when a slide animation starts, so it already holds the state the panel is moving to.
	 */
	boolean panelHidden;
	/**
	 * Filled by MapViewMarginReader; it stays 0 until that posted runnable has run.
	 */
	int panelBottomMargin;

	RoutePlanSearch routeSearch = null;
	private RouteStepAdapter routeAdapter;

	// 根据面板收起状态调整底部边距
	static void updatePanelMargin(MapViewController controller) {
		// Only the bottom margin is replaced: 0 when hidden, the saved margin when shown. The
		// other three margins are kept.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)controller.bottomPanel.getLayoutParams();
		if (controller.panelHidden) {
			layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, 0);
		} else {
			layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
					controller.panelBottomMargin);
		}
		controller.bottomPanel.setLayoutParams(layoutParams);
	}

	@Override
	protected final String getTitleText() {
		return null;
	}

	@Override
	protected final String getSubtitleText() {
		return null;
	}

	@Override
	protected final String getHintText() {
		return null;
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_mapview);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		toggleButton = (ImageButton)findViewById(R.id.toggle_button);
		routeList = (ListView)findViewById(R.id.route_list);
		bottomPanel = (ViewGroup)findViewById(R.id.bottom_panel);
		// Posted, so the margin is read later on the UI thread rather than during onCreate.
		bottomPanel.post(new MapViewMarginReader(this));
		routeList.requestFocus();
		routeList.setOnKeyListener(new MapViewKeyListener(this));
		routeList.setOnTouchListener(new MapViewListTouchListener(this));
		bottomPanel.setOnTouchListener(new MapViewPanelTouchListener(this));

		mapView = (MapView)findViewById(R.id.bmapView);
		// Without a data object the activity finishes and the rest of setup is skipped, so
		// baiduMap, the route buttons and routeSearch stay null.
		JSONObject data = pageData.optJSONObject("data");
		if (data == null) {
			finish();
		} else {
			TextView name = (TextView)findViewById(R.id.shop_name);
			TextView address = (TextView)findViewById(R.id.shop_address);
			name.setText(data.optString("name"));
			address.setText(data.optString("address"));
			String lon = data.optString("lon");
			String lat = data.optString("lat");

			baiduMap = mapView.getMap();
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
			// lat and lon arrive as strings. parseDouble throws on an empty or non-numeric value,
			// which is what optString gives for a missing key.
			LatLng shop = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pin_blue);
			MarkerOptions option = new MarkerOptions()
			.position(shop)
			.icon(bitmap);

			baiduMap.addOverlay(option);
			// Centres the map on the shop at zoom level 15.
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(shop, 15f);
			baiduMap.animateMapStatus(mapStatusUpdate);

			routeButtonLeft = (Button)findViewById(R.id.route_button_left);
			routeButtonRight = (Button)findViewById(R.id.route_button_right);
			routeButtonLeft.setVisibility(View.INVISIBLE);
			routeButtonRight.setVisibility(View.INVISIBLE);
			baiduMap.setOnMapClickListener(this);

			// 初始化搜索模块
			routeSearch = RoutePlanSearch.newInstance();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// activity 销毁时同时销毁地图控件
		mapView.onDestroy();
		// routeSearch is null when onCreate stopped early for missing data.
		if (routeSearch != null) {
			routeSearch.destroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0xA carries a route; requestCode is not checked.
		if (0xA == resultCode) {
			findViewById(R.id.bottom_panel_shadow).setVisibility(View.GONE);
			findViewById(R.id.bottom_panel).setVisibility(View.VISIBLE);
			routeLine = ((MyApplication)getApplication()).getRoute();
			routeAdapter = new RouteStepAdapter(this, routeLine);
			routeList.setAdapter(routeAdapter);
			// Clearing the map also removes the shop marker before the route overlay is drawn.
			baiduMap.clear();
			// The overlay type is found by trying casts in order: transit, then driving, then
			// walking. Any exception moves on to the next type, and each attempt overwrites
			// routeOverlay and the marker-click listener set by the failed one. If the walking
			// attempt fails too, the exception leaves this method.
			try {
				TransitRouteOverlay overlay = new MapTransitOverlay(this, baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				routeOverlay = overlay;
				overlay.setData((TransitRouteLine)routeLine);
				overlay.addToMap();
				overlay.zoomToSpan();
			} catch (Exception e) {
				try {
					DrivingRouteOverlay drivingOverlay = new MapDrivingOverlay(this, baiduMap);
					routeOverlay = drivingOverlay;
					baiduMap.setOnMarkerClickListener(drivingOverlay);
					drivingOverlay.setData((DrivingRouteLine)routeLine);
					drivingOverlay.addToMap();
					drivingOverlay.zoomToSpan();
				} catch (Exception e2) {
					WalkingRouteOverlay walkingOverlay = new MapWalkingOverlay(this, baiduMap);
					routeOverlay = walkingOverlay;
					baiduMap.setOnMarkerClickListener(walkingOverlay);
					walkingOverlay.setData((WalkingRouteLine)routeLine);
					walkingOverlay.addToMap();
					walkingOverlay.zoomToSpan();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The map view needs the activity's pause and resume passed on to it.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	public void SearchButtonProcess(View v) {
		try {
			for (String mode : new String[] {"drive", "transit", "walk"}) pageData.optJSONObject("data").remove(mode); // 只带本次选的方式
			// Example: tapping the transit button sends the data object with transit set to true
			// and no drive or walk key. A view with any other id sends it with no mode at all.
			if (v.getId() == R.id.button_drive) {
				pageData.optJSONObject("data").put("drive", true);
			} else if (v.getId() == R.id.button_transit) {
				pageData.optJSONObject("data").put("transit", true);
			} else if (v.getId() == R.id.button_walk) {
				pageData.optJSONObject("data").put("walk", true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callScript("window.TicketDetail.routeSearch", pageData.optJSONObject("data"));
	}

	public void changeRouteIcon(View v) {
		// With no route drawn yet there is nothing to redraw, so the flag stays as it is.
		if (routeOverlay == null) {
			return;
		}
		// The button text names the option the next tap will switch to, while the toast names the
		// one now chosen.
		if (customStartIcon) {
			((Button)v).setText("自定义起终点图标");
			Toast.makeText(this, "将使用系统起终点图标", Toast.LENGTH_SHORT).show();
		} else {
			((Button)v).setText("系统起终点图标");
			Toast.makeText(this, "将使用自定义起终点图标", Toast.LENGTH_SHORT).show();

		}
		customStartIcon = !customStartIcon;
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves point-of-interest taps unhandled here.
		return false;
	}

	@Override
	public void onMapClick(LatLng point) {
		baiduMap.hideInfoWindow();
	}

	public void onShowWalletPage(View view) {
		// Taps while a slide is still running are ignored, so panelHidden cannot get out of step
		// with the animation.
		if (bottomPanel.getAnimation() == null ||
				bottomPanel.getAnimation().hasEnded()) {
			TranslateAnimation ani;
			if (panelHidden) {
				// With panelBottomMargin at 200, a hidden panel moves up by 200 and a shown one
				// moves down by 200.
				ani = new TranslateAnimation(0, 0, 0, -panelBottomMargin);
			} else {
				ani = new TranslateAnimation(0, 0, 0, panelBottomMargin);
			}
			// fillAfter keeps the panel drawn at the animation's end position after it finishes.
			ani.setFillAfter(true);
			ani.setDuration(350);
			ani.setAnimationListener(new MapViewAnimationListener(this));
			bottomPanel.startAnimation(ani);
			panelHidden = !panelHidden;
			if (panelHidden) {
				toggleButton.setImageResource(R.drawable.bus_wallet_button_upwards);
			} else {
				toggleButton.setImageResource(R.drawable.bus_wallet_button_downwards);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

}
