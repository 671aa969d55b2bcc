package com.fenvovel.entity.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.fenvovel.proto.common.CommonProtoc;

public final class EntitySearchDSLProtocol {
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_AddressLine_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_AddressLine_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_AddressSearchQuery_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_EntitySearchQuery_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_PoiSearchQuery_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_RGCSearchQuery_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_fenvovel_proto_entity_SearchCategory_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
      "\n*com/fenvovel/proto/entity_search_dsl.p" +
      "roto\022\031com.fenvovel.proto.entity\032\037com/fen" +
      "vovel/proto/common.proto\"\352\001\n\021EntitySearc" +
      "hQuery\022C\n\020poi_search_query\030\001 \001(\0132).com.f" +
      "envovel.proto.entity.PoiSearchQuery\022K\n\024a" +
      "ddress_search_query\030\002 \001(\0132-.com.fenvovel" +
      ".proto.entity.AddressSearchQuery\022C\n\020rgc_" +
      "search_query\030\003 \001(\0132).com.fenvovel.proto." +
      "entity.RGCSearchQuery\"\214\001\n\016PoiSearchQuery" +
      "\022;\n\004what\030\001 \001(\0132-.com.fenvovel.proto.enti",
      "ty.PoiSearchQueryWhat\022=\n\005where\030\002 \001(\0132..c" +
      "om.fenvovel.proto.entity.PoiSearchQueryW" +
      "here\":\n\022PoiSearchQueryWhat\022\014\n\004text\030\001 \001(\t" +
      "\022\026\n\016classification\030\002 \001(\t\"h\n\023PoiSearchQue" +
      "ryWhere\0223\n\017search_location\030\001 \001(\0132\032.com.f" +
      "envovel.proto.LatLon\022\034\n\024route_point_poly" +
      "line\030\002 \001(\t\"J\n\022AddressSearchQuery\0224\n\004line" +
      "\030\001 \003(\0132&.com.fenvovel.proto.entity.Addre" +
      "ssLine\")\n\013AddressLine\022\014\n\004type\030\001 \001(\t\022\014\n\004t" +
      "ext\030\002 \001(\t\">\n\016RGCSearchQuery\022,\n\010location\030",
      "\001 \001(\0132\032.com.fenvovel.proto.LatLon\"\374\001\n\016Se" +
      "archCategory\022\023\n\013category_id\030\001 \001(\t\022\025\n\rdis" +
      "play_label\030\002 \001(\t\0225\n\014search_query\030\003 \001(\0132\037" +
      ".com.fenvovel.proto.SearchQuery\022\014\n\004icon\030" +
      "\004 \001(\t\022\036\n\026sortable_by_best_match\030\005 \001(\010\022\031\n" +
      "\021sortable_by_price\030\006 \001(\010\022>\n\013child_nodes\030" +
      "\007 \003(\0132).com.fenvovel.proto.entity.Search" +
      "CategoryB6\n\031com.fenvovel.entity.protoB\027E" +
      "ntitySearchDSLProtocolP\001"
    };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                EntitySearchDSLProtocol.descriptor = root;
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(0);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor, new String[] { "PoiSearchQuery", "AddressSearchQuery", "RgcSearchQuery" }, EntitySearchQuery.class, EntitySearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(1);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor, new String[] { "What", "Where" }, PoiSearchQuery.class, PoiSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(2);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor, new String[] { "Text", "Classification" }, PoiSearchQueryWhat.class, PoiSearchQueryWhat.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(3);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor, new String[] { "SearchLocation", "RoutePointPolyline" }, PoiSearchQueryWhere.class, PoiSearchQueryWhere.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(4);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor, new String[] { "Line" }, AddressSearchQuery.class, AddressSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(5);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor, new String[] { "Type", "Text" }, AddressLine.class, AddressLine.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(6);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor, new String[] { "Location" }, RGCSearchQuery.class, RGCSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(7);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor, new String[] { "CategoryId", "DisplayLabel", "SearchQuery", "Icon", "SortableByBestMatch", "SortableByPrice", "ChildNodes" }, SearchCategory.class, SearchCategory.Builder.class);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonProtoc.getDescriptor() }, assigner);
    }

    private EntitySearchDSLProtocol() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
