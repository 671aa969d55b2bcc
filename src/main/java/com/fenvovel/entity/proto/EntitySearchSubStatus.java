package com.fenvovel.entity.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum EntitySearchSubStatus implements ProtocolMessageEnum {
    ADDRESS_MULTI(0, 12220),
    ADDRESS_EXACTLY(1, 12221),
    ADDRESS_LATLON(2, 12222),
    POI_BY_DEFAULT_LOC(3, 12230),
    POI_BY_USER_INPUT(4, 12231),
    POI_LANDMARK(5, 12232),
    POI_AIRPORT(6, 12235),
    SUGGESTIONS(7, 12240);
    
    public static final int ADDRESS_EXACTLY_VALUE = 12221;
    public static final int ADDRESS_LATLON_VALUE = 12222;
    public static final int ADDRESS_MULTI_VALUE = 12220;
    public static final int POI_AIRPORT_VALUE = 12235;
    public static final int POI_BY_DEFAULT_LOC_VALUE = 12230;
    public static final int POI_BY_USER_INPUT_VALUE = 12231;
    public static final int POI_LANDMARK_VALUE = 12232;
    public static final int SUGGESTIONS_VALUE = 12240;
    private static Internal.EnumLiteMap<EntitySearchSubStatus> internalValueMap;
    private static final EntitySearchSubStatus[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements Internal.EnumLiteMap<EntitySearchSubStatus> {
        ValueMap() {
        }

        public EntitySearchSubStatus findValueByNumber(int number) {
            return EntitySearchSubStatus.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static EntitySearchSubStatus valueOf(int value) {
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

    public static Internal.EnumLiteMap<EntitySearchSubStatus> internalGetValueMap() {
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
        return (Descriptors.EnumDescriptor) EntityProtocol.getDescriptor().getEnumTypes().get(3);
    }

    public static EntitySearchSubStatus valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private EntitySearchSubStatus(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
