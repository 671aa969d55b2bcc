package kr.co.evvitia;

/**
 * TTS 엔진 제어 라이브러리
 */
public class YUMI 
{
	static {
		// This loads the native library when the class is initialised. Every native method below
		// needs it, and if it is missing, first use of the class fails with UnsatisfiedLinkError.
		System.loadLibrary("vt_yumi_h16_8");
	}
	
	/**
	 * This is public, static and shared by all callers. Nothing in this class assigns it.
	 */
	public static String highlightMessage;
	
	/**
	 * 일반 텍스트 형식
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT 	= 0;
	
	/**
	 * jeita 형식
	 */
	public static int VT_TEXT_FMT_JEITA		= 4;
	
	/**
	 *  profile loading success
	 */
	public static int VT_LOADTTS_SUCCESS = 0;
	/**
	 *  Conflict DB path
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
	/**
	 *  Invalid TTS engine structure
	 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
	/**
	 *  Not loaded TTSTagger DB
	 */
	public static int VT_LOADTTS_ERROR_TAGGER = 3;
	/**
	 *  Not loaded BREAK_INDEX 
	 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
	/**
	 *  Not loaded TPP_DICT 
	 */
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
	/**
	 *  Not loaded TABLE
	 */
	public static int VT_LOADTTS_ERROR_TABLE = 6;
	/**
	 *  Not loaded UNIT_INDEX
	 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
	/**
	 *  Not loaded PROSODY_DB 
	 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
	/**
	 *  Not loaded PCM_DB 
	 */
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;
	/**
	 *  Not loaded PM_DB 
	 */
	public static int VT_LOADTTS_ERROR_PM_DB = 10;
	/**
	 *  알 수 없는 오류
	 */
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;
	
	/**
	 * User dictoiory success
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;
	/**
	 * Invalid index number
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
	/**
	 * Duplicate index number 
	 */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
	/**
	 * Loading fail
	 */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
	/**
	 * 알 수 없는 오류
	 */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
	
	/**
	 * Success 
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1 ;
	/**
	 * Null number
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
	/**
	 * Invalid index number
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
	/**
	 * 알 수 없는 오류
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
	
	/**
	 * Success
	 */
	public static int VT_FILE_API_SUCCESS = 1 ;
	/**
	 * Invalid output audio file format
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	/**
	 * Failure to create a thread
	 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	/**
	 * Null output text
	 */
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	/**
	 * Empty output text
	 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	/**
	 * DB data is not loaded 
	 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	/**
	 * Output audio file open fail
	 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	/**
	 * 알 수 없는 오류
	 */
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;
	
	/**
	 * Output format codes for the file API. The values are handed straight to the native engine,
	 * so they must keep these exact numbers. No code 6 is defined.
	 */
	public static int VT_FILE_API_FMT_S16PCM 		= 0;
	public static int VT_FILE_API_FMT_ALAW 			= 1;
	public static int VT_FILE_API_FMT_MULAW 		= 2;
	public static int VT_FILE_API_FMT_DADPCM		= 3;
	
	/**
	 * These formats write a container header (WAVE or AU) around the samples, unlike the raw codes
	 * 0 to 3 above.
	 */
	public static int VT_FILE_API_FMT_S16PCM_WAVE	= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE	= 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE 	= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE 	= 8;
	public static int VT_FILE_API_FMT_MULAW_AU 		= 9;
	
	/**
	 * The buffer format codes copy the file format values once, at class initialisation. Because
	 * the fields are not final, reassigning a file constant later does not change its buffer
	 * counterpart.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM 		= VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW 		= VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW 		= VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM		= VT_FILE_API_FMT_DADPCM;
	/**
	 * Unlike the load and file APIs, the buffer API uses 0 for "still processing" and 1 for
	 * "done", so a return of 0 here is not success. Errors are negative.
	 */
	public static int VT_BUFFER_API_PROCESSING 		= 0;	//Buffer 변환 수행중
	public static int VT_BUFFER_API_DONE 			= 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT	= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 	= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 		= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT		= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER		= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED		= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY		= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION= -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN	=-9;
	
