package kr.co.evvitia;

public class ASHLEY{
	/* 
	* Method Name "LOADTTS"
	* 	Load DataBase
	* @param : String Path database , byte[] szErrorMsg
	* @return : int value (VT_LOADTTS_SUCCESS or VT_LOADTTS_ERROR_xxx)
	*/		
	public native static int LOADTTS(String Path, byte[] szErrorMsg);
	public native static int LOADTTSEXT(String Path, byte[] szErrorMsg);
	
	/* 
	* Method Name "TextToBuffer"
	* 	wav format save buffer
	* @param : int Speaker , Text(make wav text) , Pitch, Speed, Volume, 
	* 				SentPause, CommaPause, OpenPause, ClosePause, byte[]
	* @return : byte[] buffer
	*/	
	public native static byte[] TextToBuffer(int Speaker, String Text, int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen,int rateClose,byte[] szErrorMsg); 
	/**
	 * Takes no error buffer of its own. The caller's rateClose is never forwarded: -1 goes in its
	 * place, and the ISO-8859-1 bytes of Text fill the szErrorMsg slot.
	 */
	public static byte[] TextToBufferEXT(int Speaker, String Text, int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen,int rateClose)
	{
		return TextToBuffer( Speaker, Text, ratePitch, rateSpeed, rateVolume,rateSentence, rateComma,rateOpen,-1,textConvert(Text)); 
	}
	/**
	 * Encodes Text as ISO-8859-1, so any character outside Latin-1 becomes '?'. A null Text throws
	 * NullPointerException, which is caught here, so the method returns null after printing the
	 * stack trace.
	 */
	static byte[] textConvert(String Text)
	{
		byte[] bytes = null;
		try {
			bytes = Text.getBytes("iso_8859-1");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}
	
	public native static byte[] TextToBufferHighlight(int Speaker, String Text, int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen,int rateClose, byte[] szErrorMsg); 
	public static byte[] TextToBufferHighlightEXT(int Speaker, String Text, int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen,int rateClose)
	{
		// Passes the same arguments as TextToBufferEXT: rateClose is replaced by -1, and the
		// encoded Text goes where szErrorMsg sits.
		return TextToBufferHighlight( Speaker, Text, ratePitch, rateSpeed, rateVolume,rateSentence, rateComma,rateOpen,-1,textConvert(Text)); 
	}
	
	
	/* 
	* Method Name "TextToBufferRTN"
	* 	wav format save buffer is get end flag
	* @param : nope
	* @return : int value
	*/
	public native static int TextToBufferRTN();
	
	
	/* 
	* Method Name "TextToBufferHighlightRTN"
	* 	wav format save buffer is get end flag
	* @param : nope
	* @return : int value
	*/
	public native static int TextToBufferHighlightRTN();
	
	
	
	/* 
	* Method Name "TextToFile"
	* 	String text is saved to a sound file
	* @param : int Speaker , Text(make wav text) , FileName, Pitch, Speed, Volume, 
	* 				SentPause, CommaPause, OpenPause, byte[]
	* @return : int value
	*/
	public native static int TextToFile(int Speaker, String Text,String FileName,int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen,byte[] szErrorMsg);
	/**
	 * Here rateOpen is the value replaced by -1. Every argument before it is forwarded unchanged,
	 * and the encoded Text fills szErrorMsg.
	 */
	public static int TextToFileEXT(int Speaker, String Text,String FileName,int ratePitch, int rateSpeed,int rateVolume,int rateSentence, int rateComma,int rateOpen)
	{
		return TextToFile(Speaker, Text,FileName,ratePitch, rateSpeed, rateVolume,rateSentence, rateComma,-1,textConvert(Text)); 
	}
	
	public native static int GetDBSize();
	
	
	
	/* 
	* Method Name "SetEmphasisFactor"
	* 	강조 계수 설정
	* @param : int Emphastis
	* @return : null
	*/
	public native static void SetEmphasisFactor(int Emphastis);



	/* 
	* Method Name "SetCommaPause"
	* 	Comma pause 설정
	* @param : int CommaPause
	* @return : null
	*/
	public native static void SetCommaPause(int CommaPause);



	/* 
	* Method Name "SetParenthesisCharNumber"
	* 	괄호 문자 수 설정
	* @param : int Parentheis
	* @return : null
	*/
	public native static void SetParenthesisCharNumber(int Parentheis);
	
	
	/* 
	* Method Name "SetPitchSpeedVolumePause"
	* 	Pitch, Speed, Volume, Pause 설정
	* @param : int Pitch, int Speed, int Volume, int Pause
	* @return : null
	*/
	public native static void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int Pause);
	
	
	/* 
	* Method Name "GetVersion"
	* @param : nope
	* @return : String version
	*/
	public native static String GetVersion();	
	
	
	/* 
	* Method Name "GetTTSInfo"
	* @param : int index (VT_BUILD_DATE ... VT_MIN_SYMBOL_CLOSE_PAUSE)
	* @return : String value
	*/
	public native static String GetTTSInfo(int index);
	
	
	/* 
	* Method Name "LOADUserDict"
	* @param : int index , String szUserDictPath
	* @return : int value (VT_LOAD_USERDICT_xxx)
	*/
	public native static int LOADUserDict(int index , String szUserDictPath);
	
	
	/* 
	* Method Name "UNLOADUserDict"
	* @param : int index
	* @return : int value (VT_UNLOAD_USERDICT_xxx)
	*/
	public native static int UNLOADUserDict(int index);
	
	
	/* 
	* Method Name "UNLOADTTS"
	* 	Unload DataBase
	* @param : nope
	* @return : null
	*/		
	public native static void UNLOADTTS();
	
	
	
