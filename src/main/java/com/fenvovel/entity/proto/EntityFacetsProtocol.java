/*
 * Builds and holds the lookup objects for twenty message classes of this package, from
 * DescriptionFacet through KeyValue. The static initializer hands a string array, a one-element
 * dependency array from CommonProtoc and an anonymous callback to cp.a. When the callback runs, it
 * stores the root object it receives and fills one _descriptor field and one _fieldAccessorTable
 * field for each message class. Each descriptor is the element at a fixed position, 0 to 19, of
 * root.c(). Each table is built from that descriptor, a list of field names, the message class and
 * its Builder class.
 */
package com.fenvovel.entity.proto;

/**
 * All state here is static and is written from inside the callback in the static initializer, so
 * every field below stays null until that callback has run.
 */
public final class EntityFacetsProtocol {
  /**
   * The private constructor blocks instances, so callers reach the data only through the static
   * members.
   */
  private EntityFacetsProtocol() {}
  public static void registerAllExtensions(com.google.b.cw registry) {
  }
  /**
   * Fields come in pairs, one _descriptor and one _fieldAccessorTable for each message class. They
   * are package-private so the message classes in this package can read them, and the callback
   * assigns each pair in the same order the fields are declared.
   */
  static com.google.b.cf
    internal_static_com_fenvovel_proto_DescriptionFacet_descriptor;
  /**
   * Built from the matching _descriptor field, so it is meaningful only once that field has been
   * assigned.
   */
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_DescriptionFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_OpenHoursFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_OpenHoursPeriod_fieldAccessorTable;
  /**
   * OpenHourDuration is the only pair named with "Hour" in the singular, while its neighbours use
   * "Hours". Any code that looks these fields up by name has to use this spelling.
   */
  static com.google.b.cf
    internal_static_com_fenvovel_proto_OpenHourDuration_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_OpenHourDuration_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ReviewRatingFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ReviewRatingContainer_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_Pagination_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_Pagination_fieldAccessorTable;
  /**
   * The pair for Review, whose table receives the longest name list here, with ten entries.
   */
  static com.google.b.cf
    internal_static_com_fenvovel_proto_Review_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_Review_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ThumbRating_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ThumbRating_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ThumbRatingStatistics_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_StarRatingStatistics_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ReservationFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ReservationFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_TheaterFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_TheaterFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_Show_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_Show_fieldAccessorTable;
  /**
   * GasPriceFacet and GasPrice sit at neighbouring positions 14 and 15, and each has its own pair.
   */
  static com.google.b.cf
    internal_static_com_fenvovel_proto_GasPriceFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_GasPriceFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_GasPrice_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_GasPrice_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_MenuFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_MenuFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_EventFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_EventFacet_fieldAccessorTable;
  static com.google.b.cf
    internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_ExtraAttributesFacet_fieldAccessorTable;
  /**
   * The last pair, filled from position 19, the highest position the callback reads.
   */
  static com.google.b.cf
    internal_static_com_fenvovel_proto_KeyValue_descriptor;
  static
    com.google.b.dn
      internal_static_com_fenvovel_proto_KeyValue_fieldAccessorTable;
  
