/*
 * Declares a JNI binding to a native library that is loaded when the class initializes and whose
 * calls take text and return audio as files or byte arrays. Every member is static, so the only
 * shared state is the loaded library and the public static int tables that name its codes and
 * format values. The three EXT wrappers take a Java String, encode it with textConvert into the
 * trailing byte-array argument, and then call the matching native method. The native calls cannot
 * run until class initialization has loaded the library.
 */
package kr.co.evvitia;

public class HONG {

	static {
		System.loadLibrary("vt_hong_h16_8");
	}

	public static String highlightMessage;
	/**
	 * These fields are not final, so they are not compile-time constants. They cannot be used as
	 * switch case labels, and a caller has to compare them with if/else chains instead.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x0000;
	public static int VT_TEXT_FMT_JEITA = 0x0004;
	
	/**
	 * In this group success is 0 and every failure is positive. The user-dictionary, unload and
	 * file groups below use 1 for success and negative numbers for failure, so check each result
	 * against its own group and not against one shared success value.
	 */
	public static int VT_LOADTTS_SUCCESS                  =  0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH    =  1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE      =  2;
	public static int VT_LOADTTS_ERROR_TAGGER             =  3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX        =  4;
	public static int VT_LOADTTS_ERROR_TPP_DICT           =  5;
	public static int VT_LOADTTS_ERROR_TABLE              =  6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX         =  7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB         =  8;
	public static int VT_LOADTTS_ERROR_PCM_DB             =  9;
	public static int VT_LOADTTS_ERROR_PM_DB              = 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN            = 11;

	/**
	 * Every error in this group and in the next two groups is negative, so for these codes the
	 * test result < 0 catches every listed failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS             =  1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       = -4;

	public static int VT_UNLOAD_USERDICT_SUCCESS             = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN       = -3;
	
	public static int VT_FILE_API_SUCCESS                 = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT    = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD     = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT         = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT        = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED     = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN     = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN           = -7;	
	
	/**
	 * No entry has the value 0x0006, because the numbering jumps from 0x0005 to 0x0007. Do not
	 * infer a format from a value by counting positions in this list.
	 */
	public static int VT_FILE_API_FMT_S16PCM         = 0x0000;
	public static int VT_FILE_API_FMT_ALAW           = 0x0001;
	public static int VT_FILE_API_FMT_MULAW          = 0x0002;
	public static int VT_FILE_API_FMT_DADPCM         = 0x0003;
	public static int VT_FILE_API_FMT_S16PCM_WAVE    = 0x0004;
	public static int VT_FILE_API_FMT_U08PCM_WAVE    = 0x0005;
	public static int VT_FILE_API_FMT_ALAW_WAVE      = 0x0007;
	public static int VT_FILE_API_FMT_MULAW_WAVE     = 0x0008;
	public static int VT_FILE_API_FMT_MULAW_AU       = 0x0009;
	
	/**
	 * These aliases read the file-format fields while the class is being initialized, and static
	 * fields are initialized in the order they appear in the source. They must stay below the
	 * VT_FILE_API_FMT_* declarations, or they would copy the default 0 instead of the intended
	 * values.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM  = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW    = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW   = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM  = VT_FILE_API_FMT_DADPCM;

	/**
	 * Here both 0 and 1 are non-error states, and the errors start at -1. This differs from the
	 * file group, where 1 means success and 0 has no meaning.
	 */
	public static int VT_BUFFER_API_PROCESSING                    = 0;	
	public static int VT_BUFFER_API_DONE                          = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT          = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD           = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT               = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT              = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER             = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED           = -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY             = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION      = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN                 = -9;
	
	public static int VT_INFO_SUCCESS                 = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN            = 5;

	/**
	 * These selector values run from 0 to 32 with no gaps across the three blocks (0–9, 10–19,
	 * 20–32). A new entry would take 33 if it needs to stay distinct from every existing one.
	 */
	public static int VT_BUILD_DATE			                =  0;
	public static int VT_VERIFY_CODE	                    =  1;
	public static int VT_MAX_CHANNEL                        =  2;
	public static int VT_DB_DIRECTORY	                    =  3;
	public static int VT_LOAD_SUCCESS_CODE                        =  4;
	public static int VT_MAX_SPEAKER	                    =  5;
	public static int VT_DEF_SPEAKER	                    =  6;
	public static int VT_CODEPAGE                           =  7;
	public static int VT_DB_ACCESS_MODE	                    =  8;
	public static int VT_FIXED_POINT_SUPPORT                =  9;
	
	public static int VT_SAMPLING_FREQUENCY	                = 10;
	public static int VT_MAX_PITCH_RATE                     = 11;
	public static int VT_DEF_PITCH_RATE	                    = 12;	
	public static int VT_MIN_PITCH_RATE	                    = 13;
	public static int VT_MAX_SPEED_RATE	                    = 14;
	public static int VT_DEF_SPEED_RATE                     = 15;
	public static int VT_MIN_SPEED_RATE	                    = 16;
	public static int VT_MAX_VOLUME	                        = 17;
	public static int VT_DEF_VOLUME    	                    = 18;	
	public static int VT_MIN_VOLUME	                        = 19;	
	
