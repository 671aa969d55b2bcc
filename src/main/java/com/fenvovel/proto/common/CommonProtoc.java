package com.fenvovel.proto.common;

import com.google.b.Descriptor;
import com.google.b.ExtensionRegistry;
import com.google.b.FieldAccessorTable;
import com.google.b.FileDescriptor;
import com.google.b.InternalDescriptorAssigner;

public final class CommonProtoc {
    static FileDescriptor descriptor;
    static Descriptor internal_static_com_fenvovel_proto_Address_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Address_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_Currency_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Currency_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_Facet_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Facet_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_LatLon_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_LatLon_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_NameValuePair_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_NameValuePair_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_SearchQuery_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_SearchQuery_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_Street_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Street_fieldAccessorTable;

    static {
        String[] descriptorData = {"",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""};
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            @Override
            public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
                CommonProtoc.descriptor = root;
                CommonProtoc.internal_static_com_fenvovel_proto_LatLon_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(0);
                CommonProtoc.internal_static_com_fenvovel_proto_LatLon_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_LatLon_descriptor,
                        new String[]{"Lat", "Lon"}, LatLon.class, LatLon.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_Address_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(1);
                CommonProtoc.internal_static_com_fenvovel_proto_Address_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Address_descriptor,
                        new String[]{"FormattedAddress", "HouseNumber", "Suite", "SubStreet", "Street", "CrossStreet",
                        "SubLocality", "Locality", "City", "County", "State", "Country", "PostalCode"}, Address.class,
                        Address.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_Street_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(2);
                CommonProtoc.internal_static_com_fenvovel_proto_Street_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Street_descriptor,
                        new String[]{"Dirs", "Body", "Type", "FormattedName"}, Street.class, Street.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(3);
                CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_descriptor,
                        new String[]{"Domain", "Category"}, SearchQuery.class, SearchQuery.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_Facet_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(4);
                CommonProtoc.internal_static_com_fenvovel_proto_Facet_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Facet_descriptor,
                        new String[]{"Type", "FacetData"}, Facet.class, Facet.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_Currency_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(5);
                CommonProtoc.internal_static_com_fenvovel_proto_Currency_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Currency_descriptor,
                        new String[]{"Value", "IsoCode", "Symbol"}, Currency.class, Currency.Builder.class);
                CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(6);
                CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_descriptor,
                        new String[]{"Name", "Value"}, NameValuePair.class, NameValuePair.Builder.class);
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    private CommonProtoc() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }
}
