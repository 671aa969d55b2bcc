package kr.co.evvitia;

/**
 * Every member is static, so all callers in the process share one native engine state, including
 * the loaded DB, user dictionaries and the pitch, speed, volume and pause settings.
 */
public class HYERYUN {
	static { System.loadLibrary( "vt_hyeryun_h16_8" );}

	/**
	 * The file variant encodes pInputFile itself, the path string, not the file contents, and
	 * always passes -1 as bAddHeader; nExtraPause is accepted but never forwarded.
	 */
	public static int  TextToFileEXT(int nInputFormat, String pInputFile, String pOutputFile,
			int nSpeaker, int nPitchRate, int nSpeedRate, int nVolume, int nSentPause, int nExtraPause)
	{
		return TextToFile (nInputFormat, pInputFile, pOutputFile, 
					nSpeaker, nPitchRate, nSpeedRate, nVolume, nSentPause, -1, textConvert( pInputFile ));

	 }
	
	/**
	 * bAddHeader is ignored here and -1 is always sent to the native call, so callers cannot
	 * change header behaviour through this wrapper.
	 */
	public static byte[] TextToBufferEXT(int nInputFormat, String pInputText, int nSpeaker, int nPitchRate, 
				int nSpeedRate, int nVolume, int nSentPause, int nCommaPause, int bAddHeader)
	{
		return TextToBuffer (nInputFormat, pInputText, nSpeaker, nPitchRate, 
				nSpeedRate, nVolume, nSentPause, nCommaPause, -1, textConvert( pInputText ));
	}
	
	/**
	 * Same argument handling as TextToBufferEXT: bAddHeader is replaced by -1 and the text is also
	 * sent as MS949 bytes.
	 */
	public static byte[] TextToBufferHighlightEXT(int nInputFormat, String pInputText, int nSpeaker, int nPitchRate,
			int nSpeedRate, int nVolume, int nSentPause, int nCommaPause, int bAddHeader)
	{
		return TextToBufferHighlight (nInputFormat, pInputText, nSpeaker, nPitchRate,
				nSpeedRate, nVolume, nSentPause, nCommaPause, -1, textConvert( pInputText ));
	}
	/**
	 * Declared here but not read or written by any code in this class.
	 */
	public static String highlightMessage = null;
	
	/* 호환성을 위한 API 시작 */
	public static native int TextToFile(int nInputFormat, String pInputFile, String pOutputFile, int nSpeaker, int nPitchRate, int nSpeedRate, int nVolume, int nSentPause, int bAddHeader, byte[] input);
	public static native byte[] TextToBuffer(int nInputFormat, String pInputText, int nSpeaker, int nPitchRate, int nSpeedRate, int nVolume, int nSentPause, int nCommaPause, int bAddHeader, byte[] input);
	/**
	 * Status of the last TextToBuffer call, to be compared against the VT_BUFFER_API_* codes
	 * below, such as PROCESSING 0 or DONE 1.
	 */
	public static native int TextToBufferRTN();
	public static native byte[] TextToBufferHighlight(int nInputFormat, String pInputText, int nSpeaker, int nPitchRate, int nSpeedRate, int nVolume, int nSentPause, int nCommaPause, int bAddHeader, byte[] input);
	/**
	 * Same status reporting as TextToBufferRTN, for the highlight variant.
	 */
	public static native int TextToBufferHighlightRTN();			
	/* 호환성을 위한 API 끝 */
	
	/* byte[] version */
	public static native int LOADTTSEXT(String pDBPath, byte[] key); // 합성 DB를 로드한다.
	
	/* byte[] version */
	public static native int LOADTTS(String pDBPath, byte[] key); // 합성 DB를 로드한다.
	/**
	 * Synthesis calls made after this return the DB_NOT_LOADED codes, -5 for file and -6 for
	 * buffer, until LOADTTS is called again.
	 */
	public static native void UNLOADTTS(); // 합성 DB를 해제한다.
	
