package kr.co.evvitia;

/**
 * Static JNI bridge to the native library loaded below. All members are static, so the constants
 * and highlightMessage are shared by every caller in the process. The constants are non-final, so
 * any code can reassign them and change their meaning.
 */
public class FRANCISCO {
    
	static 
	{
		// Loading happens when the class initializes; if the library is missing,
		// UnsatisfiedLinkError is thrown and every later use of the class fails.
		System.loadLibrary( "vt_francisco_h16_8" );
	}


//----------------------------------------------------------------------------------------------


    /* Option #2 - Text Format Control */
    public static int VT_TEXT_FMT_PLAIN_TEXT    = 0; /* Default */
    public static int VT_TEXT_FMT_JEITA         = 4;


//----------------------------------------------------------------------------------------------


	/* LOADTTS() Result Code */ 

	/* LOADTTS() */
	public static int VT_LOADTTS_SUCCESS                 =  0;  /* Success */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH   =  1;  /* db is not in the same directory. */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE     =  2;  /* vfont or voice_idx_db is not found. */
	public static int VT_LOADTTS_ERROR_TAGGER            =  3;  /* dhtagger is not found. */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX       =  4;  /* frambrk, wambrk or family is not found. */
	public static int VT_LOADTTS_ERROR_TPP_DICT          =  5;  /* zone_i, zone_s, tppdic or dtp is not found. */
	public static int VT_LOADTTS_ERROR_TABLE             =  6;  /* cvt or phnsym is not found. */
	public static int VT_LOADTTS_ERROR_UNIT_INDEX        =  7;  /* number unit of db index is not found. */
	public static int VT_LOADTTS_ERROR_PROSODY_DB        =  8;  /* pmldata or pmlinfo is not found.*/
	public static int VT_LOADTTS_ERROR_PCM_DB            =  9;  /* PCM DB is not found. */
	public static int VT_LOADTTS_ERROR_PM_DB             = 10;  /* PM DB is not found. */
	public static int VT_LOADTTS_ERROR_UNKNOWN           = 11;  /* reserved */


//----------------------------------------------------------------------------------------------


	/* LoadUserDict() Result Code */
	public static int VT_LOAD_USERDICT_SUCCESS             =  1;  /* Success */
	/**
	 * Result codes here use 1 for success and negatives for errors, unlike LOADTTS and GetTTSInfo,
	 * where 0 is success; callers must check against the named constant for each call.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;  /* Index can has a value between 0-9. */
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY    = -2;  /* This index is already in use. */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL     = -3;  /* Invalid file size or load fail. Check the license or user dictionary. */
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN       = -4;  /* reserved */


//----------------------------------------------------------------------------------------------


	/* UnLoadUserDict() Result Code */
	public static int VT_UNLOAD_USERDICT_SUCCESS             =  1;   /* Success */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    = -1;   /* Index can't be NULL. */
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;   /*If the index is valid but not being used */
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN       = -3;   /* reserved */


//----------------------------------------------------------------------------------------------


	/* TextToFile() Result Code */ 
	public static int VT_FILE_API_SUCCESS             =  1;   /* Process is successfully, and result file is created. */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;   /* If invalid format */
	public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;   /* Fail to create thread */
	public static int VT_FILE_API_ERROR_NULL_TEXT     = -3;   /* The text given to TextToFile() is NULL */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT    = -4;   /* The text given to TextToFile() is empty */
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;   /* TTS DB does not loaded */
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;   /* Fail to create PCM data file */
	public static int VT_FILE_API_ERROR_UNKNOWN       = -7;   /* reserved */


//----------------------------------------------------------------------------------------------


	/* Format Code */
	public static int VT_FILE_API_FMT_S16PCM      = 0 ;
	public static int VT_FILE_API_FMT_ALAW        = 1 ;
	public static int VT_FILE_API_FMT_MULAW       = 2 ;
	public static int VT_FILE_API_FMT_DADPCM      = 3 ;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4 ;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5 ;
	/**
	 * Value 6 is not assigned, so the format codes are not contiguous and cannot be validated by a
	 * simple range check.
	 */
	public static int VT_FILE_API_FMT_ALAW_WAVE   = 7 ;
	public static int VT_FILE_API_FMT_MULAW_WAVE  = 8 ;
	public static int VT_FILE_API_FMT_MULAW_AU    = 9 ;

