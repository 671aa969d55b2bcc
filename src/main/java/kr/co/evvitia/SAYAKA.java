package kr.co.evvitia;

public class SAYAKA
{
	/**
	 * Runs once when the class is first initialised, before any constant or native method can be
	 * used. If the library cannot be found, initialisation fails with UnsatisfiedLinkError, and
	 * every later use of the class throws NoClassDefFoundError. System.loadLibrary maps the name
	 * to a platform file, such as libvt_sayaka_h16_8.so on Linux.
	 */
	static
	{
		/** TTS Library load */
		System.loadLibrary("vt_sayaka_h16_8");
	}
	
	/**
	 * Static and unsynchronised, so one value is shared by every caller and thread; no Java code
	 * in this class assigns it.
	 */
	public static String highlightMessage; 

    ////////////////////////////////////////////////////////////////////////////
    ////  Text Format Definition
    ////////////////////////////////////////////////////////////////////////////	
	public static int  VT_TEXT_FMT_PLAIN_TEXT	= 0;
	public static int  VT_TEXT_FMT_JEITA		= 4;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Load Return Value Interpretation
	////////////////////////////////////////////////////////////////////////////
	public static int VT_LOADTTS_SUCCESS						= 0; /**< Success */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH			= 1; /**< TTS 엔진에서 설정되어 있는 엔진 엔진/설정 데이터가 있는 위치와 실제 경로가 어긋났을때 */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE			= 2; /**< TTS 구조체가 손상된 경우 */
	public static int VT_LOADTTS_ERROR_TAGGER					= 3; /**< 태거 로딩에 실패한 경우 */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX				= 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT					= 5; /**< 사전 로딩에 실패한 경우 */
	public static int VT_LOADTTS_ERROR_TABLE					= 6; /**< 테이블 정보를 읽어들이는데 실패한 경우 */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX				= 7; /**< 음성 DB의 Unit Index를 불러오는데 실패한 경우 */
	public static int VT_LOADTTS_ERROR_PROSODY_DB				= 8; /**< ProsodyDB를 불러오는데 실패한 경우 */
	public static int VT_LOADTTS_ERROR_PCM_DB					= 9; /**< PCM DB를 불러오는데 실패한 경우 */
	public static int VT_LOADTTS_ERROR_PM_DB					= 10; /**< PM을 불러오는데 실패한 경우 */
	public static int VT_LOADTTS_ERROR_UNKNOWN					= 11; /**< 알수 없는 에러 */

    ////////////////////////////////////////////////////////////////////////////
    ////  Userdictionary Function Return Value Interpretation
    ////////////////////////////////////////////////////////////////////////////
	public static int VT_LOAD_USERDICT_SUCCESS					=   1; /**< Success */
	/**
	 * Unlike the VT_LOADTTS_ codes, where 0 is success and errors are positive, the user
	 * dictionary codes use 1 for success and negatives for errors. Test against the named
	 * constant, not against zero.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX		=  -1; /**< 유효하지 않은 인덱스 */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY			=  -2; /**< 이미 로딩된 적이 있는 사전을 다시 지정 */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL			=  -3; /**< 사전 로딩에 실패한 경우 */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN			=  -4; /**< 알수 없는 에러 */

	/**
	 * The unload codes reuse -1 and -2 with different meanings from the load codes above, so read
	 * a result against the table of the call that produced it.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS				=   1; /**< Success */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX		=  -1; /**< 사전 인덱스가 NULL인 경우 */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX	=  -2; /**< 로딩한 적이 있으나 이미 해지된 사전을 다시해지를 요청하거나, 로딩한적이 없는데 사전 해지 요청을 한 경우 */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN			=  -3; /**< 알수 없는 에러 */

