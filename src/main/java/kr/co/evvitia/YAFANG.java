/*
 * Wraps a native text-to-speech library, loaded when the class initializes, as static native entry
 * points plus three Java helpers. Each helper encodes the input string with the cp936 charset. It
 * then passes the original string and those bytes to the matching native call, with -1 in the
 * emphasis position. The rest of the class is tables of status codes, output formats and info IDs.
 * They are non-final static fields whose values are fixed by initialization order.
 */
package kr.co.evvitia;

public class YAFANG {

    static {

        // System.loadLibrary runs once, during class initialization, so calling any member first
        // triggers it. If the library cannot be found, an UnsatisfiedLinkError escapes the
        // initializer and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("vt_yafang_h16_8");
    }


    /**
     * Encodes the text, then asks the native side to write speech to fullPath. The caller's emp
     * argument is not forwarded; the emphasis slot always receives -1. The result is the native
     * status, and in the VT_FILE_API table 1 means success and negatives are errors.
     */
    public static int TextToFileEXT(int m_SelectedIndex, String strTest, String fullPath, int iNowPitch, int iNowSpeed, int iNowVolume, int iNowSentencePause, int iNowCommaPause,
                                    int emp) {
        // The -1 is not a fallback result: it is passed as the emphasis argument and then replaced
        // by whatever TextToFile returns.
        int nROBuffer_n = -1;
        // If encoding fails, textConvert returns null, and that null goes to the native call
        // unchanged along with the original string.
        byte String2CP949[] = textConvert(strTest);
        nROBuffer_n = TextToFile(m_SelectedIndex, strTest, fullPath, iNowPitch, iNowSpeed, iNowVolume, iNowSentencePause, iNowCommaPause, nROBuffer_n, String2CP949);
        return nROBuffer_n;
    }

    /**
     * Same pattern as TextToFileEXT, but the native call returns the synthesized data as a byte
     * array and also takes iNowSymbolPause. There is no output path, and emp is again replaced by
     * -1.
     */
    public static byte[] TextToBufferEXT(int m_SelectedIndex, String strTest, int iNowPitch, int iNowSpeed, int iNowVolume, int iNowSentencePause, int iNowCommaPause, int iNowSymbolPause,
                                         int emp) {
        byte String2CP949[] = textConvert(strTest);
        int nROBuffer_n = -1;
        return TextToBuffer(m_SelectedIndex, strTest, iNowPitch, iNowSpeed, iNowVolume, iNowSentencePause, iNowCommaPause, iNowSymbolPause, nROBuffer_n, String2CP949);
    }

    /**
     * Identical argument flow to TextToBufferEXT, only routed to the native TextToBufferHighlight
     * entry point.
     */
    public static byte[] TextToBufferHighlightEXT(int m_SelectedIndex, String strTest, int iNowPitch, int iNowSpeed, int iNowVolume, int iNowSentencePause, int iNowCommaPause,
                                                  int iNowSymbolPause, int emp) {

        byte String2CP949[] = textConvert(strTest);
        int nROBuffer_n = -1;
        return TextToBufferHighlight(m_SelectedIndex, strTest, iNowPitch, iNowSpeed, iNowVolume, iNowSentencePause, iNowCommaPause, iNowSymbolPause, nROBuffer_n, String2CP949);
    }

