/*
 * Holds the file-level protobuf description for this package's context, status and enum types,
 * built once when the class is initialized. The static block hands the serialized description to
 * the library, which then calls ServiceProtocolAssigner. That callback stores the result in
 * descriptor and fills the per-message descriptor and accessor-table fields. The enums read their
 * types from getDescriptor() by position.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class ServiceProtocol
{

    /**
     * Set by ServiceProtocolAssigner while the static block runs. Because calling getDescriptor()
     * from another class triggers class initialization first, such callers see it already filled
     * in.
     */
    static FileDescriptor descriptor;
    /**
     * Each Descriptor and FieldAccessorTable pair below is assigned by ServiceProtocolAssigner,
     * matched to a message type by its position in descriptor.
     */
    static Descriptor internal_static_com_fenvovel_proto_ApplicationContext_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_ApplicationContext_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_Context_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Context_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_NetworkContext_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_NetworkContext_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_ServiceStatus_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_ServiceStatus_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_TransactionContext_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_TransactionContext_fieldAccessorTable;
    static Descriptor internal_static_com_fenvovel_proto_UserContext_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_UserContext_fieldAccessorTable;

    private ServiceProtocol()
    {
    }

    /**
     * Leaves the given registry unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionregistry)
    {
    }

    public static FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    static 
    {
        // The description is split into several string pieces. The library joins them in order
        // before parsing, so the pieces must stay in sequence and unaltered.
        String as[] = {
            "\n!com/fenvovel/proto/services.proto\022\022com" +
            ".fenvovel.proto\"\207\002\n\007Context\022C\n\023applicati" +
            "on_context\030\001 \001(\0132&.com.fenvovel.proto.Ap" +
            "plicationContext\0225\n\014user_context\030\002 \001(\0132\037" +
            ".com.fenvovel.proto.UserContext\022C\n\023trans" +
            "action_context\030\003 \001(\0132&.com.fenvovel.prot" +
            "o.TransactionContext\022;\n\017network_context\030" +
            "\004 \001(\0132\".com.fenvovel.proto.NetworkContex" +
            "t\"e\n\022ApplicationContext\022\026\n\016application_i" +
            "d\030\001 \001(\t\022\035\n\025application_signature\030\002 \001(\t\022\030",
            "\n\020application_name\030\003 \001(\t\"4\n\013UserContext\022" +
            "\024\n\014secure_token\030\001 \001(\t\022\017\n\007user_id\030\002 \001(\t\"e" +
            "\n\022TransactionContext\022\026\n\016transaction_id\030\001" +
            " \001(\t\022\030\n\020transaction_name\030\002 \001(\t\022\035\n\025transa" +
            "ction_timestamp\030\003 \001(\003\"\214\001\n\016NetworkContext" +
            "\022C\n\017connection_type\030\001 \001(\0162*.com.fenvovel" +
            ".proto.InternetConnectionType\022\026\n\016mobile_" +
            "carrier\030\002 \001(\t\022\021\n\tbandwidth\030\003 \001(\t\022\n\n\002ip\030\004" +
            " \001(\t\"C\n\rServiceStatus\022\016\n\006status\030\001 \001(\005\022\017\n" +
            "\007message\030\002 \001(\t\022\021\n\tinfo_link\030\003 \001(\t*>\n\016Res",
            "ponseFormat\022\010\n\004html\020d\022\t\n\004json\020\310\001\022\r\n\010prot" +
            "obuf\020\254\002\022\010\n\003xml\020\220\003*=\n\026InternetConnectionT" +
            "ype\022\013\n\007OFFLINE\020\n\022\014\n\010CELLULAR\020\013\022\010\n\004WIFI\020\014" +
            "B0\n\033com.fenvovel.proto.servicesB\017Service" +
            "ProtocolP\001"
        };
        // The empty dependency array means the description relies on no other files. The library
        // parses it, then calls this assigner, before the static block finishes.
        ServiceProtocolAssigner descriptorassigner = new ServiceProtocolAssigner();
        FileDescriptor.internalBuildGeneratedFileFrom(as, new FileDescriptor[0], descriptorassigner);
    }
}
