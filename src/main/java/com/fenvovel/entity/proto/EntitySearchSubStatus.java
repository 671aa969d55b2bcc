/*
 * Lists the sub-status codes an entity search response can carry. Each constant has a declaration
 * index and a separate wire number. valueOf(int) maps a wire number back to a constant, and
 * ValueMap wraps that same lookup. getValueDescriptor and valueOf(cl) link constants to entries of
 * the enum descriptor at position 3 of EntityProtocol's root, using the index.
 */
package com.fenvovel.entity.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum EntitySearchSubStatus implements ek {
    /**
     * First argument is the index, 0 to 7 in declaration order, used for descriptor and VALUES
     * lookups. Second is the wire number, grouped with gaps; for example POI_LANDMARK is 12232 but
     * POI_AIRPORT is 12235.
     */
    ADDRESS_MULTI(0, 12220),
    ADDRESS_EXACTLY(1, 12221),
    ADDRESS_LATLON(2, 12222),
    POI_BY_DEFAULT_LOC(3, 12230),
    POI_BY_USER_INPUT(4, 12231),
    POI_LANDMARK(5, 12232),
    POI_AIRPORT(6, 12235),
    SUGGESTIONS(7, 12240);
    
    /**
     * Each constant repeats the wire number of its enum constant, so it can serve where a
     * compile-time int is needed, such as a case label.
     */
    public static final int ADDRESS_EXACTLY_VALUE = 12221;
    public static final int ADDRESS_LATLON_VALUE = 12222;
    public static final int ADDRESS_MULTI_VALUE = 12220;
    public static final int POI_AIRPORT_VALUE = 12235;
    public static final int POI_BY_DEFAULT_LOC_VALUE = 12230;
    public static final int POI_BY_USER_INPUT_VALUE = 12231;
    public static final int POI_LANDMARK_VALUE = 12232;
    public static final int SUGGESTIONS_VALUE = 12240;
    private static ea<EntitySearchSubStatus> internalValueMap;
    /**
     * Filled from values(), so VALUES[i] is the constant whose index is i.
     */
    private static final EntitySearchSubStatus[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements ea<EntitySearchSubStatus> {
        ValueMap() {
        }

        /**
         * Gives null for numbers with no constant, exactly as valueOf(int) does.
         */
        public EntitySearchSubStatus findValueByNumber(int number) {
            return EntitySearchSubStatus.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static EntitySearchSubStatus valueOf(int value) {
        // Example: 12231 returns POI_BY_USER_INPUT. 12233 falls in a gap and reaches default,
        // returning null, so callers must handle null for unknown numbers.
        switch (value) {
            case 12220:
                return ADDRESS_MULTI;
            case 12221:
                return ADDRESS_EXACTLY;
            case 12222:
                return ADDRESS_LATLON;
            case 12230:
                return POI_BY_DEFAULT_LOC;
            case 12231:
                return POI_BY_USER_INPUT;
            case 12232:
                return POI_LANDMARK;
            case 12235:
                return POI_AIRPORT;
            case 12240:
                return SUGGESTIONS;
            default:
                return null;
        }
    }

    public static ea<EntitySearchSubStatus> internalGetValueMap() {
        return internalValueMap;
    }

    static {
        internalValueMap = new ValueMap();
        VALUES = values();
    }

    public final cl getValueDescriptor() {
        // Looks up by index, not wire number: POI_AIRPORT reads entry 6, not 12235.
        return (cl) getDescriptor().d().get(this.index);
    }

    public final ck getDescriptorForType() {
        return getDescriptor();
    }

    public static final ck getDescriptor() {
        // Position 3 of EntityProtocol's root; EntityServiceStatus reads position 2.
        return (ck) EntityProtocol.getDescriptor().d().get(3);
    }

    public static EntitySearchSubStatus valueOf(cl desc) {
        // Compares by identity with the object getDescriptor() returns. On a match it uses desc.a
        // as the index into VALUES, which relies on indexes following declaration order. Any other
        // desc throws.
        if (desc.c == getDescriptor()) {
            return VALUES[desc.a];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private EntitySearchSubStatus(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
