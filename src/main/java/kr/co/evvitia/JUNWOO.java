/*
 * Declares a Java binding to a native library: the static initializer loads the library when the
 * class is first initialized, and the native methods are bound to it. Public static int fields
 * hold the numeric codes exchanged with those methods. The EXT wrappers encode the caller's String
 * to MS949 bytes through textConvert and pass both forms to their native counterpart, with one
 * pause argument fixed at -1. Every member is static, so there is no instance state, and class
 * initialization makes sure the library is loaded before any method runs.
 */
package kr.co.evvitia;

public class JUNWOO {


	/**
	 * These fields are public static but not final, so they are not compile-time constants: any
	 * caller can reassign them, and they cannot appear as switch case labels.
	 */
	public static int  VT_TEXT_FMT_PLAIN_TEXT	  	  = 0;
	public static int  VT_TEXT_FMT_JEITA 		 	  = 4;

	/**
	 * Success is 0 in this group, while the user-dictionary, unload and file groups below use 1
	 * for success and negatives for errors, so compare each result with its own group's constants
	 * rather than testing for zero.
	 */
	public static int  VT_LOADTTS_SUCCESS	  		  = 0;
	public static int  VT_LOADTTS_ERROR_CONFLICT_DBPATH	= 1;
	public static int  VT_LOADTTS_ERROR_TTS_STRUCTURE  	= 2;
	public static int  VT_LOADTTS_ERROR_TAGGER  		= 3;
	public static int  VT_LOADTTS_ERROR_BREAK_INDEX    	= 4;
	public static int  VT_LOADTTS_ERROR_TPP_DICT   		= 5;
	public static int  VT_LOADTTS_ERROR_TABLE  		  	= 6;
	public static int  VT_LOADTTS_ERROR_UNIT_INDEX  	= 7;
	public static int  VT_LOADTTS_ERROR_PROSODY_DB    	= 8;
	public static int  VT_LOADTTS_ERROR_PCM_DB    		= 9;
	public static int  VT_LOADTTS_ERROR_PM_DB  			= 10;
	public static int  VT_LOADTTS_ERROR_UNKNOWN  		= 11;

	public static int  VT_LOAD_USERDICT_SUCCESS	  	   = 1;
	public static int  VT_LOAD_USERDICT_ERROR_INVALID_INDEX  = -1;
	public static int  VT_LOAD_USERDICT_ERROR_INDEX_BUSY	= -2;
	public static int  VT_LOAD_USERDICT_ERROR_LOAD_FAIL   = -3;
	public static int  VT_LOAD_USERDICT_ERROR_UNKNOWN   	= -4;

	public static int  VT_UNLOAD_USERDICT_SUCCESS	  		 = 1;
	public static int  VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	 = -1;
	public static int  VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int  VT_UNLOAD_USERDICT_ERROR_UNKNOWN	  	 = -3;

	public static int  VT_FILE_API_SUCCESS	  		  			= 1;
	public static int  VT_FILE_API_ERROR_INVALID_FORMAT	      	= -1;
	public static int  VT_FILE_API_ERROR_CREATE_THREAD   		= -2;
	public static int  VT_FILE_API_ERROR_NULL_TEXT				= -3;
	public static int  VT_FILE_API_ERROR_EMPTY_TEXT 			= -4;
	public static int  VT_FILE_API_ERROR_DB_NOT_LOADED			= -5;
	public static int  VT_FILE_API_ERROR_OUT_FILE_OPEN			= -6;
	public static int  VT_FILE_API_ERROR_UNKNOWN 		  		= -7;

	/**
	 * The numbering skips 6, so a table indexed by format value needs an empty slot there or a
	 * range check.
	 */
	public static int  VT_FILE_API_FMT_S16PCM		 			= 0;
	public static int  VT_FILE_API_FMT_ALAW		     			= 1;
	public static int  VT_FILE_API_FMT_MULAW 		 			= 2;
	public static int  VT_FILE_API_FMT_DADPCM 		 			= 3;
	public static int  VT_FILE_API_FMT_S16PCM_WAVE				= 4;
	public static int  VT_FILE_API_FMT_U08PCM_WAVE		 		= 5;
	public static int  VT_FILE_API_FMT_ALAW_WAVE				= 7;
	public static int  VT_FILE_API_FMT_MULAW_WAVE		   		= 8;
	public static int  VT_FILE_API_FMT_MULAW_AU 				= 9;

