/*
 * Per-segment guidance flags. setState creates one for each segment index, with all flags false
 * and segment set to the preceding segment.
 */
package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.map.vo.GuidanceSegment;

final class SegmentState {
	final NavGuidanceManager manager;
	
	public GuidanceSegment segment;
	public int segmentId;
	
	public boolean expired;
	public boolean passed;
	public boolean announced;
	public boolean approaching;
	public boolean reached;
	
	SegmentState(final NavGuidanceManager manager) {
		this.manager = manager;
	}
}
