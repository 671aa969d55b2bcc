package kr.co.evvitia;

/**
 * Static bridge to the native TTS library. Every member is static, so the whole process shares one
 * set of engine state and constants.
 */
public class TAKERU {
	// TextToBufferHIGHLIGHT 메서드가 생성하는 텍스트 하일라이트 정보를 저장하는 String 변수  
	public static    String highlightMessage;
	
	//--- TextToFile,TextToBuffer,TextToBufferHighlight(TextMode) ---//
	public  static int VT_TEXT_FMT_PLAIN_TEXT;				//입력 문자열의 형태가 일반 텍스트 형식임을 나타냅니다.(무음구의 길이가 일정함)
	public  static int VT_TEXT_FMT_JEITA;					//입력 문자열의 형태가 JEITA 형식임을 나타냅니다. 
	
	//--- LOADTTS(Errors) ---//
	public  static int VT_LOADTTS_SUCCESS;					//LOADTTS API 함수가 정상 종료되었을 때의 반환값입니다. 
	public  static int VT_LOADTTS_ERROR_CONFLICT_DBPATH;	//DB 경로를 찾을 수 없는 경우입니다. 
	public  static int VT_LOADTTS_ERROR_TTS_STRUCTURE;		//TTS 구조체에 대한 메모리를 할당할 수 없는 경우입니다.
	public  static int VT_LOADTTS_ERROR_TAGGER;				//형태소 분석기를 초기화 할 수 없는 경우입니다.
	public  static int VT_LOADTTS_ERROR_BREAK_INDEX;		//문장간의 의존관계 인덱스를 읽을 수 없는 경우입니다. 
	public  static int VT_LOADTTS_ERROR_TPP_DICT;			//음성합성 TTS 사전을 읽을 수 없는 경우입니다.
	public  static int VT_LOADTTS_ERROR_TABLE;				//억양 제어 테이블을 읽을 수 없는 경우입니다.
	public  static int VT_LOADTTS_ERROR_UNIT_INDEX;			//합성단위 인덱스를 읽을 수 없는 경우입니다. 
	public  static int VT_LOADTTS_ERROR_PROSODY_DB;			//운율 DB를 읽을 수 없는 경우입니다. 
	public  static int VT_LOADTTS_ERROR_PCM_DB;				//파형 DB를 읽을 수 없는 경우입니다. 
	public  static int VT_LOADTTS_ERROR_PM_DB;				//합성 파라미터 DB를 읽을 수 없는 경우입니다.
	public  static int VT_LOADTTS_ERROR_UNKNOWN;			//On을 수행하는 과정에서 알 수 없는 오류가 발생한 경우입니다.

	//--- LOAD(UN)USER DICT (Success) ---//
	public  static int VT_LOAD_USERDICT_SUCCESS;			
	public  static int VT_UNLOAD_USERDICT_SUCCESS;

	//--- LOAD(UN)USER DICT (Errors) ---//
	public  static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX;				//유효하지 않은 사용자 사전 엔진 인덱스입니다.
	public  static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY;					//이미 사용중인 사용자 사전 엔진 인덱스입니다.
	public  static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL;					//사용자 사전을 로딩하는 과정에서 오류가 발생했습니다.
	public  static int VT_LOAD_USERDICT_ERROR_UNKNOWN;						//알 수 없는 오류가 발생했습니다.
	
	public  static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX;					//해제하려는 사용자 사전의 엔진 인덱스가 null입니다. 유효한 값을 지정하세요.
	public  static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX; 				//유효하지 않은 사용자 사전 엔진 인덱스입니다.
	public  static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN;					//알 수 없는 오류가 발생했습니다.

