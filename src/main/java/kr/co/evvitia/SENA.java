package kr.co.evvitia;

public class SENA {
	static {
		// Runs once when the class is first used; if the native library is missing, every member
		// access fails with an initialization error.
		System.loadLibrary("vt_sena_h16_8");
	}

	// highlight 결과 메시지
	public static String highlightMessage;

	// 입력 텍스트 형식
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * Format codes are not contiguous; only 0 and 4 are defined here.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;

	// LOADTTS의 Return 값
	public static int VT_LOADTTS_SUCCESS = 0; // TTS DataBase 초기화 성공
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1; // 입력하신 DBPATH가 맞지 않습니다.
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2; // TTS structure 오류
	public static int VT_LOADTTS_ERROR_TAGGER = 3; // tagger 데이터 파일을 로딩할 수 없습니다
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4; // break index 파일을 읽을 수 없습니다
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5; // TPP Dictionary 파일을 읽을 수 없습니다
	public static int VT_LOADTTS_ERROR_TABLE = 6; // table 데이터 파일을 읽을 수 없습니다
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7; // Unit index 파일을 읽을 수 없습니다
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8; // Prosody DB 파일을 읽을 수 없습니다.
	public static int VT_LOADTTS_ERROR_PCM_DB = 9; // PCM DB 파일을 읽을 수 없습니다.
	public static int VT_LOADTTS_ERROR_PM_DB = 10; // PitchMark DB 파일을 읽을 수 없습니다.
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11; // 알 수 없는 에러가 발생하였습니다

	// LOADTTS
	public static native int LOADTTS(String path, byte[] lic);
	/**
	 * Both loaders return one of the VT_LOADTTS_* codes, where 0 means success.
	 */
	public static native int LOADTTSEXT(String path, byte[] lic);

	// UNLOADTTS
	public static native void UNLOADTTS();
	
	// LOADUserDict의 Return 값
	public static int VT_LOAD_USERDICT_SUCCESS = 1; // 사용자 사전 로딩 성공
	/**
	 * User dictionary loading reports success as 1 and errors as negative values, unlike LOADTTS,
	 * which uses 0 for success.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; // dictionary index가 사용 범위를 넘었습니다.
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2; // 이미 사용 중인 사용자 사전입니다.
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3; // dictionary 파일을 로딩할 수 없습니다.
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4; // 알수 없는 에러

	// LOADUserDict
	public static native int LOADUserDict(int index, String path);

	// UNLOADUserDict의 Return 값
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1; // 사용자 사전 해제 성공
	/**
	 * These codes overlap LOADUserDict's but differ in meaning: here -1 means no index is
	 * assigned, and -2 means out of range.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1; // 할당된 index가 없습니다.
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2; // dictionary index가 사용 범위를 넘었습니다.
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3; // 알수 없는 에러

	// UNLOADUserDict
	public static native int UNLOADUserDict(int idx);

	// TextToFile의 Return 값
	public static int VT_FILE_API_SUCCESS = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;

	// TextToFile 출력 파일 형식
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	/**
	 * Value 6 is skipped; only the listed codes are defined as file formats.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;

	// TextToBuffer 출력 형식
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;

	// TextToBuffer 상태 및 Return 값
	public static int VT_BUFFER_API_PROCESSING = 0;
	public static int VT_BUFFER_API_DONE = 1;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
	/**
	 * Only the buffer API defines a thread-busy code, while the file API has no counterpart.
	 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;

	// CheckLicense 성공 값
	public static int VT_CHECKLICENSE_SUCCESS = 0x00;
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

	// Check License
	// 라이선스 유효성 검사
	public static native int CheckLicense(byte[] lic);

	// File API 형태로 TTS 음성 생성
	// EXT 버전은 텍스트를 MS949로 변환해 넘기고 comma pause는 -1로 전달합니다.
	public static native int TextToFile(int iSpeaker, String sText, String strOutFileName,
			int iFileFormat, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause, byte[] textConv);
	public static int TextToFileEXT(int iSpeaker, String sText, String strOutFileName,
			int iFileFormat, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause) {
		// iCommaPause from the caller is ignored; -1 is always passed as the comma pause, and the
		// text is sent both as a String and as MS949 bytes.
		return TextToFile(iSpeaker, sText, strOutFileName, iFileFormat, iPitch, iSpeed, iVolume, iSentPause, -1, textConvert(sText));
	}

	// Buffer API 형태로 TTS 음성 생성
	// EXT 버전은 텍스트를 MS949로 변환해 넘기고 마지막 int 인자는 -1로 전달합니다.
	public static native byte[] TextToBuffer(int iSpeaker, String sText,
			int iFormatTag, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause, int nargs, byte[] textConv);
	public static byte[] TextToBufferEXT(int iSpeaker, String sText,
			int iFormatTag, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause, int nargs) {
		// The caller's nargs is ignored and -1 is always passed in its place, while iCommaPause is
		// passed through unchanged.
		return TextToBuffer(iSpeaker, sText, iFormatTag, iPitch, iSpeed, iVolume, iSentPause, iCommaPause, -1, textConvert(sText));
	}
	/**
	 * Status for the last TextToBuffer call, compared against the VT_BUFFER_API_* values such as
	 * PROCESSING (0), DONE (1) or a negative error.
	 */
	public static native int TextToBufferRTN();

