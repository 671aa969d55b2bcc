package com.fenvovel.proto.services;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum ResponseFormat
    implements ek
{

    html(0, 100),
    json(1, 200),
    protobuf(2, 300),
    xml(3, 400);

    public static final int html_VALUE = 100;
    public static final int json_VALUE = 200;
    public static final int protobuf_VALUE = 300;
    public static final int xml_VALUE = 400;
    private static ea<ResponseFormat> internalValueMap = new ResponseFormatValueMap();
    private static final ResponseFormat VALUES[] = {
        html, json, protobuf, xml
    };
    private final int index;
    private final int value;

    public final int getNumber()
    {
        return value;
    }

    public static ResponseFormat valueOf(int i)
    {
        ResponseFormat responseformat;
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

    public static ea<ResponseFormat> internalGetValueMap()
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
        return (ck)ServiceProtocol.getDescriptor().d().get(0);
    }

    public static ResponseFormat valueOf(cl enumvaluedescriptor)
    {
        if(enumvaluedescriptor.c != getDescriptor())
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        else
            return VALUES[enumvaluedescriptor.a];
    }


    private ResponseFormat(int i, int j)
    {
        index = i;
        value = j;
    }
}