	//--- TextToFileEXT / TextToBufferEXT ---//
	public  static int VT_FILE_API_SUCCESS;
	/**
	 * Returned when nOutAudioFmt is outside the VT_FILE_API_FMT_* values.
	 */
	public  static int VT_FILE_API_ERROR_INVALID_FORMAT;           /**
	 * 출력 포맷이 정상범위내에 있지 않습니다.
	 * 함수 호출 시 파라미터 포멧(VT_FILE_API_FMT_* 계열)에 유효한 값을 입력해야 합니다.
	 */
	public  static int VT_FILE_API_ERROR_CREATE_THREAD;            //스레드 생성 과정에서 내부적으로 오류가 발생했습니다.
	public  static int VT_FILE_API_ERROR_NULL_TEXT;                //변환 대상 텍스트가 NULL입니다. 유효한 텍스트를 입력해야 합니다.
	public  static int VT_FILE_API_ERROR_EMPTY_TEXT;               //변환 대상 텍스트가 NULL 문자열이거나 길이가 0인 문자열입니다. 유효한 텍스트를 입력해야 합니다.	                           
	public  static int VT_FILE_API_ERROR_DB_NOT_LOADED;            /**
	 * DB가 로드되지 않았습니다.
	 * LOADTTS를 이용하여 적어도 하나의 DB를 로드한 이후에 함수를 호출해야 합니다.
	 */
	public  static int VT_FILE_API_ERROR_OUT_FILE_OPEN;            //지정된 경로에 파일이 생성되지 않았습니다. 정상적인 경로에 파일을 생성해야 합니다.
	public  static int VT_FILE_API_ERROR_UNKNOWN;                  //알 수 없는 오류가 발생했습니다.

	// TextToFileEXT 파라미터 nOutAudioFmt 
	public  static int VT_FILE_API_FMT_S16PCM;						//16bits Linear PCM 음성 신호 포맷(u.03)의 값 입니다. 
	public  static int VT_FILE_API_FMT_ALAW;						//A-Law PCM 음성 신호 포맷의 값 입니다.(u.03)
	public  static int VT_FILE_API_FMT_MULAW;						//mu-Law PCM 음성 신호 포맷의 값 입니다.(uH25)
	public  static int VT_FILE_API_FMT_DADPCM;						//DIALOGIC An ADPCM 음성 신호 포맷의 값 입니다.(u.03) 6kHz, 8kHz를 지원합니다.
	public  static int VT_FILE_API_FMT_S16PCM_WAVE;					//16bits Linear PCM 음성 신호 포맷(kHz) 의 값 입니다.
	public  static int VT_FILE_API_FMT_U08PCM_WAVE;					//8bits Linear PCM 음성 신호 포맷(kHz) 의 값 입니다.
	public  static int VT_FILE_API_FMT_ALAW_WAVE;					//A-Law PCM 음성 신호 포맷(kHz) 의 값 입니다.
	public  static int VT_FILE_API_FMT_MULAW_WAVE;					//u-Law PCM 음성 신호 포맷(kHz) 의 값 입니다.
	public  static int VT_FILE_API_FMT_MULAW_AU;					//u-Law PCM Au 음성 신호 포맷의 값 입니다.

	
	//--- TextToBufferEXT ---//
	public  static int VT_BUFFER_API_FMT_S16PCM;					//'버퍼' 방식으로 변환하는 함수의 해당 기능을 사용하려면, {VT_FILE_API_FMT_S16PCM}의 값을 사용하세요.
	public  static int VT_BUFFER_API_FMT_ALAW;						//'버퍼' 방식으로 변환하는 함수의 해당 기능을 사용하려면, {VT_FILE_API_FMT_ALAW}의 값을 사용하세요.
	public  static int VT_BUFFER_API_FMT_MULAW;						//'버퍼' 방식으로 변환하는 함수의 해당 기능을 사용하려면, {VT_FILE_API_FMT_MULAW}의 값을 사용하세요.
	public  static int VT_BUFFER_API_FMT_DADPCM;					//'버퍼' 방식으로 변환하는 함수의 해당 기능을 사용하려면, {VT_FILE_API_FMT_DADPCM}의 값을 사용하세요.
	public  static int VT_BUFFER_API_PROCESSING;					//음성신호를 생성하고 있습니다. (Buffer API 사용)
	public  static int VT_BUFFER_API_DONE;							//음성신호 생성이 완료되었습니다. (Buffer API 사용)
	public  static int VT_BUFFER_API_ERROR_INVALID_FORMAT;			//출력 포맷이 정상범위내에 있지 않습니다. 함수 호출 시 파라미터 포맷에 유효한 값을 입력해야 합니다.(VT_FILE_API_FMT_* 계열 사용)
	public  static int VT_BUFFER_API_ERROR_CREATE_THREAD;			//스레드 생성 과정에서 내부적으로 오류가 발생했습니다. 
	public  static int VT_BUFFER_API_ERROR_NULL_TEXT;				//변환 대상 텍스트가 NULL입니다. 유효한 텍스트를 입력해야 합니다. 
	public  static int VT_BUFFER_API_ERROR_EMPTY_TEXT;				//변환 대상 텍스트가 null 문자열이거나 길이가 0인 문자열입니다. 유효한 텍스트를 입력해야 합니다.
	public  static int VT_BUFFER_API_ERROR_NULL_BUFFER;				//'버퍼' 방식으로 변환하는 함수에서 pcBuffer 포인터가 NULL입니다. 유효한 주소값을 입력해야 합니다.
	public  static int VT_BUFFER_API_ERROR_DB_NOT_LOADED;			//DB가 로드되지 않았습니다. LOADTTS를 이용하여 적어도 하나의 DB를 로드한 이후에 함수를 호출해야 합니다.
	public  static int VT_BUFFER_API_ERROR_THREAD_BUSY;				//TextToBufferEX, TextToBufferEXT 등 한 개 번역 스레드가 (음성신호 생성 등을) 작업을 수행 중입니다.
	public  static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION;		//내부적으로 문제가 발생했습니다. (TextToBufferEX, TextToBufferEXT 사용)
	public  static int VT_BUFFER_API_ERROR_UNKNOWN;					//알 수 없는 오류가 발생했습니다.

