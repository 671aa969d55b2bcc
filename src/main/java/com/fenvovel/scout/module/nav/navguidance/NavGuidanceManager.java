/*
 * A singleton that owns the guidance session: a state machine driven by setState, the position
 * engine with its data user, two thread pools for jobs, and the event listeners. setState moves
 * between stopped, navigating, started and released, loading route data and starting the engine or
 * tearing it down, while GpsLocationListener feeds fixes into the engine. requestResource and
 * dispatchEvent both do nothing until active is true.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.util.SparseArray;

import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TileId;
import com.fenvovel.positionengine.api.TxNavEngine;
import com.fenvovel.positionengine.api.TxNavEngineUser;
import com.fenvovel.positionengine.data.EngineConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.navguidance.event.NavGuidanceEvent;
import com.fenvovel.scout.module.nav.navguidance.traffic.AudioRequestJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavTrafficRequestJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.RouteDeviationJob;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class NavGuidanceManager {
	private static final NavGuidanceManager instance = new NavGuidanceManager();
	public static NavGuidanceManager getInstance() { return instance; }
	
// 操作状态
	int state; // 导航状态
	List<NavEventListener> listeners = new ArrayList<NavEventListener>(); // 事件监听器
	public NavGuidanceHandler guidanceState;
	boolean active = false;
	public TxNavEngineUser navEngineUser; // 导航引擎数据接口
	TxNavEngine navEngine; // 导航引擎
	ThreadPoolExecutor priorityExecutor; // 语音、偏航与路况任务线程池
	ThreadPoolExecutor resourceExecutor; // 其他导航资源线程池
	boolean started;
	boolean navLogEnabled;
	ThreadPoolExecutor eventExecutor;
	ThreadPoolExecutor taskExecutor;

	/**
	 * Copies started, navLogEnabled, eventExecutor and taskExecutor into the fields the class
	 * reads. Until it runs, active stays false, so no job or event goes out.
	 */
	final void copyAliasesToFields() {
		active = started;
		loggingEnabled = navLogEnabled;
		priorityExecutor = eventExecutor;
		resourceExecutor = taskExecutor;
	}
	
	// 请求参数,导航参数
	Route route; // 导航路线
	boolean navigating;
	/**
	 * Starts as LocationProvider.AVAILABLE (2) when the GPS provider is enabled, and
	 * OUT_OF_SERVICE (0) otherwise; the listener and setState update it later.
	 */
	int gpsLevel = LocationService.getInstance().isProviderEnabled2(LocationManager.GPS_PROVIDER) ? 2 : 0;
	boolean promptPending;
	DestinationType navHost;
	int resourceMode;
	boolean loggingEnabled;
	int lastStatus;
	Entity destination;
	long lastUpdateTime;
	
	// 导航状态索引
	SparseArray<SegmentState> segmentStates = new SparseArray<SegmentState>();	
	private LocationListener locationListener;
	
	/**
	 * Acts only while navigating. It switches to NAV_STOPPED, which clears the route data and
	 * restarts the engine in mode 2, then resets guidance and stops any audio that is playing.
	 */
	final void stop() {
		// 停止导航
		if(state == NavMode.NAVIGATING) {
			setState(NavMode.NAV_STOPPED);
			promptPending = false;
			guidanceState.reset();
			guidanceState.routeChangeCount = 0;
			
			AudioPlayer.getInstance().stop();
		}
	}
	
	final boolean isActive() {
		return state == NavMode.NAVIGATING;
	}
	
	/**
	 * Returns the entity name, or its formatted street when the name is null or empty; with no
	 * destination it returns an empty string.
	 */
	final String getDestinationName() {
		if(destination == null) {
			return "";
		}
		else 
		{
			String name = destination.name;
			if(name != null && !name.isEmpty()) { return name; }
			else { return AddressFormatter.getEntityStreet(destination); }
		}
	}
	
