/*
 * Builds the descriptor and field accessor table for each of the eight entity search query
 * messages, once, when the class is first initialized. The static block passes descriptorData, a
 * one-element array holding CommonProtoc's descriptor, and an assigner callback to cp.a. The
 * callback stores the root it is given, then reads eight entries from that root by position. It
 * pairs each entry with its accessor names and its message and builder classes. The filled fields
 * are package-visible, so other classes in this package can read them.
 */
package com.fenvovel.entity.proto;

import com.google.b.cf;
import com.google.b.cp;
import com.google.b.cq;
import com.google.b.cw;
import com.google.b.dn;
import com.fenvovel.proto.common.CommonProtoc;

public final class EntitySearchDSLProtocol {
    /**
     * Fields come in pairs, an entry and its accessor table. They are listed alphabetically, but
     * the callback fills them by position 0 to 7, so their order here says nothing about
     * positions.
     */
    static cf internal_static_com_fenvovel_proto_entity_AddressLine_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_AddressLine_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_AddressSearchQuery_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_EntitySearchQuery_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_PoiSearchQuery_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_RGCSearchQuery_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor;
    static dn internal_static_com_fenvovel_proto_entity_SearchCategory_fieldAccessorTable;
    /**
     * Null until the callback stores the root, and every position lookup in the callback reads it
     * through getDescriptor().
     */
    static cp descriptor;

    static {
        // Passed unchanged to cp.a as its first argument; nothing else in this class reads it.
        String[] descriptorData = { "", "", "", "" };
        // Fills every static field from the root it receives, in a fixed order of positions.
        cq assigner = new cq() {
            @Override
            public cw assignDescriptors(cp root) {
                // Must come first: each later line calls getDescriptor(), which returns this
                // field, so storing the root any later would make those calls throw
                // NullPointerException.
                EntitySearchDSLProtocol.descriptor = root;
                // Position 0 is EntitySearchQuery. Its three accessor names match the three
                // has/get pairs in EntitySearchQueryOrBuilder.
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(0);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_EntitySearchQuery_descriptor, new String[] { "PoiSearchQuery", "AddressSearchQuery", "RgcSearchQuery" }, EntitySearchQuery.class, EntitySearchQuery.Builder.class);
                // Positions 1 to 3 hold PoiSearchQuery and its What and Where parts. Their
                // accessor names are What/Where, Text/Classification and
                // SearchLocation/RoutePointPolyline.
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(1);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQuery_descriptor, new String[] { "What", "Where" }, PoiSearchQuery.class, PoiSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(2);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhat_descriptor, new String[] { "Text", "Classification" }, PoiSearchQueryWhat.class, PoiSearchQueryWhat.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(3);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_PoiSearchQueryWhere_descriptor, new String[] { "SearchLocation", "RoutePointPolyline" }, PoiSearchQueryWhere.class, PoiSearchQueryWhere.Builder.class);
                // AddressSearchQuery sits at position 4, after the Poi group, with a single Line
                // accessor. Its AddressLine entry follows at 5.
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(4);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressSearchQuery_descriptor, new String[] { "Line" }, AddressSearchQuery.class, AddressSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(5);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_AddressLine_descriptor, new String[] { "Type", "Text" }, AddressLine.class, AddressLine.Builder.class);
                // Position 6 is RGCSearchQuery, although its accessor in EntitySearchQuery is
                // spelled RgcSearchQuery.
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(6);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_RGCSearchQuery_descriptor, new String[] { "Location" }, RGCSearchQuery.class, RGCSearchQuery.Builder.class);
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor = (cf) EntitySearchDSLProtocol.getDescriptor().c().get(7);
                // SearchCategory at position 7 has the longest table here, with seven accessor
                // names ending in ChildNodes.
                EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_fieldAccessorTable = new dn(EntitySearchDSLProtocol.internal_static_com_fenvovel_proto_entity_SearchCategory_descriptor, new String[] { "CategoryId", "DisplayLabel", "SearchQuery", "Icon", "SortableByBestMatch", "SortableByPrice", "ChildNodes" }, SearchCategory.class, SearchCategory.Builder.class);
                // Returns null, so the callback hands no cw value back to cp.a.
                return null;
            }
        };
        // Runs during class initialization. Calling CommonProtoc.getDescriptor() here initializes
        // CommonProtoc before this class finishes.
        cp.a(descriptorData, new cp[] { CommonProtoc.getDescriptor() }, assigner);
    }

    /**
     * No instances; all state and methods are static.
     */
    private EntitySearchDSLProtocol() {
    }

    /**
     * Empty body, so the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(cw registry) {
    }

    /**
     * Returns the root stored by the callback, or null if read before that happens.
     */
    public static cp getDescriptor() {
        return descriptor;
    }
}
