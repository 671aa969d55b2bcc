package kr.co.evvitia;

/**
 *
 * Title:        Java Evvitia KATE SDK-h(HMM)
 * Description:  Evvitia KATE SDK Java implementation using JNI
 */
public class KATE
{
	static {
		/* KATE JNI Library Call(KATE_HMM) */
		System.loadLibrary("vt_kate_h16_8");
	}

	/* KATE API Function Call */
	/* LOADTTS */
	public static native int LOADTTS(String dbPath, byte[] bUserLicense);
	/**
	 * This takes the same arguments as LOADTTS. Results are compared against the VT_LOADTTS_*
	 * codes below, where 0 means success.
	 */
	public static native int LOADTTSEXT(String dbPath, byte[] bUserLicense);
	/**
	 * Results map to the VT_CHECKLICENSE_* codes, where 0 is valid and negatives are specific
	 * mismatches.
	 */
	public static native int CheckLicense(byte[] bUserLicense);
	public static native String GetVersion();
	public static native int GetDBSize();
	/**
	 * nInfo takes one of the VT_* information request codes below, from VT_BUILD_DATE = 0 through
	 * VT_MIN_SYMBOL_CLOSE_PAUSE = 32.
	 */
	public static native String GetTTSInfo(int nInfo);
	/* UNLOADTTS */
	public static native void UNLOADTTS();
	/* Emphasis Setting */
	public static native void SetEmphasisFactor(int nFactor);
	/* Pitch, Speed, Volume and Pause Setting */
	public static native void SetPitchSpeedVolumePause(int nPitch , int nSpeed , int nVolume , int nInbtwPause);
	/* Comma Pause Setting */
	public static native void SetCommaPause(int nCommaPause);
	/* Parenthesis Character Setting */
	public static native void SetParenthesisCharNumber(int _nParenthesisCharNo);

   /* KATE Highlight Function Call */
   public static native byte[] TextToBufferHighlight(int nFileFormat, String bInText, int nInSpeaker, int nInPitch, int nInSpeed, int nInVolume, int nSemtPause, int nCommaPause, int nIsVoiceData, byte[] nOutWavLength);
   public static native byte[] TextToBuffer(int nFileFormat, String bInText, int nInSpeaker, int nInPitch, int nInSpeed, int nInVolume, int nSemtPause, int nCommaPause, int nIsVoiceData, byte[] nOutWavLength);
   /**
    * This returns a status for the last buffer synthesis. The VT_BUFFER_API_* values give 0 for
    * processing, 1 for done, and negatives for errors.
    */
   public static native int TextToBufferRTN();
   public static native int TextToBufferHighlightRTN();
   public static native int TextToFile(int nFileFormat, String bInText, String nFilePath, int nInSpeaker, int nInPitch, int nInSpeed, int nInVolume, int nSemtPause, int nIsVoiceData, byte[] nOutWavLength);

	/* KATE_HMM Highlight Function Call */
	public static String highlightMessage = null;
	
