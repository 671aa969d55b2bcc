package com.fenvovel.speech.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

/**
 * Enum of request chunk kinds; each constant keeps a declaration index and a wire number.
 */
public enum SpeechRecognitionRequest$ChunkType
        implements
        ek {

    /**
     * Index and wire number are both 0 to 3 here; keep them in step with VALUES.
     */
    START(0, 0), AUDIO(1, 1), END(2, 2), CANCEL(3, 3);

    public static final int START_VALUE = 0;
    public static final int AUDIO_VALUE = 1;
    public static final int END_VALUE = 2;
    public static final int CANCEL_VALUE = 3;

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Numbers outside 0 to 3 return null instead of throwing, so callers must check for null.
     */
    public static SpeechRecognitionRequest$ChunkType valueOf(int value) {
        switch (value) {
            case 0:
                return START;
            case 1:
                return AUDIO;
            case 2:
                return END;
            case 3:
                return CANCEL;
            default:
                return null;
        }
    }

    public static ea<SpeechRecognitionRequest$ChunkType>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup handed out by internalGetValueMap; it delegates to valueOf(int), so unknown numbers
     * also yield null.
     */
    private static ea<SpeechRecognitionRequest$ChunkType> internalValueMap = new ea<SpeechRecognitionRequest$ChunkType>() {
        public SpeechRecognitionRequest$ChunkType findValueByNumber(int number) {
            return SpeechRecognitionRequest$ChunkType.valueOf(number);
        }
    };

    @Override
    public final cl getValueDescriptor() {
        return getDescriptor().d().get(index);
    }

    @Override
    public final ck getDescriptorForType() {
        return getDescriptor();
    }

    public static final ck getDescriptor() {
        // Takes the first enum declared in the SpeechRecognitionRequest descriptor; reordering
        // enums there would point this at a different type.
        return SpeechRecognitionRequest.getDescriptor().f().get(0);
    }
    /**
     * Order must match the constructor index arguments, because valueOf(cl) reads this array by
     * descriptor index.
     */
    private static final SpeechRecognitionRequest$ChunkType[] VALUES = {START, AUDIO, END, CANCEL};

    public static SpeechRecognitionRequest$ChunkType valueOf(cl desc) {
        // Rejects a descriptor belonging to another enum type before indexing the array.
        if (desc.c != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.a];
    }
    private final int index;
    private final int value;

    private SpeechRecognitionRequest$ChunkType(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
