/*
 * Declares a Java binding to a native library that turns text into audio, either written to a file
 * or returned as a byte array. A static initializer loads the library, the native declarations
 * bind to its functions, and the integer fields name the codes those functions take and return.
 * The three EXT methods wrap the text-conversion natives: each encodes the input text with
 * textConvert and passes those bytes as the final argument. All members are static, so the class
 * holds no per-instance state.
 */
package kr.co.evvitia;

public class MARU {

	static  {
		// Runs once, when the class is first initialized, so every native call below finds its
		// library already loaded. If the library cannot be found, the UnsatisfiedLinkError
		// propagates to whatever first touched the class, and later uses of the class then fail
		// with NoClassDefFoundError.
		System.loadLibrary ( "vt_maru_h16_8" ) ;
	}

	/**
	 * Each native method resolves through JNI to a function in the library loaded above; Java does
	 * no argument checking before the call.
	 */
	public static native int LOADTTS(String path, byte[] authentication);
	public static native int LOADTTSEXT(String path, byte[] authentication);
	public static native int LOADUserDict(int index, String path);
	public static native void SetEmphasisFactor(int iFactor);
	public static native void SetParenthesisCharNumber(int iCharNum);
	public static native void SetCommaPause(int iPause);

	public static native int CheckLicense(byte[] authentication);

	public static native void SetPitchSpeedVolumePause(int iPitch, int iSpeed, int iVolume, int iPause);
	public static native int UNLOADUserDict(int nIndex);
	public static native void UNLOADTTS();
	public static native String GetVersion();
	public static native String GetTTSInfo(int nRequest);
	public static native int GetDBSize();
	public static native int TextToFile( int nSpeaker, String sText, String sOutFile, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause, byte[] sJEITAText);
	public static native byte[] TextToBuffer( int nSpeaker, String sText, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause, int nSymClosePause, byte[] sJEITAText);
	public static native byte[] TextToBufferHighlight( int nSpeaker, String sText, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause, int nSymbolClosePause, byte[] sJEITAText);
	public static native int TextToBufferHighlightRTN();
	public static native int TextToBufferRTN();


	// EXT functions: pass the text also as MS949 bytes
	public static int TextToFileEXT( int nSpeaker, String sText, String sOutFile, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause) {
		// Delegates to TextToFile with the same text, adding its MS949 encoding as the last
		// argument; if encoding fails, that argument is null.
		return TextToFile(nSpeaker, sText, sOutFile, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, nCommaPause, -1, textConvert(sText));
	}

	public static byte[] TextToBufferEXT( int nSpeaker, String sText, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause, int nSymClosePause) {
		// Uses the same pattern as TextToFileEXT, but the result comes back as a byte array
		// instead of being written to a file.
		return TextToBuffer(nSpeaker, sText, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, nCommaPause, nSymPause, -1, textConvert(sText));
	}

	public static byte[] TextToBufferHighlightEXT( int nSpeaker, String sText, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nCommaPause, int nSymPause, int nSymClosePause) {
		return TextToBufferHighlight(nSpeaker, sText, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, nCommaPause, nSymPause, -1, textConvert(sText));
	}

	/**
	 * Returns the text encoded as MS949, the Windows Korean code page. It returns null rather than
	 * throwing when the runtime lacks that charset or when sText is null, since both exceptions
	 * are caught here.
	 */
	static byte[] textConvert(String sText) {
		byte[] text = null;
		try {
			text = sText.getBytes("MS949");
		}
		catch(Exception e) {
			// The failure is only printed, so callers must be ready for the null result described
			// above.
			e.printStackTrace();
		}

		return text;
	}

	public static String highlightMessage;

	// Text format
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * These codes are plain mutable static ints, not final constants, so they cannot serve as
	 * switch case labels, and assigning to one changes it for all callers.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;

	// LOADTTS return value
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * For LOADTTS, zero means success and any positive value names the stage that failed. The user
	 * dictionary and file APIs below use 1 for success and negative values for errors.
	 */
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

	// LOAD_USERDICT return value
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * LOADUserDict returns these codes; INDEX_BUSY suggests an index that already holds a
	 * dictionary must be unloaded with UNLOADUserDict before reuse.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	// UNLOAD_USERDICT return value
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	// File API return value
	public static int VT_FILE_API_SUCCESS = 1;
	/**
	 * TextToFile returns these codes.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	// File API, Buffer API format
	public static int VT_FILE_API_FMT_S16PCM = 0;
	/**
	 * The numbering skips 6, so range checks such as value <= 9 would accept a value with no name
	 * here.
	 */
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	// Buffer API format
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	/**
	 * Copied once during class initialization, so VT_BUFFER_API_FMT_ALAW is 1. Reassigning
	 * VT_FILE_API_FMT_ALAW later does not change it.
	 */
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

	// Buffer API return value
	public static int VT_BUFFER_API_PROCESSING = 0;
	/**
	 * Unlike the file API, the buffer API has two non-error codes: 0 for processing and 1 for
	 * done. Callers must not treat 0 as a failure.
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

	// GetTTSInfo return value
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * GetTTSInfo returns a String, so these numeric status codes are not its direct return value.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	// VT_INFO_TYPE GetTTSInfo(int nRequest)
	public static int VT_BUILD_DATE = 0;
	/**
	 * These are the nRequest values for GetTTSInfo, numbered 0 to 32 with no gaps.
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

	//CheckLicense Return Value
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * CheckLicense returns 0 on success, and each negative code names a distinct reason the
	 * license was rejected.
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

}
