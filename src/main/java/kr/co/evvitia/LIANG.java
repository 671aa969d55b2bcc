package kr.co.evvitia;

/**
 * This is a static-only binding to a native TTS engine. All state lives in the loaded library, so
 * every caller in the process shares one engine, one set of loaded databases and one set of user
 * dictionaries.
 */
public class LIANG {
    static {
        // The native library is loaded once, when the class is first initialised. Any field access
        // or native call in this class fails with an UnsatisfiedLinkError if "vt_liang_h16_8"
        // cannot be found on the library path.
        System.loadLibrary("vt_liang_h16_8");
    }

    /**
     * This is a shared static field with no synchronisation. A value written by one thread may not
     * be visible to another, and concurrent calls overwrite each other's value.
     */
    public static String highlightMessage;

    //*******************************************************************************************************

    public static int VT_TEXT_FMT_PLAIN_TEXT      = 0;
    //  Normal Text format

    public static int VT_TEXT_FMT_JEITA           = 4;
    //  Format of JEITA tagged text.

    // *******************************************************************************************************


    //
    //  Error code definitions of LOADTTS Return Values
    //
    public static int VT_LOADTTS_SUCCESS                  = 0;
    //  Data Loading is done.

    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH    = 1;
    //  Conflicting DB path.

    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE      = 2;
    //  TTS structure data in the database is missing or corrupted.

    public static int VT_LOADTTS_ERROR_TAGGER             = 3;
    //  Tagger related data is missing or corrupted.

    public static int VT_LOADTTS_ERROR_BREAK_INDEX        = 4;
    //  Break index data is missing or corrupted.

    public static int VT_LOADTTS_ERROR_TPP_DICT           = 5;
    //  TPP dictionary is missing or corrupted.

    public static int VT_LOADTTS_ERROR_TABLE              = 6;
    //  Table data is missing or corrupted.

    public static int VT_LOADTTS_ERROR_UNIT_INDEX        = 7;
    //  Unit index data is missing or corrupted.

    public static int VT_LOADTTS_ERROR_PROSODY_DB         = 8;
    //  Prosody DB is missing or corrupted.

    public static int VT_LOADTTS_ERROR_PCM_DB             = 9;
    //  PCM DB is missing or corrupted.

    public static int VT_LOADTTS_ERROR_PM_DB              = 10;
    //  PM DB is missing or corrupted.

    public static int VT_LOADTTS_ERROR_UNKNOWN            = 11;
    //  Unknown problem in loading database occurred.

    //
    //  Error code definitions of LOADUserDict Return Values
    //
    public static int VT_LOAD_USERDICT_SUCCESS        = 1;
    //  Data Loading is done.

    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX    = -1;
    //  Bad Index

    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2;
    //  Assigned index is occupied.

    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL    = -3;
    //  Loading failure of userdictionary, check whether user dictionary file is correct or not.

    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN        = -4;
    //  Unknown problem in loading userdictionary

    //
    //  Error code definitions of UNLOADUserDict Return Values
    //
    public static int VT_UNLOAD_USERDICT_SUCCESS        = 1;
    //  Unloading is done.

    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    = -1;
    //  Specified index doesn't have userdict database.

    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX    = -2;
    //  Bad Index

    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN        = -3;
    //  Unknown problem in unloading userdict database

    //*******************************************************************************************************

    //
    //  Error code definitions of TextToFile Return Values
    //
    public static int VT_FILE_API_SUCCESS                  = 1;
    //  function has been executed successfully.

    public static int VT_FILE_API_ERROR_INVALID_FORMAT     = -1;
    //  Bad argument.

    public static int VT_FILE_API_ERROR_CREATE_THREAD      = -2;
    //  Failed creating a new thread for TTS operation.

    public static int VT_FILE_API_ERROR_NULL_TEXT          = -3;
    //  Text to synthesize is null.

    public static int VT_FILE_API_ERROR_EMPTY_TEXT         = -4;
    //  Text to synthesize is empty.

    public static int VT_FILE_API_ERROR_DB_NOT_LOADED      = -5;
    //  TTS databases are not loaded.

    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN      = -6;
    //  Output file open failed.

    public static int VT_FILE_API_ERROR_UNKNOWN            = -7;
    //  Unknown problem occurred in TextToFile function.


