package com.fenvovel.scout.module.address.contact;

/**
 * The content types supported by contact dialog fragment.
 */
public enum ContactDialogType
{
    /**
     * Lists address entries labelled home, work or other.
     */
    address,
    
    /**
     * Lists phone entries labelled mobile, home, work or other.
     */
    phone
}