// 管理监听器
	final void addListener(NavEventListener listener) {
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
// 导航数据操作接口
	final void addTile(byte[] data, TileId tileId) {
		if(navEngineUser != null && data != null) {
			navEngineUser.AddTile(data, tileId, false);
		}
	}
	
	final void dispatchEvent(NavGuidanceEvent event) {
		// Events are dropped while inactive. An exception from any listener ends the loop, so the
		// listeners after it miss this event.
		if(active && event != null) {
			event.copyAliasesToFields();
			try {
				for(NavEventListener listener : instance.listeners) {
					listener.onNavEvent(event);
				}
			} catch(Exception e) {
				Logger.log(LogPriority.warn, getClass(), "listener failed...", e);
			}
		}
	}
	
	public final void dispatch(NavJob job) { requestResource(job); }

	public final void requestResource(NavJob job) {
		if (active) {
			try {
				// 检查任务类型
				if (job instanceof AudioRequestJob || job instanceof RouteDeviationJob || job instanceof NavTrafficRequestJob) {
					// Speech, route deviation and traffic jobs go to the priority pool and all
					// other jobs to the resource pool. A submit that fails is logged and the job
					// is lost.
					priorityExecutor.execute(job);
				} else {
					resourceExecutor.execute(job);
				}
			} catch(Exception e) { Logger.log(LogPriority.warn, getClass(), "requestResource failed...", e); }
		}
	}
	
	final void submitJob(NavJob job) { requestResource(job); }

	final SegmentState getSegmentState(int segmentId) {
		return segmentStates.get(segmentId);
	}
	
// 服务内部操作方法
	final void setState(int state) {
		// Re-entering the current state does nothing. NavStateMap turns the state into case 1 to
		// 4; the state must be at least 1, and a state with no table entry maps to 0 and matches
		// no case.
		if(this.state != state) {
			this.state = state;
			
			// 根据状态进行不同的操作
			switch(NavStateMap.stateIndex[state - 1]) {
				// NavMode.NAV_STOPPED
				case 1 : {
					if (navEngineUser != null) {
						navEngineUser.ClearRouteData(); // 清除原有数据,重新开始
					}
					startEngine(2);
					break;
				}
				// NavMode.NAVIGATING: 设置数据
				case 2 : {
					// navEngineUser and route must be set before entering this state.
					navEngineUser.ClearRouteData();
					segmentStates.clear();
					
					int pathCount = route.paths.size();
					for (int pathIndex = 0; pathIndex < pathCount; pathIndex++) {
						// 初始化segment列表
						Path path = route.paths.get(pathIndex);
						int segCount = path.getSegments().size();
						
						GuidanceSegment segment = null;
						for (int segIndex = 0; segIndex < segCount; segIndex++) {
							GuidanceSegment nextSegment = path.getSegments().get(segIndex);
							SegmentState data = new SegmentState(this);
							data.passed = false;
							data.announced = false;
							data.approaching = false;
							data.reached = false;
							// Each entry stores the segment before it on the same path, or null
							// for the first. When two paths share a segment index, the first
							// path's entry is kept.
							data.segment = segment; // 前一个segment
							data.segmentId = nextSegment.index;
							if(segmentStates.get(nextSegment.index) == null) {
								segmentStates.put(nextSegment.index, data);
							}
							segment = nextSegment;
						}
					}
					
					// 为数据接口设置路线
					navEngineUser.SetRoutes(route);
					startEngine(6);
					
					// 没有新的GPS位置时使用最近位置
					Location location = LocationService.getInstance().getLocation();
					// If the last known location comes from the network provider or is older than
					// 30 s, it is still fed to the engine, and GPS is marked out of service.
					if(location != null && 
							(location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER) || 
									System.currentTimeMillis() - location.getTime() > 30 * 1000)) {
						navEngine.setFix(location, true);
						
						gpsLevel = LocationProvider.OUT_OF_SERVICE;
					}
					break;
				}
				// NavMode.STARTED
				case 3 : {
					startEngine(2);
					break;
				}
				// NavMode.RELEASED: 停止导航引擎
				case 4 : {
					// Detaches the location listener, then stops and frees the engine and its data
					// user and nulls them, so the next startEngine builds a new engine.
					if (locationListener != null) {
						LocationService locationService = LocationService.getInstance();
						locationService.removeListener(locationListener);
						locationListener = null;
					}
					
					// 停止引擎运行,清除引擎内部存储
					if(navEngine != null) {
						navEngine.Stop();
						navEngine.FreeMemory();
						navEngine = null;
					}
					
					if(navEngineUser != null) {
						navEngineUser.freeMemory();
						navEngineUser = null;
					}
					break;
				}
			}
		}
	}
	
	/** Start Engine */
	private void startEngine(int mode) {
		// The engine is created only when none exists; later calls only rebind the user with the
		// new mode.
		if(navEngine == null) {
			String logPath ="";
			if (loggingEnabled) {
				String storagePath = ContextManager.getInstance().getStoragePath();
				File logPathFile = new File(storagePath+"/nav_log/");
				
				boolean isMkDirs = logPathFile.mkdirs();
				logPath = logPathFile.getAbsolutePath();
				Logger.log(LogPriority.debug, getClass(), "logPath : " + logPath+", isMkDirs: "+isMkDirs);
				
			}
			
			EngineConfig config = new EngineConfig(loggingEnabled,logPath);
			
			navEngine = new TxNavEngine(config);
			
			
			if(navEngineUser != null) {
				navEngineUser.setPredictTime(2.0);
			}
			
			navEngine.Start(true, 0);
			
			if(navEngineUser != null) {
				navEngineUser.setPredictTime(2.0);
			}
		}
		navEngine.setUser(navEngineUser, mode);
		if(locationListener == null) { locationListener = new GpsLocationListener(this); }
		LocationService locationService = LocationService.getInstance();
		locationService.addListener(locationListener);
	}
}
