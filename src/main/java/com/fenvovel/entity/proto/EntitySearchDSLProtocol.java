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
        String[] descriptorData = { "", "", "", "" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new cq() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                EntitySearchDSLProtocol.descriptor = root;
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(0);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor, new String[] { "PoiSearchQuery", "AddressSearchQuery", "RgcSearchQuery" }, EntitySearchQuery.class, EntitySearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(1);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor, new String[] { "What", "Where" }, PoiSearchQuery.class, PoiSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(2);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor, new String[] { "Text", "Classification" }, PoiSearchQueryWhat.class, PoiSearchQueryWhat.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(3);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor, new String[] { "SearchLocation", "RoutePointPolyline" }, PoiSearchQueryWhere.class, PoiSearchQueryWhere.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(4);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor, new String[] { "Line" }, AddressSearchQuery.class, AddressSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(5);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor, new String[] { "Type", "Text" }, AddressLine.class, AddressLine.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(6);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor, new String[] { "Location" }, RGCSearchQuery.class, RGCSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor = (Descriptors.Descriptor) EntitySearchDSLProtocol.getDescriptor().getMessageTypes().get(7);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor, new String[] { "CategoryId", "DisplayLabel", "SearchQuery", "Icon", "SortableByBestMatch", "SortableByPrice", "ChildNodes" }, SearchCategory.class, SearchCategory.Builder.class);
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
