/*
 * Binds Java to a native text-to-speech engine whose library is loaded once when the class
 * initializes. Public static int tables name the return codes, audio formats and info request
 * types that the native methods accept or return. The native methods load the engine and user
 * dictionaries, synthesize text to a file or a byte buffer, set prosody parameters, and report
 * info and license status. The three EXT wrappers forward to the synthesis natives, also passing
 * the text encoded as cp936 bytes and a Flag of -1.
 */
package kr.co.evvitia;

public class LILY
{

	// load lib
	static 
	{  
	    // This runs once, on first use of the class; if the library is not on java.library.path,
	    // UnsatisfiedLinkError aborts class initialization and every later reference to LILY fails
	    // with NoClassDefFoundError.
	    System.loadLibrary("vt_lily_h16_8");  
	}

	// API
	public static int   VT_TEXT_FMT_PLAIN_TEXT = 0;
	public static int   VT_TEXT_FMT_JEITA = 4;

	/**
	 * Here 0 means success and positive values are errors, but the groups below use different
	 * conventions, so compare against each group's own success constant rather than assuming 0.
	 */
	public static int   VT_LOADTTS_SUCCESS        =0;
	public static int   VT_LOADTTS_ERROR_CONFLICT_DBPATH    =1;
	public static int   VT_LOADTTS_ERROR_TTS_STRUCTURE    =2;
	public static int   VT_LOADTTS_ERROR_TAGGER       =3;
	public static int   VT_LOADTTS_ERROR_BREAK_INDEX     =4;
	public static int   VT_LOADTTS_ERROR_TPP_DICT      =5;
	public static int   VT_LOADTTS_ERROR_TABLE      =6;
	public static int   VT_LOADTTS_ERROR_UNIT_INDEX     =7;
	public static int   VT_LOADTTS_ERROR_PROSODY_DB     =8;
	public static int   VT_LOADTTS_ERROR_PCM_DB      =9;
	public static int   VT_LOADTTS_ERROR_PM_DB      =10;
	public static int   VT_LOADTTS_ERROR_UNKNOWN      =11;

	//================= User Dict Return Type ======================================//
	public static int   VT_LOAD_USERDICT_SUCCESS        =1;
	/**
	 * Success here is 1 and errors are negative, the reverse of the engine-load codes above.
	 */
	public static int   VT_LOAD_USERDICT_ERROR_INVALID_INDEX    =-1;
	public static int   VT_LOAD_USERDICT_ERROR_INDEX_BUSY     =-2;
	public static int   VT_LOAD_USERDICT_ERROR_LOAD_FAIL    =-3;
	public static int   VT_LOAD_USERDICT_ERROR_UNKNOWN    =-4;

	public static int   VT_UNLOAD_USERDICT_SUCCESS      =1;
	public static int   VT_UNLOAD_USERDICT_ERROR_NULL_INDEX    =-1;
	public static int   VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX   =-2;
	public static int   VT_UNLOAD_USERDICT_ERROR_UNKNOWN     =-3;

	//================= SYNTH FILE/BUFFER API Return Type =========================//
	public static int   VT_FILE_API_SUCCESS      =1;
	/**
	 * Like the user-dictionary codes, success is 1 and every error is negative.
	 */
	public static int   VT_FILE_API_ERROR_INVALID_FORMAT  =-1;
	public static int   VT_FILE_API_ERROR_CREATE_THREAD  =-2;
	public static int   VT_FILE_API_ERROR_NULL_TEXT    =-3;
	public static int   VT_FILE_API_ERROR_EMPTY_TEXT    =-4;
	public static int   VT_FILE_API_ERROR_DB_NOT_LOADED  =-5;
	public static int   VT_FILE_API_ERROR_OUT_FILE_OPEN  =-6; 
	public static int   VT_FILE_API_ERROR_UNKNOWN     =-7;

	//================= SYNTH FILE API Format Type =========================//
	public static int   VT_FILE_API_FMT_S16PCM     =0; // 2 byte signed PCM
	public static int   VT_FILE_API_FMT_ALAW     =1; // ALAW(G.711)
	public static int   VT_FILE_API_FMT_MULAW     =2; // MULAW(G.711)
	public static int   VT_FILE_API_FMT_DADPCM     =3; 
	public static int   VT_FILE_API_FMT_S16PCM_WAVE   =4;
	public static int   VT_FILE_API_FMT_U08PCM_WAVE   =5;
	/**
	 * No format value 6 is defined in this table, so values are not contiguous.
	 */
	public static int   VT_FILE_API_FMT_ALAW_WAVE    =7;
	public static int   VT_FILE_API_FMT_MULAW_WAVE   =8;
	public static int   VT_FILE_API_FMT_MULAW_AU    =9;

