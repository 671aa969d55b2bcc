/*
 * Exposes a native text-to-speech engine to Java through static JNI methods, plus integer
 * constants naming its formats, info requests and result codes. The static initializer loads the
 * native library once, when the class is first initialized, before any native method can run. The
 * speech database is loaded with LOADTTS or LOADTTSEXT and released with UNLOADTTS; the conversion
 * result codes include a case for a database that is not loaded. The EXT wrappers encode the text
 * as MS949 bytes and pass them, with option -1, to the native conversion calls alongside the
 * original String.
 */
package kr.co.evvitia;

public class GYURI {
    /**
     * There is no Java-side instance, so any setting changed by these setters is held by the
     * native library for the whole process rather than per object.
     */
    public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    public static native void SetCommaPause(int pause);
    public static native void SetParenthesisCharNumber(int number);
    public static native void SetEmphasisFactor(int factor);

    public static native String GetVersion();
    public static native int GetDBSize();

    /**
     * TextToFile returns an int result from the VT_FILE_API_* group, while the two buffer calls
     * return the audio bytes themselves; the VT_BUFFER_API_* status codes are grouped under the
     * separate RTN methods declared below.
     */
    public static native int TextToFile(int speaker, String text, String fileName, int format, int pitch, int speed, int volume, int sentPause, int option, byte[] buffer);
    public static native byte[] TextToBuffer(int speaker, String text, int format, int pitch, int speed, int volume, int sentPause, int commaPause, int option, byte[] buffer);
    public static native byte[] TextToBufferHighlight(int speaker, String text, int format, int pitch, int speed, int volume, int sentPause, int commaPause, int option, byte[] buffer);
    /**
     * These take no arguments, so the status they return comes from native state left by the
     * preceding buffer conversion.
     */
    public static native int TextToBufferRTN();
    public static native int TextToBufferHighlightRTN();
    public static String highlightMessage;
    public static native String GetTTSInfo(int infoType);

    /**
     * Both loaders take a database path and a byte buffer and return a VT_LOADTTS_* code: 0 for
     * success, or 0x01 to 0x0B naming the stage that failed.
     */
    public static native int LOADTTS(String dbPath, byte[] buffer);
    public static native int LOADTTSEXT(String dbPath, byte[] buffer);
    public static native int LOADUserDict(int index, String path);
    public static native int UNLOADUserDict(int index);
    public static native void UNLOADTTS();

    /**
     * Takes the license content as bytes and returns a VT_CHECKLICENSE_* code.
     */
    public static native int CheckLicense( byte[] licenseFile);
                                    
    

    //textFormat
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

    //LOADTTS 함수의 반환값 정의
    public static int VT_LOADTTS_SUCCESS = 0x00;
    /**
     * Success values differ between groups: 0 here, for GetTTSInfo and for CheckLicense, but 1 for
     * the user dictionary, file and buffer groups, so compare each result against its own constant
     * rather than testing for zero.
     */
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 0x01;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 0x02;
    public static int VT_LOADTTS_ERROR_TAGGER = 0x03;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX = 0x04;
    public static int VT_LOADTTS_ERROR_TPP_DICT = 0x05;
    public static int VT_LOADTTS_ERROR_TABLE = 0x06;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX = 0x07;
    public static int VT_LOADTTS_ERROR_PROSODY_DB =0x08;
    public static int VT_LOADTTS_ERROR_PCM_DB = 0x09;
    public static int VT_LOADTTS_ERROR_PM_DB = 0x0A;
    public static int VT_LOADTTS_ERROR_UNKNOWN = 0x0B;

    //LOADUserDict 함수의 반환값 정의
    public static int VT_LOAD_USERDICT_SUCCESS = 0x01;
    /**
     * Like the groups below that succeed with 1, failures here are negative, so a result above
     * zero means success.
     */
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

    //UNLOADUserDict 함수의 반환값 정의
    public static int VT_UNLOAD_USERDICT_SUCCESS = 0x01;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
    

    //TextToFile 함수의 반환값 정의
    public static int VT_FILE_API_SUCCESS = 0x01;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN = -7;

