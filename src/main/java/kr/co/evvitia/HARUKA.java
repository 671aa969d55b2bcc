package kr.co.evvitia;

/**
 * Holds the engine's result codes, format codes and info indices together with its JNI entry
 * points. It has no instance state, and highlightMessage is a single static field shared by all
 * callers.
 */
public class HARUKA {

	/* ############################################################################################
	 * Define
	 * ############################################################################################ */

	/* defines text format */
	public static int VT_TEXT_FMT_PLAIN_TEXT	= 	0;	/* plain text (default)   */
	public static int VT_TEXT_FMT_JEITA			=	4;	/* JEITA format (do not use)  */
	
	
	
	/* defines return value of VT_LOADTTSXX() */
	public static int VT_LOADTTS_SUCCESS                    =   0;      /* loads database successfully    */
	/**
	 * LOADTTS results use 0 for success and positive values for errors, unlike the user dictionary
	 * and file API results, where success is 1 and errors are negative.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH      =   1;      /* conflicts database path            */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE        =   2;      /* memory insufficient when creating TTS data structure */
	public static int VT_LOADTTS_ERROR_TAGGER               =   3;      /* fails to load tagger database  */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX          =   4;      /* fails to load break-index data */
	public static int VT_LOADTTS_ERROR_TPP_DICT             =   5;      /* wrong tagger dictionary        */
	public static int VT_LOADTTS_ERROR_TABLE                =   6;      /* table configuration error      */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX           =   7;      /* fails to load unit index data  */
	public static int VT_LOADTTS_ERROR_PROSODY_DB           =   8;      /* fails to load module database   */
	public static int VT_LOADTTS_ERROR_PCM_DB               =   9;      /* fails to load unit parameter database   */
	public static int VT_LOADTTS_ERROR_PM_DB                =   10;     /* fails to load unit parameter database   */
	public static int VT_LOADTTS_ERROR_UNKNOWN              =   11;     /* unknown error                   */
	
	
	/* defines return value of VT_LOAD_USERDICT() */
	public static int VT_LOAD_USERDICT_SUCCESS					=	1;	/* loads user dictionary successfully        */
	/**
	 * Success here is 1 and every error is negative, so a check for 0 as success would treat every
	 * result as a failure.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		=	-1; /* dictionary index is not valid             */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY			=	-2; /* dictionary index is occupied by other ones*/
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			=	-3; /* fails to load user dictionary             */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			=	-4; /* unknown error                             */
	
	
	/* defines return value of VT_UNLOAD_USERDICT() */
	public static int VT_UNLOAD_USERDICT_SUCCESS				=	1;	/* unload user dictionary successfully         */
	/**
	 * As with loading, success is 1 and errors are negative.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		=	-1; /* id is NULL when dictionary index is assigned */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	=	-2; /* dictionary id is not valid                  */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			=	-3; /* unknown error                               */	
	
	
	/* defines return value of VT_FileAPI() */
	public static int VT_FILE_API_SUCCESS					=	1;	/* TTS process finishes successfully                   */
	/**
	 * File API errors are negative and success is 1, so a result of 0 is none of the listed codes.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT		=	-1; /* defines OutFileFormat incorrectly                   */
	public static int VT_FILE_API_ERROR_CREATE_THREAD		=	-2; /* fails to create TTS process thread                  */
	public static int VT_FILE_API_ERROR_NULL_TEXT			=	-3; /* text pointer is NULL                                */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT			=	-4; /* input text is empty                                 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED		=	-5; /* database(s) is not loaded.
													                	LOADTTSXX() must be called 
													                	successfully to use.            */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN		=	-6; /* fails to open output sound file                     */
	public static int VT_FILE_API_ERROR_UNKNOWN			    =	-7; /* unknown error                                       */
	
	
	/* defines codec of OutFileFormat of VT_FileAPI() */
	public static int VT_FILE_API_FMT_S16PCM				=	0;	/* Linear 16bit PCM (RAW format with LITTLE ENDIAN)    */
	public static int VT_FILE_API_FMT_ALAW					=	1;	/* 8KHz, A-law (RAW format with LITTLE ENDIAN)         */
	public static int VT_FILE_API_FMT_MULAW					=	2;	/* 8KHz, mu-law (RAW format with LITTLE ENDIAN)        */
	public static int VT_FILE_API_FMT_DADPCM				=	3;	/* Linear 16 bit PCM (RAW format with LITTLE ENDIAN) 
											                           ADPCM is only for 8kHz sampling rate                */
	