	/* 
	* Method Name "CheckLicense"
	* 	CheckLicense text to sound Func
	* @param : byte[] 
	* @return : int
	*/
	public native static int CheckLicense(byte[] szErrorMsg);
	
	static{
		// Runs once, when the class is first initialized. Every native method above depends on
		// this library, and if it cannot be found the first use of the class fails with
		// UnsatisfiedLinkError.
		System.loadLibrary("vt_ashley_h16_8"); 
	}
	

	public static String highlightMessage;
	
	/**
	 * None of these codes are final. Callers read the current field value rather than an inlined
	 * constant, so assigning a new value changes every comparison made against it.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT=0;
	public static int VT_TEXT_FMT_JEITA=4;

	/**
	 * LOADTTS reports success as 0 and failures as positive codes, the reverse of the
	 * user-dictionary and file APIs below.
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
	
	
	/**
	 * Success is 1 and every failure is negative. Testing the result against 0 mistakes success
	 * for failure.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	
	
	/*---------------------------------------------------------------------------*/

	/*
	**  File API Result
	**/
	
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;

	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	/*---------------------------------------------------------------------------*/

	/************\
	* FILE API FORMAT ENUM
	\************/
	
	/*
	************
	* VT_FILE_API_FMT_S16PCM    : 16 Bits signed linear PCM
	*
	* VT_FILE_API_FMT_xxPCM_WAVE : WAVE file format
	* VT_FILE_API_FMT_ALAW_WAVE  : ALAW encoded PCM WAVE file
	* VT_FILE_API_FMT_MULAW_WAVE  : MULAW encoded PCM WAVE file
	************
	*/
	/*PCM File format*/
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;	
	public static int VT_FILE_API_FMT_MULAW = 2;	
	public static int VT_FILE_API_FMT_DADPCM = 3;	
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	/**
	 * No format is defined for value 6.
	 */
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	/*---------------------------------------------------------------------------*/

	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
		
	/****************\
	* Buffer API Return Code
	\****************/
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

	/************\
	* TTS Information Return Code
	\************/
	public static int VT_INFO_SUCCESS = 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	public static int VT_INFO_ERROR_UNKNOWN = 5;

	/************\
	* TTS Information Enum
	\************/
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


	/************\
	* Check License Return Code
	**************/
	public static int VT_CHECKLICENSE_SUCCESS = 0;

	/**
	 * Failures are negative and 0 means success, so any nonzero result from CheckLicense is an
	 * error.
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
