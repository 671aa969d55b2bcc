package com.fenvovel.entity.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum EntityServiceStatus implements ProtocolMessageEnum {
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
    private static Internal.EnumLiteMap<EntityServiceStatus> internalValueMap;
    private static final EntityServiceStatus[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements Internal.EnumLiteMap<EntityServiceStatus> {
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

    public static Internal.EnumLiteMap<EntityServiceStatus> internalGetValueMap() {
        return internalValueMap;
    }

    static {
        internalValueMap = new ValueMap();
        VALUES = values();
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return (Descriptors.EnumDescriptor) EntityProtocol.getDescriptor().getEnumTypes().get(2);
    }

    public static EntityServiceStatus valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private EntityServiceStatus(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
