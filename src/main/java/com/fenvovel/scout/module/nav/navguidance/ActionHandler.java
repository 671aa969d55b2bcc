/*
 * Runs navigation service commands on the handler's thread. Each Message's what is a NavAction
 * ordinal, which ActionSwitchMap turns into one of seven branches. Start and stop drive the
 * NavGuidanceManager singleton and notify NavGuidanceHolder.instance. The audio branches hand
 * their work to new threads so the handler is not blocked. The register branches maintain the
 * service's list of reply Messengers.
 */
package com.fenvovel.scout.module.nav.navguidance;

import android.os.Handler;
import android.os.Message;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TrafficIncident;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.turnmap.TurnSegment;
import com.fenvovel.scout.service.module.entity.vo.Entity;

final class ActionHandler extends Handler {

	/**
	 * Owner whose listener role and clients list the branches change.
	 */
	final NavGuidanceService service;

	ActionHandler(NavGuidanceService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		// msg.what must be a valid ordinal; a value outside the enum range throws
		// ArrayIndexOutOfBoundsException before any branch runs.
		NavAction action = NavAction.values()[msg.what];
		Logger.log(LogPriority.debug, getClass(), "start handleMessage: " + action.name());
		NavGuidanceManager mgr;
		switch (ActionSwitchMap.actionCases[action.ordinal()]) {
		case 1: // '\001'
			NavGuidanceManager.getInstance().stop();
			boolean isDefaultSelectedRoute = msg.getData().getBoolean(NavExtraKey.isDefaultSelectedRoute.name(), false);
			Route route = msg.getData().getParcelable(NavExtraKey.route.name());
			Entity destination = msg.getData().getParcelable(NavExtraKey.destination.name());
			DestinationType driveType = (DestinationType) msg.getData().getSerializable(NavExtraKey.driveType.name());
			int zoomLevel = msg.getData().getInt(NavExtraKey.zoomLevel.name(), 0);
			// The service is registered as a listener even when the engine check below fails.
			NavGuidanceManager.getInstance().addListener(service);
			try {
				mgr = NavGuidanceManager.getInstance();
				if (mgr.navEngineUser == null) {
					throw new IllegalStateException("NavGuidanceService is not started.");
				}
				// A manager already in NAVIGATING keeps its route and counters, so the extras read
				// above are then ignored.
				if (mgr.state != NavMode.NAVIGATING) {
					mgr.guidanceState.reset();
					mgr.guidanceState.routeChangeCount = 0;
					mgr.route = route;
					mgr.destination = destination;
					mgr.navigating = isDefaultSelectedRoute;
					mgr.resourceMode = zoomLevel;
					mgr.promptPending = false;
					// The route extra must be present: a null route throws NullPointerException
					// here, which the catch below does not handle.
					mgr.lastStatus = route.routeInfo.distance;
					mgr.lastUpdateTime = System.currentTimeMillis();
					mgr.navHost = driveType;
					mgr.setState(NavMode.NAVIGATING);
				}
			} catch (IllegalStateException e) {
				Logger.log(LogPriority.error, getClass(), e.getMessage());
			}
			// A reply Messenger is added only once, so repeated starts or registrations do not
			// produce duplicate entries.
			if (msg.replyTo != null) {
				if (!service.clients.contains(msg.replyTo)) {
					service.clients.add(msg.replyTo);
				}
			}
			DeviationDetector n = NavGuidanceHolder.instance;
			n.onNavigationStarted();
			break;
		case 2: // '\002'
			// The sender's replyTo is removed and then every other registered client is dropped
			// too, so all bound callers stop getting updates.
			NavGuidanceManager.getInstance().stop();
			mgr = NavGuidanceManager.getInstance();
			if (service != null && mgr.listeners.contains(service)) {
				mgr.listeners.remove(service);
			}
			if (msg.replyTo != null) {
				service.clients.remove(msg.replyTo);
			}
			if (service.clients != null) {
				service.clients.clear();
			}
			n = NavGuidanceHolder.instance;
			n.onNavigationStopped();
			break;
		case 3: // '\003'
			NavGuidanceManager mgr1 = NavGuidanceManager.getInstance();
			if (mgr1.guidanceState != null) {
				// Audio for the replay request is built off the handler thread; nothing happens
				// when guidance state is absent.
				Thread thread = new Thread(new VoiceGuidanceTask(mgr1));
				thread.start();
			}
			break;
		case 4: // '\004'
			// The message must carry a turnSegment, because its fields are read without a null
			// check.
			TurnSegment turnSegment = msg.getData().getParcelable(NavExtraKey.turnSegment.name());
			NavGuidanceManager.getInstance().addListener(service);
			mgr1 = NavGuidanceManager.getInstance();
			String exitName = turnSegment.exitName;
			int duration = turnSegment.duration;
			TurnType turnType = turnSegment.turnType;
			if (mgr1.guidanceState != null) {
				Thread thread1 = new Thread(new ResourceRequestTask(mgr1, exitName, duration, turnType));
				thread1.start();
			}
			if (msg.replyTo != null) {
				if (!service.clients.contains(msg.replyTo)) {
					service.clients.add(msg.replyTo);
				}
			}
			break;
		case 5: // '\005'
			if (msg.replyTo != null) {
				if (!service.clients.contains(msg.replyTo)) {
					service.clients.add(msg.replyTo);
				}
			}
			break;
		case 6: // '\006'
			if (msg.replyTo != null) {
				service.clients.remove(msg.replyTo);
			}
			break;
		case 7: // '\007'
			NavGuidanceManager mgr2 = NavGuidanceManager.getInstance();
			// A missing incident extra is passed on to IncidentGuidanceTask as null.
			TrafficIncident trafficListPlayIncident = (TrafficIncident) msg.getData().getParcelable(NavExtraKey.trafficListPlayIncident.name());
			if (mgr2.guidanceState != null) {
				Thread thread2 = new Thread(new IncidentGuidanceTask(mgr2, trafficListPlayIncident));
				thread2.start();
			}
			break;
		default:
			break;
		}
	}
}
