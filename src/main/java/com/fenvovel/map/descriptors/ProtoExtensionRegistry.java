package com.fenvovel.map.descriptors;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor callback for MapProtoDescriptors: stores the built file descriptor and the descriptor and field
 * accessor table of each message it defines.
 */
final class ProtoExtensionRegistry implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    MapProtoDescriptors.fileDescriptor = root;
    MapProtoDescriptors.fieldAccessors14 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(0);
    MapProtoDescriptors.messageDescriptor16 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors14,
        new String[] { "Origin", "Destination", "RouteMode", "RouteOption", "Version", "ResultCount", "Timeout", "Waypoint", "Preferences", "Context", "VehicleSpeed", "Key", "Timestamp", "AvoidTolls", "EcoMode", "ViaLocation" },
        DirectionsRequestProto.class, DirectionsRequestProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors1 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(1);
    MapProtoDescriptors.messageDescriptor1 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors1,
        new String[] { "Route" },
        DirectionsResponseProto.class, DirectionsResponseProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors3 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(2);
    MapProtoDescriptors.messageDescriptor3 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors3,
        new String[] { "Info", "Path", "Segment", "Enabled" },
        RouteProto.class, SectionBuilder.class);
    MapProtoDescriptors.fieldAccessors2 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(3);
    MapProtoDescriptors.messageDescriptor2 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors2,
        new String[] { "Index" },
        PathIndicesProto.class, PathIndicesBuilder.class);
    MapProtoDescriptors.fieldAccessors4 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(4);
    MapProtoDescriptors.messageDescriptor4 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors4,
        new String[] { "Name", "Description", "Level", "Count", "Rank", "Enabled", "Tag" },
        Place.class, PlaceBuilder.class);
    MapProtoDescriptors.fieldAccessors6 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(5);
    MapProtoDescriptors.messageDescriptor6 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors6,
        new String[] { "Continuation", "RouteName", "Flag", "Sign", "Speed", "Lane", "Country", "Text", "LeftSideDrive", "Ref", "Weight", "Note", "Point" },
        RoadInfo.class, HighlightBuilder.class);
    MapProtoDescriptors.fieldAccessors7 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(6);
    MapProtoDescriptors.messageDescriptor7 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors7,
        new String[] { "FromRoadType", "ToRoadType", "X", "Y", "RoundaboutExitIndex", "RoundaboutAngle" },
        Coordinate.class, CoordinateBuilder.class);
    MapProtoDescriptors.fieldAccessors8 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(7);
    MapProtoDescriptors.messageDescriptor8 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors8,
        new String[] { "Name", "ShortName" },
        RoadNameProto.class, RoadNameProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors9 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(8);
    MapProtoDescriptors.messageDescriptor9 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors9,
        new String[] { "AlternateName", "OfficialName", "RouteNumber" },
        RoadSign.class, RoadSignBuilder.class);
    MapProtoDescriptors.fieldAccessors10 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(9);
    MapProtoDescriptors.messageDescriptor10 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors10,
        new String[] { "ExitName", "Place", "OfficialName" },
        RoadSpeed.class, RoadSpeedBuilder.class);
    MapProtoDescriptors.fieldAccessors11 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(10);
    MapProtoDescriptors.messageDescriptor11 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors11,
        new String[] { "MinLat", "MinLon", "MaxLat", "MaxLon" },
        Bounds.class, BoundsBuilder.class);
    MapProtoDescriptors.fieldAccessors12 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(11);
    MapProtoDescriptors.messageDescriptor12 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors12,
        new String[] { "Highlight", "Pattern", "Preferred" },
        LaneProto.class, LaneProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors13 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(12);
    MapProtoDescriptors.messageDescriptor13 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors13,
        new String[] { "Text" },
        Label.class, LabelBuilder.class);
    MapProtoDescriptors.fieldAccessors15 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(13);
    MapProtoDescriptors.messageDescriptor14 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors15,
        new String[] { "Id", "Points", "Length", "SpeedLimit", "Label", "Heading", "RoadClass", "Level" },
        EdgeProto.class, EdgeProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors16 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(14);
    MapProtoDescriptors.messageDescriptor15 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors16,
        new String[] { "LatLon", "Address" },
        LocationProto.class, LocationProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors17 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(15);
    MapProtoDescriptors.messageDescriptor17 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors17,
        new String[] { "AvoidTolls", "PreferScenic", "AvoidHighways", "PreferFewerTurns" },
        RouteOptionsProto.class, RouteOptionsProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors18 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(16);
    MapProtoDescriptors.messageDescriptor18 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors18,
        new String[] { "AvoidFerries", "AvoidTunnels", "AvoidCarpoolLanes", "AvoidUnpavedRoads", "AvoidCountryBorders", "AvoidSeasonalRoads", "AvoidTrafficJams", "AvoidSharpTurns", "AvoidUTurns", "AvoidedAreaId", "AvoidedEdgeId", "PreferredEdgeId", "AvoidedRoadId" },
        RouteOptions.class, RouteRequestProtoBuilder.class);
    MapProtoDescriptors.fieldAccessors20 = MapProtoDescriptors.getDescriptor().getMessageTypes().get(17);
    MapProtoDescriptors.messageDescriptor20 = new GeneratedMessage.FieldAccessorTable(MapProtoDescriptors.fieldAccessors20,
        new String[] { "Segment", "Priority", "Rank", "Weight" },
        Road.class, RoadBuilder.class);
    return null;
  }
}
