/*
 * Gives ad service implementations a static helper that sends trace messages to the shared logger
 * under the ads domain, tagged with a class name.
 */
package com.fenvovel.ad;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

abstract class AbstractAdLogger implements AdService
{
	static void logTrace(Class<?> serviceClass, LogPriority priority,
			String msg)
	{
		LoggerHolder.logger.log(LogDomain.ads, LogType.trace, priority, null,
				serviceClass.getName(), msg);
	}
}