	// The last native argument is always passed as -1; the text is also handed over as ISO-8859-1 bytes.
   public static int TextToFileEXT(int _out_wav_header_mode, String bInText, String bWavFileName, int nInSpeaker, int nInPitch, int nInSpeed, int nFileFormat, int nPreprocess, int nPostprocess){

		// Arguments go to TextToFile by position: _out_wav_header_mode becomes nFileFormat,
		// nFileFormat becomes nInVolume, nPreprocess becomes nSemtPause, and nPostprocess is not
		// passed at all. Reordering either parameter list silently changes what the engine
		// receives.
		return KATE.TextToFile(_out_wav_header_mode, bInText, bWavFileName, nInSpeaker, nInPitch, nInSpeed, nFileFormat, nPreprocess, -1, textConvert(bInText));
    }
    public static byte[] TextToBufferEXT(int _buffer_format, String bInText, int nInSpeaker, int nInPitch, int nInSpeed, int nInWavUnitPause, int out_sampling_rate, int nPreprocess, int nPostprocess){

		// Arguments go to TextToBuffer by position: _buffer_format becomes nFileFormat,
		// nInWavUnitPause becomes nInVolume, out_sampling_rate becomes nSemtPause, nPreprocess
		// becomes nCommaPause, and nPostprocess is dropped. The native side also gets -1 for
		// nIsVoiceData and the ISO-8859-1 bytes of the text as nOutWavLength.
		return KATE.TextToBuffer(_buffer_format, bInText, nInSpeaker, nInPitch, nInSpeed, nInWavUnitPause, out_sampling_rate, nPreprocess, -1, textConvert(bInText));
    }
	public static byte[] TextToBufferHighlightEXT(int _buffer_format, String bInText, int nInSpeaker, int nInPitch, int nInSpeed, int nInWavUnitPause, int out_sampling_rate, int nPreprocess, int nPostprocess){

		// This uses the same positional mapping as TextToBufferEXT, but targets the highlight
		// native entry point. The native entry point takes the same argument list.
		return KATE.TextToBufferHighlight(_buffer_format, bInText, nInSpeaker, nInPitch, nInSpeed, nInWavUnitPause, out_sampling_rate, nPreprocess, -1, textConvert(bInText));
    }
	/**
	 * This encodes each char as a single byte. Characters outside ISO-8859-1, such as Hangul,
	 * become '?', so a String that already carries byte values 0-255 in its chars is the only
	 * input that round-trips. The charset name is matched case-insensitively as an alias of
	 * ISO-8859-1.
	 */
	static byte[] textConvert(String _text){
		byte[] chararray = null;
		try{
			// A null _text throws NullPointerException here. It is caught below along with
			// encoding errors, so callers get null instead of an exception.
			chararray = _text.getBytes("iso_8859-1");
		}
		catch(Exception ex){
			// The exception is only printed. The method then returns null, and that null is handed
			// on to the native call.
			ex.printStackTrace();
		}
		return chararray;
	}

	/* User Dictionary Function Call */
	public static native int LOADUserDict(int nUserDictNumber, String bUACFilePath);
	/**
	 * nUserDictNumber must match the number used in LOADUserDict. Results are compared against the
	 * VT_UNLOAD_USERDICT_* codes, where 1 means success.
	 */
	public static native int UNLOADUserDict(int nUserDictNumber);

	
	/* Text format */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
	/**
	 * These codes are not final, so any assignment changes them for every reader in the process.
	 * The same holds for every constant below.
	 */
	public static int VT_TEXT_FMT_JEITA = 4;
	
	/* LOADTTS ERROR */
	public static int VT_LOADTTS_SUCCESS                 = 0; 
	/**
	 * Here success is 0 and failures are positive, unlike the dictionary and file APIs below,
	 * where success is 1 and errors are negative.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH   = 1; //!< Conflict of path and name information of the voice DBs.
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE     = 2; //!< Fail to allocate memory.
	public static int VT_LOADTTS_ERROR_TAGGER            = 3; //!< Unable to load a pos tagging library.
	public static int VT_LOADTTS_ERROR_BREAK_INDEX       = 4; //!< Unable to load a break index file.
	public static int VT_LOADTTS_ERROR_TPP_DICT          = 5; //!< Unable to load a dictionary of general text pre processor.
	public static int VT_LOADTTS_ERROR_TABLE             = 6; //!< Unable to load the unit inventory
	public static int VT_LOADTTS_ERROR_UNIT_INDEX        = 7; //!< Unable to load the unit index
	public static int VT_LOADTTS_ERROR_PROSODY_DB        = 8; //!< Unable to load the prosody model file
	public static int VT_LOADTTS_ERROR_PCM_DB            = 9; //!< Unable to load the waveform file
	public static int VT_LOADTTS_ERROR_PM_DB             = 10;//!< Unable to load the pitch mark file
	public static int VT_LOADTTS_ERROR_UNKNOWN           = 11;//!< Unknown error
	 
	/* Load User Dic ERROR */                                                                    
	public static int VT_LOAD_USERDICT_SUCCESS             =  1; //!< Success
	/**
	 * Success here is 1, so a plain zero check on the LOADUserDict result misreads success.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1; //!< Error : invalid index
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2; //!< Error : a index has been busy state
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = -3; //!< Error : load fail
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       = -4; //!< Unknown error
	 
	/* Unload User Dic ERROR */                                                                    
	public static int VT_UNLOAD_USERDICT_SUCCESS       =  1; //!< Succes
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX   = -1; //!< Error : It is a Nil index. It did not do load
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -2; //!< Error : Invalid index
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN      = -3; //!< Unknown error

