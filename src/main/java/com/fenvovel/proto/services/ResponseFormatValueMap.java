package com.fenvovel.proto.services;

import com.google.b.ea;

final class ResponseFormatValueMap
    implements ea<ResponseFormat>
{

    public final ResponseFormat findValueByNumber(int i)
    {
        return ResponseFormat.valueOf(i);
    }
}
