package com.fenvovel.scout.log.ecommerce;

import com.fenvovel.scout.log.answers.PurchaseLogger;

/**
 * The purchase funnel events under the name the retention offer logs them by.
 */
public final class EcommerceLogger {

    private EcommerceLogger() {
    }

    public static void logAddToCart2(String itemName, String itemType) {
        PurchaseLogger.logAddToCart2(itemName, itemType);
    }
}