	//================= SYNTH BUFFER API Format Type =========================//
	public static int   VT_BUFFER_API_FMT_S16PCM     =VT_FILE_API_FMT_S16PCM; // 2 byte signed PCM
	/**
	 * Each buffer format aliases a file format, so both tables share values 0 to 3; the container
	 * formats such as WAVE and AU have no buffer counterpart.
	 */
	public static int   VT_BUFFER_API_FMT_ALAW     =VT_FILE_API_FMT_ALAW; // ALAW(G.711)
	public static int   VT_BUFFER_API_FMT_MULAW     =VT_FILE_API_FMT_MULAW; // MULAW(G.711)
	public static int   VT_BUFFER_API_FMT_DADPCM     =VT_FILE_API_FMT_DADPCM; 

	//================= SYNTH BUFFER Return Type ==================================//
	public static int   VT_BUFFER_API_PROCESSING     =0;
	/**
	 * Both 0 and 1 are non-error states, so only a negative value signals failure.
	 */
	public static int   VT_BUFFER_API_DONE      =1;
	public static int   VT_BUFFER_API_ERROR_INVALID_FORMAT  =-1;
	public static int   VT_BUFFER_API_ERROR_CREATE_THREAD  =-2;
	public static int   VT_BUFFER_API_ERROR_NULL_TEXT   =-3;
	public static int   VT_BUFFER_API_ERROR_EMPTY_TEXT   =-4;
	public static int   VT_BUFFER_API_ERROR_NULL_BUFFER  =-5;
	public static int   VT_BUFFER_API_ERROR_DB_NOT_LOADED  =-6;
	public static int   VT_BUFFER_API_ERROR_THREAD_BUSY  =-7;
	public static int   VT_BUFFER_API_ERROR_ABNORMAL_CONDITION=-8;
	public static int   VT_BUFFER_API_ERROR_UNKNOWN   =-9;

	//================= Information Return Type ====================================//
	public static int   VT_INFO_SUCCESS       =0;
	/**
	 * Success is 0 and errors are positive, as with the engine-load codes.
	 */
	public static int   VT_INFO_ERROR_NOT_SUPPORTED_REQUEST=1;
	public static int   VT_INFO_ERROR_INVALID_REQUEST  =2;
	public static int   VT_INFO_ERROR_NULL_VALUE    =3;
	public static int   VT_INFO_ERROR_SHORT_LENGTH_VALUE =4;
	public static int   VT_INFO_ERROR_UNKNOWN     =5;

	//================= Information Type ==========================================//
	public static int   VT_BUILD_DATE       =0;
	/**
	 * These selectors are meant as the type argument of GetTTSInfo, which returns a String, so
	 * numeric facts such as the maximum speaker arrive as text and must be parsed.
	 */
	public static int   VT_VERIFY_CODE       =1;
	public static int   VT_MAX_CHANNEL       =2;
	public static int   VT_DB_DIRECTORY      =3;
	public static int   VT_LOAD_SUCCESS_CODE     =4;
	public static int   VT_MAX_SPEAKER       =5; 
	public static int   VT_DEF_SPEAKER       =6;
	public static int   VT_CODEPAGE       =7;
	public static int   VT_DB_ACCESS_MODE      =8;
	public static int   VT_FIXED_POINT_SUPPORT     =9;
	public static int   VT_SAMPLING_FREQUENCY     =10;
	public static int   VT_MAX_PITCH_RATE      =11;
	public static int   VT_DEF_PITCH_RATE      =12;
	public static int   VT_MIN_PITCH_RATE      =13;   
	public static int   VT_MAX_SPEED_RATE      =14;
	public static int   VT_DEF_SPEED_RATE      =15;
	public static int   VT_MIN_SPEED_RATE      =16;
	public static int   VT_MAX_VOLUME       =17;
	public static int   VT_DEF_VOLUME       =18;
	public static int   VT_MIN_VOLUME       =19;
	public static int   VT_MAX_SENT_PAUSE      =20;
	public static int   VT_DEF_SENT_PAUSE      =21;
	public static int   VT_MIN_SENT_PAUSE      =22;
	public static int   VT_DB_BUILD_DATE      =23;
	public static int   VT_MAX_COMMA_PAUSE      =24;
	public static int   VT_DEF_COMMA_PAUSE      =25;
	public static int   VT_MIN_COMMA_PAUSE      =26;
	public static int   VT_MAX_SYMBOL_OPEN_PAUSE    =27;
	public static int   VT_DEF_SYMBOL_OPEN_PAUSE    =28;
	public static int   VT_MIN_SYMBOL_OPEN_PAUSE    =29;
	public static int   VT_MAX_SYMBOL_CLOSE_PAUSE    =30;
	public static int   VT_DEF_SYMBOL_CLOSE_PAUSE    =31;
	public static int   VT_MIN_SYMBOL_CLOSE_PAUSE    =32;

	//================= Check License ============================================//

