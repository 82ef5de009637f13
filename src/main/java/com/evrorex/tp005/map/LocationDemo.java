/*
 * Shows a Baidu map centred on the device's position and then searches for places near it by a
 * name passed in the launching intent. init sets up the shared map manager, a location client that
 * asks for a fix every 1000 ms, and a search object. The location listener stores the first fix
 * after flag_new is set into locationData, draws it, moves the map there and clears the flag. A
 * timer task started in onStart waits for that cleared flag and runs one nearby search with the
 * stored position. SearchListsen then draws the returned places and centres on the first one that
 * has a coordinate.
 */
package com.evrorex.tp005.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.evrorex.tp005.IApplication;
import com.evrorex.tp005.MCResource;

import java.util.Timer;
import java.util.TimerTask;

public class LocationDemo extends Activity{
	private IApplication app;
	private MCResource res;
	private MapView mapView;
	private MapController mapController;

	private LocationClient locationClient;
	private MyLocationListener bdLocationListener = new MyLocationListener();
	private MyLocationOverlay myLocationOverlay = null;
	private LocationData locationData = null;
	/**
	 * Set at start and by the new button, cleared by the location listener once it has used a fix;
	 * volatile because the timer thread reads it to decide when to search.
	 */
	private volatile boolean flag_new = true;
	
	private Button btn_new;
	private ImageView btn_back;
	