	//--- GetTTSInfo ---//
	public  static int VT_INFO_SUCCESS;                        		//성공적으로 처리를 완료했습니다. 
	public  static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST;        //(GetTTSInfo의 SPEAKER_INFO_FROM_DB) 사용하غ 없는 요청입니다.
	public  static int VT_INFO_ERROR_INVALID_REQUEST;              //(GetTTSInfo의 SPEAKER_INFO_FROM_DB) 잘못된 요청입니다.
	public  static int VT_INFO_ERROR_NULL_VALUE;                   //(GetTTSInfo의 VERSION_AND_OPTION) 버전 및 옵션 정보 수집 상태가 이상합니다.
	public  static int VT_INFO_ERROR_SHORT_LENGTH_VALUE;           //(GetTTSInfo의 VERSION_AND_OPTION) 버전 및 옵션 정보 수집 상태가 이상합니다.
	public  static int VT_INFO_ERROR_UNKNOWN;                      //알 수 없는 오류가 발생했습니다.

	//--- GetTTSInfo (nRequest) ---//
	public  static int VT_BUILD_DATE;					//엔진의 빌드 날짜와 빌드 버전을 알기 위해 선언된 상수입니다.
	public  static int VT_VERIFY_CODE;
	public  static int VT_MAX_CHANNEL;					//엔진과 연결가능한 최대 채널수를 알기 위해 선언된 상수입니다.
	public  static int VT_DB_DIRECTORY;					//엔진이 사용하는 DB의 파일 경로를 알기 위해 선언된 상수입니다.
	public  static int VT_LOAD_SUCCESS_CODE;			//LOADTTS의 반환값을 알기 위해 선언된 상수입니다.
	public  static int VT_MAX_SPEAKER;					//엔진이 지원하는 최대 화자의 수를 알기 위해 선언된 상수입니다.
	public  static int VT_DEF_SPEAKER;					//엔진의 기본 화자를 알기 위해 선언된 상수
	public  static int VT_CODEPAGE;						//엔진 내에서 사용하는 문자열의 코드 페이지를 알기 위해 선언된 상수
	public  static int VT_DB_ACCESS_MODE;				//엔진의 내부에서 데이터를 접근하는 방식을 알기 위해 선언된 상수
	public  static int VT_FIXED_POINT_SUPPORT;			//엔진이 8bit 고정소수점 연산을 지원하는지 알기 위해 선언된 상수
	public  static int VT_SAMPLING_FREQUENCY;			//엔진에서 사용하는 샘플링 주파수를 알기 위해 선언된 상수
	public  static int VT_MAX_PITCH_RATE;				//엔진이 지원하는 최대 피치 비율을 알기 위해 선언된 상수
	public  static int VT_DEF_PITCH_RATE;				//엔진의 기본 피치 비율을 알기 위해 선언된 상수
	public  static int VT_MIN_PITCH_RATE;				//엔진이 지원하는 최소 피치 비율을 알기 위해 선언된 상수
	public  static int VT_MAX_SPEED_RATE;				//엔진이 지원하는 대 읽기 비율을 알기 위해 선언된 상수
	public  static int VT_DEF_SPEED_RATE;				//엔진의 기본 읽기 비율을 알기 위해 선언된 상수
	public  static int VT_MIN_SPEED_RATE;				//엔진이 지원하는 소 읽기 비율을 알기 위해 선언된 상수
	public  static int VT_MAX_VOLUME;					//엔진이 지원하는 최대 음량의 비를 알기 위해 선언된 상수
	public  static int VT_DEF_VOLUME;					//엔진의 기본 음량 비율을 알기 위해 선언된 상수
	public  static int VT_MIN_VOLUME;					//엔진이 지원하는 최소 음량의 비율을 알기 위해 선언된 상수
	public  static int VT_MAX_SENT_PAUSE;				//엔진이 지원하는 최대 문장 휴지길이를 알기 위해 선언된 상수
	public  static int VT_DEF_SENT_PAUSE;				//엔진의 기본 문장 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MIN_SENT_PAUSE;				//엔진이 지원하는 최소 문장 휴지길이를 알기 위해 선언된 상수
	public  static int VT_DB_BUILD_DATE;				//엔진의 특정한 DB의 생성 날짜를 알기 위해 선언된 상수
	public  static int VT_MAX_COMMA_PAUSE;				//엔진이 지원하는 최대 문장내 휴지길이를 알기 위해 선언된 상수
	public  static int VT_DEF_COMMA_PAUSE;				//엔진의 기본 문장내 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MIN_COMMA_PAUSE;				//엔진이 지원하는 최소 문장내 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MAX_SYMBOL_OPEN_PAUSE;		//엔진이 지원하는 최대 기호 앞 휴지길이를 알기 위해 선언된 상수
	public  static int VT_DEF_SYMBOL_OPEN_PAUSE;		//엔진의 기본 기호 앞 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MIN_SYMBOL_OPEN_PAUSE;		//엔진이 지원하는 최소 기호 앞 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MAX_SYMBOL_CLOSE_PAUSE;		//엔진이 지원하는 최대 기호 뒤 휴지길이를 알기 위해 선언된 상수
	public  static int VT_DEF_SYMBOL_CLOSE_PAUSE;		//엔진의 기본 기호 뒤 휴지길이를 알기 위해 선언된 상수
	public  static int VT_MIN_SYMBOL_CLOSE_PAUSE;		//엔진이 지원하는 최소 기호 뒤 휴지길이를 알기 위해 선언된 상수