    /**
     * Returns the string's bytes in the cp936 charset, for example "TTS" becomes the three single
     * bytes 0x54 0x54 0x53. Any exception, including an unsupported charset or a
     * NullPointerException from a null argument, is caught and printed, and null is returned
     * instead.
     */
    static byte[] textConvert(String multiLang) {
        byte[] textToCP949 = null;
        try {
            textToCP949 = multiLang.getBytes("cp936");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textToCP949;
    }

    //init TTS engine
    public static native int LOADTTSEXT(String dirpath, byte[] lic);

    /**
     * Takes the database directory and license bytes like LOADTTSEXT. The returned int lines up
     * with the VT_LOADTTS table, where 0 is success and 1 to 11 are errors.
     */
    public static native int LOADTTS(String dirpath, byte[] lic);

    //destroy TTS engine
    public static native void UNLOADTTS();

    // load dictionary
    public static native int LOADUserDict(int index, String lpDict);

    //destroy dictionary
    public static native int UNLOADUserDict(int index);

    // save buffer to file
    public static native int TextToFile(int icbValue, String strIP, String WAVFileName, int selectedPitch, int selectedSpeed, int selectedVolume, int selectedSentencePause,
                                        int selectedCommaPause, int emphasis, byte[] realswing);

    public static native int TextToBufferHighlightRTN();

    public static native int TextToBufferRTN();

    // call tts api
    public static native byte[] TextToBuffer(int icbValue, String strIP, int selectedPitch, int selectedSpeed, int selectedVolume, int selectedSentencePause, int selectedCommaPause, int nSymbolPause,
                                             int emphasis, byte[] realswing);

    public static native byte[] TextToBufferHighlight(int icbValue, String strIP, int selectedPitch, int selectedSpeed, int selectedVolume, int selectedSentencePause, int selectedCommaPause, int nSymbolPause,
                                                      int emphasis, byte[] realswing);

    public static native int GetDBSize();

    public static native String GetVersion();

    public static native void SetPitchSpeedVolumePause(int selectedPitch, int selectedSpeed, int selectedVolume, int emphasis);

    public static native void SetEmphasisFactor(int EmphasisFactor);

    public static native void SetCommaPause(int SetCommaPause);

    public static native void SetParenthesisCharNumber(int Number);

    /**
     * Returns an int in the range of the VT_CHECKLICENSE table, where 0 is success and -1 through
     * -11 are errors.
     */
    public static native int CheckLicense(byte[] LicWord);

    public static native String GetTTSInfo(int nInfoID);

    /**
     * Two text format codes, 0 and 4; values in between have no name here.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    /**
     * Each error code is an offset from VT_LOADTTS_SUCCESS, so VT_LOADTTS_ERROR_UNKNOWN is 0 + 11
     * = 11. Static fields initialize in textual order, so the base is already set when the offsets
     * read it. Because none are final, they are not compile-time constants and cannot serve as
     * switch case labels.
     */
    public static int VT_LOADTTS_SUCCESS = 0;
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

    /**
     * Unlike LOADTTS, success here is 1 and every error is negative, so a check against 0 would
     * misread these results.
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

    /**
     * File API results also use 1 for success and -1 to -7 for errors.
     */
    public static int VT_FILE_API_SUCCESS = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    /**
     * File formats are offsets from S16PCM. Offset 6 is skipped, so U08PCM_WAVE is 5 and ALAW_WAVE
     * jumps to 7.
     */
    public static int VT_FILE_API_FMT_S16PCM = 0;
    public static int VT_FILE_API_FMT_ALAW = VT_FILE_API_FMT_S16PCM + 1;
    public static int VT_FILE_API_FMT_MULAW = VT_FILE_API_FMT_S16PCM + 2;
    public static int VT_FILE_API_FMT_DADPCM = VT_FILE_API_FMT_S16PCM + 3;

    public static int VT_FILE_API_FMT_S16PCM_WAVE = VT_FILE_API_FMT_S16PCM + 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = VT_FILE_API_FMT_S16PCM + 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE = VT_FILE_API_FMT_S16PCM + 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE = VT_FILE_API_FMT_S16PCM + 8;
    public static int VT_FILE_API_FMT_MULAW_AU = VT_FILE_API_FMT_S16PCM + 9;

    /**
     * Buffer formats copy the first four file format values at initialization. Reassigning a file
     * constant later would not update its buffer counterpart.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

    /**
     * Buffer status has two non-error values, 0 for processing and 1 for done, with errors running
     * from -1 to -9. That is one more error code than the file API, since THREAD_BUSY and
     * ABNORMAL_CONDITION have no file equivalents.
     */
    public static int VT_BUFFER_API_PROCESSING = 0;
    public static int VT_BUFFER_API_DONE = VT_BUFFER_API_PROCESSING + 1;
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
     * Info status codes run 0 to 5, and only 0 is success.
     */
    public static int VT_INFO_SUCCESS = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = VT_INFO_SUCCESS + 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST = VT_INFO_SUCCESS + 2;
    public static int VT_INFO_ERROR_NULL_VALUE = VT_INFO_SUCCESS + 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = VT_INFO_SUCCESS + 4;
    public static int VT_INFO_ERROR_UNKNOWN = VT_INFO_SUCCESS + 5;

    /**
     * These IDs run consecutively from 0 to 32 as offsets from VT_BUILD_DATE. VT_CODEPAGE is 0 + 7
     * = 7 and VT_MIN_SYMBOL_CLOSE_PAUSE is 32. Inserting or removing one shifts every later value,
     * which matters to any caller that stored the numbers.
     */
    public static int VT_BUILD_DATE = 0;
    public static int VT_VERIFY_CODE = VT_BUILD_DATE + 1;
    public static int VT_MAX_CHANNEL = VT_BUILD_DATE + 2;
    public static int VT_DB_DIRECTORY = VT_BUILD_DATE + 3;
    public static int VT_LOAD_SUCCESS_CODE = VT_BUILD_DATE + 4;
    public static int VT_MAX_SPEAKER = VT_BUILD_DATE + 5;
    public static int VT_DEF_SPEAKER = VT_BUILD_DATE + 6;
    public static int VT_CODEPAGE = VT_BUILD_DATE + 7;
    public static int VT_DB_ACCESS_MODE = VT_BUILD_DATE + 8;
    public static int VT_FIXED_POINT_SUPPORT = VT_BUILD_DATE + 9;
    public static int VT_SAMPLING_FREQUENCY = VT_BUILD_DATE + 10;
    public static int VT_MAX_PITCH_RATE = VT_BUILD_DATE + 11;
    public static int VT_DEF_PITCH_RATE = VT_BUILD_DATE + 12;
    public static int VT_MIN_PITCH_RATE = VT_BUILD_DATE + 13;
    public static int VT_MAX_SPEED_RATE = VT_BUILD_DATE + 14;
    public static int VT_DEF_SPEED_RATE = VT_BUILD_DATE + 15;
    public static int VT_MIN_SPEED_RATE = VT_BUILD_DATE + 16;
    public static int VT_MAX_VOLUME = VT_BUILD_DATE + 17;
    public static int VT_DEF_VOLUME = VT_BUILD_DATE + 18;
    public static int VT_MIN_VOLUME = VT_BUILD_DATE + 19;
    public static int VT_MAX_SENT_PAUSE = VT_BUILD_DATE + 20;
    public static int VT_DEF_SENT_PAUSE = VT_BUILD_DATE + 21;
    public static int VT_MIN_SENT_PAUSE = VT_BUILD_DATE + 22;
    public static int VT_DB_BUILD_DATE = VT_BUILD_DATE + 23;
    public static int VT_MAX_COMMA_PAUSE = VT_BUILD_DATE + 24;
    public static int VT_DEF_COMMA_PAUSE = VT_BUILD_DATE + 25;
    public static int VT_MIN_COMMA_PAUSE = VT_BUILD_DATE + 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE = VT_BUILD_DATE + 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = VT_BUILD_DATE + 32;

    /**
     * License checks use 0 for success and distinct negatives from -1 to -11 for each failure, so
     * callers can tell failure kinds apart by value.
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

    // highlight message
    public static String highlightMessage;
}
