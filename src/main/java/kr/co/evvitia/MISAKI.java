package kr.co.evvitia;

/**
 * All engine state lives in the native library and every member is static, so callers share one
 * engine through this class rather than through instances.
 */
public class MISAKI {

	// Load the native TTS engine library
	static {
		// The name must match the packaged native library file. A missing library throws
		// UnsatisfiedLinkError when the class is first initialised, before any native method can
		// run.
		System.loadLibrary("vt_misaki_h16_8");
	}

	//==========================================================================
	// String format for TextToFile(), TextToBuffer(), TextToBufferHighlight()
	//==========================================================================

	//!< Plain text without any control tag.
	//!  Support : TextToFile(), TextToBuffer(), TextToBufferHighlight()
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;

	//!< JEITA text format.
	public static int VT_TEXT_FMT_JEITA = 4;

	//=============================
	// Return values for LOADTTSEXT
	//=============================

	//!< There was no problem with DB loading.
	public static int VT_LOADTTS_SUCCESS = 0;

	//!< An error occurred during DB loading - Conflicting Code path
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;

	//!< An error occurred during DB loading - TTS structure
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;

	//!< An error occurred during DB loading - Tagger
	public static int VT_LOADTTS_ERROR_TAGGER = 3;

	//!< An error occurred during DB loading - Break Index DB
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;

	//!< An error occurred during DB loading - TPP Dict DB
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;

	//!< An error occurred during DB loading - Table DB
	public static int VT_LOADTTS_ERROR_TABLE = 6;

	//!< An error occurred during DB loading - Unit-Index DB
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;

	//!< An error occurred during DB loading - Unit-Prosody DB
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;

	//!< An error occurred during DB loading - PCM DB
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;

	//!< An error occurred during DB loading - PM DB
	public static int VT_LOADTTS_ERROR_PM_DB = 10;

	//!< Unknown error occurred in DB loading.
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;

	//=====================================
	// Return values for LOADUserDict()
	//=====================================

	//!< Load user dictionary completed successfully.
	public static int VT_LOAD_USERDICT_SUCCESS = 1;

	//!< Invalid input to index.
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;

	//!< User dictionary for given index is  already loaded.
	//!  Unload user dictionary which loaded with given index. or Load with other index.
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;

	//!< Failed to load user dictionary
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;

	//!< Unknown error from Load user dictionary
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;

	//=======================================
	// Return values for UNLOADUserDict()
	//=======================================
	//!< Unload user dictionary completed successfully.
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;

	//!< User dictionary for given index is null.
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;

	//!< Invalid input to index.
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;

	//!< Unknown error.
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;

	//===============================
	// File API return value
	//===============================
	//!< File API completed successfully.
	public static int VT_FILE_API_SUCCESS = 1;

	//!< Invalid format.
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;

	//!< Fail to runs thread for file API.
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;

	//!< Input text is NULL.
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;

	//!< Input text has no data to convert.
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;

	//!< DB is not loaded.
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;

	//!< Failed to open file.
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;

	//!< Unknown error occurred during converting.
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	//===============================
	// File API output format
	//===============================
	//!< Data format is signed 16bit PCM.
	public static int VT_FILE_API_FMT_S16PCM = 0;

	//!< Data format is G.711 A-law.
	public static int VT_FILE_API_FMT_ALAW = 1;

	//!< Data format is G.711 Mu-law.
	public static int VT_FILE_API_FMT_MULAW = 2;

	//!< Data format is Dialogic ADPCM.
	public static int VT_FILE_API_FMT_DADPCM = 3;

	//!< Data format is signed 16bit PCM wave file.
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;

	//!< Data format is Unsigned 8bit PCM wave file.
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;

	//!< Data format is G.711 A-law wave file.
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;

	//!< Data format is G.711 Mu-law wave file.
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;

	//!< Data format is G.711 mu-law AU file.
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	//===============================
	// Buffer API output format
	//===============================
	//!< Data format is signed 16bit PCM.
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;

	//!< Data format is G.711 A-law.
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;

	//!< Data format is G.711 Mu-law.
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;

	//!< Data format is Dialogic ADPCM.
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

	//===============================
	// Buffer API return value
	//===============================
	//!< It is being processed.
	//!  The given text is converting to TTS data
	public static int VT_BUFFER_API_PROCESSING = 0;

	//!< Converting completed successfully.
	public static int VT_BUFFER_API_DONE = 1;

	//!< Invalid format.
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;

