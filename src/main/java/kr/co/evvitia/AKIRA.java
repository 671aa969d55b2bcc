package kr.co.evvitia;

public class AKIRA {
	static {
		// Loads the native library when the class is first initialised. If it cannot be found,
		// class initialisation fails and no method of this class can be used.
		System.loadLibrary("vt_akira_h16_8");
	}

	public native static int LOADTTSEXT(String g_dicPath, byte dyn_code[]);
	
	public native static int LOADTTS(String g_dicPath, byte dyn_code[]);//Return int
	public native static void UNLOADTTS();
	public native static void SetCommaPause (int pause);
	public native static void SetEmphasisFactor (int emph);
	public native static void SetParenthesisCharNumber (int charnum);
	public native static void  SetPitchSpeedVolumePause (int pitch, int speed, int volume, int pause);
	public native static String GetVersion();
	public native static String GetTTSInfo(int infoid);
	public native static int GetDBSize();
	/**
	 * A public mutable static with no synchronisation, so concurrent callers share one value.
	 */
	public static String highlightMessage;
	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	public native static int LOADUserDict(int index, String userDic);
	public native static int UNLOADUserDict(int index);
	public native static int CheckLicense(byte[] dyn_code);
		
	public native static byte[] TextToBuffer(int speakerNo, String text, int style, int pitch, int speed, int volume, int pause, int reserved, int reserved2, byte[] logArr);
	public native static byte[] TextToBufferHighlight(int speakerNo, String text, int style, int pitch, int speed, int volume, int pause, int rate, int reserved, byte[] logArr);		
	public native static int TextToFile(int speakerNo, String text, String fileName, int style, int pitch, int speed, int volume, int pause, int reserved, byte[] logArr);//Return int;
	
	
	//Constant(int)
	//text format
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int VT_TEXT_FMT_JEITA = 4;
	//LoadTTS(), LoadTTSEX() return value table
	public static int VT_LOADTTS_SUCCESS = 0;	// Normal TTS Engine start
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;	// DB Path Error
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;	// TTS Structure Error
	public static int VT_LOADTTS_ERROR_TAGGER = 3;	// Tagger Data open fail
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;	// L/B Table Index open fail
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;	// Text PreProcessing Dic open fail
	public static int VT_LOADTTS_ERROR_TABLE = 6;	// Table open fail
	public static int VT_LOADTTS_ERROR_UNIT_INDEX	= 7;	// Unit Index Data open fail
	public static int VT_LOADTTS_ERROR_PROSODY_DB	= 8;	// Prosody Control DB open fail
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;	// PCM DB open fail
	public static int VT_LOADTTS_ERROR_PM_DB = 10;	// PM DB open fail
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;	// unknown error
	//LoadUserDict() return table
	public static int VT_LOAD_USERDICT_SUCCESS = 1;			// success
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;	// invalid nIndex
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;		// already assigned nIndex
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;		// user dic file open fail
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;			// other error
	//UnLoadUserDict() return table
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;	// success
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;		// nothing to free
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;	// invalid nIndex
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;		// other error
	//Text to wave file(TextToFileEX()) return value table
	public static int VT_FILE_API_SUCCESS = 1;	// complete
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;	// Invalid formatID
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;		// fail to create thread
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;			// no text
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;		// empty text
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;		// no voice DB
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;		// fail to create output file
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;			// other error
	//Format ID for File API
	public static int VT_FILE_API_FMT_S16PCM = 0;		// Linear PCM 16bit
	public static int VT_FILE_API_FMT_ALAW = 1;		// ALaw bit
	public static int VT_FILE_API_FMT_MULAW = 2;		// MuLaw bit
	public static int VT_FILE_API_FMT_DADPCM = 3;		// Dadpcm bit
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;		// Linear PCM 16bit with wave header
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;		// Linear PCM 8bit with wave header
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;		// ALaw bit with wave header
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;		// MuLaw bit with wave Header
	public static int VT_FILE_API_FMT_MULAW_AU = 9;     // MuLaw bit with .au Header
	// Format ID for Buffer API
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;		// ALaw bit
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	// Buffer API return value table
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;	// Invalid formatID
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;	// fail to create thread 
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;			// no text
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;		// empty text
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;		// no output buffer
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;		// no voice DB
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;	// thread running
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;	//  abnormal condition
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;			// other error
	//TTS information return value table
	public static int VT_INFO_SUCCESS = 0;	// normal
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;	//Not supported request
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;	// Invalid request id
	/**
	 * Codes 3 and 4 suggest GetTTSInfo can fail on empty or truncated values. A returned String
	 * should be checked before use.
	 */
	public static int VT_INFO_ERROR_NULL_VALUE = 3;	// empty string 
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;	// return value length less than length   
	public static int VT_INFO_ERROR_UNKNOWN = 5;	// other error

