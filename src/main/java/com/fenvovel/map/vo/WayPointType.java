/*
 * Origins of a way point with codes 1, 3, 4 and 5; code 2 is unassigned and no lookup from a code
 * is provided.
 */
package com.fenvovel.map.vo;

public enum WayPointType {
	
	Default(1),						 // 默认值
	AutoCalculatedWayPoint(3),
	UserInputWayPoint(4),				// 用户输入的点
	POI(5);						 // POI

	private int code;

	private WayPointType(int code) {
		this.code = code;
	}

	public final int value() {
		return code;
	}

}
