package com.fenvovel.user.vo;

/**
 * Lists the currencies available here; USD is the only constant.
 */
public enum CurrencyCode {
    USD
}
