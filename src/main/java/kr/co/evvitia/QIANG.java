/*
 * Declares a JNI bridge to a native text-to-speech library. It holds groups of integer codes for
 * formats, result statuses and info requests, and the native entry points for loading voice data
 * and user dictionaries, synthesising text, setting prosody and querying info. Three Java wrappers
 * encode the text to cp936 bytes and pass both the String and those bytes to the matching native
 * call, with the format1 argument fixed at -1. A static initializer loads the native library when
 * the class is first initialized, so it runs before any native method can be reached.
 */
package kr.co.evvitia;

public class QIANG {
	public static String highlightMessage;
	
	/**
	 * These constants are public static but not final, so any code can reassign them. The aliases
	 * further down copy their values only once, during class initialization.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	/**
	 * Load results use 0 for success and positive values 1 to 11 for errors. The dictionary, file
	 * and buffer groups below use the opposite signs, so compare against the named constants
	 * instead of testing the sign.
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
	 * User-dictionary load and unload results use 1 for success and negative values for errors.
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
	 * The output format codes skip 6, so a format value cannot be treated as a dense array index.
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
	 * Static fields initialize in textual order, so the file-format values already exist when
	 * these aliases copy them. If a file-format field is reassigned later, its alias does not
	 * change.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	
	/**
	 * The buffer API uses 0 for processing, 1 for done and negative values for errors. Both
	 * non-negative results are therefore non-failure states.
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
	
	
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	/**
	 * These request identifiers run in sequence from 0 to 32, and most settings form max, default
	 * and min triples.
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
	 * License check results use 0 for success and -1 to -11 for specific failures.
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
	
	//====================== native ====================
	public static native int CheckLicense(byte[] key);
	public static native void UNLOADTTS();
	public static native int LOADTTS(String dbPath, byte[] key);
	public static native int LOADTTSEXT(String dbPath, byte[] key);
	public static native int LOADUserDict(int index, String userDict);
	public static native int UNLOADUserDict(int index);
	public static native byte[] TextToBufferHighlight(int format, String text, int pitch, int rate, int volume, int sentrate, int rate1, int sentrate1, int format1, byte[] param);
	public static native int TextToBufferHighlightRTN();
	public static native byte[] TextToBuffer(int format, String text, int pitch, int rate, int volume, int sentrate, int rate1, int sentrate1, int format1, byte[] param);
	public static native int TextToBufferRTN();
	public static native int TextToFile(int format, String text, String outFile, int pitch, int rate, int volume, int sentrate, int rate1, int format1, byte[] param);
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public static native void SetCommaPause(int pause);
	public static native void SetParenthesisCharNumber(int number);
	public static native void SetEmphasisFactor(int number);
	public static native String GetTTSInfo(int param);
	public static native String GetVersion();
	public static native int GetDBSize();
	
	//=============== extension method =============================
	static byte[] textConvert(String s)
	{
		byte[] bs=null;
 	   try {
 		bs = s.getBytes("cp936");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return bs;
	}
	public static byte[] TextToBufferHighlightEXT(int format, String text, int pitch, int rate, int volume, int sentrate, int rate1, int sentrate1, int option)
	{
		// If encoding fails, null is passed on as param, alongside the unchanged String.
		byte[] param = textConvert(text); 
		// The native result overwrites param, so the caller gets the synthesized bytes, not the
		// encoded text.
		param=TextToBufferHighlight(format, text, pitch, rate, volume, sentrate, rate1, sentrate1, -1, param);
		return param;
	}
	public static byte[] TextToBufferEXT(int format, String text, int pitch, int rate, int volume, int sentrate, int rate1, int sentrate1, int option)
	{
		byte[] param = textConvert(text);
		// Same pattern as the highlight wrapper. The native byte array is returned directly.
		return TextToBuffer(format, text, pitch, rate, volume, sentrate, rate1, sentrate1, -1, param);
	}
	public static int TextToFileEXT(int format, String text, String outFile, int pitch, int rate, int volume, int sentrate, int rate1, int option)
	{
		byte[] param = textConvert(text);
		// TextToFile has no sentrate1 parameter, so this wrapper takes none. The int status is
		// returned as the native call produces it.
		return TextToFile(format, text, outFile, pitch, rate, volume, sentrate, rate1, -1, param);
	}
	
	//=============== in java.library.path =========================
	static
	{
		// If the library cannot be found or linked, an UnsatisfiedLinkError escapes class
		// initialization. Later uses of the class then fail with NoClassDefFoundError.
		System.loadLibrary("vt_qiang_h16_8");
	}
}
