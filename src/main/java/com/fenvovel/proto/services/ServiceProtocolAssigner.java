/*
 * Callback the protobuf library invokes once the serialized description in ServiceProtocol has
 * been parsed. It records the file descriptor first. Then, for each of the six message types, it
 * takes the type's Descriptor by position and builds a FieldAccessorTable that links the field
 * names to the matching message and builder classes.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

final class ServiceProtocolAssigner
    implements InternalDescriptorAssigner
{

    public final ExtensionRegistry assignDescriptors(FileDescriptor file)
    {
        // Must come first: the lines below read the file back through
        // ServiceProtocol.getDescriptor(), which would still return null before this assignment.
        ServiceProtocol.descriptor = file;
        // Indexes 0 to 5 follow the order of message types in the description; a mismatch would
        // pair a table with the wrong message.
        ServiceProtocol.internal_static_com_fenvovel_proto_Context_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(0);
        // Names are camel-case field names in field order. The table uses them to find the getX,
        // setX and hasX methods on Context and Context.Builder.
        ServiceProtocol.internal_static_com_fenvovel_proto_Context_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_Context_descriptor, new String[] {
            "ApplicationContext", "UserContext", "TransactionContext", "NetworkContext"
        }, Context.class, Context.Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(1);
        ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_descriptor, new String[] {
            "ApplicationId", "ApplicationSignature", "ApplicationName"
        }, ApplicationContext.class, ApplicationContext.Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(2);
        ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_descriptor, new String[] {
            "SecureToken", "UserId"
        }, UserContext.class, UserContext.Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(3);
        ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_descriptor, new String[] {
            "TransactionId", "TransactionName", "TransactionTimestamp"
        }, TransactionContext.class, TransactionContext.Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(4);
        // ConnectionType is an enum field, so its accessors work with InternetConnectionType
        // constants rather than strings.
        ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_descriptor, new String[] {
            "ConnectionType", "MobileCarrier", "Bandwidth", "Ip"
        }, NetworkContext.class, NetworkContext.Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_descriptor = (Descriptor)ServiceProtocol.getDescriptor().getMessageTypes().get(5);
        ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_fieldAccessorTable = new FieldAccessorTable(ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_descriptor, new String[] {
            "Status", "Message", "InfoLink"
        }, ServiceStatus.class, ServiceStatus.Builder.class
);
        // Returning null tells the library that no extension registry is needed, so the
        // description is not parsed a second time.
        return null;
    }

}