	//!< Run convert thread fail
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;

	//!< Input text is null
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;

	//!< Input text has no data to convert.
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;

	//!< Buffer has no data
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;

	//!< DB is not loaded.
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;

	//!< Thread is busy.
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;

	//!< Thread has error
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;

	//!< Unknown errors occurred.
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	//===============================
	// GetTTSInfo() return value
	//===============================

	//!< Success.
	public static int VT_INFO_SUCCESS = 0;

	//!< Failed to find requested TTS information.
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;

	//!< Invalid TTS information to request.
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;

	//!< Input value is NULL to get TTS information.
	public static int VT_INFO_ERROR_NULL_VALUE = 3;

	//!< Input value is short to get TTS information.
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;

	//!< Unknown error occurred during getting TTS information.
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	//===============================
	// Request ID of GetTTSInfo()
	//===============================

	//!< Build date of the engine library.
	public static int VT_BUILD_DATE = 0;

	//!< Verify code.
	public static int VT_VERIFY_CODE = 1;

	//!< The number of maximum channel for conversion.
	public static int VT_MAX_CHANNEL = 2;

	//!< Path of DB loaded by calling LOADTTS().
	public static int VT_DB_DIRECTORY = 3;

	//!< Sucess of DB loading.
	public static int VT_LOAD_SUCCESS_CODE = 4;

	//!< Maximum number of speaker.
	public static int VT_MAX_SPEAKER = 5;

	//!< Default speaker type.
	public static int VT_DEF_SPEAKER = 6;

	//!< Code page that is used to convert. e.g.TextToFile(), TextToBuffer().
	public static int VT_CODEPAGE = 7;

	//!< DB access mode
	public static int VT_DB_ACCESS_MODE = 8;

	//!< Fixed point support
	public static int VT_FIXED_POINT_SUPPORT = 9;

	//!< Sampling Rate of TTS DB (Engine)
	public static int VT_SAMPLING_FREQUENCY = 10;

	//!< Maximum pitch rate.
	public static int VT_MAX_PITCH_RATE = 11;

	//!< Default pitch rate.
	public static int VT_DEF_PITCH_RATE = 12;

	//!< Minimum pitch rate.
	public static int VT_MIN_PITCH_RATE = 13;

	//!< Maximum speed rate.
	public static int VT_MAX_SPEED_RATE = 14;

	//!< Default speed rate.
	public static int VT_DEF_SPEED_RATE = 15;

	//!< Minimum speed rate.
	public static int VT_MIN_SPEED_RATE = 16;

	//!< Maximum rate of volume.
	public static int VT_MAX_VOLUME = 17;

	//!< Default rate of volume.
	public static int VT_DEF_VOLUME = 18;

	//!< Minimum rate of volume.
	public static int VT_MIN_VOLUME = 19;

	//!< Maximum sentence pause.
	public static int VT_MAX_SENT_PAUSE = 20;

	//!< Default sentence pause.
	public static int VT_DEF_SENT_PAUSE = 21;

	//!< Minimum sentence pause.
	public static int VT_MIN_SENT_PAUSE = 22;

	//!< Date of build DB.
	public static int VT_DB_BUILD_DATE = 23;

	//!< Maximum comma pause.
	public static int VT_MAX_COMMA_PAUSE = 24;

	//!< Default comma pause.
	public static int VT_DEF_COMMA_PAUSE = 25;

	//!< Minimum comma pause.
	public static int VT_MIN_COMMA_PAUSE = 26;

	//!< Maximum symbol(open) pause.
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;

	//!< Default symbol(open) pause.
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;

	//!< Minimum symbol(open) pause.
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;

	//!< Maximum symbol(close) pause.
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;

	//!< Default symbol(close) pause.
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;

	//!< Minimum symbol(close) pause.
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	//===============================
	// CheckLicense return value.
	//===============================
	//!< Check license completed successfully.
	public static int VT_CHECKLICENSE_SUCCESS = 0;
	//!< There is no license file.
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	//!< License file has invalid format.
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	//!< The license is expired.
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	//!< The host id of license file is different with the id of system.
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;
	//!< OS information of license file is different with the OS of system.
	public static int VT_CHECKLICENSE_ERROR_OS = -5;
	//!< Language of license file is different with the language of TTS DB.
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;
	//!< Speaker information of license file is different with the speaker of TTS DB.
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	//!< Version information of license file is different with the version of TTS DB.
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;
	//!< DB access mode of license file is different with the one of TTS DB.
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	//!< Sampling rate of license file is different with the sampling of TTS DB.
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
	//!< DB size of license file does not match the TTS DB.
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	/**
	 * LOADTTS and LOADTTSEXT report VT_LOADTTS_* codes, where 0 means success. The success value
	 * is not the same across code groups: the load, GetTTSInfo and CheckLicense codes use 0 for
	 * success, while the file, buffer and user dictionary codes use 1.
	 */
	public  static native int 		LOADTTS(String db_path, byte[] license_info);
	public  static native int 		LOADTTSEXT(String db_path, byte[] license_info);
	public  static native void 		UNLOADTTS();

