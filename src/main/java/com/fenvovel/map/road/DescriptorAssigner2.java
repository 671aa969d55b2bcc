/*
 * Protobuf's descriptor builder calls assignDescriptors once the RoadProto file descriptor is
 * built. It stores the root on RoadProto, then fills one static descriptor and one
 * FieldAccessorTable per message type, taking each by index from getMessageTypes() in declaration
 * order. Each table pairs a descriptor with its message and builder classes and the camel-case
 * field names the reflective accessors use. These statics must be set before any of those messages
 * is used through reflection.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor callback for RoadProto: stores the built file descriptor and the descriptor and field
 * accessor table of each message it defines.
 */
final class DescriptorAssigner2 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
    // The root is stored first because every later line reads the message types back through
    // RoadProto.getFileDescriptor().
    RoadProto.fileDescriptor = root;
    // Index 0 is the first message of the file. The indexes follow the message order of the proto
    // definition, so inserting a message there shifts every later index here.
    RoadProto.roadDescriptor1 = RoadProto.getFileDescriptor().getMessageTypes().get(0);
    // The field names must match the message's fields in order; the accessor table derives method
    // names from them, so "Polygon" leads to getPolygon.
    RoadProto.roadAccessorTable1 = new GeneratedMessage.FieldAccessorTable(RoadProto.roadDescriptor1,
        new String[] { "Polygon", "Label", "Point", "Road" },
        VectorMapTile.class, VectorMapTileBuilder.class);
    RoadProto.roadDescriptor2 = RoadProto.getFileDescriptor().getMessageTypes().get(1);
    RoadProto.roadAccessorTable2 = new GeneratedMessage.FieldAccessorTable(RoadProto.roadDescriptor2,
        new String[] { "Value" },
        Point.class, PointBuilder.class);
    RoadProto.descriptor3 = RoadProto.getFileDescriptor().getMessageTypes().get(2);
    RoadProto.accessorTable3 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor3,
        new String[] { "Start", "End" },
        Segment.class, SegmentBuilder.class);
    // descriptor10 and accessorTable10 belong to message index 3; the numbers in the static field
    // names do not follow the message indexes.
    RoadProto.descriptor10 = RoadProto.getFileDescriptor().getMessageTypes().get(3);
    RoadProto.accessorTable10 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor10,
        new String[] { "Text1", "Text2" },
        TextRecord.class, TextRecordBuilder.class);
    RoadProto.descriptor11 = RoadProto.getFileDescriptor().getMessageTypes().get(4);
    RoadProto.accessorTable11 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor11,
        new String[] { "Lane", "Category", "RoadType", "Name", "Description", "Segment", "Attribute", "FunctionalClass", "Kind", "Length" },
        RoadSegment.class, RoadSegmentBuilder.class);
    RoadProto.descriptor13 = RoadProto.getFileDescriptor().getMessageTypes().get(5);
    // The message class LineRecord is paired with LineInfoBuilder; the two class names differ.
    RoadProto.accessorTable13 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor13,
        new String[] { "Point", "Name", "LineType", "Label", "Segment", "LineId" },
        LineRecord.class, LineInfoBuilder.class);
    RoadProto.descriptor14 = RoadProto.getFileDescriptor().getMessageTypes().get(6);
    RoadProto.accessorTable14 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor14,
        new String[] { "PointIndex", "Type", "Name", "Description", "Code", "Alias", "Codes", "FeatureType", "Point", "Segment", "Extra", "Value", "Weight" },
        Feature.class, FeatureBuilder.class);
    RoadProto.descriptor4 = RoadProto.getFileDescriptor().getMessageTypes().get(7);
    RoadProto.accessorTable4 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor4,
        new String[] { "LevelConfig" },
        ServiceConfig.class, ServiceConfigBuilder.class);
    RoadProto.descriptor5 = RoadProto.getFileDescriptor().getMessageTypes().get(8);
    RoadProto.accessorTable5 = new GeneratedMessage.FieldAccessorTable(RoadProto.descriptor5,
        new String[] { "ZoomLevel", "ScaleExponent" },
        LevelConfig.class, LevelConfigBuilder.class);
    RoadProto.roadInfoDescriptor = RoadProto.getFileDescriptor().getMessageTypes().get(9);
    RoadProto.roadInfoAccessorTable = new GeneratedMessage.FieldAccessorTable(RoadProto.roadInfoDescriptor,
        new String[] { "Width", "Lanes" },
        RoadInfo.class, RoadInfoBuilder.class);
    // Returning null tells the builder there is no extension registry to fill.
    return null;
  }
}