	//--- CHECK LICENSE ---//
	//엔진이 정상적으로 동작하기 위한 라이센스 조건을 만족하는지 확인하는 CheckLicense API 함수를 위한 상수 VT_CHECKLICENSE_SUCCESS이 선언되었습니다.
	public  static int VT_CHECKLICENSE_SUCCESS;					//함수가 정상 종료되었을 때의 반환값입니다.
	public  static int VT_CHECKLICENSE_ERROR_NOTEXIST;			//라이센스 파일을 찾을 수 없습니다. 전체 경로명을 바르게 지정했는지 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT;		//사용할 수 없는 라이센스 파일입니다. 라이센스 파일의 파일 경로명이나 파일의 상태를 다시 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_EXPIREDATE;		//만료일이 지났습니다. 만료일이 포함된 원래의 라이센스 파일로 엔진 라이브러리를 재시작하십시오.
	public  static int VT_CHECKLICENSE_ERROR_HOSTID;			//이 컴퓨터에 대한 라이센스가 아닙니다. 이 컴퓨터에 적합한 라이센스 파일을 사용하십시오.
	public  static int VT_CHECKLICENSE_ERROR_OS;				//이 운영체제에서 사용할 수 없는 라이센스 파일입니다. OS를 다시 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_LANG;				//여기에서 사용할 수 없는 언어를 포함한 라이센스 파일입니다. 이 언어에 대한 세부 항목을 다시 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_SPEAKER;			//이 화자에 대한 라이센스가 아닙니다. 해당 화자에 대해 정확한 라이센스 파일을 사용하십시오.
	public  static int VT_CHECKLICENSE_ERROR_VERSION;			//이 엔진 버전과 일치하지 않는 라이센스 파일입니다. 이 엔진 버전과 일치하는 라이센스 파일을 사용하십시오.
	public  static int VT_CHECKLICENSE_ERROR_DBACCESS;			//이 DB 접근 모드와 일치하지 않는 라이센스 파일입니다. 맞는 라이센스 파일을 사용하거나 엔진의 DB 접근 모드를 다시 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_SAMPLING;			//이 샘플링 주파수와 일치하지 않는 라이센스 파일입니다. 맞는 라이센스 파일을 사용하저나 엔진의 샘플링 주파수를 다시 살펴보십시오.
	public  static int VT_CHECKLICENSE_ERROR_DBSIZE;			//이 엔진 DB 크기와 일치하지 않는 라이센스 파일입니다. 맞는 라이센스 파일을 사용하거나 LOADTTS를 정상적으로 사용하여 엔진 초기화를 수행하였는지 다시 살펴보십시오.