	/**
	 * These are copied from the file-format fields during class initialization, so the file fields
	 * must stay declared above, or the simple-name forward reference does not compile; reassigning
	 * a file field later leaves these copies unchanged.
	 */
	public static int  VT_BUFFER_API_FMT_S16PCM          = VT_FILE_API_FMT_S16PCM;
	public static int  VT_BUFFER_API_FMT_ALAW		     = VT_FILE_API_FMT_ALAW;
	public static int  VT_BUFFER_API_FMT_MULAW		     = VT_FILE_API_FMT_MULAW;
	public static int  VT_BUFFER_API_FMT_DADPCM          = VT_FILE_API_FMT_DADPCM;

	/**
	 * In this group 0 and 1 are both non-negative states, and only negative values are errors.
	 */
	public static int  VT_BUFFER_API_PROCESSING	  		  			= 0;
	public static int  VT_BUFFER_API_DONE	  		  				= 1;
	public static int  VT_BUFFER_API_ERROR_INVALID_FORMAT	      	= -1;
	public static int  VT_BUFFER_API_ERROR_CREATE_THREAD   		= -2;
	public static int  VT_BUFFER_API_ERROR_NULL_TEXT			= -3;
	public static int  VT_BUFFER_API_ERROR_EMPTY_TEXT 			= -4;
	public static int  VT_BUFFER_API_ERROR_NULL_BUFFER			= -5;
	public static int  VT_BUFFER_API_ERROR_DB_NOT_LOADED			= -6;
	public static int  VT_BUFFER_API_ERROR_THREAD_BUSY			= -7;
	public static int  VT_BUFFER_API_ERROR_ABNORMAL_CONDITION		= -8;
	public static int  VT_BUFFER_API_ERROR_UNKNOWN 		  		= -9;

	public static int  VT_INFO_SUCCESS	  		  		 = 0;
	public static int  VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int  VT_INFO_ERROR_INVALID_REQUEST   	 = 2;
	public static int  VT_INFO_ERROR_NULL_VALUE			 = 3;
	public static int  VT_INFO_ERROR_SHORT_LENGTH_VALUE  	 = 4;
	public static int  VT_INFO_ERROR_UNKNOWN 		  		 = 5;

	/**
	 * These are numbered contiguously from 0 to 32 with no gaps.
	 */
	public static int  VT_BUILD_DATE					= 0;
	public static int  VT_VERIFY_CODE				    = 1;
	public static int  VT_MAX_CHANNEL					= 2;
	public static int  VT_DB_DIRECTORY                 	= 3;
	public static int  VT_LOAD_SUCCESS_CODE            	= 4;
	public static int  VT_MAX_SPEAKER                  	= 5;
	public static int  VT_DEF_SPEAKER                  	= 6;
	public static int  VT_CODEPAGE                     	= 7;
	public static int  VT_DB_ACCESS_MODE                = 8;
	public static int  VT_FIXED_POINT_SUPPORT           = 9;
	public static int  VT_SAMPLING_FREQUENCY            = 10;
	public static int  VT_MAX_PITCH_RATE                = 11;
	public static int  VT_DEF_PITCH_RATE                = 12;
	public static int  VT_MIN_PITCH_RATE                = 13;
	public static int  VT_MAX_SPEED_RATE                = 14;
	public static int  VT_DEF_SPEED_RATE                = 15;
	public static int  VT_MIN_SPEED_RATE                = 16;
	public static int  VT_MAX_VOLUME                    = 17;
	public static int  VT_DEF_VOLUME                    = 18;
	public static int  VT_MIN_VOLUME                    = 19;
	public static int  VT_MAX_SENT_PAUSE                = 20;
	public static int  VT_DEF_SENT_PAUSE                = 21;
	public static int  VT_MIN_SENT_PAUSE                = 22;
	public static int  VT_DB_BUILD_DATE                 = 23;
	public static int  VT_MAX_COMMA_PAUSE               = 24;
	public static int  VT_DEF_COMMA_PAUSE               = 25;
	public static int  VT_MIN_COMMA_PAUSE               = 26;
	public static int  VT_MAX_SYMBOL_OPEN_PAUSE         = 27;
	public static int  VT_DEF_SYMBOL_OPEN_PAUSE         = 28;
	public static int  VT_MIN_SYMBOL_OPEN_PAUSE         = 29;
	public static int  VT_MAX_SYMBOL_CLOSE_PAUSE        = 30;
	public static int  VT_DEF_SYMBOL_CLOSE_PAUSE        = 31;
	public static int  VT_MIN_SYMBOL_CLOSE_PAUSE        = 32;
	
