/*
 * Enumerates the line kinds a line record can carry and maps between wire numbers, descriptor
 * positions and constants. Each constant stores its descriptor index and wire number, which are
 * equal for every constant here. valueOf(int) returns null for an unknown number, and
 * LineInfoBuilder's parser relies on that to keep such values as unknown fields.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum LineType
  implements ProtocolMessageEnum
{
  BK_LINE_UNKNOWN(0, 0),  BK_LINE_CANAL(1, 1),  BK_LINE_RAIL(2, 2),  BK_LINE_BORDER(3, 3),  BK_LINE_DENOTE(4, 4),  BK_LINE_RUNWAY(5, 5),  BK_LINE_TAXIWAY(6, 6);
  
  public static final int BK_LINE_UNKNOWN_VALUE = 0;
  public static final int BK_LINE_CANAL_VALUE = 1;
  public static final int BK_LINE_RAIL_VALUE = 2;
  public static final int BK_LINE_BORDER_VALUE = 3;
  public static final int BK_LINE_DENOTE_VALUE = 4;
  public static final int BK_LINE_RUNWAY_VALUE = 5;
  public static final int BK_LINE_TAXIWAY_VALUE = 6;   
  
  /**
   * Returned by internalGetValueMap; it resolves numbers through valueOf(int).
   */
  private static Internal.EnumLiteMap<LineType> valueMap = new LineTypeValueMap();
  
  public final int getNumber()
  {
    return this.number;
  }
  
  public static LineType valueOf(int number)
  {
    switch (number)
    {
    case 0: 
      return BK_LINE_UNKNOWN;
    case 1: 
      return BK_LINE_CANAL;
    case 2: 
      return BK_LINE_RAIL;
    case 3: 
      return BK_LINE_BORDER;
    case 4: 
      return BK_LINE_DENOTE;
    case 5: 
      return BK_LINE_RUNWAY;
    case 6: 
      return BK_LINE_TAXIWAY;
    }
    return null;
  }
  
  public static Internal.EnumLiteMap<LineType> internalGetValueMap()
  {
    return valueMap;
  }
  
  public final Descriptors.EnumValueDescriptor getValueDescriptor()
  {
    // Looks the descriptor up by declaration index, not by wire number.
    return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
  
  public final Descriptors.EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public static final Descriptors.EnumDescriptor getDescriptor()
  {
    // This enum is the sixth enum type (index 5) in RoadProto's file descriptor; the lookup
    // depends on that position.
    return (Descriptors.EnumDescriptor)RoadProto.getFileDescriptor().getEnumTypes().get(5);
  }
  
  private static final LineType[] VALUES = { BK_LINE_UNKNOWN, BK_LINE_CANAL, BK_LINE_RAIL, BK_LINE_BORDER, BK_LINE_DENOTE, BK_LINE_RUNWAY, BK_LINE_TAXIWAY };
  private final int index;
  private final int number;
  
  public static LineType valueOf(Descriptors.EnumValueDescriptor descriptor)
  {
    if (descriptor.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // VALUES is in declaration order, so the descriptor's index selects the matching constant.
    return VALUES[descriptor.getIndex()];
  }
  
  
  private LineType(int index, int number)
  {
    this.index = index;
    this.number = number;
  }
}
