package com.fenvovel.proto.services;

import com.google.b.cf;
import com.google.b.cp;
import com.google.b.cq;
import com.google.b.cw;
import com.google.b.dn;

final class ServiceProtocolAssigner
    implements cq
{

    public final cw assignDescriptors(cp file)
    {
        ServiceProtocol.descriptor = file;
        ServiceProtocol.internal_static_com_fenvovel_proto_Context_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(0);
        ServiceProtocol.internal_static_com_fenvovel_proto_Context_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_Context_descriptor, new String[] {
            "ApplicationContext", "UserContext", "TransactionContext", "NetworkContext"
        }, Context.class, Context$Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(1);
        ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_ApplicationContext_descriptor, new String[] {
            "ApplicationId", "ApplicationSignature", "ApplicationName"
        }, ApplicationContext.class, ApplicationContext$Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(2);
        ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_UserContext_descriptor, new String[] {
            "SecureToken", "UserId"
        }, UserContext.class, UserContext$Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(3);
        ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_TransactionContext_descriptor, new String[] {
            "TransactionId", "TransactionName", "TransactionTimestamp"
        }, TransactionContext.class, TransactionContext$Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(4);
        ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_NetworkContext_descriptor, new String[] {
            "ConnectionType", "MobileCarrier", "Bandwidth", ""
        }, NetworkContext.class, NetworkContext$Builder.class
);
        ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_descriptor = (cf)ServiceProtocol.getDescriptor().c().get(5);
        ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_fieldAccessorTable = new dn(ServiceProtocol.internal_static_com_fenvovel_proto_ServiceStatus_descriptor, new String[] {
            "Status", "Message", "InfoLink"
        }, ServiceStatus.class, ServiceStatus$Builder.class
);
        return null;
    }

}
