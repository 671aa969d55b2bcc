/*
 * Binds Java to a native speech-synthesis library through JNI and defines the integer codes that
 * its calls return or accept. The library is loaded once, when the class initializes. The three
 * EXT methods call textConvert to turn the input into ISO-8859-1 bytes. Each then passes both the
 * String and those bytes to the matching native method. All members are static, so every caller in
 * the process shares one binding and one set of code values.
 */
package kr.co.evvitia;

public class PAUL {

	static { 
		// Runs when the class is first initialized, so every native method below is bound before
		// it can be called. System.loadLibrary maps the bare name to the platform file, such as
		// libvt_paul_h16_8.so on Linux. If that file is not on java.library.path, an
		// UnsatisfiedLinkError makes class initialization fail.
		System.loadLibrary("vt_paul_h16_8");
	}

	/**
	 * Encodes with ISO-8859-1, which gives exactly one byte per char. A char above U+00FF becomes
	 * '?', so a 5-char Korean string yields 5 bytes of '?'.
	 */
	static byte [] textConvert(final String str) {
		byte [] convertedBuf = null;
		try{
			convertedBuf = str.getBytes("iso_8859-1");
		}
		catch(Exception e){
			e.printStackTrace();	
		}
		return convertedBuf;
	}

	/**
	 * The native call receives -1 as its format argument. The nFormat parameter is not forwarded.
	 */
	public static int TextToFileEXT(int nSpeaker, String str, 
									String fileName, int nPitchRate, int nSpeedRate, int nVolume,  
									int nSentPause, int nCommaPause, int nFormat) {

		// The same text reaches the native side twice: as the Java String and as the converted
		// bytes in ext_info_buf.
		return TextToFile(nSpeaker, str, fileName, nPitchRate, nSpeedRate, nVolume, 
							nSentPause, nCommaPause, -1, textConvert(str));
	}

	/**
	 * Forwards nOption unchanged but, like TextToFileEXT, passes -1 as the format instead of
	 * nFormat. A null returned array is passed straight back to the caller.
	 */
	public static byte [] TextToBufferEXT(int nSpeaker, String str, 
									int nPitchRate, int nSpeedRate, int nVolume,  
									int nSentPause, int nCommaPause, int nOption, int nFormat) {

		return TextToBuffer(nSpeaker, str, nPitchRate, nSpeedRate, nVolume, 
							nSentPause, nCommaPause, nOption, -1, textConvert(str));
	}

	/**
	 * Identical forwarding to TextToBufferEXT, but it targets the highlight variant of the native
	 * buffer call.
	 */
	public static byte [] TextToBufferHighlightEXT(int nSpeaker, String str, 
									int nPitchRate, int nSpeedRate, int nVolume,  
									int nSentPause, int nCommaPause, int nOption, int nFormat) {

		return TextToBufferHighlight(nSpeaker, str, nPitchRate, nSpeedRate, nVolume, 
							nSentPause, nCommaPause, nOption, -1, textConvert(str));
	}

	// TTS 관련 함수
	public static native int LOADTTS(String key_file, byte [] modules_list_buf);
	/**
	 * Each of these is resolved against the library loaded in the static block. Calling one whose
	 * symbol is absent throws UnsatisfiedLinkError at the first call, not at class load.
	 */
	public static native int LOADTTSEXT(String db_path, byte [] modules_list_buf);
	public static native void UNLOADTTS();
	public static native int LOADUserDict(int dic_idx, String dic_file);
    public static native int UNLOADUserDict(int dic_idx);
	public static native int TextToFile(int nSpeaker, String str, 
										String fileName, int nPitchRate, int nSpeedRate, int nVolume,  
										int nSentPause, int nCommaPause, int nFormat, byte [] ext_info_buf);
	public static native byte [] TextToBuffer(int nSpeaker, String str, 
										int nPitchRate, int nSpeedRate, int nVolume,  
										int nSentPause, int nCommaPause, int nOption, int nFormat, byte [] ext_info_buf);
	public static native byte [] TextToBufferHighlight(int nSpeaker, String str, 
										int nPitchRate, int nSpeedRate, int nVolume,  
										int nSentPause, int nCommaPause, int nOption, int nFormat, byte [] ext_info_buf);
	public static native int CheckLicense(byte [] serial);
	public static native int GetDBSize();
	public static native String GetTTSInfo(int type);
	public static native String GetVersion();
	public static native int TextToBufferRTN();
	public static native int TextToBufferHighlightRTN();
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
    public static native void SetEmphasisFactor(int EmphasisFactor);
    public static native void SetCommaPause(int CommaPause);
    public static native void SetParenthesisCharNumber(int ParenthesisCharNumber);

	/**
	 * Public, static and mutable. No Java code in this class writes to it.
	 */
	public static String highlightMessage;


    /**
     * These code fields are public static but not final. Any caller can reassign them, and they
     * cannot serve as switch case labels.
     */
    public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
    public static int VT_TEXT_FMT_JEITA = 4;

	///////////////////////////////////////////////////////////////////////////
	// 함수 return code
	// LOADTTS 함수 return code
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

	// LOADUserDict 함수 return code
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	// UNLOADUserDict 함수 return code
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	// TextToFile 함수 return code
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	// TextToFile 함수에서 사용하는 포맷
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	// TextToBuffer 함수에서 사용하는 포맷
	// Format Code for VT_BUFFER_API
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

	// Return Code for VT_BUFFER_API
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

	// GetTTSInfo 함수 return code
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	// GetTTSInfo 함수 추가 요구 사항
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

	// CheckLicense 함수 return code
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
