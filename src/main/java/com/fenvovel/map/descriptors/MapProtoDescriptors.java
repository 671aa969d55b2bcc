package com.fenvovel.map.descriptors;

import com.google.protobuf.GeneratedMessage;
import com.fenvovel.map.road.DescriptorHolder;
import com.fenvovel.map.road.RoadProto;
import com.fenvovel.proto.common.CommonProtoc;
import com.fenvovel.proto.services.ServiceProtocol;

public final class MapProtoDescriptors
{
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors1;
  static GeneratedMessage.FieldAccessorTable messageDescriptor1;;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors2;
  static GeneratedMessage.FieldAccessorTable messageDescriptor2;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors3;
  static GeneratedMessage.FieldAccessorTable messageDescriptor3;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors4;
  static GeneratedMessage.FieldAccessorTable messageDescriptor4;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors5;
  static GeneratedMessage.FieldAccessorTable messageDescriptor5;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors6;
  static GeneratedMessage.FieldAccessorTable messageDescriptor6;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors7;
  static GeneratedMessage.FieldAccessorTable messageDescriptor7;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors8;
  static GeneratedMessage.FieldAccessorTable messageDescriptor8;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors9;
  static GeneratedMessage.FieldAccessorTable messageDescriptor9;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors10;
  static GeneratedMessage.FieldAccessorTable messageDescriptor10;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors11;
  static GeneratedMessage.FieldAccessorTable messageDescriptor11;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors12;
  static GeneratedMessage.FieldAccessorTable messageDescriptor12;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors13;
  static GeneratedMessage.FieldAccessorTable messageDescriptor13;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors14;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors15;
  static GeneratedMessage.FieldAccessorTable messageDescriptor14;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors16;
  static GeneratedMessage.FieldAccessorTable messageDescriptor15;
  static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;
  static GeneratedMessage.FieldAccessorTable messageDescriptor16;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors17;
  static GeneratedMessage.FieldAccessorTable messageDescriptor17;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors18;
  static GeneratedMessage.FieldAccessorTable messageDescriptor18;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors19;
  static GeneratedMessage.FieldAccessorTable messageDescriptor19;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors20;
  static GeneratedMessage.FieldAccessorTable messageDescriptor20;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors21;
  static GeneratedMessage.FieldAccessorTable messageDescriptor21;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors22;
  static GeneratedMessage.FieldAccessorTable messageDescriptor22;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors23;
  static GeneratedMessage.FieldAccessorTable messageDescriptor23;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors24;
  static GeneratedMessage.FieldAccessorTable messageDescriptor24;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors25;
  static GeneratedMessage.FieldAccessorTable messageDescriptor25;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors26;
  static GeneratedMessage.FieldAccessorTable messageDescriptor26;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors27;
  static GeneratedMessage.FieldAccessorTable messageDescriptor27;
  static com.google.protobuf.Descriptors.Descriptor fieldAccessors28;
  static GeneratedMessage.FieldAccessorTable messageDescriptor28;

  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor()
  {
    return fileDescriptor;
  }

