package com.fenvovel.proto.common;

import com.google.protobuf.MessageOrBuilder;

/**
 * <pre>
 * Structures for addresses
 * </pre>
 *
 * Protobuf interface {@code com.fenvovel.proto.common.Address}
 */
public interface AddressOrBuilder
    extends MessageOrBuilder {
  

  /**
   * <pre>
   * Common address hierarchy fields
   * </pre>
   */
  boolean hasLocality();
  /**
   * <pre>
   * Common address hierarchy fields
   * </pre>
   */
  String getLocality();

  /**
   * Finer subdivision under the locality.
   */
  boolean hasSubLocality();
  String getSubLocality();

  boolean hasCity();
  String getCity();

  /**
   * Administrative levels above the city.
   */
  boolean hasCounty();
  String getCounty();

  boolean hasState();
  String getState();

  boolean hasPostalCode();
  String getPostalCode();

  /**
   * <pre>
   * secondary address e.g., suite, apartment, etc
   * </pre>
   */
  boolean hasSubStreet();
  /**
   * <pre>
   * secondary address e.g., suite, apartment, etc
   * </pre>
   */
  String getSubStreet();

  /**
   * <pre>
   * the content of the same suite, apartment, lot,etc
   * </pre>
   */
  boolean hasSuite();
  /**
   * <pre>
   * the content of the same suite, apartment, lot,etc
   * </pre>
   */
  String getSuite();

  /**
   * House number, kept as a string so that non-numeric forms fit.
   */
  boolean hasHouseNumber();
  String getHouseNumber();

  /**
   * <pre>
   * primary location info
   * </pre>
   */
  boolean hasStreet();
  /**
   * <pre>
   * primary location info
   * </pre>
   */
  Street getStreet();
  /**
   * <pre>
   * primary location info
   * </pre>
   */
  StreetOrBuilder getStreetOrBuilder();

  /**
   * The complete address as one display string.
   */
  boolean hasFormattedAddress();
  String getFormattedAddress();

  /**
   * Country as a structured message, not a string.
   */
  boolean hasCountry();
  Country getCountry();

  /**
   * The intersecting street, described with the same Street structure as the primary street.
   */
  boolean hasCrossStreet();
  Street getCrossStreet();
  StreetOrBuilder getCrossStreetOrBuilder();
}
