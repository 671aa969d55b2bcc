package kr.co.evvitia;

/**
 * Every member is static, so all callers in the process share one binding to the native library.
 * There is no instance to hold separate engine state.
 */
public class JIHUN {
	static
	{
		// Runs once, when the class is first used, before any native method can be called. If the
		// library cannot be found, class initialization fails and every member of this class
		// becomes unusable.
		System.loadLibrary("vt_jihun_h16_8");
	}	
	
	
	//  conversion format - Plain Text //
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	///  conversion format - JEITA tag string //
	public static int VT_TEXT_FMT_JEITA = 4;
	
	/* Return codes of LOADTTS */
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 * Each nonzero code names the loading stage that failed, so a caller can tell a missing
	 * database part from a path conflict.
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
	
	/* Return codes of LOADUserDict */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	/* Return codes of UNLOADUserDict */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	/* Return codes of TextToFile API */
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	/* File format of TextToFile APIs */
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	
	/* Format of buffer APIs */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	
	/* Return codes of TextToBuffer related Callback APIs */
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
	
	/* GetTTSInfo - returned: Return codes */
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	/* Request - index query */
	public static int VT_BUILD_DATE = 0;// Build Date sambia. If it is need, change.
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
	
	/* Request - Control */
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
	public static int VT_DB_BUILD_DATE = 23; // Build Date jihun. If it is need, change.
	public static int VT_MAX_COMMA_PAUSE = 24;
	public static int VT_DEF_COMMA_PAUSE = 25;
	public static int VT_MIN_COMMA_PAUSE = 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;	
	
	
	/// CheckLicense() Return Values
	public static int VT_CHECKLICENSE_SUCCESS 	= 	0;
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST	= -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT=	-2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE	=	-3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID		=	-4;
	public static int VT_CHECKLICENSE_ERROR_OS			=	-5;
	public static int VT_CHECKLICENSE_ERROR_LANG		=	-6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER	=	-7;
	public static int VT_CHECKLICENSE_ERROR_VERSION	=	-8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS	=	-9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING	=	-10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE		=	-11;
	
	
	
	/*========================================
	 * Initialization & Termination
	**========================================*/
	/// Only for 'Android Platform', It is change type of path(String -> byte array)
	/// *** Caution : This native is only available for Android.
	public native static  int LOADTTSEXT(String dbPath, byte[] verifyCode);
    /// load TTS System to memory
	public native static int LOADTTS(String dbPath, byte[] verifyCode);
	/// register user dictionary to memory
	public native static int LOADUserDict(int idx, String userdict);
	/// unload user dictionary from memory
	public native static int UNLOADUserDict(int idx);
    /// end TTS System
	public native static void UNLOADTTS();
		   
	/*========================================
	 * Text To Buffer APIs
	**========================================*/
	/// convert text to wave data of audio stream buffer *** Caution: This native is only available for Android/Linux.
	public native static byte[] TextToBuffer(
		int speaker, String text, int pitch, 
		int speed, int volume, int sentPause, 
		int commaPause, int symbolOpenPause, int symbolClosePause, 
			byte[] jeitaTagString);
	/// stop to convert text to wave data of audio stream buffer
	public native static int TextToBufferRTN();
	

	/*========================================
	 * TextToFile APIs
	**========================================*/
	/// convert text to wave sound file
	public native static int TextToFile(int speaker, String text, String outFile, 
		int speed, int pitch, int volume, 
		int sentPause, int commaPause, int symbolPause, 
			byte[] jeitaTagString); 
	
	/*========================================
	 * Information APIs
	**========================================*/
	/// get version
	public native static String GetVersion();
	/// get DB size
	public native static int GetDBSize();
	/// check license for library
    public native static int CheckLicense(byte[] verifyCode);
    /// get infomation about application - cases by cases - *** In library for Android, it will be return String value.
	public native static String GetTTSInfo(int requestCode);
	
	 
	/*========================================
	 * Setting Values
	**========================================*/
	/// set pitch, speed, volume, sentence pause values *** This native is only available for using windows library.
	///Caution [Windows] : Only For Cortex API.
	public native static void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentPause); 
	/// set number of parenthesis characters *** This native is only available for using windows library.
	///Caution [Windows] : Only For Cortex API.
	public native static void SetParenthesisCharNumber(int numFactor);
	/// set comma puase value *** This native is only available for using windows library.
	///Caution [Windows] : Only For Cortex API.
	public native static void SetCommaPause(int pauseVal);
	/// set Emphasis factor *** This native is only available for using windows library.
	///Caution [Windows] : For Only Cortex API
	public native static void SetEmphasisFactor(int emphasisFactorVal);
	
	/*========================================
	 * Extended Methods
	**========================================*/
	/// Array converter : String -> byte []
	static byte[] textConvert(String text) 
	{
		byte[] tempArray = null;
		try {
			// Any failure, including a null text (NullPointerException) or an unsupported charset,
			// falls through to the catch block and leaves null. Callers below forward that null
			// unchecked as the tag string.
			tempArray = text.getBytes("MS949"); // default  
		} catch (Exception e) {
			e.printStackTrace();
		}
		// May return null; see the catch block above.
		return tempArray;
	}
	/// convert text to wave data of audio stream buffer, String -> byte[]
	/// the last pause argument is always passed as -1
	public static byte[] TextToBufferEXT(int  speaker, String text, int pitch, 		
			int speed, int volume, int sentPause, 
			int commaPause, int symbolOpenPause, int symbolClosePause)
	{
		// The same text is sent twice, as the String and as its MS949 bytes in the tag-string
		// slot. The symbolClosePause parameter is accepted but never used.
		return TextToBuffer(speaker,  text,  pitch, 
								speed,  volume,  sentPause, 
							commaPause,  symbolOpenPause,  -1, 
							textConvert(text));
	}
	
	/// convert text to wave data of audio stream buffer(with highlight message), String -> byte []
	/// the last pause argument is always passed as -1
	public static byte[] TextToBufferHighlightEXT(int  speaker, String text, int pitch, 		
			int speed, int volume, int sentPause, 
			int commaPause, int symbolOpenPause, int symbolClosePause)
	{
		// This mirrors TextToBufferEXT but calls the highlight variant declared further down, with
		// the same argument layout and MS949 conversion.
		return TextToBufferHighlight(speaker,  text,  pitch, 
				speed,  volume,  sentPause, 
			commaPause,  symbolOpenPause,  -1, 
			textConvert(text));
	}
	/// convert text to wave sound file and save to file
	/// the last pause argument is always passed as -1
	public static int TextToFileEXT(int  speaker, String text, String outFile, 
			int speed, int pitch, int volume, 
			int sentPause, int commaPause, int symbolPause) 
	{
		// TextToFile takes speed before pitch, while TextToBuffer takes pitch before speed.
		// Callers must keep this order; swapping them compiles silently.
		return TextToFile(speaker,  text,  outFile, 
				speed,  pitch,  volume, 
			sentPause,  commaPause,  -1,					   
			textConvert(text));
	}   	
	/// highlight text during TTS process *** In library for Android, change callback way, static message can to be use
	public static String highlightMessage;
	/**
	 * Same arguments as TextToBuffer. This variant belongs with the static highlightMessage field
	 * declared just above it.
	 */
	public native static byte[] TextToBufferHighlight(
			int speaker, String text, int pitch, 
			int speed, int volume, int sentPause, 
			int commaPause, int symbolOpenPause, int symbolClosePause, 
				byte[] jeitaTagString);
	public native static int TextToBufferHighlightRTN(); ///< stop to convert text to wave data of audio stream buffer with highlight message(index)	

}
