package com.fenvovel.speech.proto;

import com.google.b.ck;
import com.google.b.cl;
import com.google.b.ea;
import com.google.b.ek;

/**
 * Enum of recognized actions; the declaration index and the wire number differ by one for every
 * constant.
 */
public enum NLUResponse$Action
        implements
        ek {

    /**
     * First argument is the 0-based position in VALUES, second the 1-based wire number; for
     * example DRIVE is index 1 but wire number 2.
     */
    UNKNOWN(0, 1), DRIVE(1, 2), SEARCH(2, 3), MAP(3, 4), RESUME(4, 5), REPEAT(5, 6), SHARE(6, 7), CALL(7, 8), REPLY(8, 9), SELECT(9, 10), EXIT(10, 11), CANCEL(11, 12), BACK(12, 13), GET(13, 14), SET(14, 15), CORRECT(15, 16), ADD(16, 17), MESSAGE(17, 18), PURCHASE(18, 19), PLAY(19, 20), UNSHARE(20, 21);

    public static final int UNKNOWN_VALUE = 1;
    public static final int DRIVE_VALUE = 2;
    public static final int SEARCH_VALUE = 3;
    public static final int MAP_VALUE = 4;
    public static final int RESUME_VALUE = 5;
    public static final int REPEAT_VALUE = 6;
    public static final int SHARE_VALUE = 7;
    public static final int CALL_VALUE = 8;
    public static final int REPLY_VALUE = 9;
    public static final int SELECT_VALUE = 10;
    public static final int EXIT_VALUE = 11;
    public static final int CANCEL_VALUE = 12;
    public static final int BACK_VALUE = 13;
    public static final int GET_VALUE = 14;
    public static final int SET_VALUE = 15;
    public static final int CORRECT_VALUE = 16;
    public static final int ADD_VALUE = 17;
    public static final int MESSAGE_VALUE = 18;
    public static final int PURCHASE_VALUE = 19;
    public static final int PLAY_VALUE = 20;
    public static final int UNSHARE_VALUE = 21;

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Matches on wire numbers 1 to 21; 0 and any other unlisted number return null, so callers
     * must check for null.
     */
    public static NLUResponse$Action valueOf(int value) {
        switch (value) {
            case 1:
                return UNKNOWN;
            case 2:
                return DRIVE;
            case 3:
                return SEARCH;
            case 4:
                return MAP;
            case 5:
                return RESUME;
            case 6:
                return REPEAT;
            case 7:
                return SHARE;
            case 8:
                return CALL;
            case 9:
                return REPLY;
            case 10:
                return SELECT;
            case 11:
                return EXIT;
            case 12:
                return CANCEL;
            case 13:
                return BACK;
            case 14:
                return GET;
            case 15:
                return SET;
            case 16:
                return CORRECT;
            case 17:
                return ADD;
            case 18:
                return MESSAGE;
            case 19:
                return PURCHASE;
            case 20:
                return PLAY;
            case 21:
                return UNSHARE;
            default:
                return null;
        }
    }

    public static ea<NLUResponse$Action>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * Lookup handed out by internalGetValueMap; it delegates to valueOf(int), so unknown numbers
     * also yield null.
     */
    private static ea<NLUResponse$Action> internalValueMap = new ea<NLUResponse$Action>() {
        public NLUResponse$Action findValueByNumber(int number) {
            return NLUResponse$Action.valueOf(number);
        }
    };

    @Override
    public final cl getValueDescriptor() {
        // Picks the descriptor by index, not by wire number; using value here would be off by one.
        return getDescriptor().d().get(index);
    }

    @Override
    public final ck getDescriptorForType() {
        return getDescriptor();
    }

    public static final ck getDescriptor() {
        // Takes the first enum declared in the NLUResponse descriptor; reordering enums there
        // would point this at a different type.
        return NLUResponse.getDescriptor().f().get(0);
    }
    /**
     * Order must match the constructor index arguments, because valueOf(cl) reads this array by
     * descriptor index.
     */
    private static final NLUResponse$Action[] VALUES = {UNKNOWN, DRIVE, SEARCH, MAP, RESUME, REPEAT, SHARE, CALL, REPLY, SELECT, EXIT, CANCEL, BACK, GET, SET, CORRECT, ADD, MESSAGE, PURCHASE, PLAY, UNSHARE};

    public static NLUResponse$Action valueOf(cl desc) {
        // Rejects a descriptor belonging to another enum type before indexing the array.
        if (desc.c != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Indexed by desc.a, the 0-based position, so this must not be given a wire number.
        return VALUES[desc.a];
    }
    private final int index;
    private final int value;

    private NLUResponse$Action(int index, int value) {
        this.index = index;
        this.value = value;
    }
}