	////////////////////////////////////////////////////////////////////////////
	////  FILE API Return Value Interpretation
	////////////////////////////////////////////////////////////////////////////
	public static int VT_FILE_API_SUCCESS						=   1; /**< Success */
	/**
	 * File API results use 1 for success and negative values for every error.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT			=  -1; /**< 유효하지 않은 포맷 타입 정의 */
	public static int VT_FILE_API_ERROR_CREATE_THREAD			=  -2; /**< Thread 생성에 실패 */
	public static int VT_FILE_API_ERROR_NULL_TEXT				=  -3; /**< 입력된 Text 포인터가 NULL인 경우 */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT				=  -4; /**< 입력된 Text 길이가 0인 경우 */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED			=  -5; /**< 음성 DB가 로딩되지 않은 상태에서 F2F Routine이 호출된 경우 */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN			=  -6; /**< 출력 File Open 에러 */
	public static int VT_FILE_API_ERROR_UNKNOWN					=  -7; /**< 알수 없는 에러 */

	/**
	 * Only the headerless formats 0 to 3 have a VT_BUFFER_API_FMT_ alias below; the Wave and AU
	 * header formats exist only on the file side.
	 */
	public static int VT_FILE_API_FMT_S16PCM					=   0; /**< Signed 16bit, No Header */
	public static int VT_FILE_API_FMT_ALAW						=   1; /**< A-Law, No Header */
	public static int VT_FILE_API_FMT_MULAW						=   2; /**< Mu-Law, No Header */
	public static int VT_FILE_API_FMT_DADPCM					=   3; /**< Dialogic ADPCM, No Header */
	public static int VT_FILE_API_FMT_S16PCM_WAVE				=   4; /**< Signed 16bit, Wave Header */
	public static int VT_FILE_API_FMT_U08PCM_WAVE				=   5; /**< Unsigned 8bit, Wave Header */
	/**
	 * No format constant has the value 6, so the codes are not contiguous; do not iterate or
	 * range-check them as 4 to 9.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE					=   7; /**< A-Law, Wave Header */
	public static int VT_FILE_API_FMT_MULAW_WAVE				=   8; /**< Mu-Law, Wave Header */
	public static int VT_FILE_API_FMT_MULAW_AU					=   9; /**< Mu-Law, AU Header */

	////////////////////////////////////////////////////////////////////////////
	////  Buffer API Return Value Interpretation
	////////////////////////////////////////////////////////////////////////////
	public static int VT_BUFFER_API_FMT_S16PCM					=  VT_FILE_API_FMT_S16PCM; /**< Signed 16bit, No Header */
	/**
	 * These copy the file format values once, during class initialisation in declaration order.
	 * Because the fields are not final, reassigning a VT_FILE_API_FMT_ field later leaves these
	 * aliases unchanged. They must stay declared below the fields they copy, or the simple-name
	 * reference is an illegal forward reference.
	 */
	public static int VT_BUFFER_API_FMT_ALAW					=  VT_FILE_API_FMT_ALAW; /**< A-Law, No Header */
	public static int VT_BUFFER_API_FMT_MULAW					=  VT_FILE_API_FMT_MULAW; /**< Mu-Law, No Header */
	public static int VT_BUFFER_API_FMT_DADPCM					=  VT_FILE_API_FMT_DADPCM; /**< Dialogic ADPCM, No Header */

	/**
	 * Here both 0 (still processing) and 1 (finished) are non-error states and only negatives are
	 * errors, so test for failure with a negative check, not with a check for 1.
	 */
	public static int VT_BUFFER_API_PROCESSING					=   0; /**< TTS 처리 중 */
	public static int VT_BUFFER_API_DONE						=   1; /**< TTS 처리 완료 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT		=  -1; /**< 유효하지 않은 포맷 타입 정의 */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD			=  -2; /**< Thread 생성에 실패 */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT				=  -3; /**< 입력된 Text 포인터가 NULL인 경우 */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			=  -4; /**< 입력된 Text 길이가 0인 경우 */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			=  -5; /**< 오디오 버퍼 포인터가 NULL인 경우 */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED			=  -6; /**< 음성 DB가 로딩되지 않은 상태에서 B2B Routine이 호출된 경우 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			=  -7; /**< B2B Routine 수행중(Thread BUSY 상태) 다른 TTS 명령을 수행한 경우 */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	=  -8; /**< 내부적인 에러 */
	public static int VT_BUFFER_API_ERROR_UNKNOWN				=  -9; /**< 알수 없는 에러 */

