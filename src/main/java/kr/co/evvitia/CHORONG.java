package kr.co.evvitia;

public class CHORONG
{
	static
	{
		// The native library loads once, when the class initializes, so it is in place before any
		// native method below runs. If it cannot be found, initialization throws
		// UnsatisfiedLinkError and every later use of this class fails.
		System.loadLibrary("vt_chorong_h16_8");
	}

	/**
	 * 텍스트 형식
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;		/** 일반텍스트(plain text) */
	public static int VT_TEXT_FMT_JEITA = 4;			/** JEITA형식(★시리즈 제품) */

	/**
	 * API 반환값 : LOADTTS
	 */
	public static int VT_LOADTTS_SUCCESS = 0;					/** TTS 엔진 로딩 성공 */
	/**
	 * LOADTTS results count up from 0 for success, so any positive value is a load failure.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;		/** 1개 이상의 DB에 대한 경로가 서로 다름(공통되어야 하는 DB의 폴더 경로가 서로 다름) */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;		/** TTS엔진내 여러 구조체의 초기화 실패 */
	public static int VT_LOADTTS_ERROR_TAGGER = 3;				/** 형태소 분석기 로딩 실패 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;			/** 운율단위자동분석DB의 인덱스 데이터 로딩 실패 */
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;			/** 전처리 DB의 일부 데이터 로딩 실패 */
	public static int VT_LOADTTS_ERROR_TABLE = 6;				/** 자소 변환 DB의 일부 데이터 로딩 실패 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;			/** 합성단위 접속 데이터가 로딩되지 않음 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;			/** 운율DB 로딩 실패 */
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;				/** 음성신호 생성 및 파형접속 DB 로딩 실패 */
	public static int VT_LOADTTS_ERROR_PM_DB = 10;				/** 성도파라미터 DB 로딩 실패 */
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;			/** Unknown Error */
	
	/**
	 * API 반환값 : LOADUserDict
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;						/** 사용자사전 로딩 성공 */
	/**
	 * Success here is 1 and every error is negative. LOADTTS, GetTTSInfo and CheckLicense use 0
	 * for success, so compare against the named constant rather than against zero.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;		/** 비정상적인 인덱스값 입력 */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;			/** 이미 사용자사전이 로딩되어 있는 인덱스에 새로운 사용자사전을 로딩할 경우 */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;			/** 사용자사전 로딩 실패 */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;				/** Unknown Error */
	

	/**
	 * API 반환값 : UNLOADUserDict
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;						/** 사용자사전 언로딩 성공 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;				/** 입력한 인덱스에 사용자사전이 없는 경우 */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;			/** 비정상적인 인덱스값 입력 */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;				/** Unknown Error */


	/**
	 * API 반환값 : TextToFile()
	 */
	public static int VT_FILE_API_SUCCESS = 1;							/** 정상상태 */
	/**
	 * As with the user dictionary codes, success is 1 and failures run from -1 to -7.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;			/** 입력 파라미터의 파형형식값에 대한 비정상적 입력(정의되지 않은 형식) */
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;				/** 합성을 위한 쓰레드 생성 실패 */
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;					/** 입력 파라미터의 텍스트값이 NULL인 경우 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;				/** 입력 파라미터의 텍스트값이 존재하나 Empty 값인 경우 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;				/** TTS DB가 로딩되지 않은 상태임 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;				/** 출력파일 열기 실패(Target directory 미생성, 잘못된 문자열 사용 등의 에러) */
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;					/** Unknown Error */


	/**
	 * API 파라미터값 : TextToFile()
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0;						/** S16 PCM RAW */
	public static int VT_FILE_API_FMT_ALAW = 1;							/** A-Law RAW */
	public static int VT_FILE_API_FMT_MULAW = 2;						/** MU-Law RAW */
	public static int VT_FILE_API_FMT_DADPCM = 3;						/** 채널당 2bit ADPCM RAW(4채널일 경우 8bit) */
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;					/** S16 PCM WAVE */
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;					/** U8 PCM WAVE */
	/**
	 * Format numbering skips 6, so these codes cannot be used as a dense array index.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;					/** A-law WAVE */
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;					/** MU-law WAVE */
	public static int VT_FILE_API_FMT_MULAW_AU = 9;						/** Sun AU format */