	/* TextToBuffer() Format Code */ 
	public static int VT_BUFFER_API_FMT_S16PCM  = VT_FILE_API_FMT_S16PCM ;
	public static int VT_BUFFER_API_FMT_ALAW    = VT_FILE_API_FMT_ALAW ;
	public static int VT_BUFFER_API_FMT_MULAW   = VT_FILE_API_FMT_MULAW ;
	public static int VT_BUFFER_API_FMT_DADPCM  = VT_FILE_API_FMT_DADPCM ;

	/* TextToBuffer() & TextToBufferHighlight() Result Code */ 
	public static int VT_BUFFER_API_PROCESSING              = 0;  /* In process */
	public static int VT_BUFFER_API_DONE                    = 1;  /* Speech synthesis done */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT   = -1;  /* If invalid format */
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD    = -2;  /* Fail to create thread */
	public static int VT_BUFFER_API_ERROR_NULL_TEXT        = -3;  /* The text given to TextToBuffer() is NULL */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT       = -4;  /* The text given to TextToBuffer() is empty */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER      = -5;  /* Buffer is NULL */
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED    = -6;  /* Db does not load */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY      = -7;  /* Invalid interface in the current thread's status */
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION   = -8;  /* Internal abnormal condition */
	public static int VT_BUFFER_API_ERROR_UNKNOWN       	   = -9;  /* reserved */


//----------------------------------------------------------------------------------------------


	/* GetTTSInfo() Result Code */ 
	public static int VT_INFO_SUCCESS                  = 0;   /* Success */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST    = 1;   /* Not Supported Request or DB does not load */
	public static int VT_INFO_ERROR_INVALID_REQUEST  = 2;   /* Invalid request */
	public static int VT_INFO_ERROR_NULL_VALUE             = 3;   /* Gets NULL as the return value */
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE     = 4;   /* Length of the return value is too short. */
	public static int VT_INFO_ERROR_UNKNOWN                = 5;   /* reserved */


//----------------------------------------------------------------------------------------------


	/* GetTTSInfo() Request Code */ 
	public static int VT_BUILD_DATE             =  0;   /* TTS build date */
	public static int VT_VERIFY_CODE            =  1;   /* TTS verify code */
	public static int VT_MAX_CHANNEL            =  2;   /* maximum channel */
	public static int VT_DB_DIRECTORY           =  3;   /* DB directory */
	public static int VT_LOAD_SUCCESS_CODE 	    =  4;   /* LoadTTS() Success code (C Define) */
	public static int VT_MAX_SPEAKER            =  5;   /* Maximum speaker ID (C Define) */
	public static int VT_DEF_SPEAKER            =  6;   /* Default speaker ID (C Define) */
	public static int VT_CODEPAGE               =  7;   /* Default codepage (OEM<->ANSI) */
	public static int VT_DB_ACCESS_MODE         =  8;   /* DB access mode (RAM/DISK) */
	public static int VT_FIXED_POINT_SUPPORT    =  9;   /* Fixedpoint version only */
	public static int VT_SAMPLING_FREQUENCY   	= 10;   /*  Sampling Frequency (C Define) */
	public static int VT_MAX_PITCH_RATE   	    = 11;   /* Max Pitch Rate  (C Define) */
	public static int VT_DEF_PITCH_RATE   	    = 12;   /* Default Pitch Rate  (C Define) */
	public static int VT_MIN_PITCH_RATE   	    = 13;   /* Min Pitch Rate  (C Define) */
	public static int VT_MAX_SPEED_RATE   	    = 14;   /* Max Speed Rate  (C Define) */
	public static int VT_DEF_SPEED_RATE   	    = 15;   /* Default Speed Rate  (C Define) */
	public static int VT_MIN_SPEED_RATE   	    = 16;   /* Min Speed Rate  (C Define) */
	public static int VT_MAX_VOLUME       	    = 17;   /* Max Volume Level  (C Define) */
	public static int VT_DEF_VOLUME       	    = 18;   /* Default Volume Level  (C Define) */
	public static int VT_MIN_VOLUME       	    = 19;   /* Min Volume Level  (C Define) */
	public static int VT_MAX_SENT_PAUSE   	    = 20;   /* Max Sentence Pause  (C Define) */
	public static int VT_DEF_SENT_PAUSE   	    = 21;   /* Default Sentence Pause  (C Define) */
	public static int VT_MIN_SENT_PAUSE   	    = 22;   /* Min Sentence Pause  (C Define) */
	public static int VT_DB_BUILD_DATE    	    = 23;   /* DB build date (yyyymmdd,hhmmss)  (C Define) */
	public static int VT_MAX_COMMA_PAUSE   	    = 24;   /* Max Comma Pause  (C Define) */
	public static int VT_DEF_COMMA_PAUSE   	    = 25;   /* Default Comma Pause  (C Define) */
	public static int VT_MIN_COMMA_PAUSE   	    = 26;   /* Min Comma Pause  (C Define) */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE  = 27;   /* Max Symbol Open Pause  (C Define) */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE  = 28;   /* Default Symbol Open Pause  (C Define) */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE  = 29;   /* Min Symbol Open Pause  (C Define) */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;   /* Max Symbol Close Pause  (C Define) */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;   /* Default Symbol Close Pause  (C Define) */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;   /* Min Symbol Close Pause  (C Define) */


//----------------------------------------------------------------------------------------------