	////////////////////////////////////////////////////////////////////////////
	////  GetTTSInfo() Return Value Interpretation
	////////////////////////////////////////////////////////////////////////////
	public static int VT_INFO_SUCCESS							=   0; /**< Success */
	/**
	 * Here 0 is success and errors are positive, the opposite sign convention to the buffer, file
	 * and license codes.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		=   1; /**< 엔진에서 지원하지 않는 요청을 한 경우 */
	public static int VT_INFO_ERROR_INVALID_REQUEST				=   2; /**< 엔진에서 지원할 수 있는 범위를 벗어난 경우 */
	public static int VT_INFO_ERROR_NULL_VALUE					=   3; /**< 결과 값이 NULL인 경우 */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE			=   4; /**< 결과 값을 담을 길이가 부족한 경우 */
	public static int VT_INFO_ERROR_UNKNOWN						=   5; /**< 알수 없는 에러 */

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_BUILD_DATE
	////  Description	: 음성엔진의 Build Date
	////////////////////////////////////////////////////////////////////////////
	public static int VT_BUILD_DATE								=   0;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_VERIFY_CODE
	////  Description	: 음성엔진의 무결성 체크코드. 음성엔진이 변경될 경우 값이 변경됨
	////////////////////////////////////////////////////////////////////////////
	public static int VT_VERIFY_CODE							=   1;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_CHANNEL
	////  Description	: 음성엔진에서 동시에 최대 몇개의 Channel을 생성할 수 있는지 여부
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_CHANNEL							=   2;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DB_DIRECTORY
	////  Description	: 음성엔진의 DB 및 관련 파일들의 위치( Directory )
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DB_DIRECTORY							=   3;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_LOAD_SUCCESS_CODE
	////  Description	: 로딩 성공 시, 음성엔진의 검증 코드
	////////////////////////////////////////////////////////////////////////////
	public static int VT_LOAD_SUCCESS_CODE						=   4;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_SPEAKER
	////  Description	: 화자의 개수
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_SPEAKER							=   5;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_SPEAKER
	////  Description	: TTS 라이브러리의 기본값으로 지정한 화자
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_SPEAKER							=   6;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_CODEPAGE
	////  Description	: 음성엔진의 코드페이지
	////////////////////////////////////////////////////////////////////////////
	public static int VT_CODEPAGE								=   7;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DB_ACCESS_MODE
	////  Description	: 음성엔진의 DB Access 모드
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DB_ACCESS_MODE							=   8;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_FIXED_POINT_SUPPORT
	////  Description	: 음성엔진의 Fixed Point PCM 지원여부
	////////////////////////////////////////////////////////////////////////////
	public static int VT_FIXED_POINT_SUPPORT					=   9;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_SAMPLING_FREQUENCY
	////  Description	: 음성엔진의 음성합성 결과 Sampling Rate
	////////////////////////////////////////////////////////////////////////////
	public static int VT_SAMPLING_FREQUENCY						=  10;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_PITCH_RATE
	////  Description	: TTS의 SetPitch에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_PITCH_RATE							=  11;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_PITCH_RATE
	////  Description	: TTS의 SetPitch에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_PITCH_RATE							=  12;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_PITCH_RATE
	////  Description	: TTS의 SetPitch에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_PITCH_RATE							=  13;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_SPEED_RATE
	////  Description	: TTS의 SetSpeed에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_SPEED_RATE							=  14;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_SPEED_RATE
	////  Description	: TTS의 SetSpeed에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_SPEED_RATE							=  15;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_SPEED_RATE
	////  Description	: TTS의 SetSpeed에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_SPEED_RATE							=  16;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_VOLUME
	////  Description	: TTS의 SetVolume에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_VOLUME								=  17;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_VOLUME
	////  Description	: TTS의 SetVolume에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_VOLUME								=  18;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_VOLUME
	////  Description	: TTS의 SetVolume에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_VOLUME								=  19;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_SENT_PAUSE
	////  Description	: TTS의 SetSentPause에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_SENT_PAUSE							=  20;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_SENT_PAUSE
	////  Description	: TTS의 SetSentPause에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_SENT_PAUSE							=  21;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_SENT_PAUSE
	////  Description	: TTS의 SetSentPause에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_SENT_PAUSE							=  22;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DB_BUILD_DATE
	////  Description	: DB 빌드 날짜
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DB_BUILD_DATE							=  23;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_COMMA_PAUSE
	////  Description	: TTS의 SetCommaPause에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_COMMA_PAUSE						=  24;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_COMMA_PAUSE
	////  Description	: TTS의 SetCommaPause에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_COMMA_PAUSE						=  25;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_COMMA_PAUSE
	////  Description	: TTS의 SetCommaPause에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_COMMA_PAUSE						=  26;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_SYMBOL_OPEN_PAUSE
	////  Description	: TTS의 SetSymbolOpenPause에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_SYMBOL_OPEN_PAUSE					=  27;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_SYMBOL_OPEN_PAUSE
	////  Description	: TTS의 SetSymbolOpenPause에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_SYMBOL_OPEN_PAUSE					=  28;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_SYMBOL_OPEN_PAUSE
	////  Description	: TTS의 SetSymbolOpenPause에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_SYMBOL_OPEN_PAUSE					=  29;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MAX_SYMBOL_CLOSE_PAUSE
	////  Description	: TTS의 SetSymbolClosePause에 설정할 수 있는 최대값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE					=  30;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_DEF_SYMBOL_CLOSE_PAUSE
	////  Description	: TTS의 SetSymbolClosePause에 설정할 수 있는 기본값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE					=  31;

