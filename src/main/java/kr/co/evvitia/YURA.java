/*
 * Exposes a native speech-synthesis library to Java as static calls that turn text into audio,
 * either written to a file or returned as a byte array in PCM, A-law, mu-law or DADPCM form. The
 * public int fields are the numeric result codes, audio format codes and info-request indices
 * exchanged with that library. The three EXT wrappers first encode the text as MS949 bytes through
 * textConvert and then call the matching native method with both the String and those bytes. The
 * file and buffer result codes include a database-not-loaded error, so the database load call has
 * to come before synthesis.
 */
package kr.co.evvitia;

public class YURA {
	/**
	 * Only the values 0 and 4 are defined as text format codes.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	/**
	 * Database load results use 0 for success, and each positive value names the part of the
	 * database that failed to load.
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
     * User dictionary load results use 1 for success and negative values for errors, unlike the
     * database load codes, where success is 0.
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
     * File API results also use 1 for success and negative values for errors, so treating 0 as
     * success would misread every result in this group.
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
     * Values 4 through 9 add a WAVE or AU container around the samples, and no format is numbered
     * 6.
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
     * Only the first four raw file formats have buffer aliases, so the buffer API has no codes for
     * container formats.
     */
    public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM; 
    public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW; 
    public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW; 
    public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM; 

    /**
     * 0 means synthesis is still in progress, 1 means it has finished, and negative values are
     * errors.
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
     * Info requests use 0 for success and positive values for errors.
     */
    public static int VT_INFO_SUCCESS = 0; 
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1; 
    public static int VT_INFO_ERROR_INVALID_REQUEST = 2; 
    public static int VT_INFO_ERROR_NULL_VALUE = 3; 
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4; 
    public static int VT_INFO_ERROR_UNKNOWN = 5; 

    /**
     * Indices 0 to 32 select an item for GetTTSInfo; most tunable settings occupy three
     * consecutive indices in the order MAX, DEF, MIN, for example pitch at 11, 12 and 13.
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
     * License checks use 0 for success, and each negative value names the check that failed.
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
    
	static {
		// Runs once during class initialisation, before any native method can be called; if the
		// library cannot be found, initialisation fails and none of the native methods in this
		// class can be used.
		System.loadLibrary("vt_yura_h16_8");	
	}
	
	public static int TextToFileEXT(int format, String text, String name, int iVoice, int speed, int volume, int sentPause, int paraPause, int option) {
		// The native call receives both the original String and its MS949 encoding produced by
		// textConvert.
		return TextToFile(format, text, name, iVoice, speed, volume, sentPause, paraPause, -1, textConvert(text));
	}
	
	public static byte[] TextToBufferEXT(int format, String text, int iVoice, int speed, int volume, int sentPause, int paraPause, int option, int dummy1) {		
		// The caller's option is passed through, the native dummy argument is fixed at -1, and
		// dummy1 is not forwarded.
		return TextToBuffer(format, text, iVoice, speed, volume, sentPause, paraPause, option, -1, textConvert(text));
	}
	
	public static byte[] TextToBufferHighlightEXT(int format, String text, int iVoice, int speed, int volume, int sentPause, int paraPause, int option, int dummy2) {		
		// Works the same way as TextToBufferEXT but calls the highlight variant of the native
		// method.
		return TextToBufferHighlight(format, text, iVoice, speed, volume, sentPause, paraPause, option, -1, textConvert(text));
	}

	
	/**
	 * Encoding requires the JVM to support the MS949 code page. A null text makes getBytes throw a
	 * NullPointerException, and an unsupported charset also throws. Both are caught and only
	 * printed, so the method returns null and the native call then receives a null byte array.
	 */
	static byte[] textConvert(String text){
		byte[] feedText = null;
		try {
			feedText = text.getBytes("MS949");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feedText;
	}
	
	/**
	 * Native methods bind by JNI name to kr.co.evvitia.YURA, so renaming the package, the class or
	 * any of these methods breaks the link to the library.
	 */
	public native static int LOADTTS(String dbPath, byte[] wav);
	public native static int LOADTTSEXT(String dbPath, byte[] wav);
	public native static void UNLOADTTS();
	/**
	 * The byteText parameter takes the pre-encoded form of text that the EXT wrappers build with
	 * textConvert.
	 */
	public native static byte[] TextToBuffer(int audioFormat, String text, int iVoice, int speed, 
			int volume, int sentPause, int paraPause, int option, int dummy, byte[] byteText);
	public native static byte[] TextToBufferHighlight(int audioFormat, String text, int iVoice, int speed, 
				int volume, int sentPause, int paraPause, int option, int dummy, byte[] byteText);
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	public native static int TextToFile(int audioFormat, String text, String fileName, int iVoice, int speed, 
			int volume, int sentPause, int paraPause, int option, byte[] byteText);
	public native static int LOADUserDict(int gubun, String udName);
	public native static int UNLOADUserDict(int gubun);
	public native static String GetVersion();
	public native static String GetTTSInfo(int index);	
	public native static int CheckLicense(byte[] pDic);
	public native static int GetDBSize();
	public native static void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int Pause);
	public native static void SetEmphasisFactor(int value);
	public native static void SetCommaPause(int value);
	public native static void SetParenthesisCharNumber(int num);
}