	/**
	 *  engine 정보 성공 코드
	 */
	public static int VT_INFO_SUCCESS = 0;
	/**
	 * 지원되지 않는 요청 오류
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
	/**
	 * 잘못된 요청 오류
	 */
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
	/**
	 * null 값 요청 오류로 인한 실패
	 */
	public static int VT_INFO_ERROR_NULL_VALUE = 3;
	/**
	 * 출력 문자열이 입력 값보다 작은 경우 실패
	 */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
	/**
	 * 알 수 없는 오류
	 */
	public static int VT_INFO_ERROR_UNKNOWN = 5;
	
	
	/**
	 * These keys are passed as InfoKey to GetTTSInfo. The engine answers by number, so the values
	 * must not be renumbered.
	 */
	public static int VT_BUILD_DATE	= 0;			// 엔진 빌드 정보 요청
	public static int VT_VERIFY_CODE= 1;			// API 버전 요청
	public static int VT_MAX_CHANNEL= 2;			// 엔진에 로딩할 수 있는 최대 채널수
	public static int VT_DB_DIRECTORY= 3;			// 엔진에 로딩된 DB Path 요청
	public static int VT_LOAD_SUCCESS_CODE= 4;		// 엔진로딩 성공 코드 정보 요청
	public static int VT_MAX_SPEAKER= 5;			// 최대 화자번호 요청
	public static int VT_DEF_SPEAKER= 6;			// 기본화자 요청
	public static int VT_CODEPAGE= 7;				// DB 생성시 설정된 코드페이지 요청
	public static int VT_DB_ACCESS_MODE= 8;			// DB 접근 모드 요청
	public static int VT_FIXED_POINT_SUPPORT= 9;	// 고정소수점 연산지원 여부 요청
	public static int VT_SAMPLING_FREQUENCY= 10;	// 지원되는 샘플링 주파수 요청
	public static int VT_MAX_PITCH_RATE= 11;		// 최대 피치 비율 요청
	public static int VT_DEF_PITCH_RATE= 12;		// 기본 피치 비율 요청
	public static int VT_MIN_PITCH_RATE= 13;		// 최소 피치 비율 요청
	public static int VT_MAX_SPEED_RATE= 14;		// 최대 속도 비율 요청
	public static int VT_DEF_SPEED_RATE= 15;		// 기본 속도 비율 요청
	public static int VT_MIN_SPEED_RATE= 16;		// 최소 속도 비율 요청
	public static int VT_MAX_VOLUME= 17;			// 최대 음량 요청
	public static int VT_DEF_VOLUME= 18;			// 기본 음량 요청
	public static int VT_MIN_VOLUME= 19;			// 최소 음량 요청
	public static int VT_MAX_SENT_PAUSE= 20;		// 최대 문장포즈길이 요청
	public static int VT_DEF_SENT_PAUSE= 21;		// 기본 문장포즈길이 요청
	public static int VT_MIN_SENT_PAUSE= 22;		// 최소 문장포즈길이 요청
	public static int VT_DB_BUILD_DATE= 23;			// DB 빌드 정보 요청
	public static int VT_MAX_COMMA_PAUSE= 24;		// 최대 comma pause 요청
	public static int VT_DEF_COMMA_PAUSE= 25;		// default comma pause 요청
	public static int VT_MIN_COMMA_PAUSE= 26;		// 최소 comma pause 요청
	public static int VT_MAX_SYMBOL_OPEN_PAUSE= 27;	// 최대 symbol open pause 요청
	public static int VT_DEF_SYMBOL_OPEN_PAUSE= 28;	// 기본 symbol open pause 요청
	public static int VT_MIN_SYMBOL_OPEN_PAUSE= 29;	// 최소 symbol open pause 요청
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE= 30;// 최대 symbol close pause 요청
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE= 31;// 기본 symbol close pause 요청
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE= 32;// 최소 symbol close pause 요청

	
	// License check
	/**
	 * Valid license
	 */
	public static	int VT_CHECKLICENSE_SUCCESS = 0;
	/**
	 * License does not exist
	 */
	public static	int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
	/**
	 * License format is invalid
	 */
	public static	int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
	/**
	 * License expirtaion date is over
	 */
	public static	int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
	/**
	 * Host ID does not conincide with license ID
	 */
	public static	int VT_CHECKLICENSE_ERROR_HOSTID = -4;
    /**
     * Os mismatching (in case sheet license)
     */
	public static	int VT_CHECKLICENSE_ERROR_OS = -5;
    /**
     * Language mismatching (in case sheet license)
     */
	public static	int VT_CHECKLICENSE_ERROR_LANG = -6;
    /**
     * Speaker number mismatching (in case sheet license)
     */
	public static	int VT_CHECKLICENSE_ERROR_SPEAKER = -7;
	/**
	 * API version mismatching (in case sheet license)
	 */
	public static	int VT_CHECKLICENSE_ERROR_VERSION = -8;
	/**
	 * DB access mode mismatching (in case sheet license)
	 */
	public static	int VT_CHECKLICENSE_ERROR_DBACCESS = -9;
    /**
     * Sampling rate mismatching (in case sheet license)
     */
	public static	int VT_CHECKLICENSE_ERROR_SAMPLING = -10;
    /**
     * DB size mismatching (in case sheet license)
     */
	public static	int VT_CHECKLICENSE_ERROR_DBSIZE = -11;

	
	/**
	 * DB 경로와 라이선스 정보로 TTS 엔진을 로딩한다.
	 */
    public native static int LOADTTS(
			String db_path, 	//String 형태의 DB경로
			byte[] lic);		//라이선스 정보
    
