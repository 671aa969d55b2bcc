/*
 * Maps response formats to their protocol numbers and back, and ties each constant to its entry in
 * the enum description built by ServiceProtocol. Each constant holds index, its position in that
 * description, and value, its wire number; json, for example, has index 1 and number 200. Number
 * lookups go through valueOf(int), which internalValueMap also uses. Description lookups index
 * VALUES.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum ResponseFormat
    implements ProtocolMessageEnum
{

    html(0, 100),
    json(1, 200),
    protobuf(2, 300),
    xml(3, 400);

    public static final int html_VALUE = 100;
    public static final int json_VALUE = 200;
    public static final int protobuf_VALUE = 300;
    public static final int xml_VALUE = 400;
    private static EnumLiteMap<ResponseFormat> internalValueMap = new ResponseFormatValueMap();
    private static final ResponseFormat VALUES[] = {
        html, json, protobuf, xml
    };
    /**
     * VALUES is read by this index, so reordering either the constants' indexes or that array
     * breaks valueOf(EnumValueDescriptor).
     */
    private final int index;
    private final int value;

    public final int getNumber()
    {
        return value;
    }

    public static ResponseFormat valueOf(int i)
    {
        ResponseFormat responseformat;
        // Only 100, 200, 300 and 400 match; anything else, such as 0 or 250, returns null.
        switch(i)
        {
        default:
            responseformat = null;
            break;

        case 100: 
            responseformat = html;
            break;

        case 200: 
            responseformat = json;
            break;

        case 300: 
            responseformat = protobuf;
            break;

        case 400: 
            responseformat = xml;
            break;
        }
        return responseformat;
    }

    public static EnumLiteMap<ResponseFormat> internalGetValueMap()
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
        // First enum type in the file description.
        return (EnumDescriptor)ServiceProtocol.getDescriptor().getEnumTypes().get(0);
    }

    public static ResponseFormat valueOf(EnumValueDescriptor enumvaluedescriptor)
    {
        if(enumvaluedescriptor.getType() != getDescriptor())
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        else
            return VALUES[enumvaluedescriptor.getIndex()];
    }


    private ResponseFormat(int i, int j)
    {
        index = i;
        value = j;
    }
}
