package kr.co.evvitia;

/**
 * Static JNI binding. Every method is static, so engine settings and loaded state are shared
 * process-wide. The native library loads once when the class is initialized, and an
 * UnsatisfiedLinkError there makes the class unusable.
 */
public class CHLOE {
		
	static{
		/* Loading shared library file */
		System.loadLibrary("vt_chloe_h16_8");
	}
	
	/* Functions */
	/**
	 * Get the version of the engine.<br>
	 * @return the engine version string
	 */
	public static native String GetVersion();
	
	/**
	 * mode selects one of the info keys VT_BUILD_DATE through VT_MIN_SYMBOL_CLOSE_PAUSE, 0 to 32.
	 */
	public static native String GetTTSInfo(int mode);
	
	/**
	 * Result is one of the VT_CHECKLICENSE_* codes: 0 on success, -1 to -11 on failure.
	 */
	public static native int CheckLicense(byte[] dir);
	
	/**
	 * Load TTS Engine's DB.<Br>
	 * @param path : The path name of the database directory.<Br>
	 * @return VT_LOADTTS_SUCCESS on success, otherwise an error code.(VT_LOADTTS_ERROR_***)
	 */
	public static native int LOADTTS(String path, byte[] dir);	
	
	/**
	 * Returns an int status like LOADTTS.
	 */
	public static native int LOADTTSEXT(String path,byte[] dir);
	
	/**
	 * Load user dictionary.<Br>
	 * @param index : The index of user dictionary.<Br>
	 * @param checkFlage : The file path of user dictionary.<Br>
	 * @return If successful, returns 1. Otherwise, error code.(VT_LOAD_USERDICT_ERROR_***)
	 */
	public static native int LOADUserDict(int index, String checkFlage);
	
	/**
	 * Unload user dictionary.<Br>
	 * @param index : The index of user dictionary.<br>
	 * @return If successful, returns 1. Otherwise, error code.(VT_UNLOAD_USERDICT_ERROR_***)
	 */
	public static native int UNLOADUserDict(int index);
	
	/**
	 * Sets a value in the shared engine state, which affects all later synthesis calls.
	 */
	public static native void SetEmphasisFactor(int emphasisFactor);
	
	public static native void SetParenthesisCharNumber(int maxCharNumber);
	
	/**
	 * The parameter is named emphasisFactor but is passed to the comma pause setting.
	 */
	public static native void SetCommaPause(int emphasisFactor);
	
	/**
	 * Set the pitch, speed, volume and pause parameters.<br>
	 * @param pitch pitch parameter
	 * @param speed speed parameter
	 * @param volumeRate volume parameter
	 * @param pause pause parameter
	 */
	public static native void SetPitchSpeedVolumePause( int pitch, int speed, int volumeRate, int pause );

	/**
	 * Synthesizes the given text and writes it to a file.
	 * @param speech_format The encoding format of the result file. 
	 * @param text The text to synthesize. 
	 * @param filePath The path of the output file. 
	 * @param speaker The speaker ID. 
	 * @param pitch_rate The pitch parameter. 
	 * @param speed_rate The speed parameter. 
	 * @param volume_rate The volume parameter. 
	 * @param sent_pause The period pause parameter. 
	 * @param punct_pause The comma pause parameter. 
	 * @param textBytes The text encoded as windows-1252. 
	 * @return a VT_FILE_API_* status code. 
	*/	
	public static native int TextToFile(int speech_format, String text, String filePath, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause, byte[] textBytes);
	
	/* punct_pause is not forwarded; -1 is always passed in its place */
	public static int TextToFileEXT(int speech_format, String text, String filePath, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause){
		// Both text and its windows-1252 bytes are passed. The caller's punct_pause is ignored and
		// -1 goes in its place, so changing punct_pause at this call has no effect.
		return TextToFile(speech_format,text,filePath,speaker,pitch_rate,speed_rate,volume_rate,sent_pause,-1,textConvert(text));		
	}	

