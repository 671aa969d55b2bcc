/*
 * Stand-in for Fabric Answers' AnswersEvent (not served by any registry): an event's attributes.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent>
{
    final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value)
    {
        // No null, length or count checks here, unlike Answers, which validates attributes.
        attributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value)
    {
        attributes.put(key, value);
        return (T) this;
    }

    abstract String getEventName();

    @Override
    public String toString()
    {
        return getEventName() + attributes;
    }
}