	/**
	 * API 파라미터값 : TextToBuffer()
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;	/** S16 PCM RAW */
	/**
	 * These values are copied once during class initialization. None of these fields is final, so
	 * a later change to a VT_FILE_API_FMT_* field is not seen here. Only the four RAW formats have
	 * buffer aliases; there is no WAVE or AU buffer format.
	 */
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;		/** A-Law RAW */
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;		/** MU-Law RAW */
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;	/** 채널당 2bit ADPCM RAW(4채널일 경우 8bit) */

	/**
	 * API 반환값 : TextToBuffer()
	 */
	public static int VT_BUFFER_API_PROCESSING = 0;										/** Real time 합성과정 실행중인 상황 */
	/**
	 * Unlike the other result sets, zero here means synthesis is still running, not success. Only
	 * values below zero are errors.
	 */
	public static int VT_BUFFER_API_DONE = 1;											/** Real time 합성이 완료된 상태 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;							/** 비정상적인 파형형식값 입력 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;							/** 합성을 위한 쓰레드 생성 실패 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;								/** Text 배열의 주소값 = NULL */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;								/** Text 배열의 첫번째 배열원소값(char *text[0]) = 0x00 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;								/** PCM 데이터를 저장하기 위해 제시된 배열 버퍼의 주소값 = NULL */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;							/** TTS DB가 로딩되지 않은 상태 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;								/** 다중 스레드 사용을 요청했으나, 가용한 스레드가 존재하지 않거나, 요청한 스레드의 상태가 GO 값이 아닌 상태 */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;						/** [★시리즈 전용], 합성요청한 문자열이 버퍼 최대 길이를 초과하였거나, 문자열의 endof text가 없는 정상적이지 않은 상태 */
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;									/** Unknown Error */


	/**
	 * API 반환값 : GetTTSInfo()
	 */
	public static int VT_INFO_SUCCESS = 0;								/** 정상상태 */
	/**
	 * GetTTSInfo result codes are positive on error and 0 on success.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;			/** 해당 버전에서 지원되지 않는 정보에 대한 요구 */
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;				/** 업데이트일자 등 TTS엔진의 기본정보를 입력요구하지 않았음 */
	public static int VT_INFO_ERROR_NULL_VALUE = 3;						/** 입력변수의 불일치, 제공가능 데이터가 존재하나 데이터 포인터값 = 0x00 */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;				/** 요청한 정보의 업데이트일자값의 null포함 후 길이가 20바이트 미만인 경우 */
	public static int VT_INFO_ERROR_UNKNOWN = 5;						/** Unknown Error */


