/*
 * Exposes a native library to Java through static members only, so no instance is ever needed.
 * Integer constants give names to the native status codes, format values and info request IDs.
 * Native methods carry out loading, settings and synthesis. The three EXT wrappers encode the text
 * with textConvert, then pass both the original string and the encoded bytes to the matching
 * native method.
 */
package kr.co.evvitia;

public class GLORIA {

    static {
        // Runs once, when the class is first initialized, before any native method can bind. If
        // the library is not found, loadLibrary throws UnsatisfiedLinkError, initialization fails,
        // and every later use of GLORIA fails too.
        System.loadLibrary("vt_gloria_h16_8");
    }

    // Text encoding
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00;
    public static int VT_TEXT_FMT_JEITA = 0x04;

    // LOADTTS()
    public static int VT_LOADTTS_SUCCESS = 0x00;
    /**
     * These codes put success at 0 and failures at 0x01 through 0x0B. The user dictionary and file
     * groups below put success at 1 and failures below zero, so test each result against its own
     * group's success constant.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 0x01;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 0x02;
    public static int VT_LOADTTS_ERROR_TAGGER = 0x03;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 0x04;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 0x05;
    public static int VT_LOADTTS_ERROR_TABLE = 0x06;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 0x07;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 0x08;
    public static int VT_LOADTTS_ERROR_PCM_DB = 0x09;
    public static int VT_LOADTTS_ERROR_PM_DB = 0x0A;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 0x0B;

    // LOADUserDict()
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    // UNLOADUserDict()
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    // TextToFile()
    public static int VT_FILE_API_SUCCESS = 1;
    /**
     * Success is 1 and every failure is negative, so a result of zero matches none of these codes.
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    // Audio format
    public static int VT_FILE_API_FMT_S16PCM = 0x00;
    /**
     * The values skip 0x06, so they are not a dense range that can be checked with a simple bounds
     * test.
     */
    public static int VT_FILE_API_FMT_ALAW = 0x01;
    public static int VT_FILE_API_FMT_MULAW = 0x02;
    public static int VT_FILE_API_FMT_DADPCM = 0x03;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x04;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x05;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 0x07;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 0x08;
    public static int VT_FILE_API_FMT_MULAW_AU = 0x09;

    /**
     * Each alias copies a file format value once, at class initialization, so
     * VT_BUFFER_API_FMT_ALAW is 1. The WAVE and AU container formats have no buffer alias. The
     * fields are not final, so reassigning a file format later leaves its alias unchanged.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    // TextToBuffer()
    public static int VT_BUFFER_API_PROCESSING = 0;
    /**
     * Here zero means processing and one means done, with failures negative, so zero must not be
     * read as an error or as completion.
     */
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

    // GetTTSInfo()
    public static int VT_INFO_SUCCESS = 0;
    /**
     * Unlike the file and buffer groups, success here is 0 and every failure is a positive number.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    // GetTTSInfo() request IDs
    public static int VT_BUILD_DATE = 0;
    /**
     * The IDs run densely from 0 to 32 and are passed as sType to GetTTSInfo. Most tunable
     * settings come as MAX, DEF and MIN triples with consecutive IDs.
     */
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

    // CheckLicense()
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * Success is 0 and the failures run from -1 to -11 with no gaps.
     */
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
     * Static, so a single value is shared by every caller and every thread rather than held per
     * request.
     */
    public static String highlightMessage = null;

    public static native String GetVersion();

    public static native int LOADTTS(String psDataDir, byte[] plsPhraseDictFile);

    public static native int LOADTTSEXT(String psDataDir, byte[] plsPhraseDictFile);

    public static native void UNLOADTTS();

    public static native int LOADUserDict(int sIndex, String psUserDictPath);

    public static native int UNLOADUserDict(int sIndex);

    public native static void SetParenthesisCharNumber(int psParCharNum);

    public static native void SetEmphasisFactor(int psEmphasisFactor);

    public static native void SetCommaPause(int psCommaPause);

