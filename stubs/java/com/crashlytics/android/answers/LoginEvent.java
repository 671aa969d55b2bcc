/*
 * Stand-in for Fabric Answers' LoginEvent (not served by any registry).
 */
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent>
{
    public LoginEvent putMethod(String method)
    {
        attributes.put("method", method);
        return this;
    }

    public LoginEvent putSuccess(boolean success)
    {
        attributes.put("success", Boolean.toString(success));
        return this;
    }

    @Override
    String getEventName()
    {
        return "Login";
    }
}