	/* defines wave format of OutFileFormat of VT_FileAPI() */
	public static int VT_FILE_API_FMT_S16PCM_WAVE			=	4;	/* Liear 16bit PCM (WAVE format)                       */
	public static int VT_FILE_API_FMT_U08PCM_WAVE			=	5;	/* Linear 8bit PCM (WAVE format)                       */
	public static int VT_FILE_API_FMT_ALAW_WAVE				=	7;	/* A-law (WAVE format)                                 */
	public static int VT_FILE_API_FMT_MULAW_WAVE			=	8;	/* mu-law (WAVE format)                                */
	public static int VT_FILE_API_FMT_MULAW_AU				=	9;	/* mu-law (AU file format, big-endian)                 */
	
	
	/* defines codec of OutFileFormat of VT_BufferAPI() */
	public static int VT_BUFFER_API_FMT_S16PCM				=	VT_FILE_API_FMT_S16PCM;    /* Linear 16bit PCM (RAW format with LITTLE ENDIAN)    */
	public static int VT_BUFFER_API_FMT_ALAW				=	VT_FILE_API_FMT_ALAW;        /* 8KHz, A-law (RAW format with LITTLE ENDIAN)         */
	public static int VT_BUFFER_API_FMT_MULAW				=	VT_FILE_API_FMT_MULAW;       /* 8KHz, mu-law (RAW format with LITTLE ENDIAN)        */
	public static int VT_BUFFER_API_FMT_DADPCM				=	VT_FILE_API_FMT_DADPCM;   /* Linear 16 bit PCM (RAW format with LITTLE ENDIAN)
																		   ADPCM is only for 8kHz sampling rate                */
	