	// TTS highlight 지원
	public static native byte[] TextToBufferHighlight(int iSpeaker, String sText,
			int iFormatTag, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause, int nargs, byte[] textConv);
	public static byte[] TextToBufferHighlightEXT(int iSpeaker, String sText,
			int iFormatTag, int iPitch, int iSpeed, int iVolume, int iSentPause, int iCommaPause, int nargs) {
		// Same pattern as TextToBufferEXT: nargs is replaced by -1 and the text is also passed as
		// MS949 bytes.
		return TextToBufferHighlight(iSpeaker, sText, iFormatTag, iPitch, iSpeed, iVolume, iSentPause, iCommaPause, -1, textConvert(sText));
	}
	/**
	 * Status for the last TextToBufferHighlight call; highlight output is exposed separately
	 * through the static highlightMessage field.
	 */
	public static native int TextToBufferHighlightRTN();

	// DB 크기 확인
	public static native int GetDBSize();

	// Prosody 정보 설정 함수입니다.
	//
	// pitch - Pitch 설정값
	//
	// speed - 발화하는 속도 설정값
	//
	// volume – Volume 설정값
	//
	// pause – Pause 설정값
	//
	public static native void SetPitchSpeedVolumePause(int iPitch, int iSpeed, int iVolume, int iPause);

	// comma pause 값을 설정합니다.
	public static native void SetCommaPause(int ipause);

	// emphasis factor값을 설정하는 함수입니다.
	public static native void SetEmphasisFactor(int iEmphasisFactor);

	// parenthesis pause를 적용하는 글자수 최대값을 설정하는 함수입니다.
	public static native void SetParenthesisCharNumber(int iParenthesisCharNumber);

	// GetTTSInfo의 Return 값
	public static int VT_INFO_SUCCESS = 0; // 정상적인 정보 입력
	/**
	 * GetTTSInfo results use 0 for success and positive error codes.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;	// 지원하지 않는 request입니다.
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;		// 사용 범위를 넘는 request 값입니다.
	public static int VT_INFO_ERROR_NULL_VALUE = 3;				// NULL 값입니다.
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;		// 버퍼의 크기가 정보량보다 작습니다.
	public static int VT_INFO_ERROR_UNKNOWN = 5;				// 에러
	
	// GetTTSInfo request 값
	public static int VT_BUILD_DATE = 0; // TTS 엔진의 Build 날짜
	public static int VT_VERIFY_CODE = 1; // DB의 Verify code
	public static int VT_MAX_CHANNEL = 2; // load 가능한 TTS engine의 최대 수
	public static int VT_DB_DIRECTORY = 3; // 초기화시 사용한 Data directory에 대한 정보
	public static int VT_LOAD_SUCCESS_CODE = 4; // Load된 TTS channel(speaker) code
	public static int VT_MAX_SPEAKER = 5; // 차넬/음색의 최대 수
	public static int VT_DEF_SPEAKER = 6; // default 차넬/음색
	public static int VT_CODEPAGE = 7; // code page값
	public static int VT_DB_ACCESS_MODE = 8; // DB 접근 방식
	public static int VT_FIXED_POINT_SUPPORT = 9; // Fixed point 지원 여부
	public static int VT_SAMPLING_FREQUENCY = 10; // 합성음의 Sampling frequency
	public static int VT_MAX_PITCH_RATE = 11; // 최고 Pitch값
	public static int VT_DEF_PITCH_RATE = 12; // Default Pitch값
	public static int VT_MIN_PITCH_RATE = 13; // 최소 Pitch값
	public static int VT_MAX_SPEED_RATE = 14; // 최고 Speed값
	public static int VT_DEF_SPEED_RATE = 15; // Default Speed값
	public static int VT_MIN_SPEED_RATE = 16; // 최소 Speed값
	public static int VT_MAX_VOLUME = 17; // 최고 Volume값
	public static int VT_DEF_VOLUME = 18; // Default Volume값
	public static int VT_MIN_VOLUME = 19; // 최소 Volume값
	public static int VT_MAX_SENT_PAUSE = 20; // 최대 SENT_PAUSE값
	public static int VT_DEF_SENT_PAUSE = 21; // Default SENT_PAUSE값
	public static int VT_MIN_SENT_PAUSE = 22; // 최소 SENT_PAUSE값
	public static int VT_DB_BUILD_DATE = 23; // DB Build 날짜
	public static int VT_MAX_COMMA_PAUSE = 24; // 최대 COMMA_PAUSE값
	public static int VT_DEF_COMMA_PAUSE = 25; // Default COMMA_PAUSE값
	public static int VT_MIN_COMMA_PAUSE = 26; // 최소 COMMA_PAUSE값
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27; // 최대 SYMBOL_OPEN_PAUSE값
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28; // Default SYMBOL_OPEN_PAUSE값
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29; // 최소 SYMBOL_OPEN_PAUSE값
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30; // 최대 SYMBOL_CLOSE_PAUSE값
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31; // Default SYMBOL_CLOSE_PAUSE값
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32; // 최소 SYMBOL_CLOSE_PAUSE값
	
	// GetTTSInfo
	public static native String GetTTSInfo(int request);

	// Version 정보
	public static native String GetVersion();

	// String to byte[] (MS949)
	static byte[] textConvert(String strTxt){
		// Stays null if MS949 encoding fails; the exception is only printed, so callers receive a
		// null byte array instead of an exception.
		byte[] byteTxt = null;
		try{
			// MS949 is the Korean code page; a null strTxt throws NullPointerException here, which
			// the catch also swallows, so null text yields a null result.
			byteTxt = strTxt.getBytes("MS949");
		}catch(Exception e){
			e.printStackTrace();
		}
		return byteTxt;
	}
}
