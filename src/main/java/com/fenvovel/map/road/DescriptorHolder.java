/*
 * Builds a protobuf FileDescriptor at class load from embedded serialized descriptor data, then
 * exposes it through getDescriptor. The data has no imported files.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;

public final class DescriptorHolder
{
  static Descriptors.FileDescriptor descriptor;

  static
  {
    String[] descriptorData = {
      "\n\"com/fenvovel/proto/road_type.proto\022\034com.fenvovel.proto.road." +
      "type*\237\002\n\010RoadType\022\016\n\nRT_UNKNOWN\020\000\022\016\n\nR" +
      "T_HIGHWAY\020\001\022\017\n\013RT_ARTERIAL\020\002\022\014\n\010RT_LOC" +
      "AL\020\003\022\017\n\013RT_TERMINAL\020\004\022\020\n\014RT_FREE_RAMP\020" +
      "\005\022\024\n\020RT_ARTERIAL_RAMP\020\006\022\014\n\010RT_FERRY\020\007" +
      "\022\021\n\rRT_LOCAL_RAMP\020\010\022\021\n\rRT_SMALL_RAMP\020\t\022\016" +
      "\n\nRT_PRIVATE\020\n\022\024\n\020RT_NON_NAVIGABLE\020\013\022\021\n\r" +
      "RT_PEDESTRIAN\020\014\022\017\n\013RT_CYCLEWAY\020\r\022\r\n\tRT_LAYOU" +
      "T\020\016\022\016\n\nRT_SERVICE\020\017B)\n\025com.fenvovel.map.roadB\020" +
      "DescriptorHolder"
    };
    // Protobuf passes the built FileDescriptor to this assigner callback. getDescriptor returns
    // the static descriptor field.
    DescriptorAssigner assigner = new DescriptorAssigner();
    // The empty array means the descriptor depends on no other proto files.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
}
