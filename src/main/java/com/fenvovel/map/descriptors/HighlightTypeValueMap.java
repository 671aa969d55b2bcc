package com.fenvovel.map.descriptors;

import com.google.b.ea;

/**
 * Lets VALUE_MAP resolve wire numbers by delegating to HighlightType.valueOf.
 */
final class HighlightTypeValueMap implements ea<HighlightType>
{
	@Override
    public HighlightType findValueByNumber(final int n)
    {
        return HighlightType.valueOf(n);
    }
}
