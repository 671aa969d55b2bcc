/*
 * Exposes a native speech-synthesis engine to Java through static JNI methods and a table of
 * integer codes. Initializing the class loads the native library, so every native method depends
 * on that load having succeeded. The integer fields are the request, format and result codes that
 * callers pass to or compare against the native calls. The three EXT wrappers take only a String,
 * build an ISO-8859-1 byte copy of it with textConvert, pin one dictionary index to -1 and forward
 * everything to the matching native converter.
 */
package kr.co.evvitia;

public class BETH {
	public static int VT_VERIFY_CODE= 1;
	public static int VT_MAX_CHANNEL= 2;
	public static int VT_DB_DIRECTORY= 3;
	
	
	/**
	 * Request codes run from 1 to 32, and 7 sits out of numeric order here; each name keeps its
	 * own value regardless of where it is declared.
	 */
	public static int VT_CODEPAGE= 7;
	
	public static int VT_LOAD_SUCCESS_CODE= 4;
	public static int VT_MAX_SPEAKER= 5;
	public static int VT_DEF_SPEAKER= 6;
	
	
	public static int VT_DB_ACCESS_MODE= 8;
	public static int VT_FIXED_POINT_SUPPORT= 9;
	public static int VT_SAMPLING_FREQUENCY= 10;
	
	public static int VT_MAX_PITCH_RATE= 11;
	public static int VT_DEF_PITCH_RATE= 12;
	public static int VT_MIN_PITCH_RATE= 13;
	
	public static int VT_MAX_SPEED_RATE= 14;
	public static int VT_DEF_SPEED_RATE= 15;
	public static int VT_MIN_SPEED_RATE= 16;
	
	public static int VT_MAX_VOLUME= 17; 
	public static int VT_DEF_VOLUME= 18;
	public static int VT_MIN_VOLUME= 19;
	
	public static int VT_MAX_SENT_PAUSE= 20;
	public static int VT_DEF_SENT_PAUSE= 21;
	public static int VT_MIN_SENT_PAUSE= 22;
	
	public static int VT_DB_BUILD_DATE= 23;
	
	public static int VT_MAX_COMMA_PAUSE= 24;
	public static int VT_DEF_COMMA_PAUSE= 25;
	public static int VT_MIN_COMMA_PAUSE= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE= 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE= 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE= 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE= 32;
	
	/**
	 * The two text-format values are 0 and 4, not consecutive, so a format cannot be checked with
	 * a range test.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT= 0;
	public static int VT_TEXT_FMT_JEITA= 4;

	/**
	 * Success codes differ between groups: 0 here and in the info and license groups, 1 for the
	 * dictionary and file groups, with their failures negative. Compare each result against its
	 * own group's success constant rather than testing for zero or sign.
	 */
	public static int VT_LOADTTS_SUCCESS= 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH= 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE= 2;
	public static int VT_LOADTTS_ERROR_TAGGER= 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX= 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT= 5;
	public static int VT_LOADTTS_ERROR_TABLE= 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX= 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB= 8;
	public static int VT_LOADTTS_ERROR_PCM_DB= 9;
	public static int VT_LOADTTS_ERROR_PM_DB= 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN= 11;

	public static int VT_LOAD_USERDICT_SUCCESS= 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX= -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN= -4;
	
	public static int VT_UNLOAD_USERDICT_SUCCESS= 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN= -3;
	
	public static int VT_FILE_API_SUCCESS= 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT= -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT= -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED= -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN= -7;
	