	private Bundle extras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = MCResource.getInstance(this);
		setContentView(res.getLayoutId("basemapview"));
		init();
		btn_new = findViewById(res.getViewId("btn_new"));
		btn_back = findViewById(res.getViewId("back"));
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LocationDemo.this.finish();
			}
		});
		
		btn_new.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Lets the next fix redraw the position and recentre the map; a search already
				// made is not repeated, since its timer task cancelled itself.
				flag_new = true;
			}
		});

		// Assigned after init() registered the still-null field; it is registered below, once it
		// exists.
		mapViewListener = new MKMapViewListener(){

			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
				// A null POI shows a long placeholder toast instead of a title.
				if(mapPoiInfo!=null){
				  String title = mapPoiInfo.strText;
				  Toast.makeText(LocationDemo.this, title+"!!!", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(LocationDemo.this, "~~~", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onGetCurrentMap(Bitmap b) {
				
			}
			@Override
			public void onMapAnimationFinish() {
				
			}
			@Override
			public void onMapMoveFinish() {
				Toast.makeText(LocationDemo.this, "~~QQQQ~", Toast.LENGTH_LONG).show();
			}
			
			
			
		};
		
		// init has started the client, so when it reports itself started this asks for an
		// immediate fix on top of the periodic ones; otherwise it only logs.
		if(locationClient != null && locationClient.isStarted())
		{
			Log.i("start", "location服务开始");
			locationClient.requestLocation();
		}
		else
		{
			Log.i("LocSDK_2.0_Demo1", "locClient is null or not started");
		}
		
        if (locationClient != null && locationClient.isStarted() ) 
        {
        	
            locationClient.requestPoi();
        }	
		// Registers mapViewListener, assigned above, so the map's events reach it.
		mapView.regMapViewListener(IApplication.getInstance().mBMapManager, mapViewListener);
		// 定位图层初始化
		myLocationOverlay = new MyLocationOverlay(mapView);
		// Must exist before the listener's first fix writes into it and before the timer task
		// reads it.
		locationData = new LocationData();
		// 添加定位图层
		mapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		mapView.refresh();
		
		// Read before onStart schedules the timer, so extras is set before the 2000 ms task fires.
		extras = getIntent().getExtras();
		
	}
	//初始化
	public void init(){
		
		// The cast holds only if the application object is an IApplication.
		app = (IApplication) getApplication();
		
		// The manager is created and initialised only when the application has none, so later
		// instances of this activity reuse the same one.
		if(app.mBMapManager == null){
			app.mBMapManager = new BMapManager(this);
		    
			/**
		     * 如果BMapManager没有初始化则初始化BMapManager
		     */
		    app.mBMapManager.init("YOUR_BAIDU_MAP_KEY",
					new IApplication.MyGeneralListener());
		}
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(bdLocationListener);
		
		// Needs the layout that onCreate sets before calling init, and res must already be
		// assigned.
		mapView = findViewById(res.getViewId("bmapView"));
		//得到mapcontroller对象
		mapController = mapView.getController();
		mapView.regMapViewListener(app.mBMapManager,mapViewListener);
		
		mapController.setZoom(15);
		
		mapController.enableClick(true);
		mapView.setLongClickable(true);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02");// 设置坐标类型
		// Together with GPS and the gcj02 coordinate type, this sets the client to report a fix
		// every 1000 ms; onReceiveLocation gets each one but acts only while flag_new is set.
		option.setScanSpan(1000);
		//locationClient的设置
		locationClient.setLocOption(option);

		locationClient.start();
		
		// Results of searches started on mkSearch come back to SearchListsen, which draws them on
		// mapView.
		mkSearch = new MKSearch();
		mkSearch.init(app.mBMapManager, new SearchListsen());
	}
	private MKMapViewListener mapViewListener;
	private MKSearch mkSearch;
	
	
	
	@Override
	protected void onStart() 
	{
		// Runs 2000 ms later on a timer thread, then every second until the first fix is in;
		// without extras there is nothing to search, so it stops at once.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// Without extras the task cancels itself on its first run, so no search happens.
				if(extras==null) cancel();
				// On a later onStart flag_new may already be false, so that new task searches on
				// its first run with the last stored position.
				if(extras!=null && !flag_new)
				{
					cancel();
					String name = extras.getString("name");
					// Converts degrees to the integer microdegrees GeoPoint takes by scaling by
					// 1e6 and truncating, e.g. latitude 39.9151234 becomes 39915123, then searches
					// for the name within radius 2000 of that point.
					mkSearch.poiSearchNearBy(name, new GeoPoint((int)(locationData.latitude*1e6), (int)(locationData.longitude*1e6)),2000);
				}
			}
		}, 2000, 1000);
		
		super.onStart();
	}
	
	@Override
	protected void onRestart() 
	{
		Log.d("呵呵", "onRestart");
		super.onRestart();
	}
	
	/**
	 * Registered with the location client in init; writes fixes into locationData, which the timer
	 * task later reads.
	 */
	public class MyLocationListener implements BDLocationListener{
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Only the first fix after flag_new is set is used; later fixes are ignored until the
			// button sets it again.
			if(flag_new)
			{			
					locationData.latitude = location.getLatitude();			
					locationData.longitude = location.getLongitude();
					locationData.accuracy = location.getRadius();
					locationData.direction = location.getDerect();
					// 更新定位数据
					myLocationOverlay.setData(locationData);
					// 更新图层数据执行刷新后生效
					mapView.refresh();
					// 移动地图到定位点
					mapController.animateTo(new GeoPoint((int)(locationData.latitude* 1e6), (int)(locationData.longitude *  1e6)));
						
					// Clearing the flag is what lets the waiting timer task run its search with
					// this position.
					flag_new = false;
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			if (poiLocation == null){
				Toast.makeText(LocationDemo.this, "null", Toast.LENGTH_LONG).show();
				return ;
			}else{
				Toast.makeText(LocationDemo.this, "111111", Toast.LENGTH_LONG).show();
				Log.i("onReceivePoi", "______________________");
			}
			
		}	
		
	} 
	
	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// super runs first, then the map view adds its own state to the same bundle.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mapView.destroy();
		// Stops the periodic fixes requested in init.
		locationClient.stop();
		// A cancelled Timer rejects later schedule calls, so it can only be cancelled once no
		// further onStart on this instance can follow, as here.
		timer.cancel();
		super.onDestroy();
	}
	
	
	/**
	 * Only the address, POI and POI-detail callbacks act; the route, bus and suggestion callbacks
	 * ignore their results.
	 */
	public class SearchListsen implements MKSearchListener{

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			//地址反向查询的时候
			
			if (error != 0) {
				return;
			}
			else
			{
				// Joins city, district and street with no separator between them.
				String posInfo = res.addressComponents.city+res.addressComponents.district+res.addressComponents.street;
				Toast.makeText(LocationDemo.this, posInfo, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {
			
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0,
				int arg1) {
			
		}

		@Override
		public void onGetPoiDetailSearchResult(int arg0, int err) {
			// Any nonzero error shows a not-found toast; success does nothing here.
			if(err != 0){Toast.makeText(LocationDemo.this , "未能找到查询结果", Toast.LENGTH_SHORT).show();
			return ;}
			
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// A null result or a nonzero error code draws nothing.
			if (res == null || error != 0 ) {  
			       
			        return;  
			    }
			// 将地图移动至第一个POI中心点  
			    if ( res.getCurrentNumPois() >0 ) {  
			        // 将poi结果显示到地图上  
			    	MyPoiOverlay poioverlay = new MyPoiOverlay(LocationDemo.this,mapView, mkSearch);
			        // The overlay gets every returned POI but is added to the map only while
			        // mapView is shown.
			        poioverlay.setData(res.getAllPoi());
				    if(mapView!= null && mapView.isShown())
					 {
			        	mapView.getOverlays().add(poioverlay);
			            mapView.refresh();
					 }
			        // 跳过没有坐标的poi
			      for(MKPoiInfo info: res.getAllPoi() ){  
			          // Centres on the first POI that has a coordinate; the loop stops there even
			          // when the map is not shown, so no later POI is animated to.
			          if ( info.pt != null ){  
			        	  if(mapView!=null && mapView.isShown())
			        	  {
			              mapView.getController().animateTo(info.pt);  
			        	  }
			              break;  
			          }  
			      }  
			    } 
		}	
		

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
			
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0,
				int arg1) {
			
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
				int arg1) {
			
		}

}
	
	/**
	 * Cancelled at destroy; every onStart schedules another search.
	 */
	Timer timer = new Timer();
}
