package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.fenvovel.proto.common.CommonProtoc;
import com.fenvovel.proto.services.ServiceProtocol;

public final class RoadProto {

	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	static Descriptors.Descriptor roadDescriptor1;
	static GeneratedMessage.FieldAccessorTable roadAccessorTable1;
	static Descriptors.Descriptor roadDescriptor2;
	static GeneratedMessage.FieldAccessorTable roadAccessorTable2;
	static Descriptors.Descriptor roadInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable roadInfoAccessorTable;
	static Descriptors.FileDescriptor fileDescriptor;
	static Descriptors.Descriptor descriptor3;
	static GeneratedMessage.FieldAccessorTable accessorTable3;
	static Descriptors.Descriptor descriptor4;
	static GeneratedMessage.FieldAccessorTable accessorTable4;
	static Descriptors.Descriptor descriptor5;
	static GeneratedMessage.FieldAccessorTable accessorTable5;
	static Descriptors.Descriptor descriptor6;
	static GeneratedMessage.FieldAccessorTable accessorTable6;
	static Descriptors.Descriptor descriptor7;
	static GeneratedMessage.FieldAccessorTable accessorTable7;
	static Descriptors.Descriptor descriptor8;
	static GeneratedMessage.FieldAccessorTable accessorTable8;
	static Descriptors.Descriptor descriptor9;
	static GeneratedMessage.FieldAccessorTable accessorTable9;
	static Descriptors.Descriptor descriptor10;
	static GeneratedMessage.FieldAccessorTable accessorTable10;
	static Descriptors.Descriptor descriptor11;
	static GeneratedMessage.FieldAccessorTable accessorTable11;
	static Descriptors.Descriptor descriptor12;
	static GeneratedMessage.FieldAccessorTable accessorTable12;
	static Descriptors.Descriptor descriptor13;
	static GeneratedMessage.FieldAccessorTable accessorTable13;
	static Descriptors.Descriptor descriptor14;
	static GeneratedMessage.FieldAccessorTable accessorTable14;
	static Descriptors.Descriptor descriptor15;
	static GeneratedMessage.FieldAccessorTable accessorTable15;
	static {
		String[] descriptorData = {
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"" };
		DescriptorAssigner2 assigner = new DescriptorAssigner2();
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonProtoc.getDescriptor(), DescriptorHolder.getDescriptor(), ServiceProtocol.getDescriptor() },
				assigner);
	}

}