    //
    //  Format specifier for TextToFile API
    //
    public static int VT_FILE_API_FMT_S16PCM               = 0;
    //  Headerless output of 16-bit PCM

    public static int VT_FILE_API_FMT_ALAW                 = 1;
    //  Headerless output of A-law ADPCM

    public static int VT_FILE_API_FMT_MULAW                = 2;
    //  Headerless output of mu-law ADPCM

    public static int VT_FILE_API_FMT_DADPCM               = 3;
    //  Headerless output of DADPCM

    public static int VT_FILE_API_FMT_S16PCM_WAVE          = 4;
    //  16-bit PCM output with header of RIFF WAVE File Format

    public static int VT_FILE_API_FMT_U08PCM_WAVE          = 5;
    //  8-bit PCM output with header of RIFF WAVE File Format

    public static int VT_FILE_API_FMT_ALAW_WAVE            = 7;
    //  A-law output with header of RIFF WAVE File Format

    public static int VT_FILE_API_FMT_MULAW_WAVE           = 8;
    //  mu-law output with header of RIFF WAVE File Format

    public static int VT_FILE_API_FMT_MULAW_AU             = 9;
    //  AU output according to AU File Format

    // *******************************************************************************************************

    //  Format specifier for TextToBuffer API
    public static int VT_BUFFER_API_FMT_S16PCM               = VT_FILE_API_FMT_S16PCM;
    //  Headerless output of 16-bit PCM

    public static int VT_BUFFER_API_FMT_ALAW                 = VT_FILE_API_FMT_ALAW;
    //  Headerless output of 8-bit A-law PCM

    public static int VT_BUFFER_API_FMT_MULAW                = VT_FILE_API_FMT_MULAW;
    //  Headerless output of 8-bit mu-law PCM

    public static int VT_BUFFER_API_FMT_DADPCM               = VT_FILE_API_FMT_DADPCM;
    //  Headerless output of DADPCM

    public static int VT_BUFFER_API_PROCESSING             = 0;
    //  TTS conversion is in progress. The thread is busy.

    public static int VT_BUFFER_API_DONE                   = 1;
    //  TTS conversion has been successfully done.

    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT   = -1;
    //  Bad argument

    public static int VT_BUFFER_API_ERROR_CREATE_THREAD    = -2;
    //  Failed creating a new thread for TTS operation.

    public static int VT_BUFFER_API_ERROR_NULL_TEXT        = -3;
    //  Text to synthesize is null.

    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT       = -4;
    //  Text to synthesize is empty.

    public static int VT_BUFFER_API_ERROR_NULL_BUFFER      = -5;
    //  Speech buffer is null.

    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED    = -6;
    //  TTS database is not loaded.

    public static int VT_BUFFER_API_ERROR_THREAD_BUSY      = -7;
    //  TTS thread is in progress.

    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
    //  Abnormal condition occurred.

    public static int VT_BUFFER_API_ERROR_UNKNOWN          = -9;
    //  Unknown problem occurred in TextToBuffer function.


    // *****************************************************************************************************
    //  TextToFile API
    //
    //  Synthesizes the text and saves the result to outPath.
    public static int TextToFileEXT(int textType, String text, String outPath, int spk, int pitch, int speed, int volume, int sentpause, int cmapause) {
        // The text is passed twice: as a Java String and as its cp936 bytes from textConvert. The
        // fixed -1 fills the cmapause position of the native call.
        return TextToFile(textType, text, outPath, spk, pitch, speed, volume, sentpause, -1, textConvert(text));
    }

    /**
     * The return value is one of the VT_FILE_API_* codes. A positive 1 means success and negative
     * values are errors.
     */
    public static native int TextToFile(int textType, String text, String outPath, int spk, int pitch, int speed, int volume, int sentpause, int cmapause, byte[] text2);



    // *****************************************************************************************************
    //  TextToBuffer API
    //
    //  Synthesizes the text into a buffer.
    public static byte[] TextToBufferEXT(int textType, String text, int spk, int pitch, int speed, int volume, int sentpause, int cmapause, int format) {
        // Both the String and its cp936 encoding are handed to the engine. The fixed -1 fills the
        // format position of the native call.
        return TextToBuffer(textType, text, spk, pitch, speed, volume, sentpause, cmapause, -1, textConvert(text));
    }

