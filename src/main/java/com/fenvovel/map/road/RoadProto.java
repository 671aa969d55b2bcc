/*
 * Holds the serialized descriptor data for the road protocol file and builds the file descriptor
 * from it when the class is first initialized. The static block gives the protobuf runtime the
 * data, the descriptors of three dependency files and a DescriptorAssigner2 callback, and the
 * runtime parses and links them. The package-private static descriptor and accessor-table fields
 * are shared state read by other classes in the package; RoadInfoBuilder, for one, takes
 * roadInfoAccessorTable for its reflective field access. Since all of this runs during class
 * initialization, the first use of any static member starts the build.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.fenvovel.proto.common.CommonProtoc;
import com.fenvovel.proto.services.ServiceProtocol;

public final class RoadProto {

	/**
	 * Returns the static field as it stands, so callers get null until fileDescriptor is assigned.
	 */
	public static Descriptors.FileDescriptor getFileDescriptor() {
		return fileDescriptor;
	}

	/**
	 * Package-private so that other classes in the package can read them without accessors;
	 * nothing in this class assigns them.
	 */
	static Descriptors.Descriptor roadDescriptor1;
	static GeneratedMessage.FieldAccessorTable roadAccessorTable1;
	static Descriptors.Descriptor roadDescriptor2;
	static GeneratedMessage.FieldAccessorTable roadAccessorTable2;
	/**
	 * This accessor table is the one RoadInfoBuilder returns from internalGetFieldAccessorTable,
	 * so reflective access to width and lanes depends on it being set.
	 */
	static Descriptors.Descriptor roadInfoDescriptor;
	static GeneratedMessage.FieldAccessorTable roadInfoAccessorTable;
	static Descriptors.FileDescriptor fileDescriptor;
	/**
	 * Numbered descriptor and accessor-table pairs, held in the same way as the named ones above.
	 */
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
		// The runtime concatenates the array elements before parsing, so the point where the data
		// is split carries no meaning, but no byte of either literal may be changed.
		String[] descriptorData = {
      "\n\035com/fenvovel/proto/road.proto\022\027com.fenvovel.proto.road\032" +
      "\037com/fenvovel/proto/common.proto\032\"com/fenvovel/proto/road_type." +
      "proto\032!com/fenvovel/proto/services.proto\"\336\001\n\rVectorMapTile" +
      "\0224\n\007polygon\030\001 \003(\0132#.com.fenvovel.proto.road.LineRec" +
      "ord\0222\n\005label\030\002 \003(\0132#.com.fenvovel.proto.road.TextRe" +
      "cord\022/\n\005point\030\003 \003(\0132 .com.fenvovel.proto.road.Featu" +
      "re\0222\n\004road\030\004 \003(\0132$.com.fenvovel.proto.road.RoadSegm" +
      "ent\"\032\n\005Point\022\021\n\005value\030\001 \003(\021B\002\020\001" +
      "\"%\n\007Segment\022\r\n\005start\030\001 \001(\005\022\013\n\003end\030" +
      "\002 \001(\005\"*\n\nTextRecord\022\r\n\005text1\030\001 \001(\t\022\r" +
      "\n\005text2\030\002 \001(\t\"\355\003\n\013RoadSegment\022,\n\004lane\030" +
      "\001 \003(\0132\036.com.fenvovel.proto.road.Point\022D\n\010category\030" +
      "\002 \001(\0162&.com.fenvovel.proto.road.type.RoadType:\nRT_UNKNOWN\022" +
      "H\n\troad_type\030\003 \001(\0162(.com.fenvovel.proto.road.RoadSegment" +
      "Type:\013RST_UNKNOWN\022\014\n\004name\030\004 \001(\t\022\023\n\013de" +
      "scription\030\005 \001(\t\0221\n\007segment\030\006 \003(\0132 .com.fe" +
      "nvovel.proto.road.Segment\0226\n\tattribute\030\007 \003(\0132#.com.fe" +
      "nvovel.proto.road.TextRecord\022H\n\020functional_class\030\010 \001(\016" +
      "2(.com.fenvovel.proto.road.FunctionalClass:\004FC_1\0228\n\004kind\030" +
      "\t \001(\0162!.com.fenvovel.proto.road.RoadKind:\007UNKONWN\022\016\n\006" +
      "length\030\017 \001(\004\"\343\001\n\nLineRecord\022-\n\005point\030\001" +
      " \003(\0132\036.com.fenvovel.proto.road.Point\022\014\n\004name\030\002" +
      " \001(\t\022E\n\tline_type\030\003 \001(\0162!.com.fenvovel.proto.road" +
      ".LineType:\017BK_LINE_UNKNOWN\022\r\n\005label\030\004 \001(\t\0221\n\007" +
      "segment\030\006 \003(\0132 .com.fenvovel.proto.road.Segment\022\017\n\007" +
      "line_id\030\017 \001(\004\"\213\003\n\007Feature\022\027\n\013point_in" +
      "dex\030\001 \003(\021B\002\020\001\022<\n\004type\030\002 \001(\0162\"" +
      ".com.fenvovel.proto.road.PointType:\nPT_UNKNOWN\022\014\n\004name\030\003" +
      " \001(\t\022\023\n\013description\030\004 \001(\t\022\014\n\004code\030" +
      "\005 \001(\005\022\r\n\005alias\030\006 \001(\t\022\021\n\005codes\030" +
      "\007 \003(\005B\002\020\001\022F\n\014feature_type\030\010 \001(\0162$" +
      ".com.fenvovel.proto.road.FeatureType:\nFT_UNKNOWN\022-\n\005point\030\t" +
      " \001(\0132\036.com.fenvovel.proto.road.Point\0221\n\007segment\030\n " +
      "\003(\0132 .com.fenvovel.proto.road.Segment\022\r\n\005extra\030\013 \001" +
      "(\t\022\r\n\005value\030\016 \003(\004\022\016\n\006weight\030\017 \001" +
      "(\004\"K\n\rServiceConfig\022:\n\014level_config\030\001 \003(\0132$.c" +
      "om.fenvovel.proto.road.LevelConfig\"9\n\013LevelConfig\022\022\n\nzoom" +
      "_level\030\001 \001(\005\022\026\n\016scale_exponent\030\002 \001(\005" +
      "\"(\n\010RoadInfo\022\r\n\005width\030\001 \001(\005\022\r\n\005lanes\030" +
      "\002 \001(\005*r\n\017RoadSegmentType\022\017\n\013RST_UNKNOWN\020\000",
      "\022\016\n\nRST_COMMON\020\001\022\020\n\014RST_JUNCTION\020\002\022\014" +
      "\n\010RST_RAMP\020\003\022\016\n\nRST_BRIDGE\020\004\022\016\n\nRST_TU" +
      "NNEL\020\005*L\n\010RoadKind\022\013\n\007UNKONWN\020\000\022\014\n\010" +
      "POSITIVE\020\001\022\014\n\010NEGATIVE\020\002\022\013\n\007BOTHWAY\020" +
      "\003\022\n\n\006CLOSED\020\004*C\n\017FunctionalClass\022\010\n\004FC_" +
      "1\020\001\022\010\n\004FC_2\020\002\022\010\n\004FC_3\020\003\022\010\n" +
      "\004FC_4\020\004\022\010\n\004FC_5\020\005*\033\n\tPointType\022\016\n" +
      "\nPT_UNKNOWN\020\000*\035\n\013FeatureType\022\016\n\nFT_UNKNOWN\020\000" +
      "*\037\n\010LineType\022\023\n\017BK_LINE_UNKNOWN\020\000B\"\n\025com.f" +
      "envovel.map.roadB\tRoadProto"
    };
		// Callback the runtime invokes with the built file descriptor.
		DescriptorAssigner2 assigner = new DescriptorAssigner2();
		// Calling getDescriptor on each dependency initializes those classes first, so their
		// descriptors exist before this file is linked against them.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonProtoc.getDescriptor(), DescriptorHolder.getDescriptor(), ServiceProtocol.getDescriptor() },
				assigner);
	}

}
