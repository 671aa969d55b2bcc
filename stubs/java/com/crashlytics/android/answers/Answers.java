/*
 * Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers, not served by any
 * registry). There is no Answers service to send events to: each event is written to the device
 * log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers
{
    private static final Answers instance = new Answers();

    public static Answers getInstance()
    {
        return instance;
    }

    public void logCustom(CustomEvent event)
    {
        log(event);
    }

    public void logPurchase(PurchaseEvent event)
    {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event)
    {
        log(event);
    }

    public void logSignUp(SignUpEvent event)
    {
        log(event);
    }

    public void logLogin(LoginEvent event)
    {
        log(event);
    }

    private void log(AnswersEvent<?> event)
    {
        Log.d("Answers", String.valueOf(event));
    }
}