    /**
     * This returns the synthesized audio bytes. The status for the call is read separately through
     * TextToBufferRTN, using the VT_BUFFER_API_* codes.
     */
    public static native byte[] TextToBuffer(int textType, String text, int spk, int pitch, int speed, int volume, int sentpause, int cmapause, int format, byte[] text2);



    // ********************************************************************************************************
    //  TextToBufferHighlight API
    //
    //  Synthesizes the text into a buffer and generates highlight information.
    public static byte[] TextToBufferHighlightEXT(int textType, String text, int spk, int pitch, int speed, int volume, int sentpause, int cmapause, int format) {
        // This forwards the same arguments as TextToBufferEXT, but through the highlight-producing
        // native entry point.
        return TextToBufferHighlight(textType, text, spk, pitch, speed, volume, sentpause, cmapause, -1, textConvert(text));
    }

    /**
     * The highlight information is produced by the engine, not by this class.
     */
    public static native byte[] TextToBufferHighlight(int textType, String text, int spk, int pitch, int speed, int volume, int sentpause, int cmapause, int format, byte[] text2);


    /**
     * This holds the status of the last TextToBuffer call. It is 0 while processing, 1 when done,
     * and negative on error, so it should be checked before the returned bytes are trusted.
     */
    public static native int TextToBufferRTN();

    /**
     * This is the status counterpart for TextToBufferHighlight and follows the same
     * VT_BUFFER_API_* codes.
     */
    public static native int TextToBufferHighlightRTN();



    // ******************************************************************************************************
    //  Common API

    public static native int CheckLicense(byte[] licst);


    /**
     * The cmd argument is one of the VT_* request codes defined under Value Parameters (0 to 32).
     * Every answer comes back as a String, including numeric ones.
     */
    public static native String GetTTSInfo(int cmd);
    //  Description: Return information of the TTS engine for the given request code

    public static native String GetVersion();
    //  Description: Return the TTS engine version

    public static native int LOADTTS(String dbPath, byte[] hashiDB);

    /**
     * The result is compared against the VT_LOADTTS_* codes, where 0 means success. This is the
     * opposite sign convention from the user dictionary and file APIs, where 1 means success.
     */
    public static native int LOADTTSEXT(String dbPath, byte[] hashiDB);
    //  Description: Load the TTS modules and databases from the given DB path.

    public static native void UNLOADTTS();
    //  Description: Unload the TTS modules


    // Encodes the text in the cp936 code page; returns null if encoding fails.
    static byte[] textConvert(String str) {
        // This stays null when the code page lookup throws, for example when the runtime has no
        // cp936 charset. It is the only path that yields null.
        byte[] cpText = null;

        try {
            // The engine receives the text a second time as bytes in the cp936 code page, so a
            // character that cp936 cannot represent does not fail here. String.getBytes replaces
            // it with the charset's replacement byte, and that byte is what the engine reads.
            cpText = str.getBytes("cp936");
        } catch(Exception e){
            // The failure is only printed, not rethrown. The caller gets null back and passes it
            // on as text2, so callers must be ready for the native call to see a null byte array.
            e.printStackTrace();
        }

        // An empty input string gives an empty array, not null. The engine's empty-text error
        // codes therefore apply to both arguments consistently.
        return cpText;
    }

    // *************************************************************************************************
    //  Value Parameters
    //

    public static int VT_BUILD_DATE = 0;
    //  Meaning of the returned value: Build date;

    public static int VT_VERIFY_CODE = 1;
    //  Meaning of the returned value: Verification code.

    public static int VT_MAX_CHANNEL = 2;
    //  Meaning of the returned value: Maximum channel available for the current system.

    public static int VT_DB_DIRECTORY = 3;
    //  Meaning of the returned value: DB full path

    public static int VT_LOAD_SUCCESS_CODE = 4;
    //  Meaning of the returned value: Load success code

    public static int VT_MAX_SPEAKER = 5;
    //  Meaning of the returned value: Max. number of speakers in the system

    public static int VT_DEF_SPEAKER = 6;
    //  Meaning of the returned value: Default speaker

    public static int VT_CODEPAGE = 7;
    //  Meaning of the returned value: String of codepage handled by the current engine

    public static int VT_DB_ACCESS_MODE = 8;
    //  Meaning of the returned value: Access mode of the TTS databases.

    public static int VT_FIXED_POINT_SUPPORT = 9;
    //  Meaning of the returned value: whether the engine supports fixed point operation.

