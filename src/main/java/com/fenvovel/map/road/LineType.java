package com.fenvovel.map.road;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum LineType
  implements ek
{
  /**
   * First argument is the descriptor index and second the wire number; they are equal for every
   * constant.
   */
  BK_LINE_UNKNOWN(0, 0),  BK_LINE_CANAL(1, 1),  BK_LINE_RAIL(2, 2),  BK_LINE_BORDER(3, 3),  BK_LINE_DENOTE(4, 4),  BK_LINE_RUNWAY(5, 5),  BK_LINE_TAXIWAY(6, 6);
  
  public static final int BK_LINE_UNKNOWN_VALUE = 0;
  public static final int BK_LINE_CANAL_VALUE = 1;
  public static final int BK_LINE_RAIL_VALUE = 2;
  public static final int BK_LINE_BORDER_VALUE = 3;
  public static final int BK_LINE_DENOTE_VALUE = 4;
  public static final int BK_LINE_RUNWAY_VALUE = 5;
  public static final int BK_LINE_TAXIWAY_VALUE = 6;   
  
  private static ea<LineType> valueMap = new LineTypeValueMap();
  
  public final int getNumber()
  {
    return this.number;
  }
  
  /**
   * Returns null for a number with no constant; callers parsing input treat that as an unknown
   * value.
   */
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
  
  public static ea<LineType> internalGetValueMap()
  {
    return valueMap;
  }
  
  public final cl getValueDescriptor()
  {
    return (cl)getDescriptor().d().get(this.index);
  }
  
  public final ck getDescriptorForType()
  {
    return getDescriptor();
  }
  
  public static final ck getDescriptor()
  {
    // This enum is the seventh enum type declared in the file descriptor.
    return (ck)RoadProto.getFileDescriptor().d().get(6);
  }
  
  private static final LineType[] VALUES = { BK_LINE_UNKNOWN, BK_LINE_CANAL, BK_LINE_RAIL, BK_LINE_BORDER, BK_LINE_DENOTE, BK_LINE_RUNWAY, BK_LINE_TAXIWAY };
  private final int index;
  private final int number;
  
  public static LineType valueOf(cl descriptor)
  {
    if (descriptor.c != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // Indexes VALUES by descriptor position, so VALUES must list constants in declaration order.
    return VALUES[descriptor.a];
  }
  
  
  private LineType(int index, int number)
  {
    this.index = index;
    this.number = number;
  }
}