	/**
	 * Here 0 means success and every error is negative, from -1 down to -11.
	 */
	public static int VT_CHECKLICENSE_SUCCESS		    =  0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST	= -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE	= -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID	    = -4;
    public static int VT_CHECKLICENSE_ERROR_OS  	    = -5;
    public static int VT_CHECKLICENSE_ERROR_LANG	    = -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER	    = -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION	    = -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS	= -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING	= -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE	    = -11;

	public static String highlightMessage;
	
	static {
		// This runs once at class initialization, before any native method can be called. The name
		// is mapped to a platform file name, for example libvt_junwoo_h16_8.so on Linux, and
		// searched on java.library.path. If it is missing, UnsatisfiedLinkError escapes
		// initialization, and later uses of the class fail with NoClassDefFoundError.
		System.loadLibrary("vt_junwoo_h16_8");

	}


	/**
	 * Native methods have no Java body and are bound to functions in the library loaded above; if
	 * the library provides no matching function, calling the method throws UnsatisfiedLinkError.
	 */
	public static native String GetVersion();

	public static native int GetDBSize();

	public static native String GetTTSInfo(int requestID);

	public static native int CheckLicense(byte[] licenseKey);

	public static native int LOADUserDict(int dictIndex, String dictPath);

	public static native int UNLOADUserDict(int dictIndex);

	public static native int LOADTTS(String dbDir, byte[] licenseKey);

	public static native void UNLOADTTS();

	public static native int LOADTTSEXT(String dbDir, byte[] licenseKey);
	
	/**
	 * The native TextToFile receives -1 as pauseLevel and the MS949 bytes of text as result, so it
	 * gets the text twice, as a String and as encoded bytes; if encoding fails, result is null.
	 */
	public static int TextToFileEXT(int speaker, String text, String fileName, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int options) {
		return TextToFile(speaker, text, fileName, wave, pitchShiftLevel, timeScaleLevel, volumeScaleLevel, illegalSymbol, -1, textConvert(text));
	}
	
	public static native byte[] TextToBuffer(int speaker, String text, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int pauseLevel, int pauseLevel2, byte[] result);
	
	/**
	 * Here the caller's pauseLevel passes through unchanged and -1 fills pauseLevel2. For example,
	 * text "Hi" yields a 2-byte result array, one byte per ASCII character.
	 */
	public static byte[] TextToBufferEXT(int speaker, String text, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int pauseLevel, int options){
		return TextToBuffer(speaker, text, wave, pitchShiftLevel, timeScaleLevel, volumeScaleLevel, illegalSymbol, pauseLevel, -1, textConvert(text));
	}
		
	public static native int TextToFile(int speaker, String text, String fileName, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int pauseLevel, byte[] result);

	public static native int TextToBufferHighlightRTN();	
	
	public static native byte[] TextToBufferHighlight(int speaker, String text, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int pauseLevel, int pauseLevel2, byte[] result);

	/**
	 * This uses the same argument mapping as TextToBufferEXT but calls the native
	 * TextToBufferHighlight.
	 */
	public static byte[] TextToBufferHighlightEXT(int speaker, String text, int wave, int pitchShiftLevel, int timeScaleLevel, int volumeScaleLevel, int illegalSymbol, int pauseLevel, int options){
		return TextToBufferHighlight(speaker, text, wave, pitchShiftLevel, timeScaleLevel, volumeScaleLevel, illegalSymbol, pauseLevel, -1, textConvert(text));
	}		
	
		
		
	/**
	 * Encodes text with the MS949 code page, where ASCII characters take one byte and Hangul
	 * syllables two, so "가a" becomes 3 bytes. Any exception is printed to standard error and null
	 * is returned instead. That includes NullPointerException for null text and
	 * UnsupportedEncodingException when the runtime lacks MS949. Callers therefore see null, not
	 * an exception.
	 */
	static byte[] textConvert(String text){
		byte[] byteText = null;

		try {
			byteText = text.getBytes("MS949");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return byteText;
	}
	
	
	/**
	 * These setters are declared void, so they report no status back to Java callers.
	 */
	public static native void SetParenthesisCharNumber(int count);
	public static native void SetEmphasisFactor(int factor);
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	
	public static native int TextToBufferRTN();
	
	public static native void SetCommaPause(int pause);

}