	static {
		System.loadLibrary("vt_takeru_h16_8");
		// These fields are not final, so every caller reads them at run time. Reassigning one
		// anywhere changes what it means for every caller in the process.
		VT_TEXT_FMT_PLAIN_TEXT = 0;
		VT_TEXT_FMT_JEITA = 4;
		// Success values differ between groups. LOADTTS, GetTTSInfo and CheckLicense return 0 on
		// success. The user dictionary and file APIs return 1. Compare against the named constant,
		// not against 0.
		VT_LOADTTS_SUCCESS = 0;
		VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
		VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
		VT_LOADTTS_ERROR_TAGGER = 3;
		VT_LOADTTS_ERROR_BREAK_INDEX = 4;
		VT_LOADTTS_ERROR_TPP_DICT = 5;
		VT_LOADTTS_ERROR_TABLE = 6;
		VT_LOADTTS_ERROR_UNIT_INDEX = 7;
		VT_LOADTTS_ERROR_PROSODY_DB = 8;
		VT_LOADTTS_ERROR_PCM_DB = 9;
		VT_LOADTTS_ERROR_PM_DB = 10;
		VT_LOADTTS_ERROR_UNKNOWN = 11;
		// The load and unload user dictionary groups reuse -1 for different errors. Read -1
		// against the function that returned it.
		VT_LOAD_USERDICT_SUCCESS = 1;
		VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
		VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
		VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
		VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
		VT_UNLOAD_USERDICT_SUCCESS = 1;
		VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
		VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
		VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
		VT_FILE_API_SUCCESS = 1;
		VT_FILE_API_ERROR_INVALID_FORMAT = -1;
		VT_FILE_API_ERROR_CREATE_THREAD = -2;
		VT_FILE_API_ERROR_NULL_TEXT = -3;
		VT_FILE_API_ERROR_EMPTY_TEXT = -4;
		VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
		VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
		VT_FILE_API_ERROR_UNKNOWN = -7;
		// Values 0 to 3 are the raw formats shared with the buffer API. Values 4 and up are file
		// container formats, and 6 is not assigned to any format here.
		VT_FILE_API_FMT_S16PCM = 0;
		VT_FILE_API_FMT_ALAW = 1;
		VT_FILE_API_FMT_MULAW = 2;
		VT_FILE_API_FMT_DADPCM = 3;
		VT_FILE_API_FMT_S16PCM_WAVE = 4;
		VT_FILE_API_FMT_U08PCM_WAVE = 5;
		VT_FILE_API_FMT_ALAW_WAVE = 7;
		VT_FILE_API_FMT_MULAW_WAVE = 8;
		VT_FILE_API_FMT_MULAW_AU = 9;
		// The buffer formats are aliases of the first four file formats and have the same numbers.
		// Only these four have a buffer name.
		VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
		VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
		VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
		VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
		// PROCESSING is 0 and DONE is 1, while every buffer error is negative. A result of 0 or
		// more means no error.
		VT_BUFFER_API_PROCESSING = 0;
		VT_BUFFER_API_DONE = 1;
		VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
		VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
		VT_BUFFER_API_ERROR_NULL_TEXT = -3;
		VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
		VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
		VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
		VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
		VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
		VT_BUFFER_API_ERROR_UNKNOWN = -9;
		VT_INFO_SUCCESS = 0;
		VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
		VT_INFO_ERROR_INVALID_REQUEST = 2;
		VT_INFO_ERROR_NULL_VALUE = 3;
		VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
		VT_INFO_ERROR_UNKNOWN = 5;
		// The request codes run from 0 to 32 with no gaps. Pass them as nRequest to GetTTSInfo.
		VT_BUILD_DATE = 0;
		VT_VERIFY_CODE = 1;
		VT_MAX_CHANNEL = 2;
		VT_DB_DIRECTORY = 3;
		VT_LOAD_SUCCESS_CODE = 4;
		VT_MAX_SPEAKER = 5;
		VT_DEF_SPEAKER = 6;
		VT_CODEPAGE = 7;
		VT_DB_ACCESS_MODE = 8;
		VT_FIXED_POINT_SUPPORT = 9;
		VT_SAMPLING_FREQUENCY = 10;
		VT_MAX_PITCH_RATE = 11;
		VT_DEF_PITCH_RATE = 12;
		VT_MIN_PITCH_RATE = 13;
		VT_MAX_SPEED_RATE = 14;
		VT_DEF_SPEED_RATE = 15;
		VT_MIN_SPEED_RATE = 16;
		VT_MAX_VOLUME = 17;
		VT_DEF_VOLUME = 18;
		VT_MIN_VOLUME = 19;
		VT_MAX_SENT_PAUSE = 20;
		VT_DEF_SENT_PAUSE = 21;
		VT_MIN_SENT_PAUSE = 22;
		VT_DB_BUILD_DATE = 23;
		VT_MAX_COMMA_PAUSE = 24;
		VT_DEF_COMMA_PAUSE = 25;
		VT_MIN_COMMA_PAUSE = 26;
		VT_MAX_SYMBOL_OPEN_PAUSE = 27;
		VT_DEF_SYMBOL_OPEN_PAUSE = 28;
		VT_MIN_SYMBOL_OPEN_PAUSE = 29;
		VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
		VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
		VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
		// Every license error is negative and 0 is success, so a check for a result below 0
		// catches all of them.
		VT_CHECKLICENSE_SUCCESS = 0;
		VT_CHECKLICENSE_ERROR_NOTEXIST = -1;
		VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;
		VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;
		VT_CHECKLICENSE_ERROR_HOSTID = -4;
		VT_CHECKLICENSE_ERROR_OS = -5;
		VT_CHECKLICENSE_ERROR_LANG = -6;
		VT_CHECKLICENSE_ERROR_SPEAKER = -7;
		VT_CHECKLICENSE_ERROR_VERSION = -8;
		VT_CHECKLICENSE_ERROR_DBACCESS = -9;
		VT_CHECKLICENSE_ERROR_SAMPLING = -10;
		VT_CHECKLICENSE_ERROR_DBSIZE = -11;
	}

