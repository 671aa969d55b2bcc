/*
 * Exposes a native text-to-speech engine to Java through JNI, together with integer codes for text
 * and audio formats, info requests and statuses. Every member is static, so there is no
 * per-instance state, and all callers in the process go through the same native library. The error
 * codes DB_NOT_LOADED in the file and buffer groups mean a database must be loaded with LOADTTS or
 * LOADTTSEXT before synthesis. The EXT wrappers convert the text to ISO-8859-1 bytes through
 * textConvert and pass that array alongside the original String, with -1 as the user dictionary
 * number.
 */
package kr.co.evvitia;

/**
 * The static block runs when the class is first initialized and loads the native library from
 * java.library.path. If the library cannot be found, initialization fails with
 * UnsatisfiedLinkError and no member is usable. JNI binds each native method by its package, class
 * and method name, so renaming any of them breaks the link.
 */
public class HUGH {
	static {System.loadLibrary("vt_hugh_h16_8");}
	
public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
public static int VT_TEXT_FMT_JEITA = 4;

/**
 * For the load status codes, 0 means success and positive values are errors.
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
 * Unlike the load codes above, success here is 1 and every error is negative, so each result must
 * be checked against its own group.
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
 * The raw sample encodings 0 to 3 are shared with the buffer API, and the codes from 4 up add a
 * file container. The value 6 is not assigned.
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
 * These fields copy the file codes. That works only because static initializers run in textual
 * order; moving these lines above the VT_FILE_API_FMT fields would be an illegal forward reference
 * and would not compile. None of the fields is final, so each copy is taken once and does not
 * follow a later change to the original.
 */
public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
/**
 * The buffer API uses 0 and 1 as progress states and negatives as errors. This overlaps the raw
 * format codes, so a result must not be read as a format.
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
 * As with the load codes, 0 is success and positive values are errors.
 */
public static int VT_INFO_SUCCESS = 0;
public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
public static int VT_INFO_ERROR_NULL_VALUE = 3;
public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
public static int VT_INFO_ERROR_UNKNOWN = 5;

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
 * For the license check codes, 0 is success and every failure is negative.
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

public static native int LOADTTS(String dbdir, byte[] battach);
public static native int LOADTTSEXT(String SettingFile, byte[] sKey);

public static native void UNLOADTTS();

public static native String GetVersion();
public static native String GetTTSInfo(int req);

public static native int LOADUserDict(int userdicnum, String newdir);
public static native int UNLOADUserDict(int userdicnum);

public static native int TextToFile(int usermenu, String sapisspeech, String fname, int ttsfmt,
		int pitch, int speed, int volume, int sentpause,  
		int userdicnum, byte[] usersSapi);

/**
 * Forwards to TextToFile with dictionary number -1 and the ISO-8859-1 bytes of the text. If
 * sapisspeech is null, textConvert returns null, so both the String and the byte argument reach
 * the native call as null.
 */
public static int TextToFileEXT(int usermenu, String sapisspeech, String fname, int ttsfmt,
		int pitch, int speed, int volume, int sentpause,  
		int commapause)
{
	return TextToFile(usermenu, sapisspeech, fname, ttsfmt,
					 pitch, speed, volume, sentpause, 
					 -1, textConvert(sapisspeech));
}

public static native byte[] TextToBuffer(int usermenu, String sapisspeech, int ttsfmt,
					 int pitch, int speed, int volume, int sentpause, 
					 int commapause, int userdicnum, byte[] usersSapi);

public static native byte[] TextToBufferHighlight(int usermenu, String sapisspeech, int ttsfmt,
							int pitch, int speed, int volume, int sentpause, 
							int commapause, int userdicnum, byte[] usersSapi);

public static byte[] TextToBufferEXT(int usermenu, String sapisspeech, int ttsfmt,
				   int pitch, int speed, int volume, int sentpause, 
				   int commapause, int symbolopenpause)
{
	// The text is encoded the same way as in TextToFileEXT, and the audio comes back as a byte
	// array instead of being written to a file.
	byte[] usersSapi =  textConvert(sapisspeech);
	return TextToBuffer(usermenu, sapisspeech, ttsfmt,
					 pitch, speed, volume, sentpause, 
					 commapause, -1, usersSapi);	
}


public static byte[] TextToBufferHighlightEXT(int usermenu, String sapisspeech, int ttsfmt,
			int pitch, int speed, int volume, int sentpause, 
			int commapause, int symbolopenpause)
{
	// This is the same conversion and -1 dictionary as TextToBufferEXT, routed to the highlight
	// variant of the native call.
	byte[] usersSapi = textConvert(sapisspeech);
	return TextToBufferHighlight(usermenu, sapisspeech, ttsfmt,
					 pitch, speed, volume, sentpause, 
					 commapause, -1, usersSapi);	
}

/**
 * No Java code in this class assigns highlightMessage after this null initializer.
 */
public static String highlightMessage = null;
public static native int TextToBufferHighlightRTN();
public static native int TextToBufferRTN();


public static native void SetEmphasisFactor(int emphasis);
public static native void SetParenthesisCharNumber(int parea);
public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
public static native void SetCommaPause(int commapause);

public static native int GetDBSize();
public static native int CheckLicense(byte[] lpKeyData);


/**
 * Each char becomes one ISO-8859-1 byte, and characters outside Latin-1 are replaced by '?'
 * because getBytes substitutes unmappable input. For example, "Café" gives four bytes ending in
 * 0xE9, while a Hangul syllable becomes 0x3F.
 */
static byte[] textConvert(String sapisspeech)
{
	byte[] usersSapi = null;
	try{
		// Charset names are matched case-insensitively, and this is a standard alias of
		// ISO-8859-1, which every Java platform supports.
		usersSapi = sapisspeech.getBytes("iso_8859-1");//latin-1
	}catch(Exception e){
		// A null argument throws NullPointerException, which is caught here. The method then
		// prints the trace and returns null instead of propagating the error, so callers receive
		// null bytes.
		e.printStackTrace();
	}
	return usersSapi;
}

}
