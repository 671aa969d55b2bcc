package com.fenvovel.proto.services;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum InternetConnectionType
    implements ek
{

    OFFLINE(0, 10),
    CELLULAR(1, 11),
    WIFI(2, 12);

    public static final int CELLULAR_VALUE = 11;
    public static final int OFFLINE_VALUE = 10;
    public static final int WIFI_VALUE = 12;
    private static ea<InternetConnectionType> internalValueMap = new InternetConnectionTypeValueMap();
    private static final InternetConnectionType VALUES[] = {
        OFFLINE, CELLULAR, WIFI
    };
    private final int index;
    private final int value;

    public final int getNumber()
    {
        return value;
    }

    public static InternetConnectionType valueOf(int i)
    {
        InternetConnectionType internetconnectiontype;
        switch(i)
        {
        default:
            internetconnectiontype = null;
            break;

        case 10: 
            internetconnectiontype = OFFLINE;
            break;

        case 11: 
            internetconnectiontype = CELLULAR;
            break;

        case 12: 
            internetconnectiontype = WIFI;
            break;
        }
        return internetconnectiontype;
    }

    public static ea<InternetConnectionType> internalGetValueMap()
    {
        return internalValueMap;
    }

    public final cl getValueDescriptor()
    {
        return (cl)getDescriptor().d().get(index);
    }

    public final ck getDescriptorForType()
    {
        return getDescriptor();
    }

    public static final ck getDescriptor()
    {
        return (ck)ServiceProtocol.getDescriptor().d().get(1);
    }

    public static InternetConnectionType valueOf(cl enumvaluedescriptor)
    {
        if(enumvaluedescriptor.c != getDescriptor())
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        else
            return VALUES[enumvaluedescriptor.a];
    }


    private InternetConnectionType(int i, int j)
    {
        index = i;
        value = j;
    }
}
