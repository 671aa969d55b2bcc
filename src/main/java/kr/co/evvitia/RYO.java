/*
 * Java binding to a native speech-synthesis library: the static initializer loads vt_ryo_h16_8
 * when the class is first initialized, so every native method is linked before any call reaches
 * it. All members are static and there is no instance state. Integer tables give meaning to native
 * result codes, output formats and info-request types. Three Java wrappers encode the input text
 * to MS932 bytes through textConvert, then pass both the String and those bytes to the matching
 * native synthesis call, with -1 put in one argument slot.
 */
package kr.co.evvitia;

public class RYO {

    static {
        // System.loadLibrary maps this base name to the platform's file name (for example
        // libvt_ryo_h16_8.so on Linux) and searches java.library.path. If the file is not found it
        // throws UnsatisfiedLinkError, the class fails to initialize, and every later use of RYO
        // fails.
        System.loadLibrary("vt_ryo_h16_8");
    }

    /* Japanese Text Format */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    /**
     * Only these two TextFormat values are defined here. Each synthesis call takes one of them as
     * its first argument.
     */
    public static int VT_TEXT_FMT_JEITA = 4;

    /* Error code of LOADTTS function */
    public static int VT_LOADTTS_SUCCESS = 0;
    /**
     * Each code is derived from the success value, so success is 0 and the errors run from 1
     * (CONFLICT_DBPATH) to 11 (UNKNOWN). Any non-zero result is therefore a failure.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = VT_LOADTTS_SUCCESS + 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = VT_LOADTTS_SUCCESS + 2;
    public static int VT_LOADTTS_ERROR_TAGGER = VT_LOADTTS_SUCCESS + 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = VT_LOADTTS_SUCCESS + 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = VT_LOADTTS_SUCCESS + 5;
    public static int VT_LOADTTS_ERROR_TABLE = VT_LOADTTS_SUCCESS + 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = VT_LOADTTS_SUCCESS + 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = VT_LOADTTS_SUCCESS + 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = VT_LOADTTS_SUCCESS + 9;
    public static int VT_LOADTTS_ERROR_PM_DB = VT_LOADTTS_SUCCESS + 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = VT_LOADTTS_SUCCESS + 11;


    public static String highlightMessage;

    /* Error code of LOADUserDict function */
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    /**
     * Here success is 1 and each error is negative: 1-2 = -1 for INVALID_INDEX, -2 for INDEX_BUSY,
     * -3 for LOAD_FAIL and -4 for UNKNOWN.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = VT_LOAD_USERDICT_SUCCESS - 2;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = VT_LOAD_USERDICT_SUCCESS - 3;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = VT_LOAD_USERDICT_SUCCESS - 4;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = VT_LOAD_USERDICT_SUCCESS - 5;

    /* Error code of UNLOADUserDict function */
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    /**
     * Same scheme as loading: success is 1, NULL_INDEX is -1, INVALID_INDEX is -2 and UNKNOWN is
     * -3.
     */
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = VT_UNLOAD_USERDICT_SUCCESS - 2;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = VT_UNLOAD_USERDICT_SUCCESS - 3;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = VT_UNLOAD_USERDICT_SUCCESS - 4;

    /**************************************************************************************
     *        VT RYOMI J TTS Engine File API Error, Success code definition
     **************************************************************************************/
    public static int VT_FILE_API_SUCCESS = 1;
    /**
     * Success is 1 and the failures run from -1 (INVALID_FORMAT) down to -7 (UNKNOWN), so a test
     * against zero would not detect success.
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = VT_FILE_API_SUCCESS - 2;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = VT_FILE_API_SUCCESS - 3;
    public static int VT_FILE_API_ERROR_NULL_TEXT = VT_FILE_API_SUCCESS - 4;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = VT_FILE_API_SUCCESS - 5;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = VT_FILE_API_SUCCESS - 6;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = VT_FILE_API_SUCCESS - 7;
    public static int VT_FILE_API_ERROR_UNKNOWN = VT_FILE_API_SUCCESS - 8;


    /**************************************************************************************
     *        In File API, using the following formats.
     **************************************************************************************/
    public static int VT_FILE_API_FMT_S16PCM = 0;
    /**
     * No format value 6 is defined in this table.
     */
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;


    /**************************************************************************************
    *        In Buffer API, using the following formats.
    **************************************************************************************/
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /**
     * These alias the first four file formats by value (0 to 3), so a given number means the same
     * encoding in both APIs. The WAVE and AU container variants have no buffer counterpart.
     */
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;


    /**************************************************************************************
     *        VT RYOMI J TTS Engine Buffer API Error, Success code definition
     **************************************************************************************/
    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = 1;
    /**
     * Two values are non-errors, 0 for PROCESSING and 1 for DONE, and the errors run from -1
     * (INVALID_FORMAT) down to -9 (UNKNOWN).
     */
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = VT_BUFFER_API_PROCESSING - 1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = VT_BUFFER_API_PROCESSING - 2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = VT_BUFFER_API_PROCESSING - 3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = VT_BUFFER_API_PROCESSING - 4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = VT_BUFFER_API_PROCESSING - 5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = VT_BUFFER_API_PROCESSING - 6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = VT_BUFFER_API_PROCESSING - 7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = VT_BUFFER_API_PROCESSING - 8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = VT_BUFFER_API_PROCESSING - 9;


