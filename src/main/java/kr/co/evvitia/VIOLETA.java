package kr.co.evvitia;

public class VIOLETA {

	public static String highlightMessage;
	
	// Related to the TTS functions
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0; 
	public static int VT_TEXT_FMT_JEITA      = 4; 

	
	// Loading error codes
	public static int VT_LOADTTS_SUCCESS                  = 0;  // TTS loaded successfully
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH    = 1;  // DB loaded already
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE      = 2;  // TTS structure cannot be created
	public static int VT_LOADTTS_ERROR_TAGGER             = 3;  // Tagger DB cannot be loaded
	public static int VT_LOADTTS_ERROR_BREAK_INDEX        = 4;  // Break index DB cannot be loaded
	public static int VT_LOADTTS_ERROR_TPP_DICT           = 5;  // TPP dictionary cannot be loaded
	public static int VT_LOADTTS_ERROR_TABLE              = 6;  // Table cannot be loaded
	public static int VT_LOADTTS_ERROR_UNIT_INDEX         = 7;  // Unit index db cannot be loaded
	public static int VT_LOADTTS_ERROR_PROSODY_DB         = 8;  // Prosody db cannot be loaded
	public static int VT_LOADTTS_ERROR_PCM_DB             = 9;  // PCM db cannot be loaded
	public static int VT_LOADTTS_ERROR_PM_DB              = 10; // PM db cannot be loaded
	public static int VT_LOADTTS_ERROR_UNKNOWN            = 11; // Unknown error occurred during loading


	// userdict error codes
	public static int VT_LOAD_USERDICT_SUCCESS              = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX  = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY     = -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL      = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN        = -4;


	
	public static int VT_UNLOAD_USERDICT_SUCCESS              = 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX     = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX  = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN        = -3;
	
	
	// *****************************************************************************//
	//                      codes for VT_TextToFile(File API)
	// *****************************************************************************//
	public static int VT_FILE_API_SUCCESS               = 1;  // TextToFile successfully finished   

	public static int VT_FILE_API_ERROR_INVALID_FORMAT  = -1; // invalid text format
	public static int VT_FILE_API_ERROR_CREATE_THREAD   = -2; // thread could not be created
	public static int VT_FILE_API_ERROR_NULL_TEXT       = -3; // text string is NULL
	public static int VT_FILE_API_ERROR_EMPTY_TEXT      = -4; // text is empty
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED   = -5; // TTS DB were not loaded or unloaded
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN   = -6; // output file cannot be opened
	public static int VT_FILE_API_ERROR_UNKNOWN         = -7; // unknown error

	
	// *****************************************************************************//
	//                      codes for VT_TextToFile(Output Wave)
	// *****************************************************************************//
	public static int VT_FILE_API_FMT_S16PCM       = 0;  // PCM 16bit format
	public static int VT_FILE_API_FMT_ALAW         = 1;  // ALAW coding
	public static int VT_FILE_API_FMT_MULAW        = 2;  // MULAW coding
	public static int VT_FILE_API_FMT_DADPCM       = 3;  // ADPCM coding
	public static int VT_FILE_API_FMT_S16PCM_WAVE  = 4;  // PCM 16bit format + Header
	public static int VT_FILE_API_FMT_U08PCM_WAVE  = 5;  // PCM unsigned 8bit format + Header
	/**
	 * Value 6 is not assigned among the output formats.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE    = 7;  // ALAW format + Header
	public static int VT_FILE_API_FMT_MULAW_WAVE   = 8;  // MULAW format + Header
	public static int VT_FILE_API_FMT_MULAW_AU     = 9;  // .au format (mulaw)

	
	// *****************************************************************************//
	//                      codes for VT_TextToBuffer_ *****
	// *****************************************************************************//
	public static int VT_BUFFER_API_FMT_S16PCM        = VT_FILE_API_FMT_S16PCM ;
	public static int VT_BUFFER_API_FMT_ALAW          = VT_FILE_API_FMT_ALAW ;
	public static int VT_BUFFER_API_FMT_MULAW         = VT_FILE_API_FMT_MULAW ;
	public static int VT_BUFFER_API_FMT_DADPCM        = VT_FILE_API_FMT_DADPCM ;