	public static int VT_MAX_SENT_PAUSE                     = 20;
	public static int VT_DEF_SENT_PAUSE	                    = 21;
	public static int VT_MIN_SENT_PAUSE                     = 22;
	public static int VT_DB_BUILD_DATE                      = 23;
	public static int VT_MAX_COMMA_PAUSE                    = 24;
	public static int VT_DEF_COMMA_PAUSE                    = 25;
	public static int VT_MIN_COMMA_PAUSE                    = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE              = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE              = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE              = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE             = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE             = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE             = 32;
	
	/**
	 * Success is 0 and the failures run from -1 to -11, one for each listed case.
	 */
	public static int VT_CHECKLICENSE_SUCCESS =  0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST  = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT  = -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE  = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID  = -4;
	public static int VT_CHECKLICENSE_ERROR_OS  = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG  = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER  = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION  = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS  = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING  = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE  = -11;

	/**
	 * Each native declaration is resolved against the library loaded above. A missing symbol shows
	 * up as UnsatisfiedLinkError on the first call to that method, not when the class loads.
	 */
	public native static int LOADTTS(String license, byte[] textIn);
	public native static int LOADTTSEXT(String path, byte[] errInfo);
	public native static void UNLOADTTS();
	/**
	 * Calls the native TextToFile and builds its final byte-array argument with textConvert. If
	 * encoding fails, textConvert returns null, and that null is passed to the native method as
	 * is.
	 */
	public static int TextToFileEXT(int synth_type, String out_filename, String in_text, int speaker, 
			int speed, int pitch, int vol, int nEOSPause, int nHighlight){
		return TextToFile(synth_type, out_filename, in_text, speaker, speed, 
				pitch, vol, nEOSPause, -1, textConvert(out_filename));		
	}
	public native static int TextToFile(int nSynthType, String wavPath, String plainText, 
			int speaker, int speed, int pitch, int vol, int nEndPause, int nHighlight, byte[] ErrInfo);
	
	public native static byte[] TextToBuffer(int format, String plainText, int speaker,
			int speed, int pitch, int vol, int nEndPause, int nHighlight, int opt, byte[] ErrInfo);
	public native static int TextToBufferRTN();
	/**
	 * Follows the same pattern as TextToFileEXT, encoding plainText with textConvert for the last
	 * argument. Whatever array the native call returns is handed back to the caller without any
	 * further checks.
	 */
	public static byte[] TextToBufferEXT(int nAudioFormat, String plainText, int speaker,
			int speed, int pitch, int vol, int nEndPause, int nHighlight, int opt){
		return TextToBuffer(nAudioFormat, plainText, speaker, speed, pitch, vol, nEndPause, nHighlight, -1, textConvert(plainText));		
	}
	
	public native static byte[] TextToBufferHighlight(int format, String plainText, int speaker,
			int speed, int pitch, int vol, int nEndPause, int nHighlight, int opt, byte[] ErrInfo);
	public native static int TextToBufferHighlightRTN();
	/**
	 * Mirrors TextToBufferEXT but calls TextToBufferHighlight. A failed encoding again reaches the
	 * native side as a null final argument.
	 */
	public static byte[] TextToBufferHighlightEXT(int nAudioFormat, String plainText, int speaker,
			int speed, int pitch, int vol, int nEndPause, int nHighlight, int opt){
		return TextToBufferHighlight(nAudioFormat, plainText, speaker, speed, pitch, 
				vol, nEndPause, nHighlight, -1, textConvert(plainText));		
	}
	
	public native static void SetPitchSpeedVolumePause(int p, int s, int v, int q);
	public native static void SetParenthesisCharNumber(int n);
	public native static void SetCommaPause(int n);
	public native static void SetEmphasisFactor(int cf);
	public native static int CheckLicense(byte[] LicseInfo);
	public native static String GetVersion();
	public native static String GetTTSInfo(int nInfoType);
	public native static int GetDBSize();
	
	public native static int LOADUserDict(int nDictNo, String path);
	public native static int UNLOADUserDict(int nDictNo);
	
	/**
	 * Encodes with the cp936 charset. Any exception is printed to stderr and then swallowed, so
	 * the method returns null instead of throwing. That covers UnsupportedEncodingException when
	 * the JVM lacks this charset, and the NullPointerException that getBytes raises when _text is
	 * null. For example, textConvert(null) prints a stack trace and returns null. The method has
	 * no access modifier, so only code in kr.co.evvitia can call it directly.
	 */
	static byte[] textConvert(String _text){
		byte[] rtnArry = null;
		try {
			rtnArry = _text.getBytes("cp936");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtnArry;
	}
}