	////////////////////////////////////////////////////////////////////////////
	////  TTS Information Type Definition
	////  Name			: VT_MIN_SYMBOL_CLOSE_PAUSE
	////  Description	: TTS의 SetSymbolClosePause에 설정할 수 있는 최소값
	////////////////////////////////////////////////////////////////////////////
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE					=  32;

	////////////////////////////////////////////////////////////////////////////
	////  CheckLicense() Return Value Interpretation
	////////////////////////////////////////////////////////////////////////////
	public static int VT_CHECKLICENSE_SUCCESS					=   0; /**< 라이선스 파일을 적용할 수 있음 */
	/**
	 * License errors are negative with 0 as success, which matches neither the load codes
	 * (positive errors) nor the file codes (1 for success).
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST			=  -1; /**< 라이선스 파일이 존재하지 않음 */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT		=  -2; /**< 라이선스 파일 포맷이 올바르지 않음 */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE			=  -3; /**< 라이선스 유효기간 초과 */
	public static int VT_CHECKLICENSE_ERROR_HOSTID				=  -4; /**< 호스트 정보가 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_OS					=  -5; /**< 서버의 OS가 다름 */
	public static int VT_CHECKLICENSE_ERROR_LANG				=  -6; /**< 라이선스 파일의 언어가 DB와 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER				=  -7; /**< DB에서 로딩될 수 있는 화자와 라이선스에 들어있는 화자와 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_VERSION				=  -8; /**< 버전이 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS			=  -9; /**< TTS엔진의 Access모드가 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING			= -10; /**< 샘플링 레이트가 맞지 않음 */
	public static int VT_CHECKLICENSE_ERROR_DBSIZE				= -11; /**< DB사이즈가 맞지 않음 */



	public native static String GetVersion();

	/** TTS Routine */
	public native static int LOADTTS( String sDBLocation, byte[] acLicense );
	public native static int LOADTTSEXT( String sDBLocation, byte[] acLicense );
	public native static void UNLOADTTS();
	/**
	 * The text arrives twice, as the String and as acTextBytes. The EXT wrappers below fill
	 * acTextBytes from textConvert.
	 */
	public native static byte[] TextToBuffer( int nTextFormat, String pszTextBuffer, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nUserDictIdx, byte[] acTextBytes );
	public native static byte[] TextToBufferHighlight( int nTextFormat, String pszTextBuffer, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nUserDictIdx, byte[] acTextBytes );
	public native static int TextToFile( int nTextFormat, String pszTextBuffer, String pszFilePath, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nUserDictIdx, byte[] acTextBytes );

