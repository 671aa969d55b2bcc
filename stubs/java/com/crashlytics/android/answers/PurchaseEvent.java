/*
 * Stand-in for Fabric Answers' PurchaseEvent (not served by any registry).
 */
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent>
{
    public PurchaseEvent putItemPrice(java.math.BigDecimal itemPrice)
    {
        // Kept as the given BigDecimal, unlike Answers, which stores the price as a long in
        // micros.
        attributes.put("itemPrice", itemPrice);
        return this;
    }

    public PurchaseEvent putCurrency(java.util.Currency currency)
    {
        attributes.put("currency", currency.getCurrencyCode());
        return this;
    }

    public PurchaseEvent putItemName(String itemName)
    {
        attributes.put("itemName", itemName);
        return this;
    }

    public PurchaseEvent putItemType(String itemType)
    {
        attributes.put("itemType", itemType);
        return this;
    }

    public PurchaseEvent putItemId(String itemId)
    {
        attributes.put("itemId", itemId);
        return this;
    }

    public PurchaseEvent putSuccess(boolean success)
    {
        attributes.put("success", Boolean.toString(success));
        return this;
    }

    @Override
    String getEventName()
    {
        return "Purchase";
    }
}
