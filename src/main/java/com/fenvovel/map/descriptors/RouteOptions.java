package com.fenvovel.map.descriptors;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;


public final class RouteOptions extends GeneratedMessage implements RouteOptionsOrBuilder {
  // Use RouteOptions.newBuilder() to construct.
  RouteOptions(RouteRequestProtoBuilder builder) {
    super(builder);
  }
  private RouteOptions(boolean noInit) {}

  private static final RouteOptions defaultInstance;
  public static RouteOptions getDefaultInstance() {
    return defaultInstance;
  }

  public RouteOptions getDefaultInstanceForType() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MapProtoDescriptors.fieldAccessors18;
  }

  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return MapProtoDescriptors.messageDescriptor18;
  }

  int bitField0_;
  public static final int AVOID_FERRIES_FIELD_NUMBER = 1;
  boolean avoidFerries;
  public boolean hasAvoidFerries() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getAvoidFerries() {
    return avoidFerries;
  }

  public static final int AVOID_TUNNELS_FIELD_NUMBER = 2;
  boolean avoidTunnels;
  public boolean hasAvoidTunnels() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public boolean getAvoidTunnels() {
    return avoidTunnels;
  }

  public static final int AVOID_CARPOOL_LANES_FIELD_NUMBER = 3;
  boolean avoidCarpoolLanes;
  public boolean hasAvoidCarpoolLanes() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getAvoidCarpoolLanes() {
    return avoidCarpoolLanes;
  }

  public static final int AVOID_UNPAVED_ROADS_FIELD_NUMBER = 4;
  boolean avoidUnpavedRoads;
  public boolean hasAvoidUnpavedRoads() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public boolean getAvoidUnpavedRoads() {
    return avoidUnpavedRoads;
  }

  public static final int AVOID_COUNTRY_BORDERS_FIELD_NUMBER = 5;
  boolean avoidCountryBorders;
  public boolean hasAvoidCountryBorders() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public boolean getAvoidCountryBorders() {
    return avoidCountryBorders;
  }

  public static final int AVOID_SEASONAL_ROADS_FIELD_NUMBER = 6;
  boolean avoidSeasonalRoads;
  public boolean hasAvoidSeasonalRoads() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getAvoidSeasonalRoads() {
    return avoidSeasonalRoads;
  }

  public static final int AVOID_TRAFFIC_JAMS_FIELD_NUMBER = 7;
  boolean avoidTrafficJams;
  public boolean hasAvoidTrafficJams() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public boolean getAvoidTrafficJams() {
    return avoidTrafficJams;
  }

  public static final int AVOID_SHARP_TURNS_FIELD_NUMBER = 8;
  boolean avoidSharpTurns;
  public boolean hasAvoidSharpTurns() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public boolean getAvoidSharpTurns() {
    return avoidSharpTurns;
  }

  public static final int AVOID_U_TURNS_FIELD_NUMBER = 9;
  boolean avoidUTurns;
  public boolean hasAvoidUTurns() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public boolean getAvoidUTurns() {
    return avoidUTurns;
  }

  public static final int AVOIDED_AREA_ID_FIELD_NUMBER = 10;
  LazyStringList avoidedAreaIds;
  public List<String>
      getAvoidedAreaIdList() {
    return avoidedAreaIds;
  }
  public int getAvoidedAreaIdCount() {
    return avoidedAreaIds.size();
  }
  public String getAvoidedAreaId(int index) {
    return avoidedAreaIds.get(index);
  }

  public static final int AVOIDED_EDGE_ID_FIELD_NUMBER = 11;
  LazyStringList avoidedEdgeIds;
  public List<String>
      getAvoidedEdgeIdList() {
    return avoidedEdgeIds;
  }
  public int getAvoidedEdgeIdCount() {
    return avoidedEdgeIds.size();
  }
  public String getAvoidedEdgeId(int index) {
    return avoidedEdgeIds.get(index);
  }

  public static final int PREFERRED_EDGE_ID_FIELD_NUMBER = 12;
  LazyStringList preferredEdgeIds;
  public List<String>
      getPreferredEdgeIdList() {
    return preferredEdgeIds;
  }
  public int getPreferredEdgeIdCount() {
    return preferredEdgeIds.size();
  }
  public String getPreferredEdgeId(int index) {
    return preferredEdgeIds.get(index);
  }

  public static final int AVOIDED_ROAD_ID_FIELD_NUMBER = 13;
  LazyStringList avoidedRoadIds;
  public List<String>
      getAvoidedRoadIdList() {
    return avoidedRoadIds;
  }
  public int getAvoidedRoadIdCount() {
    return avoidedRoadIds.size();
  }
  public String getAvoidedRoadId(int index) {
    return avoidedRoadIds.get(index);
  }

  private void initFields() {
    avoidFerries = false;
    avoidTunnels = false;
    avoidCarpoolLanes = false;
    avoidUnpavedRoads = false;
    avoidCountryBorders = false;
    avoidSeasonalRoads = false;
    avoidTrafficJams = false;
    avoidSharpTurns = false;
    avoidUTurns = false;
    avoidedAreaIds = LazyStringArrayList.EMPTY;
    avoidedEdgeIds = LazyStringArrayList.EMPTY;
    preferredEdgeIds = LazyStringArrayList.EMPTY;
    avoidedRoadIds = LazyStringArrayList.EMPTY;
  }
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, avoidFerries);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, avoidTunnels);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, avoidCarpoolLanes);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBool(4, avoidUnpavedRoads);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(5, avoidCountryBorders);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(6, avoidSeasonalRoads);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBool(7, avoidTrafficJams);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeBool(8, avoidSharpTurns);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeBool(9, avoidUTurns);
    }
    for (int i = 0; i < avoidedAreaIds.size(); i++) {
      output.writeBytes(10, avoidedAreaIds.getByteString(i));
    }
    for (int i = 0; i < avoidedEdgeIds.size(); i++) {
      output.writeBytes(11, avoidedEdgeIds.getByteString(i));
    }
    for (int i = 0; i < preferredEdgeIds.size(); i++) {
      output.writeBytes(12, preferredEdgeIds.getByteString(i));
    }
    for (int i = 0; i < avoidedRoadIds.size(); i++) {
      output.writeBytes(13, avoidedRoadIds.getByteString(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBoolSize(1, avoidFerries);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, avoidTunnels);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBoolSize(3, avoidCarpoolLanes);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBoolSize(4, avoidUnpavedRoads);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBoolSize(5, avoidCountryBorders);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBoolSize(6, avoidSeasonalRoads);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBoolSize(7, avoidTrafficJams);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeBoolSize(8, avoidSharpTurns);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeBoolSize(9, avoidUTurns);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < avoidedAreaIds.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(avoidedAreaIds.getByteString(i));
      }
      size += dataSize;
      size += 1 * getAvoidedAreaIdList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < avoidedEdgeIds.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(avoidedEdgeIds.getByteString(i));
      }
      size += dataSize;
      size += 1 * getAvoidedEdgeIdList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < preferredEdgeIds.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(preferredEdgeIds.getByteString(i));
      }
      size += dataSize;
      size += 1 * getPreferredEdgeIdList().size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < avoidedRoadIds.size(); i++) {
        dataSize += CodedOutputStream
          .computeBytesSizeNoTag(avoidedRoadIds.getByteString(i));
      }
      size += dataSize;
      size += 1 * getAvoidedRoadIdList().size();
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static RouteOptions parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RouteOptions parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RouteOptions parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data).buildParsed();
  }
  public static RouteOptions parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return newBuilder().mergeFrom(data, extensionRegistry)
             .buildParsed();
  }
  public static RouteOptions parseFrom(java.io.InputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }
  public static RouteOptions parseFrom(CodedInputStream input)
      throws IOException {
    return newBuilder().mergeFrom(input).buildParsed();
  }

  public static RouteRequestProtoBuilder newBuilder() { return RouteRequestProtoBuilder.create(); }
  public RouteRequestProtoBuilder newBuilderForType() { return newBuilder(); }
  public static RouteRequestProtoBuilder newBuilder(RouteOptions prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public RouteRequestProtoBuilder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected RouteRequestProtoBuilder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    RouteRequestProtoBuilder builder = new RouteRequestProtoBuilder(parent);
    return builder;
  }

  // The builder is a top-level class, outside GeneratedMessage's protected scope: it is handed
  // its parent through here.
  static BuilderParent builderParent(Object parent) {
    return (BuilderParent) parent;
  }
  static boolean forceFieldBuilders() {
    return alwaysUseFieldBuilders;
  }

  static {
    defaultInstance = new RouteOptions(true);
    defaultInstance.initFields();
  }
}
