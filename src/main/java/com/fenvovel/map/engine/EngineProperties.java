package com.fenvovel.map.engine;

import com.fenvovel.foundation.util.InterpolatingProperties;

/**
 * <p>
 * Map engine specialization of {@link InterpolatingProperties}.
 * </p>
 */
public final class EngineProperties extends InterpolatingProperties {
}