	/**
	 * Returns a VT_FILE_API_* code: 1 on success, a negative value on failure. text_format takes a
	 * VT_TEXT_FMT_* value.
	 */
	public  static native int 		TextToFile(
			int text_format, String path_info, String output_file,
			int speaker, int pitch, int speed,
			int volume, int sent_pause, int comma_pause,
			byte[] input_text);

	/**
	 * The conversion output comes back as the byte array. Its data format follows the
	 * VT_BUFFER_API_FMT_* values, which are defined equal to the matching file formats, so the two
	 * sets stay interchangeable.
	 */
	public  static native byte[]	TextToBuffer(
			int text_format, String path_info,
			int speaker, int pitch, int speed,
			int volume, int sent_pause, int comma_pause,
			int conv_mode,
			byte[] input_text);

	public  static native byte[]	TextToBufferHighlight(
			int text_format, String path_info,
			int speaker, int pitch, int speed,
			int volume, int sent_pause, int comma_pause,
			int conv_mode,
			byte[] input_text);

	public  static native int		TextToBufferRTN();
	public  static native int		TextToBufferHighlightRTN();

	public  static native String 	GetVersion();
	/**
	 * Returns 0 when the license matches, or a negative VT_CHECKLICENSE_* code naming the first
	 * field that differs.
	 */
	public  static native int 		CheckLicense(byte[] buff);
	public  static native int		GetDBSize();
	/**
	 * req takes one of the request IDs VT_BUILD_DATE through VT_MIN_SYMBOL_CLOSE_PAUSE, 0 to 32,
	 * and every answer is returned as a String.
	 */
	public  static native String 	GetTTSInfo(int req);

	/**
	 * Returns VT_LOAD_USERDICT_SUCCESS (1) or a negative code. A slot that is already in use gives
	 * -2 until UNLOADUserDict frees that same index.
	 */
	public  static native int		LOADUserDict(int index, String path_info);
	public  static native int		UNLOADUserDict(int index);

	public static native void    	SetParenthesisCharNumber(int halfParenCnt);
	public static native void    	SetPitchSpeedVolumePause(int pitchRate, int speedRate, int volume, int pauseRate);
	public static native void    	SetCommaPause(int time);
	public static native void    	SetEmphasisFactor(int emphasis_level);

	/* The text is passed both as a String and as MS932-encoded bytes to the native call. */
	public static int TextToFileEXT(int text_format, String text, String path_info, int speaker, int pitch, int speed, int volume, int sent_pause, int comma_pause) {
		byte[] input_text = textConvert(text);
		return TextToFile(text_format, text, path_info, speaker, pitch, speed, volume, sent_pause, -1, input_text);
	}

	public static byte[] TextToBufferEXT(int text_format, String path_info, int speaker, int pitch, int speed, int volume, int sent_pause, int comma_pause, int conv_mode) {
		byte[] input_text = textConvert(path_info);
		return TextToBuffer(text_format, path_info, speaker, pitch, speed, volume, sent_pause, comma_pause, -1, input_text);
	}

	public static byte[] TextToBufferHighlightEXT(int text_format, String path_info, int speaker, int pitch, int speed, int volume, int sent_pause, int comma_pause, int conv_mode) {
		byte[] input_text = textConvert(path_info);
		return TextToBufferHighlight(text_format, path_info, speaker, pitch, speed, volume, sent_pause, comma_pause, -1, input_text);
	}

	// Encodes the text as MS932 bytes; returns null if encoding fails.
	static byte[] textConvert(String src) {
		byte[] dst = null;
		try {
			// Each character becomes one or two bytes, so the length of the array can exceed the
			// String length. For example, "あA" gives 3 bytes.
			dst = src.getBytes("MS932");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dst;
	}

	public static String highlightMessage;
}
