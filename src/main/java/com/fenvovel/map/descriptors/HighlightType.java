/*
 * Lists six highlight kinds, each with a zero-based index into its descriptor's value list and a
 * wire number one higher. valueOf(int) maps numbers 1 to 6 back to constants and returns null for
 * anything else. valueOf(descriptor) maps through VALUES by position, and HighlightTypeValueMap
 * exposes the number lookup as VALUE_MAP.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ea;
import com.google.b.ek;

public enum HighlightType implements ek
{
    /**
     * For example, HIGHLIGHT_LEFT has index 2 and number 3, so valueOf(3) and VALUES[2] both give
     * it; no constant has number 0.
     */
    HIGHLIGHT_NONE(0, 1), HIGHLIGHT_CONTINUE(1, 2), HIGHLIGHT_LEFT(2, 3), HIGHLIGHT_RIGHT(3, 4), HIGHLIGHT_LEFT_UTURN(4, 5), HIGHLIGHT_RIGHT_UTURN(5, 6);
    
    public static final int HIGHLIGHT_NONE_VALUE = 1;
    public static final int HIGHLIGHT_CONTINUE_VALUE = 2;
    public static final int HIGHLIGHT_LEFT_VALUE = 3;
    public static final int HIGHLIGHT_RIGHT_VALUE = 4;
    public static final int HIGHLIGHT_LEFT_UTURN_VALUE = 5;
    public static final int HIGHLIGHT_RIGHT_UTURN_VALUE = 6;
    
    private final int index;
    private final int value;
    
    @Override
    public final int getNumber()
    {
        return value;
    }
    
    public static HighlightType valueOf(final int n)
    {
        switch (n)
        {
            case 1: {
                return HIGHLIGHT_NONE;
            }
            case 2: {
                return HIGHLIGHT_CONTINUE;
            }
            case 3: {
                return HIGHLIGHT_LEFT;
            }
            case 4: {
                return HIGHLIGHT_RIGHT;
            }
            case 5: {
                return HIGHLIGHT_LEFT_UTURN;
            }
            case 6: {
                return HIGHLIGHT_RIGHT_UTURN;
            }
            default: {
                return null;
            }
        }
    }
    
    public static ea<HighlightType> internalGetValueMap()
    {
        return HighlightType.VALUE_MAP;
    }
    
    public final com.google.b.cl getValueDescriptor()
    {
        // Picks this constant's entry by index, not by wire number.
        return (com.google.b.cl)getDescriptor().d().get(index);
    }
    
    public final com.google.b.ck getDescriptorForType()
    {
        return getDescriptor();
    }
    
    public static final com.google.b.ck getDescriptor()
    {
        return (com.google.b.ck)MapProtoDescriptors.getDescriptor().d().get(7);
    }
    
    public static HighlightType valueOf(final com.google.b.cl descriptor)
    {
        // A descriptor from another enum is rejected before its a field is used to index VALUES.
        if (descriptor.c != getDescriptor())
        {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return HighlightType.VALUES[descriptor.a];
    }
    
    private static ea<HighlightType> VALUE_MAP = new HighlightTypeValueMap();
    /**
     * In index order, so VALUES[i] is the constant whose index is i.
     */
    private static final HighlightType[] VALUES = { HIGHLIGHT_NONE, HIGHLIGHT_CONTINUE, HIGHLIGHT_LEFT, HIGHLIGHT_RIGHT, HIGHLIGHT_LEFT_UTURN, HIGHLIGHT_RIGHT_UTURN };
    
    private HighlightType
    (final int n, final int value)
    {
        this.index = n;
        this.value = value;
    }
}