	/**
	 * API 파라미터값 : GetTTSInfo()
	 */
	public static int VT_BUILD_DATE = 0;				/** TTS엔진 업데이트일자 */
	/**
	 * Request selectors for GetTTSInfo run contiguously from 0 to 32. Each MAX/DEF/MIN triple is
	 * three consecutive numbers.
	 */
	public static int VT_VERIFY_CODE = 1;				/** TTS엔진 제작회사 정보 */
	public static int VT_MAX_CHANNEL = 2;				/** TTS엔진 다중프로세스 지원 채널수 */
	public static int VT_DB_DIRECTORY = 3;				/** TTS DB 경로 */
	public static int VT_LOAD_SUCCESS_CODE = 4;			/** LOADTTS() 반환값 */
	public static int VT_MAX_SPEAKER = 5;				/** 현재 합성엔진이 지원하는 총 화자수 */
	public static int VT_DEF_SPEAKER = 6;				/** TTS엔진 초기 디폴트 화자값 */
	public static int VT_CODEPAGE = 7;					/** 현재 합성엔진의 언어 */
	public static int VT_DB_ACCESS_MODE = 8;			/** TTS DB 접근 방식 */
	public static int VT_FIXED_POINT_SUPPORT = 9;		/** Fixed point 지원 여부 */
	public static int VT_SAMPLING_FREQUENCY = 10;		/** PCM 파일 또는 메모리의 샘플링수치 */
	public static int VT_MAX_PITCH_RATE = 11;			/** pitch rate 제어 가능 범위의 최대값 */
	public static int VT_DEF_PITCH_RATE = 12;			/** pitch rate의 현재 설정값(디폴트값) */
	public static int VT_MIN_PITCH_RATE = 13;			/** pitch rate 제어 가능 범위의 최소값 */
	public static int VT_MAX_SPEED_RATE = 14;			/** 합성속도 가능 제어 범위중 최대값 */
	public static int VT_DEF_SPEED_RATE = 15;			/** 현재 합성속도 설정값(디폴트값) */
	public static int VT_MIN_SPEED_RATE = 16;			/** 합성속도 가능 제어 범위중 최소값 */
	public static int VT_MAX_VOLUME = 17;				/** 합성음의 음량 제어 가능 범위중 최대값 */
	public static int VT_DEF_VOLUME = 18;				/** 합성음의 음량 제어값(디폴트값) */
	public static int VT_MIN_VOLUME = 19;				/** 합성음의 음량 제어 가능 범위중 최소값 */
	public static int VT_MAX_SENT_PAUSE = 20;			/** 문장분리기호(., ? !)의 최대 가능한 휴지값 */
	public static int VT_DEF_SENT_PAUSE = 21;			/** 문장분리기호(., ? !)의 합성엔진내 설정값(디폴트값) */
	public static int VT_MIN_SENT_PAUSE = 22;			/** 문장분리기호(., ? !)의 최소 가능한 휴지값 */
	public static int VT_DB_BUILD_DATE = 23;			/** TTS DB 생성일자 */
	public static int VT_MAX_COMMA_PAUSE = 24;			/** 쉼표(,)의 최대 가능한 휴지값 */
	public static int VT_DEF_COMMA_PAUSE = 25;			/** 쉼표(,)의 합성엔진내 설정값(디폴트값) */
	public static int VT_MIN_COMMA_PAUSE = 26;			/** 쉼표(,)의 최소 가능한 휴지값 */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;	/** 괄호, 낫표, 따옴표 열림기호의 최대 가능한 휴지값 */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;	/** 괄호, 낫표, 따옴표 열림기호의 합성엔진내 설정값(디폴트값) */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;	/** 괄호, 낫표, 따옴표 열림기호의 최소 가능한 휴지값 */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;	/** 괄호, 낫표, 따옴표 닫힘기호의 최대 가능한 휴지값 */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;	/** 괄호, 낫표, 따옴표 닫힘기호의 합성엔진내 설정값(디폴트값) */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;	/** 괄호, 낫표, 따옴표 닫힘기호의 최소 가능한 휴지값 */


	/**
	 * CheckLicense 함수가 반환하는 라이센스 검증 결과 값
	 */
	public static int VT_CHECKLICENSE_SUCCESS = 0;						/** 정상 */
	/**
	 * License results are 0 on success and negative on failure, from -1 down to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1;				/** 라이센스 파일 없음 */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;			/** 잘못된 포멧의 라이센스 파일 */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3;			/** 만료일 오류 */
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4;				/** HostID 오류 */
	public static int VT_CHECKLICENSE_ERROR_OS = -5;					/** OS 오류 (Windows, Linux, Android, MAC) */
	public static int VT_CHECKLICENSE_ERROR_LANG = -6;					/** 언어 오류 (0:한국어, 1:영어) */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7;				/** Speaker 수 오류 */
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8;				/** Engine 버전 오류 */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9;				/** UNIT Prosody 접근 속성 오류 */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;				/** 음성 신호 생성 및 파형 접속 샘플링 수 */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE = -11;				/** UNIT Prosody DB Size 검사 */


