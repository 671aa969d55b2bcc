/*
 * Stand-in for Fabric Answers' SignUpEvent (not served by any registry).
 */
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent>
{
    public SignUpEvent putMethod(String method)
    {
        attributes.put("method", method);
        return this;
    }

    public SignUpEvent putSuccess(boolean success)
    {
        attributes.put("success", Boolean.toString(success));
        return this;
    }

    @Override
    String getEventName()
    {
        return "SignUp";
    }
}