	/* Fileization API Return */
	public static int VT_FILE_API_SUCCESS             = 1; //!< Success
	public static int VT_FILE_API_ERROR_INVALID_FORMAT= -1;//!< Error : Invalid format
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;//!< Error : Creating thread
	public static int VT_FILE_API_ERROR_NULL_TEXT     = -3;//!< Error : NULL text
	public static int VT_FILE_API_ERROR_EMPTY_TEXT    = -4;//!< Error : The length of text is '0'
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;//!< Error : Kate Engine was not loaded properly
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;//!< Error : Cannot access to the output file
	public static int VT_FILE_API_ERROR_UNKNOWN       = -7;//!< Unknown error

	/* Fileization API File format */
	public static int VT_FILE_API_FMT_S16PCM       = 0; //!< Signed Little Endian Raw Pulse Code Modulation
	public static int VT_FILE_API_FMT_ALAW         = 1; //!< A-law
	public static int VT_FILE_API_FMT_MULAW        = 2; //!< mu-law(PCMU)
	public static int VT_FILE_API_FMT_DADPCM       = 3; //!< DADPCM
	public static int VT_FILE_API_FMT_S16PCM_WAVE  = 4; //!< Signed Little Endian Pulse Code Modulation with WAVE header
	public static int VT_FILE_API_FMT_U08PCM_WAVE  = 5; //!< Unsigned PCM with WAVE header
	/**
	 * There is no value 6 in this list, so format codes are not contiguous and cannot be
	 * range-checked as 0..9.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE    = 7; //!< A-law with WAVE header
	public static int VT_FILE_API_FMT_MULAW_WAVE   = 8; //!< mu-law(PCMU) with WAVE header
	public static int VT_FILE_API_FMT_MULAW_AU     = 9; //!< mu-law(PCMU) with AU header

	/* Buffer API format */
	// Buffer API formats are the same as the fileization API formats.
	public static int VT_BUFFER_API_FMT_S16PCM        = VT_FILE_API_FMT_S16PCM;  //!< Signed Little Endian Raw Pulse Code Modulation 
	/**
	 * Only the four headerless formats, 0 to 3, have buffer aliases. The WAVE and AU codes exist
	 * only for the file API.
	 */
	public static int VT_BUFFER_API_FMT_ALAW          = VT_FILE_API_FMT_ALAW;    //!< A-law
	public static int VT_BUFFER_API_FMT_MULAW         = VT_FILE_API_FMT_MULAW;   //!< mu-law(PCMU)
	public static int VT_BUFFER_API_FMT_DADPCM        = VT_FILE_API_FMT_DADPCM;  //!< DADPCM
	
	/* Summary of synthesized text buffer Return */
	public static int VT_BUFFER_API_PROCESSING                  = 0; //!< Processing
	public static int VT_BUFFER_API_DONE                        = 1; //!< Done
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT        = -1;//!< Error : Invalid format
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD         = -2;//!< Error : Creating thread
	public static int VT_BUFFER_API_ERROR_NULL_TEXT             = -3;//!< Error : NULL text
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT            = -4;//!< Error : The length of text is '0'
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER           = -5;//!< Error : NULL buffer
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED         = -6;//!< Error : Kate Engine was not loaded properly
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY           = -7;//!< Error : thread was busy
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION     = -8;//!< Error : abnormal condition
	public static int VT_BUFFER_API_ERROR_UNKNOWN               = -9;//!< Unknown error


