/*
 * Names the pronunciation dictionaries, each with a string label that toString returns, and maps
 * labels back to constants through a table built once when the enum initializes.
 */
package com.fenvovel.speech.tts;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DictionaryType
 * 
 */
public enum DictionaryType
{
	BASE(""),
	ENTITY("entity"), 
    STREET("street"), 
    CITY("city"), 
    STATE("state"),
    CHAT("chat");

	private final String value;
	private static final Map<String, DictionaryType> typesByName;

	static
	{
		final Map<String, DictionaryType> tempNameMap = new HashMap<String, DictionaryType>();

		final DictionaryType[] values = DictionaryType.values();
		for (final DictionaryType v : values)
		{
			// The duplicate-label check runs only when assertions are enabled.
			assert !tempNameMap.containsKey(v.toString());
			tempNameMap.put(v.toString(), v);
		}

		// Wrapped as unmodifiable so the shared table cannot change after class initialization.
		typesByName = Collections.unmodifiableMap(tempNameMap);
	}

	@Override
	public final String toString()
	{
		return value;
	}

	private DictionaryType(String v)
	{
		this.value = v;
	}

	/**
	 * Lookup is exact and case-sensitive: "city" gives CITY, while "City" or null are logged at
	 * debug priority and give BASE.
	 */
	public static DictionaryType fromString(String s)
	{
		DictionaryType t = typesByName.get(s);
        if(t == null) {
            LoggerHolder.logger.log(LogDomain.speech, LogType.trace, LogPriority.debug,
              DictionaryType.class.getName(),
              "Unknown dictionary type [" + s + "], defaulting to [base]",
              null);
            t = BASE;
        }

		return t;
	}
}