    public static int VT_SAMPLING_FREQUENCY = 10;
    //  Meaning of the returned value: Sampling frequency of the engine.

    public static int VT_MAX_PITCH_RATE = 11;
    //  Meaning of the returned value: Maximum pitch rate

    public static int VT_DEF_PITCH_RATE = 12;
    //  Meaning of the returned value: Default pitch rate

    public static int VT_MIN_PITCH_RATE = 13;
    //  Meaning of the returned value: Minimum pitch rate

    public static int VT_MAX_SPEED_RATE = 14;
    //  Meaning of the returned value: Maximum speed rate

    public static int VT_DEF_SPEED_RATE = 15;
    //  Meaning of the returned value: Default speed rate

    public static int VT_MIN_SPEED_RATE = 16;
    //  Meaning of the returned value: Minimum speed rate

    public static int VT_MAX_VOLUME = 17;
    //  Meaning of the returned value: Maximum volume

    public static int VT_DEF_VOLUME = 18;
    //  Meaning of the returned value: Default volume

    public static int VT_MIN_VOLUME = 19;
    //  Meaning of the returned value: Minimum volume

    public static int VT_MAX_SENT_PAUSE = 20;
    //  Meaning of the returned value: Maximum period pause duration

    public static int VT_DEF_SENT_PAUSE = 21;
    //  Meaning of the returned value: Default period pause duration

    public static int VT_MIN_SENT_PAUSE = 22;
    //  Meaning of the returned value: Minimum period pause duration

    public static int VT_DB_BUILD_DATE = 23;
    //  Meaning of the returned value: DB Build Date

    public static int VT_MAX_COMMA_PAUSE = 24;
    //  Meaning of the returned value: Maximum Comma pause duration

    public static int VT_DEF_COMMA_PAUSE = 25;
    //  Meaning of the returned value: Default Comma pause duration

    public static int VT_MIN_COMMA_PAUSE = 26;
    //  Meaning of the returned value: Minimum Comma pause duration

    public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
    //  Meaning of the returned value: Maximum OPEN Symbol pause duration

    public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
    //  Meaning of the returned value: Default OPEN Symbol pause duration

    public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
    //  Meaning of the returned value: Minimum OPEN Symbol pause duration

    public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
    //  Meaning of the returned value: Maximum Close Symbol pause duration

    public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
    //  Meaning of the returned value: Default Close Symbol pause duration

    public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
    //  Meaning of the returned value: Minimum Close Symbol pause duration


    // *********************************************************
    // Error Code

    /* license check */
    public static int VT_CHECKLICENSE_SUCCESS = 0;             // License is OK.
    /**
     * The license codes are 0 for success and negative for failures.
     */
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;     // License does not exist.
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;// Invalid License format.

    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;   // License is expired.
    public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;       // Host ID is not matched.
    public static int VT_CHECKLICENSE_ERROR_OS = -5;           // OS is not matched.
    public static int VT_CHECKLICENSE_ERROR_LANG = -6;         // Language is not matched.
    public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;      // Voice is not matched.
    public static int VT_CHECKLICENSE_ERROR_VERSION = -8;      // Version is not matched.
    public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;     // Access type is not matched.
    public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;    // Sampling is not matched.
    public static int VT_CHECKLICENSE_ERROR_DBSIZE= -11;       // DB Size is bigger than license.

    /**
     * The value returned here is the DB size that a license check compares against, as reported by
     * VT_CHECKLICENSE_ERROR_DBSIZE.
     */
    public static native int GetDBSize();

    /* User's API */
    public static native void SetPitchSpeedVolumePause(int pvsRate, int vvsRate, int volume, int pause);
    /**
     * These setters act on the engine's global state, so a change affects every later synthesis
     * call in the process.
     */
    public static native void SetEmphasisFactor(int rate);
    public static native void SetParenthesisCharNumber(int count);
    public static native void SetCommaPause(int pause);
    /**
     * The index names a slot. A slot that is already occupied returns
     * VT_LOAD_USERDICT_ERROR_INDEX_BUSY, so it must be unloaded before it can be reused.
     */
    public static native int LOADUserDict(int index, String path);
    /**
     * Unloading an empty slot returns VT_UNLOAD_USERDICT_ERROR_NULL_INDEX (-1) rather than
     * success.
     */
    public static native int UNLOADUserDict(int index);
}
