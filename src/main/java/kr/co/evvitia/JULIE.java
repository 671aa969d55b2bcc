/*
 * Exposes a native text-to-speech library to Java. A static initializer loads the shared library,
 * public static int fields hold numeric codes, and static native methods do the work. The EXT
 * wrappers add one Java step before handing off: they encode the input text as ISO-8859-1 bytes
 * through textConvert and pass those bytes alongside the original string, with the option argument
 * fixed at -1. Every member is static, so all callers share one loaded library and one set of code
 * fields.
 */
package kr.co.evvitia;

public class JULIE {

    static {
        System.loadLibrary("vt_julie_h16_8");
    }

    /**
     * The code fields are public, static and not final, so reassigning one changes it for every
     * caller in the JVM.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    /**
     * Values are distinct within a group but repeat across groups. For example, 1 is
     * VT_LOADTTS_ERROR_CONFLICT_DBPATH here but VT_LOAD_USERDICT_SUCCESS below, so a result must
     * be read against its own group.
     */
    public static int VT_LOADTTS_SUCCESS = 0;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    /**
     * Success is 1 and every error is negative, unlike the LOADTTS group, where success is 0 and
     * errors are positive.
     */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    public static int VT_FILE_API_SUCCESS = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    /**
     * The numbering skips 6, so it goes straight from 5 to 7.
     */
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    /**
     * These are copied from the file-format fields during class initialization. Reassigning a
     * file-format field later does not change its buffer counterpart.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    /**
     * Here 0 and 1 are both non-error values and only negatives are errors, so testing for success
     * with == 1 would treat 0 as a failure.
     */
    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = 1;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

    /**
     * These are error codes, while the group below holds request selectors; both groups start at
     * 0.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    /**
     * These are 33 consecutive values, 0 through 32, that fit the int parameter of GetTTSInfo.
     */
    public static int VT_BUILD_DATE = 0;
    public static int VT_VERIFY_CODE = 1;
    public static int VT_MAX_CHANNEL = 2;
    public static int VT_DB_DIRECTORY = 3;
    public static int VT_LOAD_SUCCESS_CODE = 4;
    public static int VT_MAX_SPEAKER = 5;
    public static int VT_DEF_SPEAKER = 6;
    public static int VT_CODEPAGE = 7;
    public static int VT_DB_ACCESS_MODE = 8;
    public static int VT_FIXED_POINT_SUPPORT = 9;
    public static int VT_SAMPLING_FREQUENCY = 10;
    public static int VT_MAX_PITCH_RATE = 11;
    public static int VT_DEF_PITCH_RATE = 12;
    public static int VT_MIN_PITCH_RATE = 13;
    public static int VT_MAX_SPEED_RATE = 14;
    public static int VT_DEF_SPEED_RATE = 15;
    public static int VT_MIN_SPEED_RATE = 16;
    public static int VT_MAX_VOLUME = 17;
    public static int VT_DEF_VOLUME = 18;
    public static int VT_MIN_VOLUME = 19;
    public static int VT_MAX_SENT_PAUSE = 20;
    public static int VT_DEF_SENT_PAUSE = 21;
    public static int VT_MIN_SENT_PAUSE = 22;
    public static int VT_DB_BUILD_DATE = 23;
    public static int VT_MAX_COMMA_PAUSE = 24;
    public static int VT_DEF_COMMA_PAUSE = 25;
    public static int VT_MIN_COMMA_PAUSE = 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

    /**
     * Success is 0 and the errors count down from -1 to -11.
     */
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

    /**
     * TextToFile takes only PSPause, while both buffer variants take PSPause and RSPause.
     */
    public static native int TextToFile(int textType, String inText, String outFile, int speaker, int pitch, int speed, int volume, int PSPause, int option, byte[] textBytes);
    public static native byte[] TextToBuffer(int textType, String inText, int speaker, int pitch, int speed, int volume, int PSPause, int RSPause, int option, byte[] textBytes);
    public static native int TextToBufferRTN();
    public static native byte[] TextToBufferHighlight(int textType, String inText, int speaker, int pitch, int speed, int volume, int PSPause, int RSPause, int option, byte[] textBytes);
    public static native int TextToBufferHighlightRTN();
    public static String highlightMessage;
    public static native int LOADTTS(String string, byte[] bs);
    public static native int LOADTTSEXT(String string, byte[] bs);
    public static native void UNLOADTTS();
    public static native int LOADUserDict(int i, String string);
    public static native int UNLOADUserDict(int i);
    public static native void SetParenthesisCharNumber(int i);
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    public static native void SetEmphasisFactor(int i);
    public static native void SetCommaPause(int i);
    public static native String GetVersion();
    public static native String GetTTSInfo(int i);
    public static native int CheckLicense(byte[] bs);
    public static native int GetDBSize();
    /**
     * Encodes inText through textConvert and forwards it to TextToFile together with the original
     * string, passing -1 as option. If inText is null, textConvert returns null, and TextToFile
     * receives null for both the text and the bytes.
     */
    public static int TextToFileEXT(int textType, String inText, String outFile, int speaker, int pitch, int speed, int volume, int PSPause, int outFmt) {
        return TextToFile(textType, inText, outFile, speaker, pitch, speed, volume, PSPause, -1, textConvert(inText));
    }
    /**
     * Works the same way as TextToFileEXT but returns the byte array from TextToBuffer and also
     * passes RSPause.
     */
    public static byte[] TextToBufferEXT(int textType, String inText, int speaker, int pitch, int speed, int volume, int PSPause, int RSPause, int outFmt) {
        return TextToBuffer(textType, inText, speaker, pitch, speed, volume, PSPause, RSPause, -1, textConvert(inText));
    }
    /**
     * Follows the same path as TextToBufferEXT, handing off to TextToBufferHighlight instead.
     */
    public static byte[] TextToBufferHighlightEXT(int textType, String inText, int speaker, int pitch, int speed, int volume, int PSPause, int RSPause, int outFmt) {
        return TextToBufferHighlight(textType, inText, speaker, pitch, speed, volume, PSPause, RSPause, -1, textConvert(inText));
    }
    /**
     * Returns the ISO-8859-1 bytes of inText, one byte per char. For example, "é" (U+00E9) becomes
     * the single byte 0xE9.
     */
    static byte[] textConvert(String inText) {
        byte[] r = null;
        try {
            // getBytes does not throw on unmappable characters. It replaces each one with '?', so
            // a Hangul syllable becomes 0x3F, and any non-Latin-1 text loses its content in this
            // array.
            r = inText.getBytes("iso_8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null when encoding fails, so callers pass a null byte array to the native
        // method in that case.
        return r;
    }
}
