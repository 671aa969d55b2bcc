package com.fenvovel.core.gps;

import com.fenvovel.foundation.util.InterpolatingProperties;

/**
 * @ingroup core.gps
 */
public final class SimulationConfig extends InterpolatingProperties
{
}