	/**
	 * Zero means synthesis is still running; a caller polling the RTN methods keeps going until a
	 * non-zero value, where 1 is done and negatives are errors.
	 */
	public static int VT_BUFFER_API_PROCESSING               = 0;   // TextToBuffer still processing   
	public static int VT_BUFFER_API_DONE                     = 1;   // TextToBuffer successfully finished 

	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT     = -1;  // invalid text format
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD      = -2;  // thread could not be created
	public static int VT_BUFFER_API_ERROR_NULL_TEXT          = -3;  // text string is NULL
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT         = -4;  // text is empty
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER        = -5;  // The buffer is NULL
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED      = -6;  // TTS DB were not loaded or unloaded
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY        = -7;  // Thread process not finished yet
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;  // Abnormal condition during TextToBuffer
	public static int VT_BUFFER_API_ERROR_UNKNOWN            = -9;  // The others            
	
	// *****************************************************************************//
	//                          codes for VT_GetTTSInfo()
	// *****************************************************************************//
	public static int VT_INFO_SUCCESS                   = 0;  // get the value successfully
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST    = 1;  // Request data type is not supported
	public static int VT_INFO_ERROR_INVALID_REQUEST     = 2;  // Request data type is unknown
	public static int VT_INFO_ERROR_NULL_VALUE          = 3;  // Value is NULL
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE  = 4;  // Value length is shorter than expected
	public static int VT_INFO_ERROR_UNKNOWN             = 5;  // Unknown error is occurred
	
                                 
	
	// *****************************************************************************//
	//                         VT_GetTTSInfo DataType
	// *****************************************************************************//
	public static int VT_BUILD_DATE       = 0;
	public static int VT_VERIFY_CODE      = 1; 
	public static int VT_MAX_CHANNEL      = 2; 
	public static int VT_DB_DIRECTORY     = 3; 
	public static int VT_LOAD_SUCCESS_CODE= 4;  
	public static int VT_MAX_SPEAKER      = 5; 
	public static int VT_DEF_SPEAKER      = 6; 
	public static int VT_CODEPAGE         = 7; 
	public static int VT_DB_ACCESS_MODE   = 8; 
	public static int VT_FIXED_POINT_SUPPORT     = 9; 
	public static int VT_SAMPLING_FREQUENCY  = 10; 
	public static int VT_MAX_PITCH_RATE      = 11; 
	public static int VT_DEF_PITCH_RATE      = 12; 
	public static int VT_MIN_PITCH_RATE      = 13; 
	public static int VT_MAX_SPEED_RATE      = 14; 
	public static int VT_DEF_SPEED_RATE      = 15; 
	public static int VT_MIN_SPEED_RATE      = 16; 
	public static int VT_MAX_VOLUME          = 17; 
	public static int VT_DEF_VOLUME          = 18; 
	public static int VT_MIN_VOLUME          = 19; 
	public static int VT_MAX_SENT_PAUSE      = 20; 
	public static int VT_DEF_SENT_PAUSE      = 21; 
	public static int VT_MIN_SENT_PAUSE      = 22; 
	public static int VT_DB_BUILD_DATE       = 23; 
	public static int VT_MAX_COMMA_PAUSE     = 24 ; 
	public static int VT_DEF_COMMA_PAUSE     = 25 ; 
	public static int VT_MIN_COMMA_PAUSE     = 26 ; 
	public static int VT_MAX_SYMBOL_OPEN_PAUSE  = 27 ; 
	public static int VT_DEF_SYMBOL_OPEN_PAUSE  = 28 ; 
	public static int VT_MIN_SYMBOL_OPEN_PAUSE  = 29 ; 
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30 ; 
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31 ; 
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32 ; 
	
	

	/**
	 * License checks use 0 for success and negative values for each failure reason.
	 */
	public static int VT_CHECKLICENSE_SUCCESS               = 0;   
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST        = -1;  
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT   = -2;  
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE      = -3;  
	public static int VT_CHECKLICENSE_ERROR_HOSTID          = -4;  
	public static int VT_CHECKLICENSE_ERROR_OS              = -5;  
	public static int VT_CHECKLICENSE_ERROR_LANG            = -6;  
	public static int VT_CHECKLICENSE_ERROR_SPEAKER         = -7;  
	public static int VT_CHECKLICENSE_ERROR_VERSION         = -8;  
	public static int VT_CHECKLICENSE_ERROR_DBACCESS        = -9;  
	public static int VT_CHECKLICENSE_ERROR_SAMPLING        = -10; 
	public static int VT_CHECKLICENSE_ERROR_DBSIZE          = -11; 

	
	
	static{
		// Runs once when the class is first initialized; every native method below fails with
		// UnsatisfiedLinkError if this library cannot be found on the library path.
		System.loadLibrary("vt_violeta_h16_8");
	}
	
	
	
	/**
	 * Returns one of the VT_LOADTTS_* codes; a second load of an already loaded DB path gives
	 * VT_LOADTTS_ERROR_CONFLICT_DBPATH.
	 */
	public native static int LOADTTS(String dbPath, byte[] license);    
    public native static int LOADTTSEXT(String dbPath, byte[] license);
	public native static void UNLOADTTS();                              
	