	/* C API 함수 매핑 */
	public static native int LOADTTS(String strDBPath, byte [] arrayOfLic); /** TTS엔진과 DB리소스를 메모리에 로딩 */
	/**
	 * Takes the same arguments as LOADTTS.
	 */
	public static native int LOADTTSEXT(String strDBPath, byte [] arrayOfLic); /** TTS엔진과 DB리소스를 메모리에 로딩 */
	public static native void SetCommaPause(int nCommaPause); /** 합성음의 쉼표 휴지시간 세팅 함수 */
	public static native void SetParenthesisCharNumber(int nParenthCharNum); /** "괄호 문자수 세팅 함수" */
	public static native void SetEmphasisFactor(int nEmphasisFactor); /** 강조 문장 변경 수치 세팅 함수 */
	public static native void SetPitchSpeedVolumePause(int nPitchRate, int nSpeedRate, int nVolume, int nPause); /**  합성음의 Pitch, 속도, 음량, 문장 휴지를 실시간 변경하는 함수 */
	public static native byte[] TextToBuffer(int inputFormat, String mainPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int numUint, int option, byte [] arrayOfText); /** 스트리밍용 버퍼 단위로 작성되는 함수 */
	public static native byte[] TextToBufferHighlight(int inputFormat, String mainPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int numUint, int option, byte [] arrayOfText); /** "스트리밍용 버퍼 단위로 작성되는 함수(Hightlight Sync 지원)" */
	public static native int TextToFile(int inputFormat, String mainPath, String outputPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int option, byte [] arrayOfText); /** 합성음을 파일로 생성하는 함수 */
	public static native int TextToBufferRTN(); /** "스트리밍용 버퍼 단위로 작성되는 함수의 Thread 상태 확인 함수" */
	public static native int TextToBufferHighlightRTN(); /** "스트리밍용 버퍼 단위로 작성되는 함수(Hightlight Sync 지원)의 Thread 상태 확인 함수" */
	public static native void UNLOADTTS(); /** 메모리에 로딩된 TTS 엔진과 DB 리소스를 메모리에서 해제 */
	public static native int CheckLicense(byte [] arrayOfLic); /** 라이센스 검증 함수 */	
	public static native String GetTTSInfo(int num); /** TTS 엔진 정보 요청 함수 */	
	public static native int GetDBSize(); /** TTS 엔진 정보 요청 함수 */
	public static native String GetVersion(); /** TTS 엔진 정보 요청 함수 */
	public static native int LOADUserDict(int index, String path); /** 사용자사전 파일을 로딩 */
	public static native int UNLOADUserDict(int index); /** 사용자사전 파일을 해제 */
	
	/**
	 * 실시간 합성 중 HighLight 정보 제공
	 */

	public static String highlightMessage;

	/**
	 * The text bytes are built from mainPath, and the same string is also passed as mainPath. The
	 * option argument is always -1 here.
	 */
	public static int TextToFileEXT(int inputFormat, String mainPath, String outputPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int textFormat)
	{
		String inputText = mainPath;
		byte[] textBytes = textConvert(inputText);
		return TextToFile(inputFormat, mainPath, outputPath, speaker, pitchRate, speedRate, volume, sentPause, -1, textBytes); 	
	}

	/**
	 * Same conversion as TextToFileEXT, with the bytes taken from mainPath and option fixed at -1.
	 */
	public static byte[] TextToBufferEXT(int inputFormat, String mainPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int numUint, int textFormat)
	{
		byte[] textBytes = textConvert(mainPath);
		return TextToBuffer(inputFormat, mainPath, speaker, pitchRate, speedRate, volume, sentPause, numUint, -1, textBytes);
	}

	/**
	 * Same as TextToBufferEXT, but calls the highlight variant of the native buffer function.
	 */
	public static byte[] TextToBufferHighlightEXT(int inputFormat, String mainPath, int speaker, int pitchRate, int speedRate, int volume, int sentPause, int numUint, int textFormat)
	{
		byte[] textBytes = textConvert(mainPath);
		return TextToBufferHighlight(inputFormat, mainPath, speaker, pitchRate, speedRate, volume, sentPause, numUint, -1, textBytes);
	}

	/**
	 * Encodes text as MS949 before it reaches the native engine. A null input throws
	 * NullPointerException inside the try, and an unsupported charset throws too. Both are caught,
	 * so the method then returns null instead of throwing.
	 */
	static byte[] textConvert(String input)
	{
		byte[] data = null;

		try{
			data = input.getBytes("MS949");
		}catch (Exception e){
			// The failure is only printed. Callers get null back and pass it on unchanged as the
			// text array.
			e.printStackTrace();
		}

		return data;
	}
}
