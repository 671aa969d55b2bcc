/*
 * Lets the protobuf library turn a wire number into an InternetConnectionType, returning null for
 * unknown numbers.
 */
package com.fenvovel.proto.services;

import com.google.protobuf.Internal.EnumLiteMap;

final class InternetConnectionTypeValueMap
    implements EnumLiteMap<InternetConnectionType>
{

    public final InternetConnectionType findValueByNumber(int i)
    {
        return InternetConnectionType.valueOf(i);
    }
}
