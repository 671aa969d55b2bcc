package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;

public final class DescriptorHolder
{
  static Descriptors.FileDescriptor descriptor;

  static
  {
    String[] descriptorData = {"",
        "",
        ""};
    DescriptorAssigner assigner = new DescriptorAssigner();
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
}