	public native static void SetPitchSpeedVolumePause(int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause);
	public native static void SetCommaPause(int nCommaPause);
	public native static void SetEmphasisFactor(int nEmphasisFactor);
	public native static void SetParenthesisCharNumber(int nParenthesisCharNumber);
	
	public native static String GetVersion();
	public native static int GetDBSize();

	/**
	 * Load a DB with one of these before calling any synthesis method. Otherwise the DB_NOT_LOADED
	 * codes apply.
	 */
	public native static int LOADTTS(String pszDBPath, byte[] licenseData);
	public native static int LOADTTSEXT(String pszDBPath, byte[] licenseData);

	public native static void UNLOADTTS();

	/**
	 * The text is passed twice: once as a Java string and once as its MS932 bytes in pszTextAnsi.
	 */
	public native static byte[] TextToBuffer(int nOutAudioFmt, String pszText, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nTextFormat, int nUserDictIndex, byte[] pszTextAnsi);
	public native static int    TextToBufferRTN();
	public native static byte[] TextToBufferHighlight(int nOutAudioFmt, String pszText, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nTextFormat, int nUserDictIndex, byte[] pszTextAnsi);
	public native static int    TextToBufferHighlightRTN();
	public native static int 	TextToFile(int nOutAudioFmt, String pszText, String pszPath, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nTextFormat, byte[] pszTextAnsi);

