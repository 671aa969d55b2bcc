package com.fenvovel.entity.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SearchResultType implements ProtocolMessageEnum {
    POI_RESULT(0, 0),
    ADDRESS_RESULT(1, 1);
    
    public static final int ADDRESS_RESULT_VALUE = 1;
    public static final int POI_RESULT_VALUE = 0;
    private static Internal.EnumLiteMap<SearchResultType> internalValueMap;
    private static final SearchResultType[] VALUES;
    private final int index;
    private final int value;

    static class ValueMap implements Internal.EnumLiteMap<SearchResultType> {
        ValueMap() {
        }

        public SearchResultType findValueByNumber(int number) {
            return SearchResultType.valueOf(number);
        }
    }

    @Override
    public final int getNumber() {
        return this.value;
    }

    public static SearchResultType valueOf(int value) {
        switch (value) {
            case 0:
                return POI_RESULT;
            case 1:
                return ADDRESS_RESULT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SearchResultType> internalGetValueMap() {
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
        return (Descriptors.EnumDescriptor) EntityProtocol.getDescriptor().getEnumTypes().get(1);
    }

    public static SearchResultType valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() == getDescriptor()) {
            return VALUES[desc.getIndex()];
        }
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }

    private SearchResultType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