	/* CheckLicense() */
	public static int VT_CHECKLICENSE_SUCCESS           =  0;   /* Success */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST    = -1;   /* Fail to find license key. */
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT = -2;   /* File format is not correct. */
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE  = -3;   /* License key has been expired. */
	public static int VT_CHECKLICENSE_ERROR_HOSTID      = -4;   /* Host ID is not correct. */
	public static int VT_CHECKLICENSE_ERROR_OS          = -5;   /* OS is not correct. */
	public static int VT_CHECKLICENSE_ERROR_LANG        = -6;   /* Does not support engine language. */
	public static int VT_CHECKLICENSE_ERROR_SPEAKER     = -7;   /* Does not support engine speaker. */
	public static int VT_CHECKLICENSE_ERROR_VERSION     = -8;   /* TTS version or building date is not correct. */
	public static int VT_CHECKLICENSE_ERROR_DBACCESS    = -9;   /* Does not support DISK mode. */
	public static int VT_CHECKLICENSE_ERROR_SAMPLING    = -10;  /* Does not support sampling rate. */    
	public static int VT_CHECKLICENSE_ERROR_DBSIZE      = -11;  /* Does not support DB size. */    



//----------------------------------------------------------------------------------------------


	public static String highlightMessage;


//----------------------------------------------------------------------------------------------


	public static native int       LOADTTS(String license_path, byte[] dbPath); 
	public static native int       LOADTTSEXT(String license_path, byte[] dbPath);
	
	public static native void      UNLOADTTS();
	
	/**
	 * Returns a VT_LOAD_USERDICT_* code; the index is dirInternal, and the result codes document a
	 * valid range of 0 to 9.
	 */
	public static native int       LOADUserDict(int dirInternal, String libPathAndroid); 
	public static native int       UNLOADUserDict(int dirInternal);

	public static native int       TextToFile(int friendly,    

			  						  String inTextMessage,
			                          String outFileName,

			                          int dumpFormat,
			                          int pitchRate,
			                          int speedRate,
			                          int volLevel,
			                          int sentPause,
			                          int dirInternal,
			                          byte[] licensePath
			                          );

	
	public static native byte []   TextToBuffer(int friendly,    
		  
                                          String inTextMessage,
                                
                                          int dumpFormat,
                                          int pitchRate,
                                          int speedRate,
                                          int volLevel,
                                          int sentPause,
			                              int txtFmt,
			                              int dirInternal,
 			                              byte[] libPathAndroid


			                               );
	

	public static native byte []  TextToBufferHighlight(int friendly,    
			  
                                            String inTextMessage,
                                  
                                            int dumpFormat,
                                            int pitchRate,
                                            int speedRate,
                                            int volLevel,
                                            int sentPause,

                                            int txtFmt,
                                            int dirInternal,
 			                                byte[] libPathAndroid 
			                                 );

	/**
	 * Returns the VT_BUFFER_API_* status of the most recent TextToBuffer call, which the
	 * byte-array return value cannot carry.
	 */
	public static native int       TextToBufferRTN();
	/**
	 * Returns the status of the most recent TextToBufferHighlight call, using the same
	 * VT_BUFFER_API_* codes.
	 */
	public static native int       TextToBufferHighlightRTN();	 
	