	public native static String GetTTSInfo(int nRequest);
	public native static int    LOADUserDict(int nUserDictIndex, String pszDBPath);
	public native static int    UNLOADUserDict(int nUserDictIndex);

	public native static int    CheckLicense(byte[] licenseData);

	/**
	 * This wrapper builds the MS932 bytes itself with textConvert. If encoding fails, the native
	 * call receives null as pszTextAnsi.
	 */
	public static int TextToFileEXT(int nOutAudioFmt, String pszText, String pszPath, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nUserDictIndex) {
		return TextToFile(nOutAudioFmt, pszText, pszPath, nAudioEffect, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, -1, textConvert(pszText));
	}   	
	
	/**
	 * Same as TextToBuffer, except the MS932 bytes are produced here. The byte[] result comes
	 * straight from the native call.
	 */
	public static byte[] TextToBufferEXT(int nOutAudioFmt, String pszText, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nTextFormat, int nUserDictIndex) {
		return TextToBuffer(nOutAudioFmt, pszText, nAudioEffect, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, nTextFormat, -1, textConvert(pszText));
	}	

	/**
	 * The highlight variant of TextToBufferEXT. The highlight text is exposed through
	 * highlightMessage.
	 */
	public static byte[] TextToBufferHighlightEXT(int nOutAudioFmt, String pszText, int nAudioEffect, int nPitchRate, int nSpeedRate, int nVolumeRate, int nSentPause, int nTextFormat, int nUserDictIndex) {
		return TextToBufferHighlight(nOutAudioFmt, pszText, nAudioEffect, nPitchRate, nSpeedRate, nVolumeRate, nSentPause, nTextFormat, -1, textConvert(pszText));
	}
	
	/**
	 * Encodes the text as MS932 bytes for the native side, which receives them next to the Java
	 * string. A Japanese kana such as "あ" becomes two bytes, so the byte length can exceed the
	 * string length. If pszText is null, the NullPointerException is caught by the catch below and
	 * null is returned, so callers can get null instead of an exception.
	 */
	static byte[] textConvert(String pszText) {
		byte[] pszTextAnsi = null;
		try {
			// The charset name is a literal. If the runtime lacks MS932, the exception is caught
			// and null is returned, not thrown.
			pszTextAnsi = pszText.getBytes("MS932");
		} catch(Exception e) {
			
			// The failure is only printed. The caller still gets null in pszTextAnsi and nothing
			// tells it that encoding failed.
			e.printStackTrace();
		}
		
		return pszTextAnsi;
	}

}
