package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * <pre>
 * Simple structure to describe currency/price. 
 * </pre>
 *
 * Protobuf interface {@code com.fenvovel.proto.common.Currency}
 */
public interface CurrencyOrBuilder extends MessageOrBuilder {

  /**
   * The amount of the price, in the currency given by getIsoCode.
   */
  boolean hasValue();
  float getValue();

  /**
   * <pre>
   * The ISO code. 
   * </pre>
   */
  boolean hasIsoCode();
  /**
   * <pre>
   * The ISO code. 
   * </pre>
   */
  CurrencyCode getIsoCode();

  /**
   * <pre>
   * The symbol when this currency should be displayed. 
   * </pre>
   */
  boolean hasSymbol();
  /**
   * <pre>
   * The symbol when this currency should be displayed. 
   * </pre>
   */
  String getSymbol();
}