	/* Information API Return */
	public static int VT_INFO_SUCCESS                   =  0; //!< Success
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST= 1; //!< Error : requested information is not supported
	public static int VT_INFO_ERROR_INVALID_REQUEST     =  2; //!< Error : request information is invalid
	public static int VT_INFO_ERROR_NULL_VALUE          =  3; //!< Error : value is null
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE  =  4; //!< Error : The length of value too short
	public static int VT_INFO_ERROR_UNKNOWN             =  5; //!< Unknown Error
	
	/* Information API Request */
	public static int VT_BUILD_DATE             = 0; //!< Engine build date.
	public static int VT_VERIFY_CODE            = 1; //!< Engine verify code.
	public static int VT_MAX_CHANNEL            = 2; //!< Maximum channel.
	public static int VT_DB_DIRECTORY           = 3; //!< Path of the voice database.
	public static int VT_LOAD_SUCCESS_CODE      = 4; //!< Load success code.
	public static int VT_MAX_SPEAKER            = 5; //!< The maximum speaker ID.
	public static int VT_DEF_SPEAKER            = 6; //!< The default speaker ID.
	public static int VT_CODEPAGE               = 7; //!< Code page.
	
	public static int VT_DB_ACCESS_MODE         = 8; //!< DB access mode.

	public static int VT_FIXED_POINT_SUPPORT    = 9; //!< Fixed point support.

	public static int VT_SAMPLING_FREQUENCY     = 10; //!< Sampling frequency of KATE.
	/**
	 * The MAX/DEF/MIN request codes come in triples in that order. Each triple gives the bounds
	 * and default for the matching pitch, speed, volume or pause argument.
	 */
	public static int VT_MAX_PITCH_RATE         = 11;
	public static int VT_DEF_PITCH_RATE         = 12;
	public static int VT_MIN_PITCH_RATE         = 13;
	public static int VT_MAX_SPEED_RATE         = 14;
	public static int VT_DEF_SPEED_RATE         = 15;
	public static int VT_MIN_SPEED_RATE         = 16;
	public static int VT_MAX_VOLUME             = 17;
	public static int VT_DEF_VOLUME             = 18;
	public static int VT_MIN_VOLUME             = 19;
	public static int VT_MAX_SENT_PAUSE         = 20;
	public static int VT_DEF_SENT_PAUSE         = 21;
	public static int VT_MIN_SENT_PAUSE         = 22;

	public static int VT_DB_BUILD_DATE          = 23; 

	public static int VT_MAX_COMMA_PAUSE = 24;
	public static int VT_DEF_COMMA_PAUSE = 25;
	public static int VT_MIN_COMMA_PAUSE = 26;

	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
                                               
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;

	/* CheckLicense */
	public static int VT_CHECKLICENSE_SUCCESS	= 0;	///< Valid license
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST = -1; 	///< Fail to open license file 
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2; 	///< Invalid license file format 
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE = -3; 	///< Expire date 
	public static int VT_CHECKLICENSE_ERROR_HOSTID = -4; 	///< Host ID does not match 
	public static int VT_CHECKLICENSE_ERROR_OS = -5; 	///< OS does not match 
	public static int VT_CHECKLICENSE_ERROR_LANG = -6; 	///< Language does not match 
	public static int VT_CHECKLICENSE_ERROR_SPEAKER = -7; 	///< Speaker does not match 
	public static int VT_CHECKLICENSE_ERROR_VERSION = -8; 	///< version does not match 
	public static int VT_CHECKLICENSE_ERROR_DBACCESS = -9; 	///< dbaccess does not match 
	public static int VT_CHECKLICENSE_ERROR_SAMPLING = -10;  ///< sampling does not match 
	public static int VT_CHECKLICENSE_ERROR_DBSIZE	= -11;  ///< dbsize does not match 
}
