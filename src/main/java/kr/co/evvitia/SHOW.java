/*
 * Binds Java code to the native library "vt_show_h16_8" through static native methods, and gives
 * names to the integer codes those methods take and return. The codes cover text formats, audio
 * output formats, GetTTSInfo request keys and the result codes of each native call. Three EXT
 * wrappers encode the text as MS932 bytes and pass both the String and those bytes to the matching
 * native synthesis call. All state is static, so every caller in the JVM shares one library
 * binding.
 */
package kr.co.evvitia;

public class SHOW {
    static {
        // Runs once, the first time the class is initialised, so touching any member loads the
        // library. If the library cannot be found, initialisation fails with an
        // UnsatisfiedLinkError and later uses of the class fail as well.
        System.loadLibrary("vt_show_h16_8");
    }
    /**
     * A public mutable static with no synchronisation, so it is one value shared by every thread
     * that reads or writes it.
     */
    public static String highlightMessage;

    /**
     * None of these codes are final, so they are not compile-time constants: they cannot be used
     * as switch case labels, and any code can reassign them.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00000000;
    public static int VT_TEXT_FMT_JEITA = 0x00000004;

    // LOADTTS API
    public static int VT_LOADTTS_SUCCESS = 0;
    /**
     * LOADTTS and LOADTTSEXT report success as 0 and failures as positive values from 1 to 11, so
     * a caller should test for equality with VT_LOADTTS_SUCCESS.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
    public static int VT_LOADTTS_ERROR_TAGGER = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX	= 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
    public static int VT_LOADTTS_ERROR_TABLE = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB = 9;
    public static int VT_LOADTTS_ERROR_PM_DB = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

    // LoadUserDict API
    public static int VT_LOAD_USERDICT_SUCCESS = 1;
    /**
     * Here success is 1 and every failure is negative, so the zero-means-success test used for
     * LOADTTS does not apply to these codes.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    // UnloadUserDict API
    public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

    // TextToFile API
    public static int VT_FILE_API_SUCCESS = 1;
    /**
     * TextToFile uses the same convention as the user dictionary calls: 1 means success and
     * negative values are errors.
     */
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    // Output format of TextToFile API
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = 1;
    public static int VT_FILE_API_FMT_MULAW = 2;
    public static int VT_FILE_API_FMT_DADPCM = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
    /**
     * Value 6 is not defined among these formats, so code that loops over the format range should
     * not assume the values are contiguous.
     */
    public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
    public static int VT_FILE_API_FMT_MULAW_AU = 9;

    // Output format of TextToBuffer API
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /**
     * Only the first four file formats, values 0 to 3, have buffer equivalents. The WAVE and AU
     * formats, values 4 and up, have no buffer alias.
     */
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    // OutData return code of TextToBufferRTN API
    public static int VT_BUFFER_API_PROCESSING = 0;
    /**
     * A negative value is an error. 0 means synthesis is still in progress and 1 means it has
     * finished, so a polling loop should keep calling while the result is 0.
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

    // ReturnFlag of GetTTSInfo
    public static int VT_INFO_SUCCESS = 0;
    /**
     * GetTTSInfo itself returns a String, so these flags describe outcomes reported in some other
     * way than its return value.
     */
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
    public static int VT_INFO_ERROR_NULL_VALUE = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
    public static int VT_INFO_ERROR_UNKNOWN = 5;

    // Request code of GetTTSInfo
    public static int VT_BUILD_DATE = 0;
    /**
     * Keys passed as requestCode to GetTTSInfo. Most limits come in MAX, DEF and MIN triples, for
     * example 11, 12 and 13 for the pitch rate.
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

    // ReturnFlag of CheckLicense
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * CheckLicense returns 0 on success and a value from -1 down to -11 for the first check that
     * failed.
     */
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    public static int VT_CHECKLICENSE_ERROR_OS = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG =-6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;




    public static native int LOADTTS(String installPath, byte[] licenseData);

    public static native int LOADTTSEXT(String jsonData, byte[] licenseData);

    public static native int LOADUserDict(int userIndex, String dicPath);

    public static native int UNLOADUserDict(int userIndex);

    public static native String GetVersion();

    public static native String GetTTSInfo(int requestCode);

    public static native int GetDBSize();

    public static native int CheckLicense(byte[] licenseData);

    public static native void SetEmphasisFactor(int factor);

    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);

    public static native void SetParenthesisCharNumber(int number);

    public static native void SetCommaPause(int pause);

    public static native void UNLOADTTS();

    public static native int TextToFile(int speakerIndex, String text, String fileOut, int fmtParam,
                                        int positionOption, int outFmt, int pitch, int speed, int userIndex, byte[] bytes);

    public static native byte[] TextToBuffer(int speakerIndex, String text, int initFmt, int speed, int volume, int pause, int unnuse6,
                                             int unnuse7, int unnuse8, byte[] bytes);

    /**
     * Takes no arguments, so the status it returns can only come from state the native library
     * keeps between calls.
     */
    public static native int TextToBufferRTN();

    public static native byte[] TextToBufferHighlight(int speakerIndex, String text, int initFmt, int speed, int volume, int pause, int unnuse6,
                                                      int unnuse7, int unnuse8, byte[] bytes);

    /**
     * Like TextToBufferRTN, this has no parameters and relies on state held by the native library.
     */
    public static native int TextToBufferHighlightRTN();

    public static int TextToFileEXT(int speakerIndex, String text, String fileOut, int pitch, int speed, int pause, int volume,
                                    int outFmt, int userIndex){
        // Passes its first eight arguments to TextToFile in the order received, fixes the ninth
        // argument at -1 and adds the MS932 bytes of text as the last one.
        return TextToFile(speakerIndex, text, fileOut, pitch, speed, pause, volume, outFmt, -1, textConvert(text));
    }

    public static byte[] TextToBufferEXT(int speakerIndex, String text, int pitch, int speed, int pause, int volume,
                                         int outFmt, int userIndex, int sentSpeedPause){
        // Forwards its first eight arguments to TextToBuffer in order, then passes -1 and the
        // encoded text. It returns whatever byte array the native call produces.
        return TextToBuffer(speakerIndex, text, pitch, speed, pause, volume, outFmt, userIndex, -1, textConvert(text));
    }

    public static byte[] TextToBufferHighlightEXT(int speakerIndex, String text, int pitch, int speed, int pause, int volume,
                                                  int outFmt, int userIndex, int sentSpeedPause){
        // Follows the same argument mapping as TextToBufferEXT, but calls the highlight variant.
        return TextToBufferHighlight(speakerIndex, text, pitch, speed, pause, volume, outFmt, userIndex, -1, textConvert(text));
    }

    // Encodes the text as Shift_JIS (MS932) for the native engine
    static byte[] textConvert(String text){
        // Stays null if encoding throws, so callers can receive a null array.
        byte[] bytes = null;
        try {
            // Characters with no MS932 mapping are replaced with the charset's replacement byte
            // rather than raising an error. A null text throws NullPointerException, which the
            // catch below handles, so the method returns null.
            bytes = text.getBytes("MS932");
        } catch (Exception e){
            e.printStackTrace();
        }
        return bytes;
    }
}
