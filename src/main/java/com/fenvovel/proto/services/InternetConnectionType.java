/*
 * Maps connection kinds to their protocol numbers and back, and ties each constant to its entry in
 * the enum description built by ServiceProtocol. Each constant carries two numbers: index, its
 * position in that description, and value, the number written on the wire. Lookups by number go
 * through valueOf(int), which internalValueMap also uses. Lookups by description entry read
 * VALUES.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum InternetConnectionType
    implements ProtocolMessageEnum
{

    OFFLINE(0, 10),
    CELLULAR(1, 11),
    WIFI(2, 12);

    public static final int CELLULAR_VALUE = 11;
    public static final int OFFLINE_VALUE = 10;
    public static final int WIFI_VALUE = 12;
    private static EnumLiteMap<InternetConnectionType> internalValueMap = new InternetConnectionTypeValueMap();
    private static final InternetConnectionType VALUES[] = {
        OFFLINE, CELLULAR, WIFI
    };
    /**
     * Position in the description's value list. It must match this constant's place in VALUES; for
     * example, CELLULAR is 1 in both.
     */
    private final int index;
    private final int value;

    public final int getNumber()
    {
        return value;
    }

    public static InternetConnectionType valueOf(int i)
    {
        InternetConnectionType internetconnectiontype;
        // Numbers outside 10 to 12 give null rather than an exception, so 13 yields null and
        // callers must check for it.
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

    public static EnumLiteMap<InternetConnectionType> internalGetValueMap()
    {
        return internalValueMap;
    }

    public final EnumValueDescriptor getValueDescriptor()
    {
        return (EnumValueDescriptor)getDescriptor().getValues().get(index);
    }

    public final EnumDescriptor getDescriptorForType()
    {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor()
    {
        // Second enum type in the file description; ResponseFormat takes the first.
        return (EnumDescriptor)ServiceProtocol.getDescriptor().getEnumTypes().get(1);
    }

    public static InternetConnectionType valueOf(EnumValueDescriptor enumvaluedescriptor)
    {
        if(enumvaluedescriptor.getType() != getDescriptor())
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        else
            return VALUES[enumvaluedescriptor.getIndex()];
    }


    private InternetConnectionType(int i, int j)
    {
        index = i;
        value = j;
    }
}
