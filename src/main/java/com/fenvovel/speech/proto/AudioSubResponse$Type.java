package com.fenvovel.speech.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

/**
 * Enum of audio sub-response kinds; each constant keeps a declaration index and a wire number.
 */
public enum AudioSubResponse$Type
        implements
        ek {

    /**
     * The first argument is the position in VALUES and the descriptor list, the second is the wire
     * number; here both match, running 0 to 6.
     */
    ENTITY(0, 0), NUMBER(1, 1), STREET(2, 2), CITY(3, 3), STATE(4, 4), FAVORITE(5, 5), TTSTEXT(6, 6);

    public static final int ENTITY_VALUE = 0;
    public static final int NUMBER_VALUE = 1;
    public static final int STREET_VALUE = 2;
    public static final int CITY_VALUE = 3;
    public static final int STATE_VALUE = 4;
    public static final int FAVORITE_VALUE = 5;
    public static final int TTSTEXT_VALUE = 6;

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number to a constant; any number outside 0 to 6 returns null instead of
     * throwing, so callers must check for null.
     */
    public static AudioSubResponse$Type valueOf(int value) {
        switch (value) {
            case 0:
                return ENTITY;
            case 1:
                return NUMBER;
            case 2:
                return STREET;
            case 3:
                return CITY;
            case 4:
                return STATE;
            case 5:
                return FAVORITE;
            case 6:
                return TTSTEXT;
            default:
                return null;
        }
    }

    public static ea<AudioSubResponse$Type>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup handed out by internalGetValueMap; it delegates to valueOf(int), so unknown numbers
     * also yield null.
     */
    private static ea<AudioSubResponse$Type> internalValueMap = new ea<AudioSubResponse$Type>() {
        public AudioSubResponse$Type findValueByNumber(int number) {
            return AudioSubResponse$Type.valueOf(number);
        }
    };

    @Override
    public final cl getValueDescriptor() {
        // Uses the declaration index, not the wire number, to pick the value descriptor.
        return getDescriptor().d().get(index);
    }

    @Override
    public final ck getDescriptorForType() {
        return getDescriptor();
    }

    public static final ck getDescriptor() {
        // Takes the first enum declared in the AudioSubResponse descriptor; reordering enums there
        // would point this at a different type.
        return AudioSubResponse.getDescriptor().f().get(0);
    }
    /**
     * Order must match the constructor index arguments, because valueOf(cl) reads this array by
     * descriptor index.
     */
    private static final AudioSubResponse$Type[] VALUES = {ENTITY, NUMBER, STREET, CITY, STATE, FAVORITE, TTSTEXT};

    public static AudioSubResponse$Type valueOf(cl desc) {
        // Rejects a descriptor belonging to another enum type before indexing the array.
        if (desc.c != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.a];
    }
    private final int index;
    private final int value;

    private AudioSubResponse$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