    //TextToFile 함수와 TextToBuffer 함수에서 format 의 정의
    public static int VT_FILE_API_FMT_S16PCM = 0x00;
    public static int VT_FILE_API_FMT_ALAW = 0x01;
    public static int VT_FILE_API_FMT_MULAW = 0x02;
    public static int VT_FILE_API_FMT_DADPCM = 0x03;
    public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x04;
    public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x05;
    public static int VT_FILE_API_FMT_ALAW_WAVE = 0x07;
    public static int VT_FILE_API_FMT_MULAW_WAVE = 0x08;
    public static int VT_FILE_API_FMT_MULAW_AU = 0x09;


    //TextToBufferXXX 함수와 관련된 상수 정의
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
    /**
     * Defined by reference to the first four file formats, so each pair stays equal; the WAVE and
     * AU container formats have no buffer counterpart.
     */
    public static int VT_BUFFER_API_FMT_ALAW   = VT_FILE_API_FMT_ALAW;
    public static int VT_BUFFER_API_FMT_MULAW  = VT_FILE_API_FMT_MULAW;
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;


    //TextToBufferRTN 함수의 반환값 정의
    public static int VT_BUFFER_API_PROCESSING = 0x00;
    /**
     * 0 means the conversion is still running and 1 that it finished; every negative value is an
     * error.
     */
    public static int VT_BUFFER_API_DONE = 0x01;                       //*  변환이 완료됨
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6; //  DB가 로딩되지 않음
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7; //* 드라이버가 다른 TTS 변환을 수행함.
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;


    //GetTTSInfo 함수의 반환값
    public static int VT_INFO_SUCCESS = 0x00;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 0x01;
    public static int VT_INFO_ERROR_INVALID_REQUEST = 0x02;
    public static int VT_INFO_ERROR_NULL_VALUE = 0x03;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 0x04;
    public static int VT_INFO_ERROR_UNKNOWN = 0x05;


    //GetTTSInfo 함수의 infoType
    public static int VT_BUILD_DATE = 0;
    /**
     * Each value is an infoType argument for GetTTSInfo, which answers with a String; by their
     * names, many come in MAX/DEF/MIN triples describing a parameter such as pitch, speed, volume
     * or a pause.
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

    //CheckLicense함수의 반환
    public static int VT_CHECKLICENSE_SUCCESS = 0;
    /**
     * Every failure is negative and names the license check that did not pass, from a missing file
     * (-1) to the database size (-11).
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
     * Forwards to TextToFile with option fixed at -1 and the MS949 bytes of text as the buffer,
     * returning the native result code unchanged.
     */
    public static int TextToFileEXT(int speaker, String text, String fileName, int format, int pitch, int speed, int volume, int sentPause, int commaPause) {
        return TextToFile(speaker, text, fileName, format, pitch, speed, volume, sentPause, -1, textConvert(text));
    }

    /**
     * Same mapping for in-memory output: commaPause is passed through, option is -1, and the byte
     * array from the native call is returned as is.
     */
    public static byte[] TextToBufferEXT(int speaker, String text, int format, int pitch, int speed, int volume, int sentPause, int commaPause, int symbolPause) {
        return TextToBuffer(speaker, text, format, pitch, speed, volume, sentPause, commaPause, -1, textConvert(text));
    }

    /**
     * Highlight variant of TextToBufferEXT with identical argument mapping.
     */
    public static byte[] TextToBufferHighlightEXT(int speaker, String text, int format, int pitch, int speed, int volume, int sentPause, int commaPause, int symbolPause) {
        return TextToBufferHighlight(speaker, text, format, pitch, speed, volume, sentPause, commaPause, -1, textConvert(text));
    }

    /**
     * Encodes text in MS949, the Windows Korean code page, for the native side. For null text (a
     * NullPointerException) or a JVM without that charset, the exception is caught, its stack
     * trace printed and null returned, so the native call then receives a null buffer.
     */
    static byte[] textConvert(String text) {
        byte[] buff = null;
        try {
            // A Hangul syllable encodes to two bytes and an ASCII letter to one, so "가a" gives a
            // three-byte array.
            buff = text.getBytes("MS949");
        } catch(Exception e) {
			e.printStackTrace();
        }
        return buff;
    }

    static {
        // Resolved through java.library.path (for example libvt_gyuri_h16_8.so on Linux or
        // vt_gyuri_h16_8.dll on Windows); if it is not found, class initialization fails with
        // UnsatisfiedLinkError and later uses of the class throw NoClassDefFoundError.
        System.loadLibrary("vt_gyuri_h16_8");
    }
}