	public static native int       GetDBSize();

	public static native void      SetEmphasisFactor(int emphasis);
	public static native void      SetParenthesisCharNumber(int CnParenth);
	/**
	 * Takes pitch, speed, volume and pause together; the valid range of each can be read through
	 * GetTTSInfo with the matching MIN, DEF and MAX request codes.
	 */
	public static native void      SetPitchSpeedVolumePause(int pitch, int speed, int volume, int pause);
	public static native void      SetCommaPause(int pause);

	public static native String    GetVersion();
	/**
	 * infoType is one of the request codes 0 to 32 listed above.
	 */
	public static native String    GetTTSInfo(int infoType);
	/**
	 * Returns 0 on success or a negative VT_CHECKLICENSE_* code.
	 */
	public static native int       CheckLicense(byte[] licensePath);    
 

//----------------------------------------------------------------------------------------------------


    public static int TextToFileEXT(int friendly,

            String inTextMessage,
            String outFileName,
            int dumpFormat,	        
            int pitchRate,
            int speedRate,
            int volLevel,
            int sentPause,

            int dirInternal
            )
    {   		    
    
		// The last argument passes the message text encoded as windows-1252 bytes, not a license
		// path, despite the local name; dirInternal is ignored and -1 is always passed in its
		// place.
		byte []  licensePathTTS = textConvert(inTextMessage);

        return  TextToFile(friendly,
                                       inTextMessage, 
                                       outFileName,

                                       dumpFormat,	    
                                       
                                       pitchRate,
                                       speedRate,
                                       volLevel,
                                       sentPause,
                                       
                                       -1, licensePathTTS
                          );
    }
    
    
    /**
     * Wrapper over TextToBuffer that builds the trailing byte argument from the message text; read
     * the result status through TextToBufferRTN.
     */
    public static byte [] TextToBufferEXT(int friendly,

            String inTextMessage,
            int dumpFormat,
            
            int pitchRate,
            int speedRate,
            int volLevel,
            int sentPause,
            int txtFmt,
            int dirInternal)
    {   
	    // As in TextToFileEXT, the trailing byte array is the message re-encoded by textConvert,
	    // and the native dirInternal argument is always -1 regardless of the caller's value.
	    byte []  licensePathTTS = textConvert(inTextMessage);

         return TextToBuffer(friendly,

                            inTextMessage,
                            dumpFormat,	        
                            
                            pitchRate,
                            speedRate,
                            volLevel,
                            sentPause,
                            
                            txtFmt,
                            
                            -1, licensePathTTS);
                            
    }



    /**
     * Wrapper over TextToBufferHighlight; read the result status through TextToBufferHighlightRTN.
     */
    public static byte [] TextToBufferHighlightEXT(int friendly,	
            String inTextMessage,
            int dumpFormat,
            
            int pitchRate,
            int speedRate,
            int volLevel,
            int sentPause,
            int txtFmt,
            int dirInternal)
    {   
		// Same pattern as TextToBufferEXT: the text is sent twice, once as a String and once as
		// windows-1252 bytes, and dirInternal is replaced by -1.
		byte []  licensePathTTS = textConvert(inTextMessage);

         return TextToBufferHighlight(friendly,
                                     inTextMessage,
                                     dumpFormat,
                                     pitchRate,
                                     speedRate,
                                     volLevel,
                                     sentPause,
                                     txtFmt,
                                     
                                     -1, licensePathTTS);

    }


    /**
     * Encodes the message as windows-1252 bytes for the native layer. Returns null if the message
     * is null or encoding fails; an empty message gives an empty array.
     */
    static byte [] textConvert(String inTextMessage) {

		byte [] byteInTextMessage=null;
		
		try {
			// Characters outside windows-1252 are replaced during encoding, so the byte form can
			// differ from the String form passed alongside it. A null message throws
			// NullPointerException here, which the catch below swallows.
			byteInTextMessage = inTextMessage.getBytes("windows-1252");//windows-1252
		} catch (Exception e) {
			// Any failure is only printed; the method then returns null, and that null is passed
			// straight to the native call.
			e.printStackTrace();
		}
	        
		return byteInTextMessage;
    }
    

 }
