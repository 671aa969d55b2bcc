package com.fenvovel.scout.module.address.contact;

/**
 * How a keyword is matched against contacts.
 */
public enum SearchType
{
    /**
     * address searches by display name and postal data; phoneNumber by number, name and e-mail.
     */
    address, phoneNumber
}