    /**************************************************************************************
    *        VT RYOMI J TTS Engine Get/Set Information Error, Success code definition
    **************************************************************************************/
    public static int VT_INFO_SUCCESS = 0;
    /**
     * Unlike the file and buffer tables, these errors are positive, 1 through 5, with success at
     * 0.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = VT_INFO_SUCCESS + 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = VT_INFO_SUCCESS + 2;
    public static int VT_INFO_ERROR_NULL_VALUE = VT_INFO_SUCCESS + 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = VT_INFO_SUCCESS + 4;
    public static int VT_INFO_ERROR_UNKNOWN = VT_INFO_SUCCESS + 5;

    /* Information Type for the function, GetTTSInfo */
    public static int VT_BUILD_DATE = 0;
    /**
     * The request types run from 0 to 32 with no gaps. Most settings come as max, default, min
     * triples on consecutive numbers, for example 11, 12, 13 for pitch rate.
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
    

    /* Check License Return Values */
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * Success is 0 and the failures run from -1 (NOTEXIST) down to -11 (DBSIZE).
     */
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = VT_CHECKLICENSE_SUCCESS - 1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = VT_CHECKLICENSE_SUCCESS - 2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = VT_CHECKLICENSE_SUCCESS - 3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = VT_CHECKLICENSE_SUCCESS - 4;
    public static int VT_CHECKLICENSE_ERROR_OS = VT_CHECKLICENSE_SUCCESS - 5;
    public static int VT_CHECKLICENSE_ERROR_LANG = VT_CHECKLICENSE_SUCCESS - 6;    
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = VT_CHECKLICENSE_SUCCESS - 7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = VT_CHECKLICENSE_SUCCESS - 8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = VT_CHECKLICENSE_SUCCESS - 9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = VT_CHECKLICENSE_SUCCESS - 10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = VT_CHECKLICENSE_SUCCESS - 11;
    
    
    /**
     * The license data is passed as raw bytes, so the caller reads or builds it before this call.
     */
    public static native int CheckLicense(byte[] lcbuffer);

    /**
     * No range check happens in Java; all four ints go straight to the native side.
     */
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);

    public static native void SetEmphasisFactor(int emphasis);

    public static native void SetCommaPause(int pause);

    public static native void SetParenthesisCharNumber(int commaChar);

    /**
     * Both loaders share one signature, a directory String plus a byte array, and return a plain
     * int.
     */
    public static native int LOADTTS(String directory, byte[] model);

    public static native int LOADTTSEXT(String directory, byte[] model);

    public static native void UNLOADTTS();

    /**
     * The threadID parameter is not passed on here. The native call receives -1 in its rParenPause
     * slot, and byteString comes from textConvert, which can be null.
     */
    public static int TextToFileEXT(int TextFormat, String string, String filename, int speaker,
            int rPitch, int rSpeed, int rPower, int rPause, int threadID) {
        return RYO.TextToFile(TextFormat, string, filename, speaker, rPitch, rSpeed, rPower, rPause, -1, RYO.textConvert(string));
    }

    public static native int TextToFile(int TextFormat, String string, String filename, int speaker,
            int rPitch, int rSpeed, int rPower, int rPause, int rParenPause, byte[] byteString);

    /**
     * rParenPause is passed through unchanged, but the caller's threadID is replaced by -1 in the
     * native call.
     */
    public static byte[] TextToBufferEXT(int TextFormat, String string, int speaker,
            int rPitch, int rSpeed, int rPower, int rPause, int rParenPause, int threadID) {
        return RYO.TextToBuffer(TextFormat, string, speaker, rPitch, rSpeed, rPower, rPause, rParenPause, -1, RYO.textConvert(string));
    }

    public static native byte[] TextToBuffer(int TextFormat, String string, int speaker,
            int Pitch, int Speed, int Volume, int Pause, int ParenPause, int threadID, byte[] byteString);
    public static native int TextToBufferRTN();
    
    /**
     * Follows the same pattern as TextToBufferEXT: -1 replaces threadID, and the text is sent both
     * as a String and as MS932 bytes.
     */
    public static byte[] TextToBufferHighlightEXT(int TextFormat, String string, int speaker,
            int rPitch, int rSpeed, int rPower, int rPause, int rParenPause, int threadID) {
        return RYO.TextToBufferHighlight(TextFormat, string, speaker, rPitch, rSpeed, rPower, rPause, rParenPause, -1, RYO.textConvert(string));
    }

    public static native byte[] TextToBufferHighlight(int TextFormat, String string, int speaker,
            int Pitch, int Speed, int Volume, int Pause, int ParenPause, int threadID, byte[] byteString);

    public static native int TextToBufferHighlightRTN();
    
    /**
     * Package-private helper that the three EXT wrappers use to build their byte-array argument.
     * It returns null instead of throwing.
     */
    static byte[] textConvert (String string) {
        byte[] byteString = null;
        try {
            // MS932 is Java's alias for the Windows-31J Japanese encoding. ASCII characters take
            // one byte and most kana and kanji take two, so "A" plus one kanji encodes to 3 bytes.
            byteString = string.getBytes("MS932");
        } catch (Exception e) { 
            // The catch also covers the NullPointerException thrown for a null string. In that
            // case, and when the charset is unavailable, the stack trace is printed and null is
            // returned.
            e.printStackTrace();
        }
        return byteString;
    }

    /**
     * The int chooses the dictionary slot, and the result is read against the VT_LOAD_USERDICT
     * table, where 1 means success.
     */
    public static native int LOADUserDict(int threadID, String filename);

    /**
     * Unloading takes only the slot number, and its result follows the VT_UNLOAD_USERDICT table.
     */
    public static native int UNLOADUserDict(int threadID);

    public static native String GetVersion();

    public static native int GetDBSize();

    /**
     * infoType is one of the request constants 0 to 32 above, and the answer always comes back as
     * a String, even for numeric settings.
     */
    public static native String GetTTSInfo(int infoType);
}