	/**
	 * These fields are mutable statics rather than final, so any assignment elsewhere changes the
	 * value every caller sees.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT=0; // 입력의 형식이 평문임을 나타냄 
	public static int VT_TEXT_FMT_JEITA=4;  // 입력의 형식이 Jeita2.0 임을 나타냄
	public static native int LOADUserDict(int nIndex, String pUserDictFile); // 사용자 사전을 로드한다.	
	public static native int UNLOADUserDict(int nIndex); // 사용자 사전을 해제한다.
	
	public static native void SetEmphasisFactor(int nEmphasisFactor); // 대표어미 보정 계수를 설정한다.
	public static native void SetParenthesisCharNumber(int nParenthesisCharNumber); // 텍스트 합성의 쉬는구간을 결정할 괄호의 글자수를 설정한다.
	public static native void SetPitchSpeedVolumePause(int nPitchRate, int nSpeedRate, int nVolume, int nSentPause); // 관련 합성 파라미터를 설정한다.
	public static native void SetCommaPause(int nCommaPause); // 텍스트 합성의 쉬는구간을 결정할 최소 쉬는 시간을 설정한다.

	public static native String GetTTSInfo(int nInfoCode); // 엔진에 대한 각종 정보를 반환한다.

	/**
	 * LOADTTS success is 0 while user dictionary and file API success is 1, so results cannot be
	 * tested with one shared rule.
	 */
	public static int VT_LOADTTS_SUCCESS = 0;                    //DB 로드 성공
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;      //합성 모듈과 DB 경로가 충돌한 경우
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;        //fdb(frontend DB)가 없을 경우
	public static int VT_LOADTTS_ERROR_TAGGER = 3;               //tgr(품사열단위사전)이 없을 경우
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;          //idx(쉼)이 없는 경우
	public static int VT_LOADTTS_ERROR_TPP_DICT = 5;             //tpp(전처리 패턴) 및 tbl 없을 경우
	public static int VT_LOADTTS_ERROR_TABLE = 6;                //vtinit.cfg, lbt.cfg등 파일이 없을 경우
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;           //unt(합성단위 인덱스)가 없는 경우
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;           //pro(운율DB)가 없는 경우
	public static int VT_LOADTTS_ERROR_PCM_DB = 9;               //pcm(음성 샘플 테이블)이 없는 경우
	public static int VT_LOADTTS_ERROR_PM_DB = 10;               //pml, tgt(합성단위 정보 DB)가 없는 경우
	public static int VT_LOADTTS_ERROR_UNKNOWN = 11;             //기타 정의 되지 않은 경우 

	/**
	 * nIndex may only be 0 or 1; any other value returns -1.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = 1;              //성공적으로 사용자 사전을 로드함
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; //invalid 한 nIndex, 0 or 1만 허용 가능함
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;    //이미 nIndex번에 사용자사전이 로드되었음
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;     //사용자 사전 로드 실패
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;       //기타 정의 되지 않은 경우

	/**
	 * The error numbering is not the same as for loading: here -1 means no dictionary is loaded
	 * and -2 means the index is invalid.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS = 1;                   //성공적으로 사용자 사전을 해제함
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;         //nIndex번에 로드된 사용자 사전이 없음
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;      //invalid 한 nIndex, 0 or 1만 가능
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;            //기타 정의 되지 않은 경우

	public static int VT_FILE_API_SUCCESS = 1;                       //성공적으로 합성 시작함
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;         //잘못된 파라메터를 입력한 경우
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;          //Thread 생성 오류, 리소스 확인 필요
	public static int VT_FILE_API_ERROR_NULL_TEXT = -3;              //입력한 텍스트가 NULL 인 경우(Jeita의 경우 특정 모델이 없을 경우)
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;             //입력한 텍스트가 비었거나 \n 인 경우
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;          //LoadTTS함수가 호출되지 않은 상태에서 합성 시도
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;          //pOutputFile 이 가리키는 파일 오픈 실패
	public static int VT_FILE_API_ERROR_UNKNOWN = -7;                //기타 정의 되지 않은 경우

	public static int VT_FILE_API_FMT_S16PCM = 0;      //Linear 16bit Signed PCM
	public static int VT_FILE_API_FMT_ALAW = 1;        //C.711 8bit A-law(1sign , 3exponent, 4mantissa bits)
	public static int VT_FILE_API_FMT_MULAW = 2;        //C.711 8bit Mu-law(1sign , 3exponent, 4mantissa bits)
	public static int VT_FILE_API_FMT_DADPCM = 3;      //Dialogic compatible 4bit ADPCM(same as Ref8PCM)
	/**
	 * The wave formats carry a header, 44 bytes for linear and 58 for A-law and Mu-law, in front
	 * of the samples.
	 */
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4; //16bit little endian signed linear Wave format Header(44bytes) + 220528 waves
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5; //8bit unsigned linear Wave format Header(44bytes) + 112264 waves
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;    //8bit A-Law Wave format Header(58bytes)+ 112264 waves
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;   //8bit Mu-Law wave format Header(58bytes)+112264waves
	public static int VT_FILE_API_FMT_MULAW_AU = 9;    //8bit Mu-Law AU format Header(58bytes)+112264waves