	/**
	 * Synthesizes the given text into a buffer.
	 * @param speech_format The speech format of the result. 
	 * @param text The text to synthesize. 
	 * @param speaker The speaker ID. 
	 * @param pitch_rate The pitch parameter. 
	 * @param speed_rate The speed parameter. 
	 * @param volume_rate The volume parameter. 
	 * @param sent_pause The period pause parameter. 
	 * @param punct_pause The comma pause parameter. 
	 * @param text_format The format of the input text. 
	 * @param textBytes The text encoded as windows-1252. 
	 * @return the synthesized audio data. 
	 */
	public static native byte[] TextToBuffer(int speech_format, String text, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause, int text_format, byte[] textBytes);
	/**
	 * Returns an int status for the buffer API, read against the VT_BUFFER_API_* codes.
	 * VT_BUFFER_API_PROCESSING is 0, VT_BUFFER_API_DONE is 1, errors are negative.
	 */
	public static native int TextToBufferRTN();
	
	
	/* text_format is not forwarded; -1 is always passed in its place */
	public static byte[] TextToBufferEXT(int speech_format, String text, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause, int text_format){
		// The caller's text_format is ignored and -1 is passed, so VT_TEXT_FMT_PLAIN_TEXT or
		// VT_TEXT_FMT_JEITA given here never reaches the engine. punct_pause, unlike in
		// TextToFileEXT, is forwarded.
		return TextToBuffer(speech_format,text,speaker,pitch_rate,speed_rate,volume_rate,sent_pause,punct_pause,-1,textConvert(text));
	}

	/**
	 * Public, static and mutable, shared across every caller of this class. It is not assigned
	 * anywhere in this class.
	 */
	public static String highlightMessage = null;
	
	/**
	 * Synthesizes the given text into a buffer, with highlighting.
	 * @param speech_format The encoding format of the result. 
	 * @param text The text to synthesize. 
	 * @param speaker The speaker ID. 
	 * @param pitch_rate The pitch parameter. 
	 * @param speed_rate The speed parameter. 
	 * @param volume_rate The volume parameter. 
	 * @param sent_pause The period pause parameter. 
	 * @param punct_pause The comma pause parameter. 
	 * @param text_format The format of the input text. 
	 * @param textBytes The text encoded as windows-1252. 
	 * @return the synthesized audio data. 
	*/	
	
	public static native byte[] TextToBufferHighlight(int speech_format, String text, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause, int text_format, byte[] textBytes);
	
	/**
	 * Status for TextToBufferHighlight, read against the same VT_BUFFER_API_* codes as
	 * TextToBufferRTN.
	 */
	public static native int TextToBufferHighlightRTN();
	
	/* text_format is not forwarded; -1 is always passed in its place */
	public static byte[] TextToBufferHighlightEXT(int speech_format, String text, int speaker, int pitch_rate, int speed_rate, int volume_rate, int sent_pause, int punct_pause, int text_format){
		// Same forwarding as TextToBufferEXT: text_format is replaced by -1 and textBytes is built
		// from text.
		return TextToBufferHighlight(speech_format,text,speaker,pitch_rate,speed_rate,volume_rate,sent_pause,punct_pause,-1,textConvert(text));		
	}
	