  // Builds the file descriptor from its serialized data and dependencies;
  // the registry callback fills in the static descriptor fields.
  static {
      String[] descriptorData = {
      "\n#com/fenvovel/proto/directions.proto\022\035com.fenvovel.proto.direc" +
      "tions\032!com/fenvovel/proto/services.proto\032\037com/fenvovel/proto/" +
      "common.proto\032\"com/fenvovel/proto/road_type.proto\032\035com/fenvov" +
      "el/proto/road.proto\"\343\005\n\026DirectionsRequestProto\022<\n\006or" +
      "igin\030\001 \001(\0132,.com.fenvovel.proto.directions.LocationProto\022" +
      "A\n\013destination\030\002 \001(\0132,.com.fenvovel.proto.directions.L" +
      "ocationProto\022J\n\nroute_mode\030\007 \001(\0162-.com.fenvovel.proto" +
      ".directions.RouteModeProto:\007FASTEST\022A\n\014route_option\030\010 " +
      "\001(\0132+.com.fenvovel.proto.directions.RouteOptions\022\022\n\007ve" +
      "rsion\030\t \001(\005:\0011\022\030\n\014result_count\030\n \001(\005:" +
      "\002-1\022\017\n\007timeout\030\013 \001(\005\022,\n\010waypoint\030\014" +
      " \003(\0132\032.com.fenvovel.proto.LatLon\022E\n\013preferences\030\r " +
      "\001(\01320.com.fenvovel.proto.directions.RouteOptionsProto\022,\n\007" +
      "context\030\020 \001(\0132\033.com.fenvovel.proto.Context\022\025\n\rv" +
      "ehicle_speed\030\022 \001(\005\022\013\n\003key\030\023 \001(\t\022\021" +
      "\n\ttimestamp\030\024 \001(\003\022\023\n\013avoid_tolls\030\025 \001(" +
      "\010\022G\n\010eco_mode\030\026 \001(\0162&.com.fenvovel.proto.directi" +
      "ons.EcoMode:\rHIGH_ECO_MODE\022B\n\014via_location\030\027 \003(\0132," +
      ".com.fenvovel.proto.directions.LocationProto\"S\n\027DirectionsRespons" +
      "eProto\0228\n\005route\030\001 \003(\0132).com.fenvovel.proto.directio" +
      "ns.RouteProto\"\312\001\n\nRouteProto\0222\n\004info\030\002 \001(\013" +
      "2$.com.fenvovel.proto.directions.Place\022=\n\004path\030\003 \003(\013" +
      "2/.com.fenvovel.proto.directions.PathIndicesProto\0228\n\007segment\030" +
      "\004 \003(\0132'.com.fenvovel.proto.directions.RoadInfo\022\017\n\007e" +
      "nabled\030\005 \001(\010\"%\n\020PathIndicesProto\022\021\n\005index\030" +
      "\001 \003(\005B\002\020\001\"\236\001\n\005Place\022\014\n\004name\030" +
      "\001 \001(\t\022\023\n\013description\030\002 \001(\t\022\r\n\005level" +
      "\030\003 \001(\005\022\r\n\005count\030\004 \001(\005\022\014\n\004ran" +
      "k\030\005 \001(\005\022\017\n\007enabled\030\010 \001(\010\0225\n\003t" +
      "ag\030\t \003(\0162(.com.fenvovel.proto.directions.Direction\"\370\004" +
      "\n\010RoadInfo\022C\n\014continuation\030\001 \001(\0162#.com.fenvovel" +
      ".proto.directions.Flow:\010CONTINUE\022=\n\nroute_name\030\002 \001(\013" +
      "2).com.fenvovel.proto.directions.Coordinate\0226\n\004flag\030\003 \003" +
      "(\0162(.com.fenvovel.proto.directions.Direction\0225\n\004sign\030\004" +
      " \001(\0132'.com.fenvovel.proto.directions.RoadSign\0227\n\005speed\030" +
      "\005 \001(\0132(.com.fenvovel.proto.directions.RoadSpeed\0223\n\004lan" +
      "e\030\006 \001(\0132%.com.fenvovel.proto.directions.Bounds\0220\n\007c" +
      "ountry\030\n \001(\0162\033.com.fenvovel.proto.Country:\002AD\022\014\n" +
      "\004text\030\013 \001(\t\022\027\n\017left_side_drive\030\014 \001(\010" +
      "\0225\n\003ref\030\r \003(\0132(.com.fenvovel.proto.directions.LanePro",
      "to\022\016\n\006weight\030\016 \001(\001\0222\n\004note\030\017 \003(\013" +
      "2$.com.fenvovel.proto.directions.Label\0227\n\005point\030\020 \003(\013" +
      "2(.com.fenvovel.proto.directions.EdgeProto\"\365\001\n\nCoordinate\022" +
      "L\n\016from_road_type\030\001 \001(\0162'.com.fenvovel.proto.direction" +
      "s.RoadType:\013GRT_UNKNOWN\022J\n\014to_road_type\030\002 \001(\0162'." +
      "com.fenvovel.proto.directions.RoadType:\013GRT_UNKNOWN\022\t\n\001x\030" +
      "\003 \001(\005\022\t\n\001y\030\004 \001(\005\022\035\n\025roundabout_" +
      "exit_index\030\005 \001(\005\022\030\n\020roundabout_angle\030\006 \001" +
      "(\005\"}\n\rRoadNameProto\0222\n\004name\030\001 \001(\0132$.com.fenvo" +
      "vel.proto.directions.Place\0228\n\nshort_name\030\002 \001(\0132$.com." +
      "fenvovel.proto.directions.Place\"\331\001\n\010RoadSign\022D\n\016alte" +
      "rnate_name\030\001 \003(\0132,.com.fenvovel.proto.directions.RoadNameP" +
      "roto\022C\n\rofficial_name\030\002 \003(\0132,.com.fenvovel.proto.dire" +
      "ctions.RoadNameProto\022B\n\014route_number\030\003 \003(\0132,.com.fe" +
      "nvovel.proto.directions.RoadNameProto\"\276\001\n\tRoadSpeed\0227\n\te" +
      "xit_name\030\001 \001(\0132$.com.fenvovel.proto.directions.Place\0223\n" +
      "\005place\030\002 \003(\0132$.com.fenvovel.proto.directions.Place\022C" +
      "\n\rofficial_name\030\003 \003(\0132,.com.fenvovel.proto.directions.Ro" +
      "adNameProto\"L\n\006Bounds\022\017\n\007min_lat\030\001 \001(\001\022\017" +
      "\n\007min_lon\030\002 \001(\001\022\017\n\007max_lat\030\003 \001(\001" +
      "\022\017\n\007max_lon\030\004 \001(\001\"\265\001\n\tLaneProto\022O\n\t" +
      "highlight\030\001 \001(\0162,.com.fenvovel.proto.directions.HighlightT" +
      "ype:\016HIGHLIGHT_NONE\022D\n\007pattern\030\002 \001(\0162*.com.fenvo" +
      "vel.proto.directions.LanePattern:\007LP_NONE\022\021\n\tpreferred\030\003" +
      " \001(\010\"\025\n\005Label\022\014\n\004text\030\001 \001(\t\"\303\001" +
      "\n\tEdgeProto\022\n\n\002id\030\001 \003(\t\022\016\n\006points\030\002" +
      " \001(\t\022\016\n\006length\030\003 \001(\001\022\023\n\013speed_limi" +
      "t\030\004 \001(\001\022\r\n\005label\030\005 \001(\t\022\017\n\007head" +
      "ing\030\006 \001(\005\022F\n\nroad_class\030\007 \001(\0162&.com.fenvo" +
      "vel.proto.road.type.RoadType:\nRT_UNKNOWN\022\r\n\005level\030\010 \001" +
      "(\005\"j\n\rLocationProto\022+\n\007lat_lon\030\001 \001(\0132\032.com" +
      ".fenvovel.proto.LatLon\022,\n\007address\030\002 \001(\0132\033.com.fe" +
      "nvovel.proto.Address\"s\n\021RouteOptionsProto\022\023\n\013avoid_toll" +
      "s\030\001 \001(\010\022\025\n\rprefer_scenic\030\002 \001(\010\022\026" +
      "\n\016avoid_highways\030\003 \001(\010\022\032\n\022prefer_fewer_turns" +
      "\030\004 \001(\010\"\347\002\n\014RouteOptions\022\025\n\ravoid_ferrie" +
      "s\030\001 \001(\010\022\025\n\ravoid_tunnels\030\002 \001(\010\022\033" +
      "\n\023avoid_carpool_lanes\030\003 \001(\010\022\033\n\023avoid_unpaved" +
      "_roads\030\004 \001(\010\022\035\n\025avoid_country_borders\030\005 \001" +
      "(\010\022\034\n\024avoid_seasonal_roads\030\006 \001(\010\022\032\n\022",
      "avoid_traffic_jams\030\007 \001(\010\022\031\n\021avoid_sharp_turns\030" +
      "\010 \001(\010\022\025\n\ravoid_u_turns\030\t \001(\010\022\027\n\017a" +
      "voided_area_id\030\n \003(\t\022\027\n\017avoided_edge_id\030\013 \003" +
      "(\t\022\031\n\021preferred_edge_id\030\014 \003(\t\022\027\n\017avoide" +
      "d_road_id\030\r \003(\t\"m\n\004Road\0225\n\007segment\030\001 \003(\013" +
      "2$.com.fenvovel.proto.road.RoadSegment\022\020\n\010priority\030\002 \001" +
      "(\005\022\014\n\004rank\030\003 \001(\005\022\016\n\006weight\030\004 " +
      "\001(\005*\252\003\n\004Flow\022\014\n\010CONTINUE\020\000\022\025\n\021" +
      "TURN_SLIGHT_RIGHT\020\001\022\016\n\nTURN_RIGHT\020\002\022\023\n\017T" +
      "URN_HARD_RIGHT\020\003\022\020\n\014RIGHT_U_TURN\020\004\022\024\n\020" +
      "TURN_SLIGHT_LEFT\020\005\022\r\n\tTURN_LEFT\020\006\022\022\n\016TURN_" +
      "HARD_LEFT\020\007\022\017\n\013LEFT_U_TURN\020\010\022\r\n\tSTAY_LEFT\020" +
      "\t\022\016\n\nSTAY_RIGHT\020\n\022\017\n\013STAY_MIDDLE\020\013\022\r\n" +
      "\tEXIT_LEFT\020\014\022\016\n\nEXIT_RIGHT\020\r\022\016\n\nEXIT_AHEAD\020" +
      "\016\022\016\n\nMERGE_LEFT\020\017\022\017\n\013MERGE_RIGHT\020\020\022" +
      "\017\n\013MERGE_AHEAD\020\021\022\016\n\nENTER_LEFT\020\022\022\017\n\013" +
      "ENTER_RIGHT\020\023\022\017\n\013ENTER_AHEAD\020\024\022\022\n\016LOCA" +
      "TION_AHEAD\020\025\022\021\n\rLOCATION_LEFT\020\026\022\022\n\016LOCAT" +
      "ION_RIGHT\020\027*\207\001\n\tDirection\022\017\n\013HAS_HIGHWAY\020\000" +
      "\022\014\n\010HAS_TOLL\020\001\022\r\n\tHAS_FERRY\020\002\022\013\n\007" +
      "HAS_HOV\020\003\022\016\n\nHAS_TUNNEL\020\004\022\025\n\021HAS_AVOID_S" +
      "EGMENT\020\005\022\030\n\024HAS_TIME_RESTRICTION\020\006*D\n\016RouteM" +
      "odeProto\022\013\n\007FASTEST\020\000\022\014\n\010SHORTEST\020\001\022" +
      "\007\n\003ECO\020\002\022\016\n\nPEDESTRIAN\020\003*\034\n\007EcoMode\022" +
      "\021\n\rHIGH_ECO_MODE\020\000*\227\002\n\013LanePattern\022\013\n\007L" +
      "P_NONE\020\001\022\017\n\013LP_CONTINUE\020\002\022\030\n\024LP_CONTIN" +
      "UE_AND_LEFT\020\003\022\031\n\025LP_CONTINUE_AND_RIGHT\020\004\022\013" +
      "\n\007LP_LEFT\020\005\022\014\n\010LP_RIGHT\020\006\022\021\n\rLP_LEFT" +
      "_UTURN\020\007\022\022\n\016LP_RIGHT_UTURN\020\010\022\025\n\021LP_LEF" +
      "T_AND_RIGHT\020\t\022\032\n\026LP_LEFT_AND_LEFT_UTURN\020\n\022\034\n\030" +
      "LP_RIGHT_AND_RIGHT_UTURN\020\013\022\"\n\036LP_CONTINUE_AND_LEFT_AND_R" +
      "IGHT\020\014*\231\001\n\rHighlightType\022\022\n\016HIGHLIGHT_NONE\020" +
      "\001\022\026\n\022HIGHLIGHT_CONTINUE\020\002\022\022\n\016HIGHLIGHT_LE" +
      "FT\020\003\022\023\n\017HIGHLIGHT_RIGHT\020\004\022\030\n\024HIGHLIGHT" +
      "_LEFT_UTURN\020\005\022\031\n\025HIGHLIGHT_RIGHT_UTURN\020\006*\303\001" +
      "\n\010RoadType\022\017\n\013GRT_UNKNOWN\020\000\022\017\n\013GRT_HIGHW" +
      "AY\020\001\022\016\n\nGRT_ARTERY\020\002\022\r\n\tGRT_LOCAL\020\003\022" +
      "\017\n\013GRT_PRIVATE\020\004\022\022\n\016GRT_ROUNDABOUT\020\005\022\r" +
      "\n\tGRT_FERRY\020\006\022\016\n\nGRT_TUNNEL\020\007\022\016\n\nGRT_BRI" +
      "DGE\020\010\022\014\n\010GRT_RAMP\020\t\022\024\n\020GRT_INTERSECTION\020",
      "\nB3\n\034com.fenvovel.map.descriptorsB\023MapProtoDescriptors"
    };

      ProtoExtensionRegistry registry = new ProtoExtensionRegistry();
      com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
              new com.google.protobuf.Descriptors.FileDescriptor[]{
                      ServiceProtocol.getDescriptor(), CommonProtoc.getDescriptor(),
                      DescriptorHolder.getDescriptor(), RoadProto.getFileDescriptor()
              }, registry);
  }
}
