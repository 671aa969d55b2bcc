/*
 * Prefetches guidance resources as the vehicle moves and handles the jobs when they finish.
 * onPositionUpdate queues map tile jobs along the next 5 km, speech jobs for road, sign,
 * destination and incident names, and periodic near and far traffic jobs. All of them go through
 * the manager's requestResource with this object as the listener. onIndicator then routes each
 * finished job: tiles go to the engine, speech goes into AudioCache, and matching traffic results
 * become a NavTrafficUpdateEvent. The saved positions throttle these passes, and clearState makes
 * the next update run all of them again.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.positionengine.api.NavIndicator;
import com.fenvovel.scout.data.audio.prompt.AudioCache;
import com.fenvovel.scout.module.nav.navguidance.event.NavTrafficUpdateEvent;
import com.fenvovel.scout.module.nav.navguidance.traffic.AudioRequestJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.JobListener;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavJobFactory;
import com.fenvovel.scout.module.nav.navguidance.traffic.NavTrafficRequestJob;
import com.fenvovel.scout.module.nav.navguidance.traffic.TileData;
import com.fenvovel.scout.module.nav.navguidance.traffic.TileRequestJob;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;

import java.util.ArrayList;

public final class GuidanceResourceListener implements JobListener {
	/**
	 * Only the last queued name is remembered, so a name that comes back after a different one is
	 * queued again.
	 */
	public String lastSpokenText; // 避免重复请求
	private NavIndicator lastPosition; // 上一个位置更新
	/**
	 * Position of the last name pass; an empty speech result clears it so the names are requested
	 * again.
	 */
	private NavIndicator lastRoutePosition; // 重请求播放audio
	/**
	 * Position the latest traffic request was built from; traffic results are matched against it.
	 */
	private NavIndicator pendingPosition; // 暂存的位置
	private long lastNearUpdate;
	private long lastFarUpdate;
	/**
	 * Incident counts from the latest near and far traffic results, each reset to zero when a new
	 * request of that kind is sent.
	 */
	int nearTrafficCount;
	int farTrafficCount;
	
	final void clearState() {
		lastPosition = null;
		lastRoutePosition = null;
		pendingPosition = null;
		lastSpokenText = null;
		lastNearUpdate = 0L;
		lastFarUpdate = 0L;
		nearTrafficCount = 0;
		farTrafficCount = 0;
	}

	final void reset() { clearState(); }

	final void notifyIncidents(NavIndicator guidance, TrafficIncident incident, TrafficIncident alertIncident) { onPositionUpdate(guidance, incident, alertIncident); }

	@Override
	public final void onJobFinished(NavJob job) { onIndicator(job); }
	
	@Override
	public final void onIndicator(NavJob indicator) {
		// Dispatches on the concrete job type; any other type is ignored.
		if (indicator instanceof TileRequestJob) {
			// 添加地图数据
			TileRequestJob job = (TileRequestJob) indicator;
			for (TileData tile : job.tiles) {
				if(tile.data != null) {
					NavGuidanceManager.getInstance().addTile(tile.data, tile.tileId);
				}
			}
		} else if (indicator instanceof AudioRequestJob) {
			// 文字转化为语音
			AudioRequestJob job = (AudioRequestJob) indicator;
			// Clearing lastRoutePosition makes shouldUpdate return true, so the whole name pass is
			// retried; otherwise only the first clip is cached, under the request text.
			if(job.audios == null || job.audios.isEmpty()) {
				lastRoutePosition = null;
			}
			else {
				AudioCache.getInstance().put(job.text, job.audios.get(0).getAudio());
			}
		} else if (indicator instanceof NavTrafficRequestJob) {
			// 路况更新
			boolean match = false;
			NavTrafficRequestJob job = (NavTrafficRequestJob) indicator;
			// A stopDistance of at most 10000 m marks the near request sent by onPositionUpdate;
			// larger values belong to the far one.
			if(job.stopDistance <= 10 * 1000) {
				nearTrafficCount = job.incidentCount;
			}
			else {
				farTrafficCount = job.incidentCount;
			}
			// A result counts only if its offset, segment, path and edge equal pendingPosition's;
			// a reply to a request that a newer one has replaced is dropped.
			if(pendingPosition != null) {
				// 特征判断
				if(pendingPosition != null && job != null
						&& job.offsetDistance == pendingPosition.distToEdge
						&& job.startSegment == pendingPosition.segmentIndex
						&& job.pathIndex == pendingPosition.routeIndex
						&& job.startEdge == pendingPosition.edgeIndex) {
					match = true;
				}
				if(match) {
					NavTrafficUpdateEvent event = new NavTrafficUpdateEvent(pendingPosition.routeIndex, pendingPosition.segmentIndex, pendingPosition.edgeIndex, pendingPosition.pointIndex);
					event.segments = job.segments;
					NavGuidanceManager.getInstance().dispatchEvent(event);
				}
			}
		}
	}
	
	/**
	 * Queues speech for each non-empty street name of the incident. These bypass lastSpokenText,
	 * so they are queued again on every update.
	 */
	private void speakIncident(TrafficIncident incident) {
		String text;
		NavJob job;
		if(incident != null) {
			text = incident.streetName;
			if(text != null && !text.isEmpty()) {
				job = NavJobFactory.getInstance().createAudioJob(text, true);
				job.listener = this;
				NavGuidanceManager.getInstance().requestResource(job);
			}
			text = incident.firstCrossStreet;
			if(text != null && !text.isEmpty()) {
				job = NavJobFactory.getInstance().createAudioJob(text, true);
				job.listener = this;
				NavGuidanceManager.getInstance().requestResource(job);
			}
			text = incident.secondCrossStreet;
			if(text != null && !text.isEmpty()) {
				job = NavJobFactory.getInstance().createAudioJob(text, true);
				job.listener = this;
				NavGuidanceManager.getInstance().requestResource(job);
			}
		}
	}
	
	final void onPositionUpdate(NavIndicator guidance, TrafficIncident incident, TrafficIncident alertIncident) {
		if(guidance == null) return;
		
		GuidanceSegment segment;
		String text;
		NavJob job;
		
		// 根据地图更新位置
		if(shouldUpdate(guidance, lastPosition, 5 * 1000)) { // 相距5km
			// 更新地图数据,沿路线每隔256米请求一次
			LatLon lastTail = null;
			// This pass runs when there is no earlier tile pass, after a route change, or after
			// more than 5000 m of travel along the route. Each round requests one tile
			// targetDistance metres ahead, and adding 256 per round gives rounds at 0, 256, ...,
			// 4864 (at most 20) before it passes 5000.
			int targetDistance = 0;
			while(true) {
				int segments = guidance.getSegmentCount();
				int count = 0;
				LatLon tileTail = null;
				for (int segIndex = guidance.segmentIndex; segIndex < segments; segIndex++) {
					segment = guidance.getSegment(segIndex);
					int range = segment.edges.size();
					int offset = segIndex == guidance.segmentIndex ? guidance.edgeIndex : 0;
					for (int i = offset; i < range; i++) {
						Edge edge = segment.edges.get(i);
						double distance = edge.length;
						int start = 1;
						double length = 0.0;
						// 首条边要处理偏移
						if(segIndex == guidance.segmentIndex && i == guidance.edgeIndex) {
							// On the current edge, points are walked starting after pointIndex,
							// and length starts at distToEdge.
							start = guidance.pointIndex + 1;
							length = guidance.distToEdge;
							distance = edge.length - (int) length;
						}
						if(count + distance < targetDistance) {
							count = (int) (count + distance);
							continue;
						}
						ArrayList<LatLon> points = edge.points;
						int size = points.size();
						for (int x = start; x < size; x++) {
							LatLon p1 = points.get(x - 1);
							LatLon p2 = points.get(x);
							double d = GuidanceHelper.distanceMeters(p1.lat, p1.lon, p2.lat, p2.lon);
							if(count + length + d < targetDistance) {
								length += d;
								continue;
							}
							// (距离-当前距离) * 单位距离纬度 / 单位距离 + 纬度
							double remain = targetDistance - (count + length);
							// Linear interpolation within one step: count 200, length 30, target
							// 256 and d 40 give remain 26, a point 0.65 of the way from p1 to p2.
							tileTail = new LatLon();
							tileTail.lat = p1.lat + (p2.lat - p1.lat) * remain / d;
							tileTail.lon = remain * (p2.lon - p1.lon) / d + p1.lon;
							break;
						}
						if(tileTail == null) tileTail = points.get(size - 1);
						break;
					}
					if(tileTail != null) break;
				}
				// 剩余路线不足时取路线终点
				if(tileTail == null) {
					// Past the route's end, the final route point is used. It is the same object
					// every time, so a second such round equals lastTail and ends the loop.
					segment = guidance.getSegment(segments - 1);
					ArrayList<LatLon> points = segment.edges.get(segment.edges.size() - 1).points;
					tileTail = points.get(points.size() - 1);
				}
				
				// 添加请求
				job = NavJobFactory.getInstance().createTileJob(tileTail.lat, tileTail.lon, 1, NavGuidanceManager.getInstance().resourceMode);
				job.listener = this;
				NavGuidanceManager.getInstance().requestResource(job);
				
				targetDistance += 256;
				if(targetDistance > 5 * 1000 || tileTail == lastTail) {
					// 保存状态
					lastPosition = guidance;
					break;
				}
				lastTail = tileTail;
			}
		}
		// Runs like the tile pass but with a 50000 m threshold, and stops walking segments once
		// their summed lengths exceed 50000 m.
		if(shouldUpdate(guidance, lastRoutePosition, 50 * 1000)) { // 相距50km
			// 请求路名语音
			int segments = guidance.getSegmentCount();
			double count = 0;
			GuidanceSegment nextSegment;
			for(int segIndex = guidance.segmentIndex; segIndex < segments; segIndex++) {
				if(segIndex < segments - 1) {
					nextSegment = guidance.getSegment(segIndex + 1);
				}
				else {
					nextSegment = null;
				}
				segment = guidance.getSegment(segIndex);
				
				text = GuidanceHelper.getRoadName(segment);
				if(text != null && !text.isEmpty() && !text.equals(lastSpokenText)) {
					lastSpokenText = text;
					job = NavJobFactory.getInstance().createAudioJob(text, true);
					job.listener = this;
					NavGuidanceManager.getInstance().requestResource(job);
				}
				text = GuidanceHelper.getDisplayRoadName(segment, nextSegment);
				if(text != null && !text.isEmpty() && !text.equals(lastSpokenText)) {
					lastSpokenText = text;
					job = NavJobFactory.getInstance().createAudioJob(text, true);
					job.listener = this;
					NavGuidanceManager.getInstance().requestResource(job);
				}
				text = GuidanceHelper.getSignPostName(segment);
				if(text != null && !text.isEmpty() && !text.equals(lastSpokenText)) {
					lastSpokenText = text;
					job = NavJobFactory.getInstance().createAudioJob(text, false);
					job.listener = this;
					NavGuidanceManager.getInstance().requestResource(job);
				}
				text = GuidanceHelper.getSignPostDestination(segment);
				if(text != null && !text.isEmpty() && !text.equals(lastSpokenText)) {
					lastSpokenText = text;
					job = NavJobFactory.getInstance().createAudioJob(text, true);
					job.listener = this;
					NavGuidanceManager.getInstance().requestResource(job);
				}
				count += segment.lengthInMeter;
				if(count > 50 * 1000) break;
			}
			
			// 请求目的地语音
			text = NavGuidanceManager.getInstance().getDestinationName();
			if(text != null && !text.isEmpty()) {
				NavGuidanceManager manager = NavGuidanceManager.getInstance();
				job = NavJobFactory.getInstance().createAudioJob(text, (manager.destination == null ? EntityKind.Address : manager.destination.entityKind) == EntityKind.Address);
				job.listener = this;
				NavGuidanceManager.getInstance().requestResource(job);
			}
			
			// 修订状态
			lastRoutePosition = guidance;
		}
		speakIncident(incident);
		speakIncident(alertIncident);
		
		// 更新路线相关事件
		if(System.currentTimeMillis() - lastNearUpdate > 5 * 60 * 1000) {
			// Near traffic: every 5 minutes, requests the stretch from 0 to 10000 m ahead of the
			// current edge and offset.
			job = NavJobFactory.getInstance().createRouteAudioJob(guidance.route, guidance.routeIndex, guidance.segmentIndex, guidance.edgeIndex, 0, 10 * 1000, guidance.distToEdge);
			job.listener = this;
			NavGuidanceManager.getInstance().requestResource(job);
			lastNearUpdate = System.currentTimeMillis();
			nearTrafficCount = 0;
			pendingPosition = guidance; // 等待更新
		}
		// Far traffic: every 20 minutes, requests 10000 to 100000 m ahead; when both requests fire
		// on the same update they share the same pendingPosition.
		if(System.currentTimeMillis() - lastFarUpdate > 20 * 60 * 1000) {
			job = NavJobFactory.getInstance().createRouteAudioJob(guidance.route, guidance.routeIndex, guidance.segmentIndex, guidance.edgeIndex, 10 * 1000, 100 * 1000, guidance.distToEdge);
			job.listener = this;
			NavGuidanceManager.getInstance().requestResource(job);
			lastFarUpdate = System.currentTimeMillis();
			farTrafficCount = 0;
			pendingPosition = guidance;
		}
	}
	
	/**
	 * Returns true when there is no saved position, the route index differs, or the gain along the
	 * route exceeds distance; moving backwards gives a negative offset and false.
	 */
	private static boolean shouldUpdate(NavIndicator guidance, NavIndicator state, int distance) {
		if(state == null || state.routeIndex != guidance.routeIndex) {
			return true;
		}
		else {
			int offset = GuidanceHelper.getDistanceAlongRoute(guidance) - GuidanceHelper.getDistanceAlongRoute(state);
			if (offset > distance) {
				return true;
			}
			else {
				return false;
			}
		}
	}
}