    public static native void SetPitchSpeedVolumePause(int psPitch, int psSpeed, int psVolume, int psSentPause);

    /**
     * Returns the native int unchanged, so the caller compares it against the constants itself.
     */
    public static int TextToFileEXT(int asTextFormat, String apText, String apFileName, int asSpeaker, int asPitch, int asSpeed, int asVolume, int asSentPause, int asCommaPause) {

        byte[] text = null;

        // If apText is null or the charset is unavailable, text is null here, and that null goes
        // on to native code because nothing checks it.
        text = textConvert(apText);

        // The original string and its encoded bytes travel together, and -1 fills the option slot.
        return TextToFile(asTextFormat, apText, apFileName, asSpeaker, asPitch, asSpeed, asVolume, asSentPause,
                -1, text);
    }

    /**
     * Calling this directly, rather than through the wrapper, lets the caller supply both the byte
     * form and asOption.
     */
    public static native int TextToFile(int asTextFormat, String apText, String apFileName, int asSpeaker, int asPitch, int asSpeed,
                                        int asVolume, int asSentPause, int asOption, byte[] plsDummyText);

    /**
     * Follows the same encode-and-forward steps as TextToFileEXT but returns the native byte array
     * as is, so a null or empty result reaches the caller unchanged.
     */
    public static byte[] TextToBufferEXT(int asTextFormat, String apText, int asSpeaker, int asPitch, int asSpeed, int asVolume, int asSentPause, int asCommaPause, int asOption) {

        byte[] text = null;

        text = textConvert(apText);

        // As in the file wrapper, -1 fills the option slot ahead of the encoded bytes.
        return TextToBuffer(asTextFormat, apText, asSpeaker, asPitch, asSpeed, asVolume, asSentPause, asCommaPause,
                -1, text);
    }

    public static native byte[] TextToBuffer(int asTextFormat, String apText, int asSpeaker, int asPitch, int asSpeed,
                                             int asVolume, int asSentPause, int asCommaPause, int asOption, byte[] textByte);

    public static native int TextToBufferRTN();

    /**
     * Mirrors TextToBufferEXT step for step, except that the call goes to TextToBufferHighlight.
     */
    public static byte[] TextToBufferHighlightEXT(int asTextFormat, String apText, int asSpeaker, int asPitch, int asSpeed, int asVolume, int asSentPause, int asCommaPause, int asOption) {

        byte[] text = null;

        text = textConvert(apText);

        return TextToBufferHighlight(asTextFormat, apText, asSpeaker, asPitch, asSpeed, asVolume, asSentPause, asCommaPause,
                -1, text);
    }

    public static native byte[] TextToBufferHighlight(int asTextFormat, String apText, int asSpeaker, int asPitch, int asSpeed,
                                                      int asVolume, int asSentPause, int asCommaPause, int asOption, byte[] textByte);

    public static native int TextToBufferHighlightRTN();

    /**
     * Every answer comes back as a String, so numeric values such as the MAX, DEF and MIN limits
     * must be parsed by the caller.
     */
    public static native String GetTTSInfo(int sType);

    public static native int GetDBSize();

    public static native int CheckLicense(byte[] data);

    /**
     * Shared by all three EXT wrappers. It is package-private, so code outside kr.co.evvitia
     * cannot call it directly.
     */
    static byte[] textConvert(String apText) {

        byte[] processeddata = null;

        try {
            // windows-1252 is a single-byte charset, so each mappable character becomes one byte;
            // "Abc", for example, gives 3 bytes. A character it cannot map, such as Hangul, is
            // replaced by the charset's replacement byte instead of raising an exception.
            processeddata = apText.getBytes("windows-1252");
        } catch (Exception e) {
            // A null apText throws NullPointerException at getBytes, and this catch also takes it.
            // So both a null input and an unsupported charset end with a printed stack trace and
            // no rethrow.
            e.printStackTrace();
        }

        // Stays null after any caught exception, so callers get null rather than an empty array on
        // failure.
        return processeddata;
    }

}
