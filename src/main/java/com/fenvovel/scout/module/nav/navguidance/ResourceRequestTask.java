/*
 * A runnable that plays one action prompt by passing its stored text, priority and turn shape to
 * NavGuidanceAudio.playActionAudio on whatever thread runs it.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.map.vo.TurnType;

final class ResourceRequestTask implements Runnable {
	final NavGuidanceManager manager;
	final TurnType shape;
	final String text;
	final int priority;
	
	ResourceRequestTask(final NavGuidanceManager manager, final String text, final int priority, TurnType shape) {
		this.manager = manager;
		this.text = text;
		this.priority = priority;
		this.shape = shape;
	}
	
	@Override
	public final void run() {
		NavGuidanceHandler guidanceState = manager.guidanceState;
		
		// 播放动作语音
		NavGuidanceAudio.playActionAudio(text, priority, shape);
	}
}
