package com.fenvovel.foundation.log;

import com.fenvovel.foundation.util.InterpolatingProperties;

/**
 * Logging configuration properties with default values and interpolation.
 */
public final class LogConfig
    extends InterpolatingProperties
{
}