	//TTS information
	public static int VT_BUILD_DATE = 0;	// TTS engine build date
	public static int VT_VERIFY_CODE = 1;	// TTS engine verify code
	public static int VT_MAX_CHANNEL = 2;	// TTS maximum stream number
	public static int VT_DB_DIRECTORY = 3;	// TTS DB directory
	public static int VT_LOAD_SUCCESS_CODE = 4;	// LoadTTS() return code
	public static int VT_MAX_SPEAKER = 5;	// maximum speaker number
	public static int VT_DEF_SPEAKER = 6;	// default speaker number
	public static int VT_CODEPAGE = 7;	// TTS engine current codepage
	public static int VT_DB_ACCESS_MODE = 8;	// DB access mode
	public static int VT_FIXED_POINT_SUPPORT = 9;	// supported  fixed point operation
	public static int VT_SAMPLING_FREQUENCY = 10;	// Unit DataBase Sampling frequency
	public static int VT_MAX_PITCH_RATE	= 11;	// pitch maximum value
	public static int VT_DEF_PITCH_RATE = 12;	// pitch default value
	public static int VT_MIN_PITCH_RATE = 13;	// pitch minimum value 
	public static int VT_MAX_SPEED_RATE = 14;	// speed maximum value
	public static int VT_DEF_SPEED_RATE = 15;	// speed default value
	public static int VT_MIN_SPEED_RATE = 16;	// speed minimum value 
	public static int VT_MAX_VOLUME = 17;	// volume maximum value
	public static int VT_DEF_VOLUME = 18;	// volume default value
	public static int VT_MIN_VOLUME = 19;	// volume minimum value
	public static int VT_MAX_SENT_PAUSE = 20;	// sentence pause maximum value
	public static int VT_DEF_SENT_PAUSE = 21;	// sentence pause default value
	public static int VT_MIN_SENT_PAUSE = 22;	// sentence pause minimum value
	public static int VT_DB_BUILD_DATE = 23;	// suported DB build date
	public static int VT_MAX_COMMA_PAUSE = 24;	// comma pause maximum value
	public static int VT_DEF_COMMA_PAUSE = 25;	// comma pause default value
	public static int VT_MIN_COMMA_PAUSE = 26;	// comma pause minimum value
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;	// Open pause maximum value
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;	// Open pause default value
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;	// Open pause minimum value
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;	// Close pause maximum value
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;	// Close pause default value
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;	// Close pause minimum value
	// CheckLicense() return value table 
	public static int VT_CHECKLICENSE_SUCCESS = 0;		// License Accpeted
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;	// File does not exist error
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;	// validation error
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;	// passed expire date error
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;	// Host ID error
	public static int VT_CHECKLICENSE_ERROR_OS = -5;		// OS mismatch error
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;		// Language mismatch error
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;	// Voice or Speaker error
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;	// TTS Engine version error
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;	// DB access mode error 
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;	// Sampling frequency error
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;	// DB size error

	/**
	 * Encodes text as MS932 for the native call's byte-array argument. If the charset is
	 * unsupported, the exception is printed and null is returned, so the native method then
	 * receives null in place of the encoded bytes.
	 */
	static byte[] textConvert(String text)
	{
		byte[] txtOut = null;
		try {
			txtOut = text.getBytes("MS932");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return txtOut;
	}
	
	/**
	 * The value passed as format lands in TextToFile's style position. It should be one of the
	 * VT_FILE_API_FMT_* IDs, and the result compares against the VT_FILE_API_* return table.
	 */
	public static int TextToFileEXT(int speakerNo, String text, String fileName, int format, int pitch, int speed, int volume, int pause, int reserved)
	{
		// The caller's reserved argument is ignored and -1 is always passed in the native reserved
		// slot. The MS932 bytes of the same text go in logArr alongside the String form.
		return TextToFile(speakerNo, text, fileName, format, pitch, speed, volume, pause, -1, textConvert(text));
	}
	
	/**
	 * Returns the synthesized audio from the native engine. The style argument takes a
	 * VT_BUFFER_API_FMT_* ID.
	 */
	public static byte[] TextToBufferEXT(int speakerNo, String text, int style, int pitch, int speed, int volume, int pause, int reserved, int reserved2)
	{
		// The caller's reserved2 is dropped and -1 is passed in its place. reserved is forwarded
		// unchanged, and the MS932 bytes of the text ride in logArr.
		return TextToBuffer(speakerNo, text, style, pitch, speed, volume, pause, reserved, -1, textConvert(text));
	}
	
	/**
	 * Same as TextToBufferEXT but goes through the highlight entry point. It passes rate where the
	 * plain variant passes reserved.
	 */
	public static byte[] TextToBufferHighlightEXT(int speakerNo, String text, int style, int pitch, int speed, int volume, int pause, int rate, int reserved2)
	{
		// The caller's reserved2 is ignored, and the native reserved slot always gets -1. rate is
		// forwarded as given, with the MS932 bytes of the text in logArr.
		return TextToBufferHighlight(speakerNo, text, style, pitch, speed, volume, pause, rate, -1, textConvert(text));
	}
}