    /**
	 * DB 경로와 라이선스 정보로 TTS 엔진을 로딩한다.
	 */
    public native static int LOADTTSEXT(
			String db_path, 	//String 형태의 DB경로
			byte[] lic);		//라이선스 정보
    
	/**
	 * 다른 TTS API를 사용하기 전에 현재 로딩된 DB에 해당하는 라이센스 정보를 체크하는 함수
	 */
    public native static int CheckLicense(
			byte[] lic);		//라이선스 정보
    
    /**
   	 * Release loaded DB
   	 */
    public native static void UNLOADTTS(
    		);
    
    /**
	 * Text - 음성 파일 변환 호출, 결과 코드를 리턴
	 */
	public static int TextToFileEXT(
			int speaker,	//화자 번호
			String text,	//input Text	
			String filename,//if(outputRawForamt)적용 안 함	
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int option
			) {
		
			// The text goes to the native call twice, once as a String and once as MS949 bytes
			// from textConvert. Those bytes are null if the conversion fails, for example on null
			// text.
			return TextToFile(speaker, text, filename, pitch_rate, speed_rate, volume, sent_pause, comma_pause, -1, textConvert(text));
	}
	
	/**
	 * The native parameter order is filename then text, while the wrapper above takes text then
	 * filename. Check the argument order whenever either signature changes.
	 */
	public native static int TextToFile(
			int speaker,	//화자 번호
			String filename,//if(outputRawForamt)적용 안 함	
			String text,	//input Text	
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int option,
			byte[] text_byte
			);
    
	/**
	 * Text - PCM 변환 호출, PCM 데이터 byte 형태로 리턴
	 */
	public static byte[] TextToBufferEXT(
			int speaker,	//화자 번호
			String text,	//input Text
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int op_pause,
			int cl_pause
			) {
		
			// The text is also passed as MS949 bytes, which are null when textConvert fails.
			return TextToBuffer(speaker, text, pitch_rate, speed_rate, volume, sent_pause, comma_pause, op_pause, -1, textConvert(text));
	}
	
	public native static byte[] TextToBuffer(
			int speaker,	//화자 번호
			String text,	//input Text
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int op_pause,
			int cl_pause,
			byte[] text_byte
			);
	
	public static byte[] TextToBufferHighlightEXT(
			int speaker,	//화자 번호
			String text,	//input Text
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int op_pause,
			int cl_pause
			) {
		
			// This uses the same argument mapping as TextToBufferEXT, with the MS949 bytes from
			// textConvert as the last argument.
			return TextToBufferHighlight(speaker, text, pitch_rate, speed_rate, volume, sent_pause, comma_pause, op_pause, -1, textConvert(text));
	}
	
	public native static byte[] TextToBufferHighlight(
			int speaker,	//화자 번호
			String text,	//input Text
			int pitch_rate,	//요청할 피치 비율
			int speed_rate,	//요청할 속도 비율
			int volume,		//요청할 음량
			int sent_pause,	//요청할 문장포즈길이
			int comma_pause,
			int op_pause,
			int cl_pause,
			byte[] text_byte
			);
	
	// 입력 문자열을 MS949 바이트로 변환, 실패 시 null
	static byte[] textConvert(String text) {
		// It stays null unless getBytes succeeds, so every failure path returns null rather than
		// throwing.
		byte[] text_byte = null;
		
		try {
			 // MS949 is a Windows Korean code page. If the runtime lacks it,
			 // UnsupportedEncodingException is thrown. A null text throws NullPointerException.
			 // Both are caught below.
			 text_byte = text.getBytes("MS949");
		} catch (Exception e) {
			// The failure is only printed, and callers must be ready to pass or receive a null
			// array.
			e.printStackTrace();
		}
		
		return text_byte;
	}
	
	public native static int TextToBufferHighlightRTN();
	public native static int TextToBufferRTN();

	/**
	 * 엔진 및 로딩된 DB정보를 얻어오는 API.
	 */
	public native static String GetTTSInfo(
			int InfoKey);		//정보 key 
	
	/**
	 * engine verion 단순 정보를 return 하는 API.
	 */
	public native static String GetVersion();

	/**
	 * Load valid user dictionary to the specified index number
	 */
	public native static int LOADUserDict(
			int index,			//user dict index
			String filename		//user dict update program에서 만든 파일명  
			);
	
	
	/**
	 * Unload user dictionary in the specified index number
	 */
	public native static int UNLOADUserDict(
			int index			//user dict index
			);
	
	public native static void SetPitchSpeedVolumePause(
			int pitch_rate,
			int speed_rate,
			int volume,
			int sent_pause
			);
	
	public native static void SetEmphasisFactor(int val);
	public native static void SetParenthesisCharNumber(int val);
	public native static void SetCommaPause(int val);

	/**
	 * Returns the loaded DB size as reported by the native engine. The license check can reject a
	 * DB size mismatch (VT_CHECKLICENSE_ERROR_DBSIZE).
	 */
	public native static int GetDBSize();

}
