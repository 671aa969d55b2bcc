/*
 * Java binding to a native text-to-speech engine: the static initializer loads the native library
 * once, when the class is first initialized, and every native method here then calls into it.
 * Callers load the engine and its voice database (LOADTTS or LOADTTSEXT), can load user
 * dictionaries, query engine info or check a license, and then synthesize text into a byte buffer
 * or a file. The int fields are the status, format and request codes these calls use. The EXT
 * wrappers encode the text to ISO-8859-1 bytes through textConvert and pass those bytes to the
 * native call along with the original string.
 */
package kr.co.evvitia;

public class LEO 
{
	static{
		// If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the
		// class fails to initialize, so no method of this class can be used.
		System.loadLibrary("vt_leo_h16_8");
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// TTS Engine
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	static public native int LOADTTS (String talker_ini_path,byte[] RomDB);
	static public native int LOADTTSEXT (String RomDB_path,byte[] lic);
	static public native void UNLOADTTS();
	
	/**
	 * User dictionaries occupy numbered slots, and UNLOADUserDict frees the same index. Loading
	 * into a slot that is already taken is reported through the INDEX_BUSY code below.
	 */
	static public native int LOADUserDict( int idx, String dic_path);
	static public native int UNLOADUserDict( int idx);

	static public native int GetDBSize();
	static public native String  GetVersion();
	static public native String  GetTTSInfo(int OPTION);
	static public native int CheckLicense(byte[] lic);

	/* Text format codes */
	static public int   VT_TEXT_FMT_PLAIN_TEXT		= 0;
	static public int   VT_TEXT_FMT_JEITA			= 4;																		

	/* LOADTTS return code */
	static public int   VT_LOADTTS_SUCCESS				= 0x00;
	/**
	 * Success codes differ between groups: 0 here and for GetTTSInfo and CheckLicense, but 1 for
	 * user dictionaries and the file API. Compare each result with its own SUCCESS field rather
	 * than assuming that zero means success.
	 */
	static public int   VT_LOADTTS_ERROR_CONFLICT_DBPATH= 0x01;
	static public int   VT_LOADTTS_ERROR_TTS_STRUCTURE	= 0x02;
	static public int   VT_LOADTTS_ERROR_TAGGER			= 0x03;
	static public int   VT_LOADTTS_ERROR_BREAK_INDEX	= 0x04;
	static public int   VT_LOADTTS_ERROR_TPP_DICT		= 0x05;
	static public int   VT_LOADTTS_ERROR_TABLE			= 0x06;
	static public int   VT_LOADTTS_ERROR_UNIT_INDEX		= 0x07;
	static public int   VT_LOADTTS_ERROR_PROSODY_DB		= 0x08;
	static public int   VT_LOADTTS_ERROR_PCM_DB			= 0x09;
	static public int   VT_LOADTTS_ERROR_PM_DB			= 0x0a;
	static public int   VT_LOADTTS_ERROR_UNKNOWN		= 0x0b;

	/* LOAD UserDictionary return code */
	static public int	VT_LOAD_USERDICT_SUCCESS				= 1;
	static public int	VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= -1;
	static public int	VT_LOAD_USERDICT_ERROR_INDEX_BUSY		= -2;
	static public int	VT_LOAD_USERDICT_ERROR_LOAD_FAIL		= -3;
	static public int	VT_LOAD_USERDICT_ERROR_UNKNOWN			= -4;

	/* UNLOAD UserDictionary return code */
	static public int	VT_UNLOAD_USERDICT_SUCCESS 				= 1;
	static public int	VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		= -1;
	static public int	VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	= -2;
	static public int	VT_UNLOAD_USERDICT_ERROR_UNKNOWN		= -3;

	/* File API return code */
	static public int   VT_FILE_API_SUCCESS					= 1;
	static public int   VT_FILE_API_ERROR_INVALID_FORMAT	= -1;
	static public int   VT_FILE_API_ERROR_CREATE_THREAD		= -2;
	static public int   VT_FILE_API_ERROR_NULL_TEXT			= -3;
	static public int   VT_FILE_API_ERROR_EMPTY_TEXT		= -4;
	static public int   VT_FILE_API_ERROR_DB_NOT_LOADED		= -5;
	static public int   VT_FILE_API_ERROR_OUT_FILE_OPEN		= -6;
	static public int   VT_FILE_API_ERROR_UNKNOWN			= -7;

	/* File API Format Code */
	static public int   VT_FILE_API_FMT_S16PCM			= 0;
	static public int   VT_FILE_API_FMT_ALAW			= 1;
	static public int   VT_FILE_API_FMT_MULAW			= 2;
	static public int   VT_FILE_API_FMT_DADPCM			= 3;
	static public int   VT_FILE_API_FMT_S16PCM_WAVE		= 4;
	static public int   VT_FILE_API_FMT_U08PCM_WAVE		= 5;
	static public int   VT_FILE_API_FMT_ALAW_WAVE		= 7;
	static public int   VT_FILE_API_FMT_MULAW_WAVE		= 8;
	static public int   VT_FILE_API_FMT_MULAW_AU		= 9;

	/* TextToBuffer format codes and return values */
	static public int   VT_BUFFER_API_FMT_S16PCM		= VT_FILE_API_FMT_S16PCM;
	static public int   VT_BUFFER_API_FMT_ALAW			= VT_FILE_API_FMT_ALAW;
	static public int   VT_BUFFER_API_FMT_MULAW			= VT_FILE_API_FMT_MULAW;
	static public int   VT_BUFFER_API_FMT_DADPCM		= VT_FILE_API_FMT_DADPCM;
	/**
	 * PROCESSING (0) and DONE (1) are status values, and every error code in this group is
	 * negative, so a result below zero means failure.
	 */
	static public int   VT_BUFFER_API_PROCESSING		= 0;
	static public int   VT_BUFFER_API_DONE				= 1;
	static public int   VT_BUFFER_API_ERROR_INVALID_FORMAT	= -1;
	static public int   VT_BUFFER_API_ERROR_CREATE_THREAD	= -2;
	static public int   VT_BUFFER_API_ERROR_NULL_TEXT		= -3;
	static public int   VT_BUFFER_API_ERROR_EMPTY_TEXT		= -4;
	static public int   VT_BUFFER_API_ERROR_NULL_BUFFER		= -5;
	static public int   VT_BUFFER_API_ERROR_DB_NOT_LOADED	= -6;
	static public int   VT_BUFFER_API_ERROR_THREAD_BUSY		= -7;
	static public int   VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -8;
	static public int   VT_BUFFER_API_ERROR_UNKNOWN			= -9;

	/* TTSInfo return value */
	static public int	VT_INFO_SUCCESS						= 0;
	static public int	VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	static public int	VT_INFO_ERROR_INVALID_REQUEST		= 2;
	static public int	VT_INFO_ERROR_NULL_VALUE			= 3;
	static public int	VT_INFO_ERROR_SHORT_LENGTH_VALUE	= 4;
	static public int	VT_INFO_ERROR_UNKNOWN				= 5;

	/* TTSInfo Request Code */
	static public int	VT_BUILD_DATE					= 0;
	static public int	VT_VERIFY_CODE				 	= 1;
	static public int	VT_MAX_CHANNEL				 	= 2;
	static public int	VT_DB_DIRECTORY				 	= 3;
	static public int	VT_LOAD_SUCCESS_CODE		 	= 4;
	static public int	VT_MAX_SPEAKER				 	= 5;
	static public int	VT_DEF_SPEAKER				 	= 6;
	static public int	VT_CODEPAGE					 	= 7;
	static public int	VT_DB_ACCESS_MODE				= 8;
	static public int	VT_FIXED_POINT_SUPPORT		 	= 9;
	static public int	VT_SAMPLING_FREQUENCY				= 10;
	static public int	VT_MAX_PITCH_RATE			 	= 11;
	static public int	VT_DEF_PITCH_RATE			 	= 12;
	static public int	VT_MIN_PITCH_RATE			 	= 13;
	static public int	VT_MAX_SPEED_RATE			 	= 14;

	static public int	VT_DEF_SPEED_RATE				= 15;
	static public int	VT_MIN_SPEED_RATE				= 16;
	static public int	VT_MAX_VOLUME					= 17;
	static public int	VT_DEF_VOLUME					= 18;
	static public int	VT_MIN_VOLUME					= 19;
	static public int	VT_MAX_SENT_PAUSE 				= 20;
	static public int	VT_DEF_SENT_PAUSE 				= 21;
	static public int	VT_MIN_SENT_PAUSE 				= 22;
	static public int	VT_DB_BUILD_DATE 				= 23;
	static public int   VT_MAX_COMMA_PAUSE				= 24;
	static public int	VT_DEF_COMMA_PAUSE				= 25;
	static public int	VT_MIN_COMMA_PAUSE				= 26;
	static public int	VT_MAX_SYMBOL_OPEN_PAUSE		= 27;
	static public int	VT_DEF_SYMBOL_OPEN_PAUSE		= 28;
	static public int	VT_MIN_SYMBOL_OPEN_PAUSE		= 29;
	static public int	VT_MAX_SYMBOL_CLOSE_PAUSE		= 30;
	static public int	VT_DEF_SYMBOL_CLOSE_PAUSE		= 31;
	static public int	VT_MIN_SYMBOL_CLOSE_PAUSE		= 32;
	
	/* CheckLicense return value */
	static public int	VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * CheckLicense returns 0 on success, or one negative code naming the first license field that
	 * failed.
	 */
	static public int	VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	static public int	VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	static public int	VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	static public int	VT_CHECKLICENSE_ERROR_HOSTID = -4;
	static public int	VT_CHECKLICENSE_ERROR_OS = -5;
	static public int	VT_CHECKLICENSE_ERROR_LANG = -6;
	static public int	VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	static public int	VT_CHECKLICENSE_ERROR_VERSION = -8;
	static public int	VT_CHECKLICENSE_ERROR_DBACCESS = -9;
	static public int	VT_CHECKLICENSE_ERROR_SAMPLING = -10;
	static public int	VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	/* String Manipulation Function */
	static byte [] textConvert(String text)
	{
		// Stays null if encoding throws, and the caller then receives null.
		byte [] convert_text = null;
        
		try{
			// ISO-8859-1 maps each char to exactly one byte, so the array length equals
			// text.length(). For example, "é" (U+00E9) becomes the single byte 0xE9, and any
			// character above U+00FF, such as a Hangul syllable, becomes '?' (0x3F). The charset
			// name is matched case-insensitively.
			convert_text = text.getBytes("iso_8859-1");
		}
		catch(Exception e){
			// Catches the NullPointerException from a null text as well as
			// UnsupportedEncodingException. Either way the exception is only printed and the
			// method falls through to return null.
			e.printStackTrace();
		}
		
		return convert_text;
	}
	
	/* TTS functions */
	static public native byte []  TextToBuffer(int SPEAKER,String Text,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int TEXT_FMT,int USR,byte[] ucs);
	static public native byte []  TextToBufferHighlight(int SPEAKER,String Text,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int TEXT_FMT,int USR,byte[] ucs);
	static public byte []  TextToBufferEXT(int SPEAKER,String Text,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int TEXT_FMT,int USR)
	{
		// The native call receives the text twice, as the Java String and as its single-byte
		// encoding.
		byte []   ucs = textConvert(Text);
		// The USR argument is not forwarded; the native call always receives -1 in that position.
		return TextToBuffer(SPEAKER,Text,FORMAT,PITCH,SPEED,VOLUME,SENT_PAUSE,TEXT_FMT,-1,ucs);
	}

	static public byte [] TextToBufferHighlightEXT(int SPEAKER,String Text,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int TEXT_FMT,int USR)
	{
		byte []   ucs = textConvert(Text);
		// Same pattern as TextToBufferEXT: the bytes come from textConvert and the USR slot is
		// fixed at -1.
		return TextToBufferHighlight(SPEAKER,Text,FORMAT,PITCH,SPEED,VOLUME,SENT_PAUSE,TEXT_FMT,-1,ucs);
	}
	
	static public native int  TextToFile(int SPEAKER,String Text,String FILE,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int USR,byte[] ucs);
	static public int      TextToFileEXT(int SPEAKER,String Text,String FILE,int FORMAT,int PITCH,int SPEED,int VOLUME,int SENT_PAUSE,int TEXT_FMT)
	{
		byte [] ucs = textConvert(Text);
		// TextToFile has no text-format parameter, so TEXT_FMT does not reach the native call, and
		// USR is fixed at -1 as in the buffer wrappers. The result is one of the VT_FILE_API
		// codes.
		return TextToFile(SPEAKER,Text,FILE,FORMAT,PITCH,SPEED,VOLUME,SENT_PAUSE,-1,ucs);
	}
	
	static public native void SetCommaPause(int COMMA_PAUSE);
	static public native void SetEmphasisFactor(int EMPH);
	static public native void SetParenthesisCharNumber(int number);
	/**
	 * Sets four prosody values in one call, the same four that the synthesis methods also take per
	 * call.
	 */
	static public native void SetPitchSpeedVolumePause(int PITCH,int SPEED,int VOLUME,int SENT_PAUSE);
	
	/**
	 * These take no arguments, so whatever they return is state kept inside the native library,
	 * not data passed in from Java.
	 */
	static public native int TextToBufferRTN();
	static public native int TextToBufferHighlightRTN();
	
	/**
	 * No Java code in this class assigns this field, so it stays null unless it is set from
	 * outside the class; native code can write static fields through JNI.
	 */
	static public String highlightMessage;

}
