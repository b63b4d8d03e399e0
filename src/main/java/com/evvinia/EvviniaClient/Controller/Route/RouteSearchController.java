/*
 * Plans routes between the user's current position and a point passed in the page data, using the
 * Baidu map search library. onCreate builds the origin and destination nodes and asks for a
 * reverse geocode of the origin. When that answer arrives, the city is stored and a first search
 * runs in whichever of drive, transit or walk the page data flags first. The mode buttons call
 * SearchButtonProcess to search again. Each of the three result callbacks stores its result and
 * fills the list only while travelMode still names its mode, and RouteItemClickListener reads
 * those stored results when a row is tapped.
 */
package com.evvinia.EvviniaClient.Controller.Route;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvinia.EvviniaClient.R;
import com.evvinia.EvviniaClient.Common.JsBridge;
import com.evvinia.EvviniaClient.Controller.BaseController;
import com.evvinia.EvviniaClient.adapter.RouteLineAdapter;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import org.json.JSONObject;

/** 
 * 调用所有搜索功能。 
 * 并处理返回的公交，驾车，步行结果信息 
 */  
public class RouteSearchController extends BaseController implements
		OnGetGeoCoderResultListener, OnGetRoutePlanResultListener {  

	/**
	 * Set from the reverse geocode of the origin; SearchButtonProcess passes it to transit
	 * searches.
	 */
	private String city;
    /**
     * Holds drive, transit or walk, as set by highlightMode; the result callbacks and the click
     * listener compare against it.
     */
    String travelMode; // 方式：公交，自驾，步行
    RoutePlanSearch routeSearch = null;    //检索对象   
    GeoCoder geoCoder = null;    //检索对象
    PlanNode originNode;
    PlanNode destinationNode;
    private RouteLineAdapter routeAdapter;	
    private ListView routeListView;
    /**
     * Set to the first route line of each accepted result, then replaced by the tapped row in
     * RouteItemClickListener.
     */
    RouteLine selectedRoute = null;
	 int selectedIndex = -1;    
	 /**
	  * Last accepted result per mode; RouteItemClickListener indexes the one matching travelMode
	  * with the tapped row position.
	  */
	 TransitRouteResult transitResult = null;	
	 DrivingRouteResult drivingResult = null;	
	 WalkingRouteResult walkingResult = null;	    
    
	@Override
	protected final void initLayout() {
		setContentView(R.layout.controller_route_main);  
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
	protected final String getRightButtonText() {
		return null;
	}
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState); 
        
        // Without a data object there is nothing to plan, so the screen closes at once and no
        // search objects are created.
        JSONObject data = pageData.optJSONObject("data"); 
        if (data == null)
        	finish();
        else
        {
	    	TextView txt_address = (TextView) findViewById(R.id.route_address);
	    	txt_address.setText(data.optString("address"));  
	 
		    // 初始化搜索模块，注册事件监听  
		    routeSearch = RoutePlanSearch.newInstance();  
		    routeSearch.setOnGetRoutePlanResultListener(this);  
		    geoCoder = GeoCoder.newInstance();  
		    geoCoder.setOnGetGeoCodeResultListener(this);  
		    
	        routeListView = (ListView) findViewById(R.id.listViewRouteSearch);	   
	        RouteItemClickListener routeItemClickListener = new RouteItemClickListener(this);
	        routeListView.setOnItemClickListener(routeItemClickListener);
	       
			// The origin is the position JsBridge holds; the destination comes from the lat and
			// lon strings in the data, and a missing key gives an empty string that
			// Double.parseDouble rejects with NumberFormatException.
			LatLng personalLatLng = new LatLng(JsBridge.getInstance().latitude,JsBridge.getInstance().longitude);      
			LatLng poiLatLng = new LatLng(Double.parseDouble(data.optString("lat")), Double.parseDouble(data.optString("lon")));
		    // Reverse-geocoding the origin is the first step; its callback stores the city and
		    // launches the first route search.
		    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(personalLatLng));
	
			// onGetReverseGeoCodeResult reads these nodes to start that first search.
			originNode = PlanNode.withLocation(personalLatLng);
			destinationNode = PlanNode.withLocation(poiLatLng);
        }
    } 
    
    // 切换检索方式  
    public void SearchButtonProcess(View v) { 
	    // The old adapter is replaced with one built on a null result, so rows from the earlier
	    // search are no longer bound to the list while the new search runs.
	    routeAdapter = new RouteLineAdapter(this,(WalkingRouteResult) null) ;	        
		routeListView.setAdapter(routeAdapter);		        
		ensureAdapter(routeListView);
	 
        // 驾车检索  
        if (v.getId() == R.id.drive){  
            routeSearch.drivingSearch(new DrivingRoutePlanOption()  
                    .from(originNode).to(destinationNode));
            // highlightMode sets travelMode, which decides whether the coming result is shown.
            highlightMode("drive");
    		
        // 公交检索  
        }else if (v.getId() == R.id.transit){  
			// Transit searches need a city; here it is the one from the reverse geocode, which is
			// still null if that lookup failed or has not answered.
			routeSearch.transitSearch(new TransitRoutePlanOption()
					.from(originNode).city(city)  
					.to(destinationNode));    
			highlightMode("transit");
  
        // 步行检索  
        }else if (v.getId() == R.id.walk){  
        	findViewById(R.id.walk).setBackgroundResource(R.drawable.route_icon_walk_on);
            routeSearch.walkingSearch((new WalkingRoutePlanOption())  
            		.from(originNode).to(destinationNode));  
			highlightMode("walk");

        }  
    } 
 
 // 获取公交详细    
    @Override
	 public void onGetTransitRouteResult(TransitRouteResult result) {    	
			 // A null result only shows the toast; a result with an error also shows it but then
			 // reaches no branch below that uses it.
			 if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
				 Toast.makeText(RouteSearchController.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
				 if (result == null)
					 return;
			 }  
			 if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {     
				 // AMBIGUOUS_ROURE_ADDR  
				 return;  
			 }  
			 // A result of a mode left before it came is dropped.
			 if (result.error == SearchResult.ERRORNO.NO_ERROR && "transit".equals(travelMode)) {  
				 transitResult = result;    		
				
				 this.selectedIndex = -1;
				 // The first route line becomes the default selection before the user taps a row.
				 selectedRoute = result.getRouteLines().get(0);
				 routeAdapter = new RouteLineAdapter(this, result);	        
					routeListView.setAdapter(routeAdapter);	
					ensureAdapter(routeListView);						    							
			 }  
    }   

   //返回自驾结果
	@Override
	 public void onGetDrivingRouteResult(DrivingRouteResult result) { 
		 // Same handling as the transit callback: errors only toast, and a result is kept only if
		 // drive is still the chosen mode.
		 if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
			 Toast.makeText(RouteSearchController.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			 if (result == null)
				 return;
		 }  
		 if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {     
			 // AMBIGUOUS_ROURE_ADDR  
			 return;  
		 }  
		 if (result.error == SearchResult.ERRORNO.NO_ERROR && "drive".equals(travelMode)) { 
			 drivingResult = result;    		
			
			 this.selectedIndex = -1;
			 selectedRoute = result.getRouteLines().get(0);
			 routeAdapter = new RouteLineAdapter(this, result);	        
				routeListView.setAdapter(routeAdapter);	
				ensureAdapter(routeListView);					   
		 }  
	 }  

    //返回步行结果  
    @Override
	 public void onGetWalkingRouteResult(WalkingRouteResult result) {  
    	 // Same handling for walking results, gated on the walk mode.
    	 if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {  
			 Toast.makeText(RouteSearchController.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			 if (result == null)
				 return;
		 }  
		 if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {     
			 // AMBIGUOUS_ROURE_ADDR  
			 return;  
		 }  
		 if (result.error == SearchResult.ERRORNO.NO_ERROR && "walk".equals(travelMode)) {  
			 walkingResult = result;    			
			 this.selectedIndex = -1;
			 selectedRoute = result.getRouteLines().get(0);
			 routeAdapter = new RouteLineAdapter(this, result);	        
				routeListView.setAdapter(routeAdapter);	
				ensureAdapter(routeListView);				   
		 }             
    }
    
    @Override
    protected void onDestroy() {
        // Both search objects are created together in onCreate and stay null when it finished
        // early, so one check covers both.
        if (routeSearch != null) {
            routeSearch.destroy();
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override  
    protected void onRestoreInstanceState(Bundle savedInstanceState) {  
        super.onRestoreInstanceState(savedInstanceState);  
    }   
    
	 /**
	  * Records the mode and swaps the three icons so only the chosen one uses its _on drawable; an
	  * unknown mode still sets travelMode but leaves the icons as they are.
	  */
	 private void highlightMode(String mode) {
		 travelMode = mode;
		 if (mode.equals("drive")){
			 travelMode = mode;
         	findViewById(R.id.drive).setBackgroundResource(R.drawable.route_icon_car_on);
         	findViewById(R.id.transit).setBackgroundResource(R.drawable.route_icon_bus);
         	findViewById(R.id.walk).setBackgroundResource(R.drawable.route_icon_walk);
		 }else  if (mode.equals("transit")){
	        	findViewById(R.id.transit).setBackgroundResource(R.drawable.route_icon_bus_on);
	        	findViewById(R.id.drive).setBackgroundResource(R.drawable.route_icon_car);
	        	findViewById(R.id.walk).setBackgroundResource(R.drawable.route_icon_walk);
		 }else  if (mode.equals("walk")){
			 findViewById(R.id.walk).setBackgroundResource(R.drawable.route_icon_walk_on);
	        	findViewById(R.id.transit).setBackgroundResource(R.drawable.route_icon_bus);
	        	findViewById(R.id.drive).setBackgroundResource(R.drawable.route_icon_car);
		 }
	 }	 
	 
    //返回地址解析结果
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure only a toast is shown and no route search starts, so the list stays empty
		// until a mode button is pressed.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {     
            Toast.makeText(RouteSearchController.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)  
                .show();  
        }else{        	
        	city = result.getAddressDetail().city;
        	//获取路径规划查询结果
        	if(this.pageData.optJSONObject("data").optBoolean("drive")){
     		routeSearch.drivingSearch(new DrivingRoutePlanOption()
               .from(originNode).to(destinationNode));//自驾 
     		highlightMode("drive");
        	}
     		else if(this.pageData.optJSONObject("data").optBoolean("transit")){
     			// This transit search takes its city from JsBridge, not from the city just stored.
     			routeSearch.transitSearch(new TransitRoutePlanOption()
    			.from(originNode).city(JsBridge.getInstance().city)  
    			.to(destinationNode));//公交 	
     			highlightMode("transit");
     		}
     		else if(this.pageData.optJSONObject("data").optBoolean("walk")){
     			routeSearch.walkingSearch((new WalkingRoutePlanOption())  
                        .from(originNode).to(destinationNode));//步行
     			highlightMode("walk");
     		}
     			
        }      
	}	
	
	private static void ensureAdapter(ListView v)
    {
    	ListAdapter adapter = v.getAdapter();
    	if (adapter == null)
    		return;
    }
}