	/* defines return status of VT_BufferAPI() */
	public static int VT_BUFFER_API_PROCESSING				=	0;	/* Successfully retrieves speech data PCM buffer,
																	   and calls VT_BufferAPI() again for process continuation	*/
	public static int VT_BUFFER_API_DONE					=	1;	/* TTS process finishes successfully.
																	   VT_BufferAPI() does not need to continue this process	*/
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT	=	-1;	/* Defines BufferFormat incorrectly							*/
	/**
	 * Buffer API errors are negative. The non-negative values 0 and 1 mean keep calling or
	 * finished, so a loop should stop on any value other than 0.
	 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD		=	-2;	/* Fails to create TTS process thread						*/
	public static int VT_BUFFER_API_ERROR_NULL_TEXT			=	-3;	/* Text pointer is NULL										*/
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT		=	-4;	/* Input text is empty										*/
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER		=	-5;	/* Buffer pointer is null. assigns any valid pointer to memory allocates 1024 bytes */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED	    =	-6;	/* Database(s) is not loaded. LOADTTSXX() must be called successfully */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY		=	-7;	/* All threads are in use state								*/
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION =	-8;	/* Abnormal condition. In this case, all threads are terminated. 
																	   "VT_BufferAPI()" has to be called after 
																	   reloading databases										*/
	public static int VT_BUFFER_API_ERROR_UNKNOWN		    =	-9; /* unknown error                                       */
	
	
	/* defines return value of VT_GetTTSInfo() */
	public static int VT_INFO_SUCCESS						=	0;	/* Success													*/
	/**
	 * Info errors are positive and success is 0, the same convention as LOADTTS.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST	=	1;	/* Not supported request index								*/
	public static int VT_INFO_ERROR_INVALID_REQUEST		    =	2;	/* Currently databases are not loaded					*/
	public static int VT_INFO_ERROR_NULL_VALUE				=	3;	/* RequestedValue is NULL									*/
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE		=	4;	/* Length of information is too long						*/
	public static int VT_INFO_ERROR_UNKNOWN			        =	5;  /* unknown error                                */
	
	
	/* defines infomation index of VT_GetTTSInfo() */
	public static int VT_BUILD_DATE							=	0;  	/* engine library build date                                            */
	public static int VT_VERIFY_CODE						=	1;		/* engine library verify code                                           */
	public static int VT_MAX_CHANNEL						=	2;		/* max number of channel                                                */
	public static int VT_DB_DIRECTORY						=	3;		/* understands path of loaded database                                  */
	/**
	 * Read through GetTTSInfo, which returns a String, so the 0 or 1 arrives as text rather than
	 * as an int.
	 */
	public static int VT_LOAD_SUCCESS_CODE					=	4;		/* current database load status. (0:fail, 1:success)                    */
	public static int VT_MAX_SPEAKER						=	5;		/* total number of supported speakers                                   */
	public static int VT_DEF_SPEAKER						=	6;		/* default speaker index numver                                         */
	public static int VT_CODEPAGE							=	7;		/* input text code page. (0:ASCII, 1:UTF16 LE, 2:UTF16 BE, 3:MS932, 4:EUC-JP)     */
	public static int VT_DB_ACCESS_MODE						=	8;		/* database access mode. (0:Normal mode, 1:Small memory mode             */
	public static int VT_FIXED_POINT_SUPPORT				=	9;		/* check unit parameter database fixed point feature (0: Abnormal, 1:Normal)*/
	public static int VT_SAMPLING_FREQUENCY					=	10;		/* sampling frequency                                                   */
	public static int VT_MAX_PITCH_RATE					=	11;		/* maximum pitch value */
	public static int VT_DEF_PITCH_RATE					=	12;		/* default pitch value */
	public static int VT_MIN_PITCH_RATE					=	13;		/* minimum pitch value */
	public static int VT_MAX_SPEED_RATE					=	14;		/* maximum speed value */
	public static int VT_DEF_SPEED_RATE					=	15;		/* default speed value */
	public static int VT_MIN_SPEED_RATE					=	16;		/* minimum speed value */
	public static int VT_MAX_VOLUME						=	17;		/* maximum volume value */
	public static int VT_DEF_VOLUME						=	18;		/* default volume value */
	public static int VT_MIN_VOLUME						=	19;		/* minimum volume value */
	public static int VT_MAX_SENT_PAUSE					=	20;		/* maximum sentence pause value */
	public static int VT_DEF_SENT_PAUSE					=	21;		/* default sentence pause value */
	public static int VT_MIN_SENT_PAUSE					=	22;		/* minimum sentence pause value */
	public static int VT_DB_BUILD_DATE					=	23;		/* current database build date (ex: 2007-04-16) If database loading is failed, this function will return 0.*/
	public static int VT_MAX_COMMA_PAUSE				=	24;		/* maximum comma pause value */
	public static int VT_DEF_COMMA_PAUSE				=	25;		/* default comma pause value */
	public static int VT_MIN_COMMA_PAUSE				=	26;		/* minimum comma pause value */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE			=	27;		/* maximim symbol open pause value */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE			=	28;		/* default symbol open pause value */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE			=	29;		/* minimjm symbol open pause value */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE			=	30;		/* maximum symbol close pause value */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE			=	31;		/* default symbol close pause value */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE			=	32;		/* minimum symbol close pause value */

	
	/* defines return value of VT_CheckLicense() */
	public static int VT_CHECKLICENSE_SUCCESS				=	0;	/* license is valid.                                        */
	/**
	 * License checks return 0 on success and negative values on failure, running from -1 to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST		=	-1;	/* license file does not exist at default path              */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT	=	-2;	/* invalid license format.                                  */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE		=	-3;	/* license's expire date has passed away.                   */
	public static int VT_CHECKLICENSE_ERROR_HOSTID			=	-4;	/* inconsistent HOST ID.                                    */
	public static int VT_CHECKLICENSE_ERROR_OS				=	-5;	/* inconsistent OS.                                         */
	public static int VT_CHECKLICENSE_ERROR_LANG			=	-6;	/* inconsistent product.                                    */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER			=	-7;	/* inconsistent speaker.                                    */
	public static int VT_CHECKLICENSE_ERROR_VERSION			=	-8;	/* inconsistent version.                                    */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS		=	-9;	/* inconsistent DB access type        */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING		=	-10;/* inconsistent sampling              */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE			=	-11;/* inconsistent DB size in Bytes      */

