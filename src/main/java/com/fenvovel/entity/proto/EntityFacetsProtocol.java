package com.fenvovel.entity.proto;

public final class EntityFacetsProtocol {
  private EntityFacetsProtocol() {}
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
  }
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_DescriptionFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_DescriptionFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_OpenHoursFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_OpenHoursPeriod_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_OpenHourDuration_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_OpenHourDuration_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ReviewRatingFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ReviewRatingContainer_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_Pagination_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_Pagination_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_Review_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_Review_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ThumbRating_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ThumbRating_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ThumbRatingStatistics_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_StarRatingStatistics_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ReservationFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ReservationFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_TheaterFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_TheaterFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_Show_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_Show_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_GasPriceFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_GasPriceFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_GasPrice_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_GasPrice_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_MenuFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_MenuFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_EventFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_EventFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_ExtraAttributesFacet_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_fenvovel_proto_KeyValue_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_fenvovel_proto_KeyValue_fieldAccessorTable;
  
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n&com/fenvovel/proto/entity_facets.proto" +
      "\022\022com.fenvovel.proto\032\037com/fenvovel/proto" +
      "/common.proto\"Q\n\020DescriptionFacet\022\016\n\006sou" +
      "rce\030\001 \001(\t\022\023\n\013description\030\002 \001(\t\022\030\n\020html_a" +
      "ttribution\030\003 \001(\t\"W\n\016OpenHoursFacet\022\020\n\010op" +
      "en_now\030\001 \001(\010\0223\n\006period\030\002 \003(\0132#.com.fenvo" +
      "vel.proto.OpenHoursPeriod\"R\n\017OpenHoursPe" +
      "riod\022\013\n\003day\030\001 \001(\005\0222\n\004open\030\002 \003(\0132$.com.fe" +
      "nvovel.proto.OpenHourDuration\"C\n\020OpenHou" +
      "rDuration\022\014\n\004from\030\001 \001(\005\022\n\n\002to\030\002 \001(\005\022\025\n\re",
      "nds_next_day\030\003 \001(\010\"U\n\021ReviewRatingFacet\022" +
      "@\n\rreview_rating\030\001 \003(\0132).com.fenvovel.pr" +
      "oto.ReviewRatingContainer\"\235\002\n\025ReviewRati" +
      "ngContainer\022\016\n\006source\030\001 \001(\t\022H\n\026star_rati" +
      "ng_statistics\030\002 \001(\0132(.com.fenvovel.proto" +
      ".StarRatingStatistics\022J\n\027thumb_rating_st" +
      "atistics\030\003 \001(\0132).com.fenvovel.proto.Thum" +
      "bRatingStatistics\022*\n\006review\030\004 \003(\0132\032.com." +
      "fenvovel.proto.Review\0222\n\npagination\030\005 \001(" +
      "\0132\036.com.fenvovel.proto.Pagination\">\n\nPag",
      "ination\022\016\n\006offset\030\001 \001(\005\022\021\n\tpage_size\030\002 \001" +
      "(\005\022\r\n\005total\030\003 \001(\005\"\364\001\n\006Review\022\021\n\treview_i" +
      "d\030\001 \001(\t\022\014\n\004text\030\002 \001(\t\022\023\n\013star_rating\030\003 \001" +
      "(\002\022\031\n\021star_rating_count\030\004 \001(\005\022\r\n\005price\030\005" +
      " \001(\005\0225\n\014thumb_rating\030\006 \001(\0132\037.com.fenvove" +
      "l.proto.ThumbRating\022\024\n\014created_time\030\007 \001(" +
      "\003\022\031\n\021last_updated_time\030\010 \001(\003\022\017\n\007user_id\030" +
      "\t \001(\t\022\021\n\tuser_name\030\n \001(\t\".\n\013ThumbRating\022" +
      "\014\n\004type\030\001 \001(\t\022\021\n\tthumbs_up\030\002 \001(\010\"f\n\025Thum" +
      "bRatingStatistics\022\031\n\021thumb_rating_type\030\001",
      " \001(\t\022\027\n\017thumbs_up_count\030\002 \001(\005\022\031\n\021thumbs_" +
      "down_count\030\003 \001(\005\"q\n\024StarRatingStatistics" +
      "\022\033\n\023average_star_rating\030\001 \001(\002\022\032\n\022total_r" +
      "eview_count\030\002 \001(\005\022\013\n\003url\030\003 \001(\t\022\023\n\013extern" +
      "al_id\030\004 \001(\t\"h\n\020ReservationFacet\022\033\n\023reser" +
      "vation_partner\030\001 \001(\t\022\036\n\026reservation_part" +
      "ner_id\030\002 \001(\t\022\027\n\017reservation_url\030\003 \001(\t\"I\n" +
      "\014TheaterFacet\022\021\n\tshow_date\030\001 \001(\t\022&\n\004show" +
      "\030\002 \003(\0132\030.com.fenvovel.proto.Show\",\n\004Show" +
      "\022\021\n\tshow_name\030\001 \001(\t\022\021\n\tshow_time\030\002 \003(\t\"<",
      "\n\rGasPriceFacet\022+\n\005price\030\001 \003(\0132\034.com.fen" +
      "vovel.proto.GasPrice\"e\n\010GasPrice\022\021\n\tfuel" +
      "_type\030\001 \001(\t\022+\n\005price\030\002 \001(\0132\034.com.fenvove" +
      "l.proto.Currency\022\031\n\021last_updated_time\030\003 " +
      "\001(\003\"2\n\tMenuFacet\022\022\n\nmenu_image\030\001 \001(\t\022\021\n\t" +
      "menu_text\030\002 \001(\t\"M\n\nEventFacet\022\030\n\020event_s" +
      "tart_time\030\001 \001(\003\022\026\n\016event_end_time\030\002 \001(\003\022" +
      "\r\n\005venue\030\003 \001(\t\"G\n\024ExtraAttributesFacet\022/" +
      "\n\tattribute\030\001 \003(\0132\034.com.fenvovel.proto.K" +
      "eyValue\"&\n\010KeyValue\022\013\n\003key\030\001 \001(\t\022\r\n\005valu",
      "e\030\002 \001(\tB3\n\031com.fenvovel.entity.protoB\024En" +
      "tityFacetsProtocolP\001"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_com_fenvovel_proto_DescriptionFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
          internal_static_com_fenvovel_proto_DescriptionFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_DescriptionFacet_descriptor,
              new String[] { "Source", "Description", "HtmlAttribution", },
              com.fenvovel.entity.proto.DescriptionFacet.class,
              com.fenvovel.entity.proto.DescriptionFacet.Builder.class);
          internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
          internal_static_com_fenvovel_proto_OpenHoursFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_OpenHoursFacet_descriptor,
              new String[] { "OpenNow", "Period", },
              com.fenvovel.entity.proto.OpenHoursFacet.class,
              com.fenvovel.entity.proto.OpenHoursFacet.Builder.class);
          internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
          internal_static_com_fenvovel_proto_OpenHoursPeriod_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_OpenHoursPeriod_descriptor,
              new String[] { "Day", "Open", },
              com.fenvovel.entity.proto.OpenHoursPeriod.class,
              com.fenvovel.entity.proto.OpenHoursPeriod.Builder.class);
          internal_static_com_fenvovel_proto_OpenHourDuration_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
          internal_static_com_fenvovel_proto_OpenHourDuration_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_OpenHourDuration_descriptor,
              new String[] { "From", "To", "EndsNextDay", },
              com.fenvovel.entity.proto.OpenHourDuration.class,
              com.fenvovel.entity.proto.OpenHourDuration.Builder.class);
          internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
          internal_static_com_fenvovel_proto_ReviewRatingFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ReviewRatingFacet_descriptor,
              new String[] { "ReviewRating", },
              com.fenvovel.entity.proto.ReviewRatingFacet.class,
              com.fenvovel.entity.proto.ReviewRatingFacet.Builder.class);
          internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
          internal_static_com_fenvovel_proto_ReviewRatingContainer_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ReviewRatingContainer_descriptor,
              new String[] { "Source", "StarRatingStatistics", "ThumbRatingStatistics", "Review", "Pagination", },
              com.fenvovel.entity.proto.ReviewRatingContainer.class,
              com.fenvovel.entity.proto.ReviewRatingContainer.Builder.class);
          internal_static_com_fenvovel_proto_Pagination_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
          internal_static_com_fenvovel_proto_Pagination_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_Pagination_descriptor,
              new String[] { "Offset", "PageSize", "Total", },
              com.fenvovel.entity.proto.Pagination.class,
              com.fenvovel.entity.proto.Pagination.Builder.class);
          internal_static_com_fenvovel_proto_Review_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
          internal_static_com_fenvovel_proto_Review_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_Review_descriptor,
              new String[] { "ReviewId", "Text", "StarRating", "StarRatingCount", "Price", "ThumbRating", "CreatedTime", "LastUpdatedTime", "UserId", "UserName", },
              com.fenvovel.entity.proto.Review.class,
              com.fenvovel.entity.proto.Review.Builder.class);
          internal_static_com_fenvovel_proto_ThumbRating_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
          internal_static_com_fenvovel_proto_ThumbRating_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ThumbRating_descriptor,
              new String[] { "Type", "ThumbsUp", },
              com.fenvovel.entity.proto.ThumbRating.class,
              com.fenvovel.entity.proto.ThumbRating.Builder.class);
          internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(9);
          internal_static_com_fenvovel_proto_ThumbRatingStatistics_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ThumbRatingStatistics_descriptor,
              new String[] { "ThumbRatingType", "ThumbsUpCount", "ThumbsDownCount", },
              com.fenvovel.entity.proto.ThumbRatingStatistics.class,
              com.fenvovel.entity.proto.ThumbRatingStatistics.Builder.class);
          internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(10);
          internal_static_com_fenvovel_proto_StarRatingStatistics_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_StarRatingStatistics_descriptor,
              new String[] { "AverageStarRating", "TotalReviewCount", "Url", "ExternalId", },
              com.fenvovel.entity.proto.StarRatingStatistics.class,
              com.fenvovel.entity.proto.StarRatingStatistics.Builder.class);
          internal_static_com_fenvovel_proto_ReservationFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(11);
          internal_static_com_fenvovel_proto_ReservationFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ReservationFacet_descriptor,
              new String[] { "ReservationPartner", "ReservationPartnerId", "ReservationUrl", },
              com.fenvovel.entity.proto.ReservationFacet.class,
              com.fenvovel.entity.proto.ReservationFacet.Builder.class);
          internal_static_com_fenvovel_proto_TheaterFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(12);
          internal_static_com_fenvovel_proto_TheaterFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_TheaterFacet_descriptor,
              new String[] { "ShowDate", "Show", },
              com.fenvovel.entity.proto.TheaterFacet.class,
              com.fenvovel.entity.proto.TheaterFacet.Builder.class);
          internal_static_com_fenvovel_proto_Show_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(13);
          internal_static_com_fenvovel_proto_Show_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_Show_descriptor,
              new String[] { "ShowName", "ShowTime", },
              com.fenvovel.entity.proto.Show.class,
              com.fenvovel.entity.proto.Show.Builder.class);
          internal_static_com_fenvovel_proto_GasPriceFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(14);
          internal_static_com_fenvovel_proto_GasPriceFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_GasPriceFacet_descriptor,
              new String[] { "Price", },
              com.fenvovel.entity.proto.GasPriceFacet.class,
              com.fenvovel.entity.proto.GasPriceFacet.Builder.class);
          internal_static_com_fenvovel_proto_GasPrice_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(15);
          internal_static_com_fenvovel_proto_GasPrice_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_GasPrice_descriptor,
              new String[] { "FuelType", "Price", "LastUpdatedTime", },
              com.fenvovel.entity.proto.GasPrice.class,
              com.fenvovel.entity.proto.GasPrice.Builder.class);
          internal_static_com_fenvovel_proto_MenuFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(16);
          internal_static_com_fenvovel_proto_MenuFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_MenuFacet_descriptor,
              new String[] { "MenuImage", "MenuText", },
              com.fenvovel.entity.proto.MenuFacet.class,
              com.fenvovel.entity.proto.MenuFacet.Builder.class);
          internal_static_com_fenvovel_proto_EventFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(17);
          internal_static_com_fenvovel_proto_EventFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_EventFacet_descriptor,
              new String[] { "EventStartTime", "EventEndTime", "Venue", },
              com.fenvovel.entity.proto.EventFacet.class,
              com.fenvovel.entity.proto.EventFacet.Builder.class);
          internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(18);
          internal_static_com_fenvovel_proto_ExtraAttributesFacet_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_ExtraAttributesFacet_descriptor,
              new String[] { "Attribute", },
              com.fenvovel.entity.proto.ExtraAttributesFacet.class,
              com.fenvovel.entity.proto.ExtraAttributesFacet.Builder.class);
          internal_static_com_fenvovel_proto_KeyValue_descriptor =
            (com.google.protobuf.Descriptors.Descriptor) getDescriptor().getMessageTypes().get(19);
          internal_static_com_fenvovel_proto_KeyValue_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_fenvovel_proto_KeyValue_descriptor,
              new String[] { "Key", "Value", },
              com.fenvovel.entity.proto.KeyValue.class,
              com.fenvovel.entity.proto.KeyValue.Builder.class);
          return null;
        }
      };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.fenvovel.proto.common.CommonProtoc.getDescriptor(),
        }, assigner);
  }
}