	/**
	 * The buffer API accepts only the four headerless formats; each aliases the file constant with
	 * the same number.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = (VT_FILE_API_FMT_S16PCM);  //Linear 16bit Signed PCM
	public static int VT_BUFFER_API_FMT_ALAW = (VT_FILE_API_FMT_ALAW);       //C.711 8bit A-law(1sign , 3exponent, 4mantissa bits)
	public static int VT_BUFFER_API_FMT_MULAW = (VT_FILE_API_FMT_MULAW);      //C.711 8bit Mu-law(1sign , 3exponent, 4mantissa bits)
	public static int VT_BUFFER_API_FMT_DADPCM = (VT_FILE_API_FMT_DADPCM);    //Dialogic compatible 4bit ADPCM(same as Ref8PCM)

	public static int VT_BUFFER_API_PROCESSING = 0;                             //input text를 성공적으로 진행중
	public static int VT_BUFFER_API_DONE = 1;                                   //input text를 성공적으로 합성
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;                  //잘못된 파라메터를 입력한 경우
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;                   //Thread 생성 오류, 리소스 확인 필요
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;                       //입력한 텍스트가 NULL 인 경우(Jeita의 경우 특정 모델이 없을 경우)
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;                      //입력한 텍스트가 비었거나 \n 인 경우
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;                     //파라메터 pSoundOut이 NULL 인 경우
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;                   //LoadTTS함수가 호출되지 않은 상태에서 합성 시도
	/**
	 * Only one buffer synthesis can run at a time; a new request made before the previous one
	 * finishes returns -7.
	 */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;                     //이전의 합성요청이 끝나지 않은 상태에서 새 합성요청을 할 경우 발생

	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;        //기타 오류
	public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;                         //기타 정의 되지 않은 경우

	/**
	 * Unlike the other result groups, the info codes use positive numbers for errors.
	 */
	public static int VT_INFO_SUCCESS = 0;                  //성공적으로 정보를 얻음
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;  //지원되지 않는 정보를 요청함
	public static int VT_INFO_ERROR_INVALID_REQUEST = 2;        //invalid 한 request
	public static int VT_INFO_ERROR_NULL_VALUE = 3;             //반환 값이 없음
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;     //요청한 반환 값을 저장할 버퍼가 부족함
	public static int VT_INFO_ERROR_UNKNOWN = 5;                //NULL값이거나 기타 정의 되지 않은 경우 반환

	/**
	 * These values are the nInfoCode argument for GetTTSInfo.
	 */
	public static int VT_BUILD_DATE = 0;
	public static int VT_VERIFY_CODE=1;
	public static int VT_MAX_CHANNEL=2;
	public static int VT_DB_DIRECTORY=3;
	public static int VT_LOAD_SUCCESS_CODE=4;
	public static int VT_MAX_SPEAKER=5;
	public static int VT_DEF_SPEAKER=6;
	public static int VT_CODEPAGE=7;
	public static int VT_DB_ACCESS_MODE=8;
	public static int VT_FIXED_POINT_SUPPORT=9;
	public static int VT_SAMPLING_FREQUENCY=10;
	public static int VT_MAX_PITCH_RATE=11;
	public static int VT_DEF_PITCH_RATE=12;
	public static int VT_MIN_PITCH_RATE=13;
	public static int VT_MAX_SPEED_RATE=14;
	public static int VT_DEF_SPEED_RATE=15;
	public static int VT_MIN_SPEED_RATE=16;
	public static int VT_MAX_VOLUME=17;
	public static int VT_DEF_VOLUME=18;
	public static int VT_MIN_VOLUME=19;
	public static int VT_MAX_SENT_PAUSE=20;
	public static int VT_DEF_SENT_PAUSE=21;
	public static int VT_MIN_SENT_PAUSE=22;
	public static int VT_DB_BUILD_DATE=23;
	public static int VT_MAX_COMMA_PAUSE=24;
	public static int VT_DEF_COMMA_PAUSE=25;
	public static int VT_MIN_COMMA_PAUSE=26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE=27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE=28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE=29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE=30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE=31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE=32;

	public static int VT_CHECKLICENSE_SUCCESS = 0;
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
	
	public static native int CheckLicense(byte[] key);
	
	public native static int GetDBSize();
	public native static String GetVersion();
	/**
	 * Converts Java text into the byte form the native synthesis calls take as their last
	 * argument. A null string throws NullPointerException from getBytes, which the catch below
	 * swallows, so the result is null in that case too.
	 */
	static byte[] textConvert( String s )
	{
		byte[] byteEUCKR = null;

		try{
			// The byte array is encoded as MS949 and passed to the native call alongside the
			// original string; if the charset lookup fails, the exception is printed and null is
			// returned, so the native side receives a null array rather than an exception reaching
			// the caller.
			byteEUCKR = s.getBytes("MS949");
		} catch( Exception e ){
			e.printStackTrace();
		}

		return byteEUCKR;
	}
}
