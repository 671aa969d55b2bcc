package com.fenvovel.proto.services;

import com.google.b.cf;
import com.google.b.cp;
import com.google.b.cw;
import com.google.b.dn;

public final class ServiceProtocol
{

    static cp descriptor;
    static cf internal_static_com_fenvovel_proto_ApplicationContext_descriptor;
    static dn internal_static_com_fenvovel_proto_ApplicationContext_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_Context_descriptor;
    static dn internal_static_com_fenvovel_proto_Context_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_NetworkContext_descriptor;
    static dn internal_static_com_fenvovel_proto_NetworkContext_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_ServiceStatus_descriptor;
    static dn internal_static_com_fenvovel_proto_ServiceStatus_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_TransactionContext_descriptor;
    static dn internal_static_com_fenvovel_proto_TransactionContext_fieldAccessorTable;
    static cf internal_static_com_fenvovel_proto_UserContext_descriptor;
    static dn internal_static_com_fenvovel_proto_UserContext_fieldAccessorTable;

    private ServiceProtocol()
    {
    }

    public static void registerAllExtensions(cw extensionregistry)
    {
    }

    public static cp getDescriptor()
    {
        return descriptor;
    }

    static 
    {
        String as[] = {
            "", "", ""
        };
        ServiceProtocolAssigner descriptorassigner = new ServiceProtocolAssigner();
        cp.a(as, new cp[0], descriptorassigner);
    }
}