	public native static int TextToBufferRTN();
	public native static int TextToBufferHighlightRTN();
	
	/** TTS Information Routine */
	public native static int GetDBSize();
	/**
	 * The result is one of the VT_CHECKLICENSE_ codes above.
	 */
	public native static int CheckLicense( byte[] acLicense );
	/**
	 * nInfo is one of the information type constants, from VT_BUILD_DATE (0) through
	 * VT_MIN_SYMBOL_CLOSE_PAUSE (32). Every result, numeric limits included, comes back as a
	 * String.
	 */
	public native static String GetTTSInfo( int nInfo );

	/** TTS Measure Routine */
	public native static void SetEmphasisFactor( int nEmphasisPitch );
	/**
	 * The minimum, default and maximum for pitch, speed, volume and pauses can be read with
	 * GetTTSInfo using the VT_MIN_, VT_DEF_ and VT_MAX_ information types.
	 */
	public native static void SetPitchSpeedVolumePause( int nPitch, int nSpeed, int nVolume, int nPause );	
	public native static void SetParenthesisCharNumber( int nCharNumber );
	public native static void SetCommaPause( int nPause );

	/** Userdict Routine */
	public native static int LOADUserDict( int nUserDictIdx, String pszUserDictPath );
	/**
	 * LOADUserDict returns VT_LOAD_USERDICT_ codes and this method returns VT_UNLOAD_USERDICT_
	 * codes. Loading an index that is already loaded gives VT_LOAD_USERDICT_ERROR_INDEX_BUSY, so
	 * unload an index before reusing it.
	 */
	public native static int UNLOADUserDict( int nUserDictIdx );

	/**
	 * Convenience form that builds acTextBytes from pszText and returns one of the VT_FILE_API_
	 * codes.
	 */
	public static int TextToFileEXT( int nTextFormat, String pszTextBuffer, String pszFilePath, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause ) {
		
		// textConvert runs before the native call, so a null pszText reaches TextToFile both as a
		// null String and as null bytes.
		return TextToFile( nTextFormat, pszTextBuffer, pszFilePath, nSpeaker, nPitch, nSpeed, nVolume, nSentencePause, -1, textConvert( pszTextBuffer));

				
	}
	
	/**
	 * Returns the audio buffer from TextToBuffer, with acTextBytes built from pszText by
	 * textConvert.
	 */
	public static byte[] TextToBufferEXT( int nTextFormat, String pszTextBuffer, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nUserDictIdx ) {
		
		return TextToBuffer( nTextFormat, pszTextBuffer, nSpeaker, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, -1, textConvert( pszTextBuffer ) );
	}

	/**
	 * Same as TextToBufferEXT, but calls the highlight variant.
	 */
	public static byte[] TextToBufferHighlightEXT( int nTextFormat, String pszTextBuffer, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nUserDictIdx ) {
		
		return TextToBufferHighlight( nTextFormat, pszTextBuffer, nSpeaker, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, -1, textConvert( pszTextBuffer ) );
	}
	
	/**
	 * Returns the MS932 bytes of pszText. It returns null when pszText is null, because the
	 * NullPointerException is caught by the catch-all, or when the runtime has no MS932 charset.
	 * In both cases the null is passed on to the native call by the EXT wrappers.
	 */
	static byte[]  textConvert( String pszText ){

		byte[] pBuffer = null;
	
		try {
		
		// MS932 is the Windows code page for Japanese text, and the native calls receive these
		// bytes alongside the String itself.
		pBuffer =	pszText.getBytes("MS932");
		
		} catch(Exception e) {
			// The exception is only printed to standard error, so the caller sees nothing but the
			// null return.
			e.printStackTrace();
		}
		return pBuffer;
	}	
}
