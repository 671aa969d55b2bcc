/*
 * Wraps a native text-to-speech engine as static methods: native calls load a voice database and
 * user dictionaries, check a license, set prosody, and turn text into audio either as a returned
 * byte array or as a written file. The three EXT helpers encode the text as MS949 and pass both
 * the original String and those bytes to the matching native call. The integer fields hold result
 * codes, audio format ids and numbered info selectors. The static initializer binds the native
 * library when the class is first initialized, so it is in place before any native method runs.
 */
package kr.co.evvitia;

public class HYUNA {
	
	/**
	 * The buffer variants return audio as a byte array; the highlight variant has the same
	 * parameter list as the plain one.
	 */
	public native static byte[] TextToBufferHighlight(int speaker, String text, int format, int volume, int pitchRate, int speedRate, int sentence_pause, int comma_pause, int option,byte[] bookMarkList );
	public native static byte[] TextToBuffer(int speaker, String text, int format, int volume, int pitchRate, int speedRate, int sentence_pause, int comma_pause, int option,byte[] bookMarkList );
	/**
	 * Unlike the buffer calls, TextToFile has no comma-pause parameter and returns an int status
	 * instead of audio bytes.
	 */
	public native static int TextToFile(int speaker , String text , String filename, int format, int volume, int pitchRate, int speedRate, int sentence_pause, int option,byte[] bookMarkList );
	public native static int CheckLicense(byte []id);
	public native static int GetDBSize();
	/**
	 * The voice database is loaded from a directory path; the buffer and file APIs define a
	 * not-loaded error code, so a caller loads the database before synthesizing.
	 */
	public native static int LOADTTS(String voicePath, byte[] Language);
	public native static int LOADTTSEXT(String voicePath, byte[] description);
	public native static int LOADUserDict(int usedict, String filename );
	public native static void SetParenthesisCharNumber(int n);
	public native static void SetCommaPause(int n);
	
	
    /**
     * The text is encoded once; the native call receives the String, the prosody values in this
     * method's argument order, -1 as the option, and the MS949 bytes as the final array.
     */
    public static int TextToFileEXT(int speaker, String text, String filename, int format, int pitchrate, int speedrate, int volume, int sentencepause, int option)
    {
    	byte[] lbText = textConvert(text);
    	return TextToFile(speaker, text, filename, format, pitchrate, speedrate, volume, sentencepause, -1, lbText);
    } 

    /**
     * Forwards in the same way as TextToFileEXT but also passes the comma pause, returning the
     * native byte array unchanged.
     */
    public static byte[] TextToBufferEXT(int speaker, String text, int format, int pitchrate, int speedrate, int volume, int sentencepause, int commapause, int option)
    {
    	byte[] lbText = textConvert(text);
		
    	return TextToBuffer(speaker, text, format, pitchrate, speedrate, volume, sentencepause, commapause, -1, lbText);
    }

    public static byte[] TextToBufferHighlightEXT(int speaker, String text, int format, int pitchrate, int speedrate, int volume, int sentencepause, int commapause, int option)
    {
    	byte[] lbText = textConvert(text);
    	return TextToBufferHighlight(speaker, text, format, pitchrate, speedrate, volume, sentencepause, commapause, -1, lbText);
    }

    // Encodes the text as MS949; returns null if encoding fails
    static byte[] textConvert(String lsString) 
    {
    	// Starts as null so that the failure path falls through to the return with null.
    	byte[] lbReturn = null;

    	try 
    	{
    		// Passing a charset name makes getBytes throw UnsupportedEncodingException when the
    		// JVM has no MS949 charset, which is the main way this step fails.
    		lbReturn = lsString.getBytes("MS949");
    	} 
    	catch (Exception e) 
    	{
    		// The exception is only printed, not rethrown, so every EXT caller goes on to pass a
    		// null array to the native method.
    		e.printStackTrace();
		}
    	
		return lbReturn;
    }
	
	public native static String GetVersion();
	public native static void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public native static void SetEmphasisFactor(int flag);
	public native static String GetTTSInfo(int info);
	public native static int UNLOADUserDict(int index);
	public native static void UNLOADTTS();
	
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	
	
	/**
	 * Two text formats, 0 for plain text and 4 for JEITA.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	
	/**
	 * Load results use 0 for success and 1 to 11 for failures, while the user-dictionary groups
	 * below use 1 for success and negative values for failures, so each result must be checked
	 * against its own group.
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
	 * Formats 4 and above carry a container name (WAVE or AU).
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
	 * The buffer API reuses only the raw file formats 0 to 3, so a buffer format value always
	 * equals the file format value with the same name.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	
	/**
	 * Zero and one are the two non-error states, processing and done; every error code here is
	 * negative.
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
	
	// GetTTSInfo
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	// Version und Datum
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
	
	// Index pitch
	public static int VT_MAX_PITCH_RATE = 11;
	/**
	 * Pitch, speed, volume, sentence pause, comma pause and both symbol pauses each have a max,
	 * default and min selector in consecutive values, for example 11, 12 and 13 for pitch.
	 */
	public static int VT_DEF_PITCH_RATE = 12;
	public static int VT_MIN_PITCH_RATE = 13;
	// Index speed
	public static int VT_MAX_SPEED_RATE = 14;
	public static int VT_DEF_SPEED_RATE = 15;
	public static int VT_MIN_SPEED_RATE = 16;
	// Index volume
	public static int VT_MAX_VOLUME = 17;
	public static int VT_DEF_VOLUME = 18;
	public static int VT_MIN_VOLUME = 19;
	// Index Sentence Pause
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
	 * License checks return 0 on success and a distinct negative value for each reason a check
	 * fails.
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
	public static String highlightMessage;
	
	static
	{
		// The JVM maps the name to the platform's file name, such as libvt_hyuna_h16_8.so on
		// Linux, and searches java.library.path; if the library is not found, class initialization
		// fails and no member of the class can be used.
		System.loadLibrary("vt_hyuna_h16_8");
	};
}
