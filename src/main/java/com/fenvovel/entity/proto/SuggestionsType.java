package com.fenvovel.entity.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SuggestionsType implements ProtocolMessageEnum {
    ALL(0, 0),
    POI(1, 1),
    ADDRESS(2, 2);
    
    public static final int ADDRESS_VALUE = 2;
    public static final int ALL_VALUE = 0;
    public static final int POI_VALUE = 1;
    private static Internal.EnumLiteMap<SuggestionsType> internalValueMap;
    private static final SuggestionsType[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements Internal.EnumLiteMap<SuggestionsType> {
        ValueMap() {
        }

        public SuggestionsType findValueByNumber(int number) {
            return SuggestionsType.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static SuggestionsType valueOf(int value) {
        switch (value) {
            case 0:
                return ALL;
            case 1:
                return POI;
            case 2:
                return ADDRESS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SuggestionsType> internalGetValueMap() {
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
        return (Descriptors.EnumDescriptor) EntityProtocol.getDescriptor().getEnumTypes().get(0);
    }

    public static SuggestionsType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private SuggestionsType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