	/**
	 * This static initializer runs once, on first use of the class, and every native method below
	 * depends on it. If the library cannot be found, class initialization fails with an
	 * UnsatisfiedLinkError, and later uses of the class then fail with NoClassDefFoundError.
	 */
	static 
	{
		// Load native library
		System.loadLibrary("vt_haruka_h16_8");
	}

	
	/* !@brief	VT_TextToFile() 함수 실행
	 * return		VT_FILE_API_SUCCESS : 성공
	 * 				그외 : 실패
	 */
	public static native int TextToFile(int speaker, String path, String text, 
			int pitch, int speed, int volume, int sentencePause, int commaPause, int option, byte[] textBuffer_byteType);
	
	
	
	/* !@brief	VT_TextToFile() 함수 실행
	 * 예외처리 : 일본어 mbytes 변환 처리
	 * return		VT_FILE_API_SUCCESS : 성공
	 * 				그외 : 실패
	 */
	public static int TextToFileEXT(int speaker, String path, String text, 
			int pitch, int speed, int volume, int sentencePause, int commaPause, int symbolOpenPause)
	{
		byte[] textBuffer = null;
		
		/* 일본어 mbytes 변환 번역 (예외 처리) */	
		textBuffer = textConvert(path);
		
		// The option argument is fixed at -1. The encoded buffer is passed alongside the String,
		// and it may be null when textConvert failed.
		return TextToFile(speaker, path, text, 
				pitch, speed, volume, sentencePause, commaPause, -1, textBuffer);
	}
	

	
	

	/* !@brief	VT_TextToBuffer() 함수 결과값
	 */
	public static native int TextToBufferRTN();
	
	/* !@brief	VT_TextToBuffer() 함수 실행
	 * return		byte buffer
	 */
	public static native byte[] TextToBuffer(int speaker, 
			String path, int pitch, int speed, int volume, int sentencePause, int commaPause, int option, int synchonous, byte[] textBuffer);
	
	
	/* !@brief	VT_TextToBuffer() 함수 실행
	 * 예외처리 : 일본어 mbytes 변환 처리
	 * return		byte buffer
	 */
	public static byte[] TextToBufferEXT(int speaker, 
			String path, int pitch, int speed, int volume, int sentencePause, int commaPause, 
			int option, int synchonous)
	{
		byte[] textBuffer = null;
		
		/* 일본어 mbytes 변환 번역 (예외 처리) */	
		textBuffer = textConvert(path);
		
		// The synchronous argument is fixed at -1. The encoded buffer may be null when textConvert
		// failed.
		return TextToBuffer(speaker, path, pitch, speed, volume, 
				sentencePause, commaPause, option, -1, textBuffer);
	}
	
	
	


	/* !@brief	VT_TextToBufferHighlight() 함수 결과값
	 */
	public static native int TextToBufferHighlightRTN();
	