	public static int VT_FILE_API_FMT_S16PCM= 0;
	public static int VT_FILE_API_FMT_ALAW= 1;
	public static int VT_FILE_API_FMT_MULAW= 2;
	public static int VT_FILE_API_FMT_DADPCM= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE= 5;
	/**
	 * Value 6 is skipped, so the file formats are not a contiguous range either.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE= 8;
	public static int VT_FILE_API_FMT_MULAW_AU= 9;
	
	/**
	 * These copy the file-format values when the class initializes, so each buffer format equals
	 * its file counterpart (ALAW is 1 in both). The fields are not final, so a later assignment to
	 * a file constant does not change the buffer copy.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	
	/**
	 * Buffer calls have two non-negative states, 0 and 1, while every error in this group is
	 * negative.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN= -9;

	public static int VT_INFO_SUCCESS= 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST= 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST= 2;
	public static int VT_INFO_ERROR_NULL_VALUE= 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE= 4;
	public static int VT_INFO_ERROR_UNKNOWN= 5;

	public static int VT_BUILD_DATE= 0;

	public static int VT_CHECKLICENSE_SUCCESS= 0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST= -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT= -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE= -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID= -4;
	public static int VT_CHECKLICENSE_ERROR_OS= -5;
	public static int VT_CHECKLICENSE_ERROR_LANG= -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER= -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION= -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS= -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING= -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE= -11;
	
	public native static String GetTTSInfo(int infoCode);
	
	/* API Function */
	public native static int LOADTTS(String databasePath, byte[] bytpKeyInfo);
	public native static void UNLOADTTS();
	public native static int LOADUserDict(int threadIndex, String userDictPath);
	public native static int UNLOADUserDict(int threadIndex);
	/**
	 * Text is passed twice, as a String and as a byte array; the EXT wrappers below fill the byte
	 * array from the String.
	 */
	public native static int TextToFile(int threadIndex, String sText, String fileName, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex, byte[] bText);
	
	public native static byte[] TextToBuffer(int threadIndex, String sText, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex, int userDictIndex2, byte[] bText);
	public native static byte[] TextToBufferHighlight(int threadIndex, String sText, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex, int userDictIndex2, byte[] bText);
	
	/**
	 * These take no arguments, so whatever they return does not come from anything passed in from
	 * Java.
	 */
	public native static int TextToBufferHighlightRTN();
	public native static int TextToBufferRTN();
	
	public native static int LOADTTSEXT(String databasePath, byte[] bytpKeyInfo);
	
	public native static int GetDBSize();
	
	
	public native static String GetVersion();
	public native static void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentencePause);
	
	public native static void SetEmphasisFactor(int emphasisFactor);
	public native static void SetParenthesisCharNumber(int charNumber);
	public native static void SetCommaPause(int commaPause);
	public native static int CheckLicense(byte[] bytpKeyInfo);
	
	
	static
	{
		// System.loadLibrary maps the name to a platform file, such as libvt_beth_h16_8.so on
		// Linux. If it is not on java.library.path, UnsatisfiedLinkError fails class
		// initialization and no member of this class can be used.
		System.loadLibrary("vt_beth_h16_8");
	}


	/**
	 * The caller's userDictIndex is not forwarded; -1 is always passed in its place.
	 */
	public static int TextToFileEXT(int threadIndex, String sText, String fileName, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex){
		return TextToFile(threadIndex, sText, fileName, style, pitch, speed, volume, breaktime, -1, textConvert(sText));
	}
	
	/**
	 * The first dictionary index is forwarded, but userDictIndex2 is replaced by -1.
	 */
	public static byte[] TextToBufferEXT(int threadIndex, String sText, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex, int userDictIndex2){
		return TextToBuffer(threadIndex, sText, style, pitch, speed, volume, breaktime, userDictIndex, -1, textConvert(sText));
	}
	
	/**
	 * Same forwarding as TextToBufferEXT, with userDictIndex2 replaced by -1, but this calls the
	 * highlight variant.
	 */
	public static byte[] TextToBufferHighlightEXT(int threadIndex, String sText, int style, int pitch, 
			int speed, int volume, int breaktime, int userDictIndex, int userDictIndex2){
		return TextToBufferHighlight(threadIndex, sText, style, pitch, speed, volume, breaktime, userDictIndex, -1, textConvert(sText));
	}
	
	public static String highlightMessage;
	
	/* Encodes the text as ISO-8859-1 bytes for the native engine; null if encoding fails */
	static byte[] textConvert(String sText){
		byte[] sTmp = null;
		try{
			// The charset name is a Java alias of ISO-8859-1, so each character becomes one byte.
			// For example, "é" becomes 0xE9, while a character outside Latin-1, such as Hangul,
			// becomes '?' (63). A null sText throws NullPointerException here.
			sTmp = sText.getBytes("iso_8859-1");
		}catch(Exception e){
			// The catch covers every Exception, including that NullPointerException. It only
			// prints the trace, so the native call still runs, receiving null as bText.
			e.printStackTrace();
		}
		return sTmp;
	}
}
