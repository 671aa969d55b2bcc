/*
 * Stand-in for Fabric Answers' CustomEvent (not served by any registry).
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent>
{
    private final String eventName;

    public CustomEvent(String eventName)
    {
        // Null is accepted here; Answers throws NullPointerException.
        this.eventName = eventName;
    }

    @Override
    String getEventName()
    {
        return eventName;
    }
}
