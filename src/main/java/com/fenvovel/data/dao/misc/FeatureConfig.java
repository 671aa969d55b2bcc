/*
 * Reads feature switches from a Store under "feature." plus the id. Feature 12 is read under
 * "feature.12", and a missing key counts as off.
 */
package com.fenvovel.data.dao.misc;

import com.fenvovel.data.database.Store;

/**
 * Numbered features switched on for this client; a feature not in the store is off.
 */
public final class FeatureConfig {
	private final Store store;

	FeatureConfig(Store store) {
		this.store = store;
	}

	public final boolean isFeatureEnabled(int featureId) {
		return store.getBoolean("feature." + featureId, false);
	}
}
