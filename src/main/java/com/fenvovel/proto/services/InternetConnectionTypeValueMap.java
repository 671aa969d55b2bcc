package com.fenvovel.proto.services;

import com.google.b.ea;

final class InternetConnectionTypeValueMap
    implements ea<InternetConnectionType>
{

    public final InternetConnectionType findValueByNumber(int i)
    {
        return InternetConnectionType.valueOf(i);
    }
}
