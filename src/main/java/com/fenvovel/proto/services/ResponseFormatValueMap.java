/*
 * Lets the protobuf library turn a wire number into a ResponseFormat, or into null when the number
 * is unknown.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Internal.EnumLiteMap;

final class ResponseFormatValueMap
    implements EnumLiteMap<ResponseFormat>
{

    public final ResponseFormat findValueByNumber(int i)
    {
        return ResponseFormat.valueOf(i);
    }
}
