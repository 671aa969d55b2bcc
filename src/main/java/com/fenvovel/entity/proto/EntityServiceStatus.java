/*
 * Lists the service status codes for entity calls. Each has a declaration index and a wire number
 * from 12200 to 12500. valueOf(int) and ValueMap map wire numbers back to constants. Descriptor
 * lookups use the index against the enum descriptor at position 2 of EntityProtocol's root.
 */
package com.fenvovel.entity.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

public enum EntityServiceStatus implements ek {
    /**
     * Index 0 to 4 follows declaration order; the wire number is the second argument, e.g.
     * UNKNOWN_ENTITY is index 3 and number 12404.
     */
    OK(0, 12200),
    ZERO_RESULTS(1, 12204),
    INVALID_REQUEST(2, 12400),
    UNKNOWN_ENTITY(3, 12404),
    UNKNOWN_ERROR(4, 12500);
    
    public static final int INVALID_REQUEST_VALUE = 12400;
    public static final int OK_VALUE = 12200;
    public static final int UNKNOWN_ENTITY_VALUE = 12404;
    public static final int UNKNOWN_ERROR_VALUE = 12500;
    public static final int ZERO_RESULTS_VALUE = 12204;
    private static ea<EntityServiceStatus> internalValueMap;
    /**
     * Built from values(), so entry i is the constant with index i.
     */
    private static final EntityServiceStatus[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements ea<EntityServiceStatus> {
        ValueMap() {
        }

        public EntityServiceStatus findValueByNumber(int number) {
            return EntityServiceStatus.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static EntityServiceStatus valueOf(int value) {
        // Example: 12404 returns UNKNOWN_ENTITY, while 12201 matches no case and returns null.
        switch (value) {
            case 12200:
                return OK;
            case 12204:
                return ZERO_RESULTS;
            case 12400:
                return INVALID_REQUEST;
            case 12404:
                return UNKNOWN_ENTITY;
            case 12500:
                return UNKNOWN_ERROR;
            default:
                return null;
        }
    }

    public static ea<EntityServiceStatus> internalGetValueMap() {
        return internalValueMap;
    }

    static {
        internalValueMap = new ValueMap();
        VALUES = values();
    }

    public final cl getValueDescriptor() {
        // Uses the index, so UNKNOWN_ERROR reads entry 4, not 12500.
        return (cl) getDescriptor().d().get(this.index);
    }

    public final ck getDescriptorForType() {
        return getDescriptor();
    }

    public static final ck getDescriptor() {
        return (ck) EntityProtocol.getDescriptor().d().get(2);
    }

    public static EntityServiceStatus valueOf(cl desc) {
        // Accepts desc only if desc.c is the same object getDescriptor() returns; then desc.a
        // indexes VALUES. Otherwise it throws IllegalArgumentException.
        if (desc.c == getDescriptor()) {
            return VALUES[desc.a];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private EntityServiceStatus(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