	public native static int LOADUserDict(int speaker, String userDictPath);                                          
	public native static int UNLOADUserDict(int speaker);

	
	public native static int       TextToFile(int speaker, String inputText, 
									 String outputFile,
									 int pitch, int speed, int volume, 
									 int sentencePause, int commaPause, int userDictIndex,
									 byte[] inputText_bytes); 
	
	public native static byte[] TextToBuffer(int speaker, String inputText, 
	 		 int pitch, int speed, int volume, 
	 		 int sentencePause, int commaPause, int symbolPause, int userDictIndex,
	 		 byte[] inputText_bytes); 
	
	
	/**
	 * Reports the status of the last TextToBuffer call as a VT_BUFFER_API_* code.
	 */
	public native static int        TextToBufferRTN();
	public native static byte[] TextToBufferHighlight(int speaker, String inputText, 
								 int pitch, int speed, int volume, 
								 int sentencePause, int commaPause, int symbolPause, int userDictIndex,
								 byte[] inputText_bytes); 
	/**
	 * Reports the status of the last TextToBufferHighlight call as a VT_BUFFER_API_* code.
	 */
	public native static int        TextToBufferHighlightRTN();
		
	/**
	 * Wrapper that supplies the windows-1252 bytes of the text alongside the String, so callers
	 * need not build them; the result comes straight from the native highlight call.
	 */
	public static byte[] TextToBufferHighlightEXT(int speaker, String inputText, 
			 int pitch, int speed, int volume, 
			 int sentencePause, int commaPause, int symbolPause, int symbolClosePause){
		
		byte[] inputText_bytes = null;
		// May be null if the encoding throws, and a null inputText throws NullPointerException
		// inside textConvert before any native call; the null is passed on unchanged to the
		// engine.
		inputText_bytes = textConvert(inputText);
		
		// The user dictionary index is always -1 here, and symbolClosePause is accepted but never
		// forwarded, so it has no effect on the output.
		return TextToBufferHighlight(speaker, inputText, pitch, speed, volume, sentencePause, 
									  commaPause, symbolPause, -1, inputText_bytes);
	}
	
	public static byte[] TextToBufferEXT(int speaker, String inputText, 
			 int pH,  int speed, int volume, 
			 int sentencePause, int comPause, int symbolPause, int symbolClosePause){
		
		byte[] inputText_bytes = null;
		inputText_bytes = textConvert(inputText);
		
		// Passes -1 as the user dictionary index and drops symbolClosePause, so callers of this
		// wrapper cannot select a loaded user dictionary.
		return TextToBuffer(speaker, inputText, pH, speed, volume, sentencePause, 
							 comPause, symbolPause, -1, inputText_bytes);
	}
	
	public static int TextToFileEXT(int speaker, String inputText, 
			 String outputFile,
			 int pH, int speed, int volume, 
			 int sentencePause, int comPause, int symbolPause){
		
		byte[] inputText_bytes = null;
		inputText_bytes = textConvert(inputText);

		// Passes -1 as the user dictionary index; the returned code is one of the VT_FILE_API_*
		// values.
		return TextToFile(speaker, inputText, outputFile, pH, speed, volume, sentencePause, 
				comPause, -1, inputText_bytes);	
	}
		
	
	/**
	 * Encodes the text as windows-1252 bytes for the native engine.
	 * Returns null if the encoding fails.
	 */
	static byte[] textConvert(String inputText){
		
		byte[] byteText = null;
		try{
			// Characters with no windows-1252 mapping are replaced by the charset's substitute
			// byte rather than raising an error, so only an unsupported charset name reaches the
			// catch.
			byteText = inputText.getBytes("windows-1252");
		}catch(Exception e)	{
			e.printStackTrace();
		}
		
		// Null here means the charset lookup failed; the native side receives that null as
		// inputText_bytes.
		return byteText;	
	}
	
	
	
	
	
	public native static void   SetPitchSpeedVolumePause(int pitch, int speed, int volume, int sentencePause);
	public native static void   SetEmphasisFactor(int Efactor);
	public native static int    CheckLicense(byte[] license);
	public native static void   SetCommaPause(int CommaPause);
	public native static void   SetParenthesisCharNumber(int ParenthesisCharNumber);

	public native static int    GetDBSize ();
	
	public native static String GetVersion();
	/**
	 * InfoType takes one of the VT_GetTTSInfo data type values listed above.
	 */
	public native static String GetTTSInfo(int InfoType);
	
	
	
	
}
