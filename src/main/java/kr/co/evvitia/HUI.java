/*
 * Exposes Java entry points to a native speech synthesis library, which is loaded when the class
 * initializes, together with the integer codes callers pass in or compare results against. Setters
 * and loaders prepare native state. The file and buffer methods then synthesize text. Each EXT
 * wrapper also encodes the text to cp936 bytes before calling its native counterpart. Everything
 * is static, so the whole process shares one native instance and one highlightMessage value.
 */
package kr.co.evvitia;

public class HUI {
	/**
	 * These are public static but not final, so none of these codes is a compile-time constant.
	 * Callers cannot use them as switch case labels, and any code can reassign them at run time.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
	public static int VT_TEXT_FMT_JEITA = 0x0004;

	/**
	 * Loading reports success as 0 and failures as positive codes 1 to 11. The user dictionary,
	 * file and license groups below use a different scheme.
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
	 * Unlike the load codes above, success here is 1 and every failure is negative.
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
	 * File API results follow the same convention: 1 means success and failures run from -1 down
	 * to -7.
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
	 * The file output format codes are not contiguous.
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
	 * The buffer formats reuse the file format values, so each buffer format equals the matching
	 * file format, for example VT_BUFFER_API_FMT_ALAW == 1.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	/**
	 * Processing (0) and done (1) are non-negative, while every buffer error is negative. A check
	 * of result < 0 therefore separates failures from progress.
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
	 * Info results put success at 0 and errors at positive values.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/**
	 * These keys are numbered 0 to 32 with no gaps, and several come in max, default and min
	 * triples.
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
	 * License checks put success at 0 and each failure reason at a distinct negative value down to
	 * -11.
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

	static {
		// This runs once, on first use of the class. If the library cannot be found, loadLibrary
		// throws UnsatisfiedLinkError and the class fails to initialize. Any later access then
		// fails with NoClassDefFoundError instead of retrying.
		System.loadLibrary("vt_hui_h16_8");
	}

	/**
	 * No Java code in this class assigns this field. Because it is static, one value is shared by
	 * all callers and threads.
	 */
	public static String highlightMessage;

/* Setter functions */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public static native void SetParenthesisCharNumber(int num);
	public static native void SetEmphasisFactor(int human_factor);
	public static native void SetCommaPause(int pause);

/* LOAD functions */
	public static native int LOADTTS(String path, byte[] license);
	public static native int LOADTTSEXT(String path, byte[] license);
	public static native int LOADUserDict(int slot, String userPath); //ret - 1:success -1:Invalid Index -2:Index Busy; else... err

/* File API */
	public static native int TextToFile(int option, String fileName, String text, int pitch, int speed, int volume, int sentence_pause, int comma_pause, int format_option, byte[] voiceLike);

	// format_option is not forwarded; the native call always receives -1
	public static int TextToFileEXT(int text_option, String text, String filename,
			int pitch, int speed, int volume, int sentence_pause,
			int comma_pause, int format_option) {
		// The text is encoded by textConvert and passed as the last argument. If encoding fails,
		// that argument is null, and the call still goes to native code.
		return TextToFile(text_option, text, filename, pitch, speed, volume, sentence_pause, comma_pause,
			-1, textConvert(text));
	}

/* Buffer API */	
	public static native byte[] TextToBuffer(int option, String text, int pitch, int speed, int volume, int sentence_pause, int comma_pause, int format_option, int buffer_option, byte[] pcm_buffer);
	public static native byte[] TextToBufferHighlight(int option, String text, int pitch, int speed, int volume, int sentence_pause, int comma_pause, int format_option, int buffer_option, byte[] pcm_buffer);

	// buffer_option is not forwarded; the native call always receives -1
	public static byte[] TextToBufferEXT(int text_option, String text,
		int pitch, int speed, int volume, int sentence_pause, int comma_pause, int format_option, int buffer_option) {

		// The same text reaches native code twice: once as a Java String and once as cp936 bytes
		// in the pcm_buffer slot.
		return TextToBuffer(text_option, text, pitch, speed, volume, sentence_pause, comma_pause,
			format_option, -1, textConvert(text));
	}

	// buffer_option is not forwarded; the native call always receives -1
	public static byte[] TextToBufferHighlightEXT(int text_option, String text,
		int pitch, int speed, int volume, int sentence_pause, int comma_pause, int format_option, int buffer_option) {

		// This mirrors TextToBufferEXT but calls the highlight variant. The text again goes in
		// both as a String and as cp936 bytes.
		return TextToBufferHighlight(text_option, text, pitch, speed, volume, sentence_pause, comma_pause,
			format_option, -1, textConvert(text));
	}
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();

	// Encodes the text as cp936; returns null if encoding fails
	static byte[] textConvert(String text) {
		// txt starts as null so that the method still has something to return when getBytes
		// throws.
		byte[] txt = null;
		try{
			// cp936 stores ASCII characters in one byte and Chinese characters in two. For
			// example, "A" becomes the single byte 0x41, while a one-character Chinese string
			// becomes two bytes.
			txt = text.getBytes("cp936");
		} catch (Exception e) {
			// The catch covers UnsupportedEncodingException as well as the NullPointerException
			// raised by a null text. In either case the stack trace is printed and null is
			// returned rather than thrown, so callers must be ready for a null result.
			e.printStackTrace();
		}
		return txt;
	}

/* Release functions */
	public static native void UNLOADTTS();
	public static native int UNLOADUserDict(int slot);

	/**
	 * Unlike LOADTTS and LOADTTSEXT, which take the path as a String, this takes the path as raw
	 * bytes, so the caller chooses the encoding.
	 */
	public static native int CheckLicense(byte[] path);

/* Information Request */
	public static native String GetVersion();
	public static native String GetTTSInfo(int index);
	public static native int GetDBSize();
}