	public static int   VT_CHECKLICENSE_SUCCESS     = 0;
	/**
	 * Success is 0 and each failure reason has its own negative value.
	 */
	public static int   VT_CHECKLICENSE_ERROR_NOTEXIST    =-1;
	public static int   VT_CHECKLICENSE_ERROR_INVALIDFORMAT   =-2;
	public static int   VT_CHECKLICENSE_ERROR_EXPIREDATE   =-3;
	public static int   VT_CHECKLICENSE_ERROR_HOSTID    =-4;
	public static int   VT_CHECKLICENSE_ERROR_OS     =-5;
	public static int   VT_CHECKLICENSE_ERROR_LANG    =-6;
	public static int   VT_CHECKLICENSE_ERROR_SPEAKER    =-7;
	public static int   VT_CHECKLICENSE_ERROR_VERSION    =-8;
	public static int   VT_CHECKLICENSE_ERROR_DBACCESS   =-9;
	public static int   VT_CHECKLICENSE_ERROR_SAMPLING   =-10;
	public static int   VT_CHECKLICENSE_ERROR_DBSIZE    =-11;

	//=== API ===================================
	public static native int LOADTTSEXT(String DBPath, byte[] licence);
	/**
	 * JNI binds each native method to a symbol built from the package, class and method names, so
	 * renaming any of them makes the first call throw UnsatisfiedLinkError.
	 */
	public static native void UNLOADTTS();
	public static native int TextToFile(int Voice, String Text,String File,int TextFormat, int FileFormat, int ParaT, int ParaS, int ParaV, int Flag, byte[] bytes);
	public static native byte[] TextToBuffer(int Voice, String Text,int TextFormat, int ParaT, int ParaS, int ParaV, int ParaP, int ParaC, int Flag, byte[] bytes);
	public static native int TextToBufferRTN();
	public static native byte[] TextToBufferHighlight(int Voice, String Text,int TextFormat, int ParaT, int ParaS, int ParaV, int ParaP, int ParaC, int Flag, byte[] bytes);
	public static native int TextToBufferHighlightRTN();
	public static native void SetPitchSpeedVolumePause(int ParaT, int ParaS, int ParaV, int Para);
	public static native void SetCommaPause(int msec);

	//=== USER API ===========================================
	public static native int LOADUserDict(int index, String filepath);
	public static native int UNLOADUserDict(int index);

	//=== INFO API ===============================================
	public static native String GetVersion();
	public static native String GetTTSInfo(int type);

	public static native int LOADTTS(String db, byte[] licence);
	public static native void SetParenthesisCharNumber(int num);
	public static native void SetEmphasisFactor(int param);

	//=== license --===---===---===---===---===---===---===
	public static native int GetDBSize();
	public static native int CheckLicense(byte[] buffer);

	//=== function
	public static String highlightMessage;

	// EXT wrappers: pass the text additionally as cp936 bytes -------------------------------------------------------start
	public static int TextToFileEXT(int Voice, String Text, String FileName, int TextFormat, int ParaT, int ParaS, int ParaV, int ParaP, int Flag){
		// The caller's Flag is not forwarded; the native Flag slot always receives -1, and the
		// last argument carries the cp936 encoding of Text.
		return TextToFile(Voice, Text, FileName, TextFormat, ParaT, ParaS, ParaV, ParaP, -1, textConvert(Text));
	}

	public static byte[] TextToBufferEXT(int Voice, String Text,int TextFormat, int ParaT, int ParaS, int ParaV, int ParaP,int ParaC, int Flag){
		// All arguments pass through in order except Flag, which is replaced by -1, with the cp936
		// bytes appended as the final argument.
		return TextToBuffer(Voice, Text, TextFormat, ParaT, ParaS, ParaV, ParaP, ParaC, -1, textConvert(Text));
	}

	public static byte[] TextToBufferHighlightEXT(int Voice, String Text, int TextFormat, int ParaT, int ParaS, int ParaV, int ParaP,int ParaC, int Flag){
		// Same forwarding as TextToBufferEXT, but it calls the highlight variant of the native
		// synthesis.
		return TextToBufferHighlight(Voice, Text, TextFormat, ParaT, ParaS, ParaV, ParaP, ParaC, -1, textConvert(Text));
	}

	/**
	 * Returns null instead of throwing when encoding fails: a null Text raises
	 * NullPointerException and an unsupported charset raises UnsupportedEncodingException, both
	 * caught below, so the native call then receives null bytes.
	 */
	static byte[] textConvert(String Text){
		byte[] bytes = null;
		try {
			// cp936 encodes ASCII as one byte and most CJK characters as two, so "A" yields 1 byte
			// and one CJK character yields 2. Characters the charset cannot map become its
			// replacement byte rather than causing an error.
			bytes = Text.getBytes("cp936");
		} catch (Exception e) {
			// The failure is only printed, so callers see nothing except the null result.
			e.printStackTrace();
		}
		return bytes;
	}
	// EXT wrappers -------------------------------------------------------end
	
}
