/*
 * Two search scopes, each holding an integer code that value() returns.
 */
package com.fenvovel.scout.service.module.entity.vo;

public enum SearchScope {

	CITYSTATE(1), ALL(100);

	private final int code;

	SearchScope(int v) {
		code = v;
	}

	public final int value() {
		return code;
	}

}