	/* !@brief	VT_TextToBufferHighlight() 함수 실행 (자막정보를 함께 반환)
	 * return		byte buffer
	 */
	public static native byte[] TextToBufferHighlight(int speaker, String text, 
			int pitch, int speed, int volume, int sentencePause, int commaPause, int option, int synchonous, byte[] textBuffer);

	
	/* !@brief	VT_TextToBufferHighlight() 함수 실행 (자막정보를 함께 반환)
	 * 예외처리 : 일본어 mbytes 변환 처리
	 * @return	byte buffer
	 */
	public static byte[] TextToBufferHighlightEXT(int speaker, String text, 
			int pitch, int speed, int volume, int sentencePause, int commaPause, int option, int synchonous)
	{
		byte[] textBuffer = null;		
		/* 일본어 mbytes 변환 번역 (예외 처리) */	
		textBuffer = textConvert(text);
		
		// The synchronous argument is fixed at -1, and the buffer comes from the text argument. It
		// may be null when textConvert failed.
		return TextToBufferHighlight(speaker, text, pitch, speed, volume, 
				sentencePause, commaPause, option, -1, textBuffer);
	}
	
	
	/**
	 * This returns the MS932 bytes of the given string, or null if encoding fails. A null argument
	 * throws a NullPointerException inside the try block, which is caught, so it also yields null.
	 * The exception is only printed, so callers see nothing but the null return.
	 */
	static byte[] textConvert(String text)
	{
		byte[] textBuffer = null;
		
		try 
		{
			// MS932 matches code page 3 of VT_CODEPAGE. If the string holds characters that MS932
			// cannot represent, they are replaced rather than raising an exception.
			textBuffer = text.getBytes("MS932"); 
		} 
		catch(Exception ex) 
		{
			ex.printStackTrace(); 
		}
		
		return textBuffer;
	}
	
	
	public static native void SetPitchSpeedVolumePause(int speaker, int pitch, int speed, int volume);
	
	public static native void SetParenthesisCharNumber(int parenthesisCharNumber);
	
	public static native void SetEmphasisFactor(int emphasisFactor);
	
	public static native void SetCommaPause(int commaPauseLength);
	
	
	/* !@brief	VT_LoadTTS() 함수 실행
	 * return		0 : 성공
	 * 				그외 : 실패
	 */
	public static native int LOADTTS(String dbPath, byte[] authInfo);
	
	
	/* !@brief	VT_LoadTTS() 함수 실행
	 * return		0 : 성공
	 * 				그외 : 실패
	 */
	public static native int LOADTTSEXT(String dbPath, byte[] authInfo);
	
	
	/* !@brief	VT_UnLoadTTS() 함수 실행 
	 * return		없음  
	 */
	public static native void UNLOADTTS();
	
	
	/* !@brief	VT_LoadUserDict() 함수 실행
	 * return		1 : 성공
	 * 				그외 : 실패
	 */	
	public static native int LOADUserDict(int dictNumber, String fullPath);
	
	
	
	/* !@brief	VT_ULoadUserDict() 함수 실행
	 * return		1 : 성공
	 * 				그외 : 실패
	 */
	public static native int UNLOADUserDict(int dictNumber);
	
	
	
	/* !@brief	xml highlight 관련 저장되는 문자열
	 */
	public static String highlightMessage;
	
	
	
	/* !@brief	버전 정보 확인
	 * return		버전 문자열
	 */
	public static native String GetVersion();
	
	
	/* !@brief	DB 정보 확인
	 * return		DB 정보 문자열
	 */
	public static native String GetTTSInfo(int mode);
	
	
	/* !@brief	DB 크기 확인
	 */
	public static native int GetDBSize();
	

	/* !@brief	라이센스 정보 체크
	 * return		라이센스 검증 결과값 (검증 성공 시, 0 반환)
	 */
	public static native int CheckLicense(byte[] licenseBinary);
	
	
}