  /**
   * Returns the root object the callback stored. It holds null until the callback has assigned it.
   */
  public static com.google.b.cp
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written only at the start of the callback and read back through getDescriptor().
   */
  static com.google.b.cp
      descriptor;
  static {
    // Passed unchanged as the first argument to cp.a at the end of this initializer. Nothing else
    // in the class reads it.
    String[] descriptorData = {
      "",
      "",
      "",
      "",
      "",
      "",
      ""
    };
    // The anonymous callback is the only code that writes the static fields, and it is handed to
    // cp.a together with the string and dependency arrays.
    com.google.b.cq assigner =
      new com.google.b.cq() {
        // Receives the root object and, in one pass, assigns every descriptor and table pair in
        // position order from 0 to 19.
        public com.google.b.cw assignDescriptors(
            com.google.b.cp root) {
          // This must stay first: every later line reads the root back through getDescriptor(),
          // which would return null if this assignment came after them.
          descriptor = root;
          // Position 0 of root.c() is paired with DescriptionFacet. The position picked on each of
          // these lines decides which element goes with which class, so reordering the positions
          // without also reordering the classes would mismatch them.
          internal_static_com_fenvovel_proto_DescriptionFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(0);
          // Built only after the descriptor line above has assigned the descriptor it uses.
          // Swapping the two lines would pass a null descriptor. The table receives three names,
          // and the class and Builder class given here must belong to the same message as that
          // descriptor.
          internal_static_com_fenvovel_proto_DescriptionFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_DescriptionFacet_descriptor,
              new String[] { "Source", "Description", "HtmlAttribution", },
              com.fenvovel.entity.proto.DescriptionFacet.class,
              com.fenvovel.entity.proto.DescriptionFacet.Builder.class);
          // Position 1 is paired with OpenHoursFacet, whose table receives the two names OpenNow
          // and Period.
          internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(1);
          internal_static_com_fenvovel_proto_OpenHoursFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor,
              new String[] { "OpenNow", "Period", },
              com.fenvovel.entity.proto.OpenHoursFacet.class,
              com.fenvovel.entity.proto.OpenHoursFacet.Builder.class);
          // Position 2 goes to OpenHoursPeriod, with the names Day and Open.
          internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor =
            (com.google.b.cf) getDescriptor().c().get(2);
          internal_static_com_fenvovel_proto_OpenHoursPeriod_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor,
              new String[] { "Day", "Open", },
              com.fenvovel.entity.proto.OpenHoursPeriod.class,
              com.fenvovel.entity.proto.OpenHoursPeriod.Builder.class);
          internal_static_com_fenvovel_proto_OpenHourDuration_descriptor =
            (com.google.b.cf) getDescriptor().c().get(3);
          internal_static_com_fenvovel_proto_OpenHourDuration_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_OpenHourDuration_descriptor,
              new String[] { "From", "", "EndsNextDay", },
              com.fenvovel.entity.proto.OpenHourDuration.class,
              com.fenvovel.entity.proto.OpenHourDuration.Builder.class);
          // Position 4 goes to ReviewRatingFacet, whose table receives the single name
          // ReviewRating.
          internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(4);
          internal_static_com_fenvovel_proto_ReviewRatingFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor,
              new String[] { "ReviewRating", },
              com.fenvovel.entity.proto.ReviewRatingFacet.class,
              com.fenvovel.entity.proto.ReviewRatingFacet.Builder.class);
          // Worked example: position 5 is taken from root.c(), cast, stored as the
          // ReviewRatingContainer descriptor, then paired with five names from Source to
          // Pagination and with the ReviewRatingContainer class and its Builder.
          internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor =
            (com.google.b.cf) getDescriptor().c().get(5);
          internal_static_com_fenvovel_proto_ReviewRatingContainer_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor,
              new String[] { "Source", "StarRatingStatistics", "ThumbRatingStatistics", "Review", "Pagination", },
              com.fenvovel.entity.proto.ReviewRatingContainer.class,
              com.fenvovel.entity.proto.ReviewRatingContainer.Builder.class);
          // Position 6 goes to Pagination, with the three names Offset, PageSize and Total.
          internal_static_com_fenvovel_proto_Pagination_descriptor =
            (com.google.b.cf) getDescriptor().c().get(6);
          internal_static_com_fenvovel_proto_Pagination_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_Pagination_descriptor,
              new String[] { "Offset", "PageSize", "Total", },
              com.fenvovel.entity.proto.Pagination.class,
              com.fenvovel.entity.proto.Pagination.Builder.class);
          internal_static_com_fenvovel_proto_Review_descriptor =
            (com.google.b.cf) getDescriptor().c().get(7);
          // The ten names are passed in the order listed, starting at ReviewId and ending at
          // UserName, with the Review class and its Builder.
          internal_static_com_fenvovel_proto_Review_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_Review_descriptor,
              new String[] { "ReviewId", "Text", "StarRating", "StarRatingCount", "Price", "ThumbRating", "CreatedTime", "LastUpdatedTime", "UserId", "UserName", },
              com.fenvovel.entity.proto.Review.class,
              com.fenvovel.entity.proto.Review.Builder.class);
          // Positions 8, 9 and 10 hold ThumbRating, ThumbRatingStatistics and
          // StarRatingStatistics, in that order.
          internal_static_com_fenvovel_proto_ThumbRating_descriptor =
            (com.google.b.cf) getDescriptor().c().get(8);
          internal_static_com_fenvovel_proto_ThumbRating_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ThumbRating_descriptor,
              new String[] { "Type", "ThumbsUp", },
              com.fenvovel.entity.proto.ThumbRating.class,
              com.fenvovel.entity.proto.ThumbRating.Builder.class);
          internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor =
            (com.google.b.cf) getDescriptor().c().get(9);
          internal_static_com_fenvovel_proto_ThumbRatingStatistics_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor,
              new String[] { "ThumbRatingType", "ThumbsUpCount", "ThumbsDownCount", },
              com.fenvovel.entity.proto.ThumbRatingStatistics.class,
              com.fenvovel.entity.proto.ThumbRatingStatistics.Builder.class);
          internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor =
            (com.google.b.cf) getDescriptor().c().get(10);
          internal_static_com_fenvovel_proto_StarRatingStatistics_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor,
              new String[] { "AverageStarRating", "TotalReviewCount", "Url", "ExternalId", },
              com.fenvovel.entity.proto.StarRatingStatistics.class,
              com.fenvovel.entity.proto.StarRatingStatistics.Builder.class);
          // Position 11 goes to ReservationFacet, with three names that all start with
          // Reservation.
          internal_static_com_fenvovel_proto_ReservationFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(11);
          internal_static_com_fenvovel_proto_ReservationFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ReservationFacet_descriptor,
              new String[] { "ReservationPartner", "ReservationPartnerId", "ReservationUrl", },
              com.fenvovel.entity.proto.ReservationFacet.class,
              com.fenvovel.entity.proto.ReservationFacet.Builder.class);
          // Positions 12 and 13 are TheaterFacet and Show, and the TheaterFacet table includes the
          // name Show.
          internal_static_com_fenvovel_proto_TheaterFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(12);
          internal_static_com_fenvovel_proto_TheaterFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_TheaterFacet_descriptor,
              new String[] { "ShowDate", "Show", },
              com.fenvovel.entity.proto.TheaterFacet.class,
              com.fenvovel.entity.proto.TheaterFacet.Builder.class);
          internal_static_com_fenvovel_proto_Show_descriptor =
            (com.google.b.cf) getDescriptor().c().get(13);
          internal_static_com_fenvovel_proto_Show_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_Show_descriptor,
              new String[] { "ShowName", "ShowTime", },
              com.fenvovel.entity.proto.Show.class,
              com.fenvovel.entity.proto.Show.Builder.class);
          // Position 14 goes to GasPriceFacet, whose table receives the single name Price.
          internal_static_com_fenvovel_proto_GasPriceFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(14);
          internal_static_com_fenvovel_proto_GasPriceFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_GasPriceFacet_descriptor,
              new String[] { "Price", },
              com.fenvovel.entity.proto.GasPriceFacet.class,
              com.fenvovel.entity.proto.GasPriceFacet.Builder.class);
          internal_static_com_fenvovel_proto_GasPrice_descriptor =
            (com.google.b.cf) getDescriptor().c().get(15);
          internal_static_com_fenvovel_proto_GasPrice_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_GasPrice_descriptor,
              new String[] { "", "Price", "LastUpdatedTime", },
              com.fenvovel.entity.proto.GasPrice.class,
              com.fenvovel.entity.proto.GasPrice.Builder.class);
          // Positions 16, 17 and 18 are MenuFacet, EventFacet and ExtraAttributesFacet, which
          // receive two, three and one names.
          internal_static_com_fenvovel_proto_MenuFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(16);
          internal_static_com_fenvovel_proto_MenuFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_MenuFacet_descriptor,
              new String[] { "MenuImage", "MenuText", },
              com.fenvovel.entity.proto.MenuFacet.class,
              com.fenvovel.entity.proto.MenuFacet.Builder.class);
          internal_static_com_fenvovel_proto_EventFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(17);
          internal_static_com_fenvovel_proto_EventFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_EventFacet_descriptor,
              new String[] { "EventStartTime", "EventEndTime", "Venue", },
              com.fenvovel.entity.proto.EventFacet.class,
              com.fenvovel.entity.proto.EventFacet.Builder.class);
          internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor =
            (com.google.b.cf) getDescriptor().c().get(18);
          internal_static_com_fenvovel_proto_ExtraAttributesFacet_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor,
              new String[] { "Attribute", },
              com.fenvovel.entity.proto.ExtraAttributesFacet.class,
              com.fenvovel.entity.proto.ExtraAttributesFacet.Builder.class);
          // Position 19 is the last one read, so the list from root.c() must reach at least that
          // position for this call to succeed.
          internal_static_com_fenvovel_proto_KeyValue_descriptor =
            (com.google.b.cf) getDescriptor().c().get(19);
          internal_static_com_fenvovel_proto_KeyValue_fieldAccessorTable = new
            com.google.b.dn(
              internal_static_com_fenvovel_proto_KeyValue_descriptor,
              new String[] { "Key", "Value", },
              com.fenvovel.entity.proto.KeyValue.class,
              com.fenvovel.entity.proto.KeyValue.Builder.class);
          // Reached only after all twenty pairs have been assigned. The callback returns null
          // rather than an object built here.
          return null;
        }
      };
    // Calling CommonProtoc.getDescriptor() here makes the JVM initialize CommonProtoc first, so
    // its value is in place before cp.a receives the dependency array, the string array and the
    // callback.
    com.google.b.cp
      .a(descriptorData,
        new com.google.b.cp[] {
          com.fenvovel.proto.common.CommonProtoc.getDescriptor(),
        }, assigner);
  }
}