	/**
	 * Encodes text as windows-1252, the byte form passed as textBytes to the synthesis natives.
	 * Characters outside that code page are mapped to a replacement byte by String.getBytes, not
	 * rejected.
	 */
	static byte[] textConvert(String text){				
		byte[] textToByte = null;
		
		// Any exception is printed and swallowed, so the method returns null rather than throwing.
		// A null text makes getBytes throw NullPointerException, which is also caught here, so the
		// natives then get null textBytes.
		try{
			textToByte = text.getBytes("windows-1252");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return textToByte;
		
	}
	
	/**
	 * Returns an int size reported by the engine.
	 */
	public static native int GetDBSize();

	/**
	 * Unloads the engine DB shared by all callers. Synthesis after this is expected to report a
	 * DB_NOT_LOADED code.
	 */
	public static native void UNLOADTTS();
	
	/* CONSTANT FIELD VALUES */
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00000000;
	
	public static int VT_TEXT_FMT_JEITA = 0x00000004;
	
	/**
	 * LOADTTS success is 0, while the user dictionary, file and buffer APIs use 1 for success and
	 * negatives for errors.
	 */
	public static int VT_LOADTTS_SUCCESS = (0);
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = (1);
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = (2);
	public static int VT_LOADTTS_ERROR_TAGGER = (3);
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = (4);
	public static int VT_LOADTTS_ERROR_TPP_DICT = (5);
	public static int VT_LOADTTS_ERROR_TABLE = (6);
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = (7);
	public static int VT_LOADTTS_ERROR_PROSODY_DB = (8);
	public static int VT_LOADTTS_ERROR_PCM_DB = (9);
	public static int VT_LOADTTS_ERROR_PM_DB = (10);
	public static int VT_LOADTTS_ERROR_UNKNOWN = (11);

	/**
	 * The same negative values mean different errors in each group. For example, -1 is
	 * INVALID_INDEX for loading but NULL_INDEX for unloading.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS = (0x00000001) ;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = (-1*1);
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = (-1*2);
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = (-1*3);
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = (-1*4);
	public static int VT_UNLOAD_USERDICT_SUCCESS = (0x00000001);
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = (-1*1);
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = (-1*2);
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = (-1*3);
	/**
	 * VT_FILE_API_FMT_* values skip 6, so the numbering runs from 0 to 9 without it.
	 */
	public static int VT_FILE_API_SUCCESS = (0x00000001);
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = (-1*1);
	public static int VT_FILE_API_ERROR_CREATE_THREAD = (-1*2);
	public static int VT_FILE_API_ERROR_NULL_TEXT = (-1*3);
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = (-1*4);
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = (-1*5);
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = (-1*6);
	public static int VT_FILE_API_ERROR_UNKNOWN = (-1*7);
	public static int VT_FILE_API_FMT_S16PCM = 0;
	public static int VT_FILE_API_FMT_ALAW = 1;
	public static int VT_FILE_API_FMT_MULAW = 2;
	public static int VT_FILE_API_FMT_DADPCM = 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 8;
	public static int VT_FILE_API_FMT_MULAW_AU = 9;
	/**
	 * The buffer API accepts only the four raw formats. These share values with the file formats,
	 * so 0 to 3 mean the same encoding in both.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	public static int VT_BUFFER_API_PROCESSING = (0) ;
	public static int VT_BUFFER_API_DONE = (0x00000001) ;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = (-1*1);
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = (-1*2);
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = (-1*3);
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = (-1*4);
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = (-1*5);
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = (-1*6);
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = (-1*7);
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = (-1*8);
	public static int VT_BUFFER_API_ERROR_UNKNOWN = (-1*9);
	/**
	 * VT_INFO_* are GetTTSInfo status codes. The keys that follow from VT_BUILD_DATE reuse 0 to 5,
	 * so status and key values overlap.
	 */
	public static int VT_INFO_SUCCESS = (0x00000000) ;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = (1);
	public static int  VT_INFO_ERROR_INVALID_REQUEST = (2);
	public static int  VT_INFO_ERROR_NULL_VALUE = (3);
	public static int  VT_INFO_ERROR_SHORT_LENGTH_VALUE = (4);
	public static int  VT_INFO_ERROR_UNKNOWN = (5);
	public static int  VT_BUILD_DATE = (0);
	public static int  VT_VERIFY_CODE = (1) ;
	public static int  VT_MAX_CHANNEL = (2);
	public static int  VT_DB_DIRECTORY = (3);
	public static int  VT_LOAD_SUCCESS_CODE = (4);
	public static int  VT_MAX_SPEAKER = (5) ;
	public static int  VT_DEF_SPEAKER = (6) ;
	public static int  VT_CODEPAGE = (7);
	public static int  VT_DB_ACCESS_MODE = (8) ;
	public static int  VT_FIXED_POINT_SUPPORT = (9);
	public static int  VT_SAMPLING_FREQUENCY = (10);
	public static int  VT_MAX_PITCH_RATE = (11);
	public static int  VT_DEF_PITCH_RATE = (12);
	public static int  VT_MIN_PITCH_RATE = (13);
	public static int  VT_MAX_SPEED_RATE = (14);
	public static int  VT_DEF_SPEED_RATE = (15);
	public static int  VT_MIN_SPEED_RATE = (16);
	public static int  VT_MAX_VOLUME = (17) ;
	public static int  VT_DEF_VOLUME = (18);
	public static int  VT_MIN_VOLUME = (19);
	public static int  VT_MAX_SENT_PAUSE = (20);
	public static int  VT_DEF_SENT_PAUSE = (21);
	public static int  VT_MIN_SENT_PAUSE = (22);
	public static int VT_DB_BUILD_DATE = (23);
	public static int VT_MAX_COMMA_PAUSE = (24);
	public static int VT_DEF_COMMA_PAUSE = (25);
	public static int VT_MIN_COMMA_PAUSE = (26);
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = (27);
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = (28);
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = (29);
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = (30);
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = (31);
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = (32);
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
}
