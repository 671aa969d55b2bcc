/*
 * Exposes a native text-to-speech library to Java through static native methods, plus integer code
 * constants for their results, formats and info requests. The static initializer loads the native
 * library when the class is first initialized, so any call goes through that step first. The three
 * EXT wrappers take a Java string, build an ISO-8859-1 byte copy of it with textConvert, and
 * forward the string and the bytes together to the matching native call. The only shared Java-side
 * state is the public static highlightMessage field.
 */
package kr.co.evvitia;

public class BRIDGET {
	/**
	 * The text is passed twice, as the String pText and as the byte array utf8Code; within this
	 * class only TextToFileEXT calls it, and it fills utf8Code from textConvert.
	 */
	public static native int TextToFile(int cha, String pText, String out_file, int fPitchRate, int fSpeedRate, int fVolume, int  fSentPause, int fCommaPause, int fOption, byte[] utf8Code);
	public static native byte[] TextToBuffer(int cha, String pText, int fPitchRate, int fSpeedRate, int fVolume, int fSentPause, int fCommaPause, int fOption, int fSampleRate ,  byte[] utf8Code);
	/**
	 * Has the same parameters as TextToBuffer, and TextToBufferHighlightEXT fills its byte array
	 * the same way.
	 */
	public static native byte[] TextToBufferHighlight(int cha,  String pText, int fPitchRate, int fSpeedRate, int fVolume, int fSentPause, int fCommaPause, int fOption, int fSampleRate ,  byte[] utf8Code);
	//바이너리 길이 조회
	public static native int TextToBufferHighlightRTN();
	//바이너리 길이 조회
	public static native int TextToBufferRTN();
	//하이라이트 메시지 조회
	public static String highlightMessage;
	
	//버전조회후 리턴값
	public static native String GetVersion();
	//TTS 정보 조회
	public static native String GetTTSInfo(int id);
	public static native int LOADTTS(String path, byte[] DirPath_U8);
	public static native int LOADUserDict(int id, String Lexicon_U8);
	public static native int UNLOADUserDict(int nIdx);
	public static native void SetParenthesisCharNumber(int option);
	public static native int CheckLicense(byte[] license_u8);
	public static native void SetEmphasisFactor(int nEmphasisLevel);
	public static native void SetCommaPause(int fCommaPause);
	public static native int GetDBSize();
	public static native void SetPitchSpeedVolumePause (int fPitchRate, int fSpeedRate, int fVolume, int fSentPause);
	public static native void UNLOADTTS();
	/**
	 * Like LOADTTS, it takes a path string together with a second path in byte form, which the
	 * caller must encode.
	 */
	public static native int LOADTTSEXT(String path, byte[] db_path_ucs2);
	
	static {
		// This runs once, when the class is initialized. If the library cannot be found,
		// initialization fails with UnsatisfiedLinkError and the class cannot be used afterwards.
		System.loadLibrary("vt_bridget_h16_8");
	}

	/**
	 * Returns null instead of throwing when conversion fails. For example, a null senText raises a
	 * NullPointerException, which the catch prints, and the method then returns null, so that null
	 * reaches the native call.
	 */
	static byte[] textConvert(String senText) {
		byte[] text_byte = null;

		try {
			// ISO-8859-1 maps each char to one byte, so "abc" becomes 3 bytes. Characters outside
			// Latin-1 are replaced by the charset's replacement byte '?', so they are not carried
			// through.
			text_byte = senText.getBytes("iso_8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return text_byte;
	}

	/**
	 * Builds the byte array from pText itself, so the string and the byte copy always describe the
	 * same text. The fifth argument from the end is passed as the literal -1.
	 */
	public static int TextToFileEXT(int cha, String pText, String out_file, int fPitchRate, int fSpeedRate, int fVolume, int  fSentPause, int fCommaPause, int fOption) {
		return TextToFile(cha, pText, out_file, fPitchRate, fSpeedRate, fVolume, fSentPause, fCommaPause, -1, textConvert(pText));
	}

	/**
	 * Forwards the caller's fOption. The sample-rate slot receives the literal -1.
	 */
	public static byte[] TextToBufferEXT(int cha, String pText, int fPitchRate, int fSpeedRate, int fVolume, int fSentPause, int fCommaPause, int fOption, int fSampleRate) {
		return TextToBuffer(cha, pText, fPitchRate, fSpeedRate, fVolume, fSentPause, fCommaPause, fOption, -1, textConvert(pText));
	}

	public static byte[] TextToBufferHighlightEXT(int cha, String pText, int fPitchRate, int fSpeedRate, int fVolume, int fSentPause, int fCommaPause, int fOption, int fSampleRate) {
		return TextToBufferHighlight(cha, pText, fPitchRate, fSpeedRate, fVolume, fSentPause, fCommaPause, fOption, -1, textConvert(pText));
	}

	/**
	 * Text format codes. The values jump from 0 to 4.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;

	/**
	 * Load results count up from 0 for success to 11 for unknown, so any nonzero result is a
	 * failure.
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

	//////////////////////////////////////////////////////////////////////
	//User dictionary const value
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY	= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL	= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN	= -4;

	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN	= -3;

	/**
	 * File API results also use 1 for success and -7 to -1 for failures.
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
	 * Audio format codes. Value 6 is not defined here.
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
	 * These are copied from the file-format fields during class initialization. Because the fields
	 * are not final, assigning a new value to a file-format field later does not change its buffer
	 * alias.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

	/**
	 * Buffer status uses 0 for still processing and 1 for done, and any negative value is an
	 * error.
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
	 * Info results start at 0 for success, and the positive values are errors.
	 */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/**
	 * Consecutive identifiers from 0 to 32. Most of the tunable settings appear as max, default
	 * and min triples, for example pitch at 11, 12 and 13.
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
	 * License results are 0 for success, and each failure cause has its own negative value from -1
	 * to -11.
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
}
