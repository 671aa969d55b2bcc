package kr.co.evvitia;

/* local definition codes */
public class RISA
{
	public static String highlightMessage;

	/**
	 * The text format codes jump from 0 to 4, and only these two are defined here.
	 */
	public static int VT_TEXT_FMT_PLAIN_TEXT                            = 0;
	public static int VT_TEXT_FMT_JEITA                                 = 4;

	/**************************************************************************/
	/* return codes of vt_LOADTTS() */
	/**************************************************************************/
	public static int VT_LOADTTS_SUCCESS                                 =  0;
	/* The currently loaded DB conflicts with the requested DB. */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH                   =  1;
	/* The DB structure information file has problem. */
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE                     =  2;
	/* That POS tagging DB has problem. */
	public static int VT_LOADTTS_ERROR_TAGGER                            =  3;
	/* That break index DB has problem. */
	public static int VT_LOADTTS_ERROR_BREAK_INDEX                       =  4;
	/* That TPP(text preprocessing) dictionary has problem. */
	public static int VT_LOADTTS_ERROR_TPP_DICT                          =  5;
	public static int VT_LOADTTS_ERROR_TABLE                             =  6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX                        =  7;
	/* That prosody DB has problem. */
	public static int VT_LOADTTS_ERROR_PROSODY_DB                        =  8;
	/* That PCM DB has problem. */
	public static int VT_LOADTTS_ERROR_PCM_DB                            =  9;
	public static int VT_LOADTTS_ERROR_PM_DB                             = 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN                           = 11;


	/**
	 * The user dictionary calls report success as 1 and failure as negative values. LOADTTS and
	 * GetTTSInfo instead use 0 for success and positive values for errors, so a plain nonzero test
	 * would read these results the wrong way round.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS                           =  1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX               = -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY                  = -2;
	/* Can't load a user dictionary. */
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL                   = -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN                     = -4;

	/**
	 * This has the same sign convention as LOADUserDict, but the negative values mean different
	 * errors: -1 is a null index here and an invalid index there.
	 */
	public static int VT_UNLOAD_USERDICT_SUCCESS                         =  1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX                = -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX             = -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN                   = -3;

	/**************************************************************************/
	/* return codes of vt_*File*() API */
	/* These macros indicate whether file I/O is successful or failed */
	/**************************************************************************/
	public static int VT_FILE_API_SUCCESS                                 =  1;
	/**
	 * The file API reports success as 1 and failure as negative values, so callers should test for
	 * a value less than 0 rather than for a nonzero value.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT                    = -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD                     = -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT                         = -3;
	/* You must input valid text to generate the voice file. */
	public static int VT_FILE_API_ERROR_EMPTY_TEXT                        = -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED                     = -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN                     = -6;
	public static int VT_FILE_API_ERROR_UNKNOWN                           = -7;

	/* vt_*File*() formats supported */
	/* RAW PCM */
	public static int VT_FILE_API_FMT_S16PCM                            =  0;
	/* RAW a-law PCM */
	public static int VT_FILE_API_FMT_ALAW                              =  1;
	/* RAW mu-law PCM */
	public static int VT_FILE_API_FMT_MULAW                             =  2;
	/* RAW DADPCM */
	public static int VT_FILE_API_FMT_DADPCM                            =  3;
	/* wave format */
	public static int VT_FILE_API_FMT_S16PCM_WAVE                       =  4;
	/**
	 * Value 6 is skipped, so format values are not contiguous. A range check from 0 to 9 would
	 * accept the unused 6.
	 */
	public static int VT_FILE_API_FMT_U08PCM_WAVE                       =  5;
	/* 6 is not used. */
	public static int VT_FILE_API_FMT_ALAW_WAVE                         =  7;
	public static int VT_FILE_API_FMT_MULAW_WAVE                        =  8;
	public static int VT_FILE_API_FMT_MULAW_AU                          =  9;

	/**************************************************************************/
	/* return codes of vt_*Buffer*() API */
	/* These macros indicate the status of Buffer API */
	/**************************************************************************/
	/* TTS formats supported */
	/* RAW PCM */
	public static int VT_BUFFER_API_FMT_S16PCM                          = VT_FILE_API_FMT_S16PCM;
	/**
	 * The buffer formats alias the first four file formats, so a raw format value means the same
	 * thing in both APIs. The WAVE and AU formats have no buffer counterpart.
	 */
	public static int VT_BUFFER_API_FMT_ALAW                            = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW                           = VT_FILE_API_FMT_MULAW;
	/* DADPCM */
	public static int VT_BUFFER_API_FMT_DADPCM                          = VT_FILE_API_FMT_DADPCM;

	/**
	 * A buffer result of 0 means processing is still under way, not an error, and 1 means done.
	 * Only negative values are failures.
	 */
	public static int VT_BUFFER_API_PROCESSING                          = 0;
	public static int VT_BUFFER_API_DONE                                = 1;
	/**
	 * The buffer error codes reuse the file API values for -1 to -4. From -5 on, the two tables
	 * diverge: -5 means null buffer here but DB not loaded in the file API. Decode each code
	 * against its own table.
	 */
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT                =(VT_FILE_API_ERROR_INVALID_FORMAT);
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD                 =(VT_FILE_API_ERROR_CREATE_THREAD);
	public static int VT_BUFFER_API_ERROR_NULL_TEXT                     =(VT_FILE_API_ERROR_NULL_TEXT);
	/* You must input valid text to generate the voice. */
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT                    =(VT_FILE_API_ERROR_EMPTY_TEXT);
	/* Buffer is null pointer in vt_TextToBuffer() or vt_TextToBufferHighLight(). */
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER                   = -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED                 = -6;
	/* Because another thread runs, thread memory buffer is in progress. */
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY                   = -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION            = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN                       = -9;

	/**************************************************************************/
	/* vt_GetTTSInfo() */
	/* These macros indicate return state of vt_GetTTSInfo() API */
	/**************************************************************************/
	public static int VT_INFO_SUCCESS                                   = 0;
	/**
	 * The GetTTSInfo status codes are positive, so 0 is the only success value.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST               = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST                     = 2;
	public static int VT_INFO_ERROR_NULL_VALUE                          = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE                  = 4;
	public static int VT_INFO_ERROR_UNKNOWN                             = 5;

	/* A request to get attributes with vt_GetTTSInfo() API */
	/* TTS library build date. */
	public static int VT_BUILD_DATE                                     =  0;
	/* Verification code. */
	public static int VT_VERIFY_CODE                                    =  1;
	/* Maximum number of simultaneous channels. */
	public static int VT_MAX_CHANNEL                                    =  2;
	/* Current DB directory. */
	public static int VT_DB_DIRECTORY                                   =  3;
	/* Whether DB has been loaded successfully. */
	public static int VT_LOAD_SUCCESS_CODE                              =  4;
	/* Maximum number of speakers(voices). */
	public static int VT_MAX_SPEAKER                                    =  5;
	/* Current speaker(voice). */
	public static int VT_DEF_SPEAKER                                    =  6;
	/* Current codepage. */
	public static int VT_CODEPAGE                                       =  7;
	/* DB access mode. */
	public static int VT_DB_ACCESS_MODE                                 =  8;
	/* Whether fixed-point support is enabled or not. */
	public static int VT_FIXED_POINT_SUPPORT                            =  9;
	/* Sampling frequency. */
	public static int VT_SAMPLING_FREQUENCY                             = 10;
	/* Maximum pitch rate. */
	public static int VT_MAX_PITCH_RATE                                 = 11;
	/* Default pitch rate. */
	public static int VT_DEF_PITCH_RATE                                 = 12;
	/* Minimum pitch rate. */
	public static int VT_MIN_PITCH_RATE                                 = 13;
	/* Maximum speed rate. */
	public static int VT_MAX_SPEED_RATE                                 = 14;
	/* Default speed rate. */
	public static int VT_DEF_SPEED_RATE                                 = 15;
	/* Minimum speed rate. */
	public static int VT_MIN_SPEED_RATE                                 = 16;
	/* Maximum volume. */
	public static int VT_MAX_VOLUME                                     = 17;
	/* Default volume. */
	public static int VT_DEF_VOLUME                                     = 18;
	/* Minimum volume. */
	public static int VT_MIN_VOLUME                                     = 19;
	/* Maximum sentence pause. */
	public static int VT_MAX_SENT_PAUSE                                 = 20;
	/* Default sentence pause. */
	public static int VT_DEF_SENT_PAUSE                                 = 21;
	/* Minimum sentence pause. */
	public static int VT_MIN_SENT_PAUSE                                 = 22;
	/* DB(voice) build date. */
	public static int VT_DB_BUILD_DATE                                  = 23;
	/* The maximum pause by a comma. */
	public static int VT_MAX_COMMA_PAUSE                                = 24;
	/* The default pause by a comma. */
	public static int VT_DEF_COMMA_PAUSE                                = 25;
	/* The minimum pause by a comma. */
	public static int VT_MIN_COMMA_PAUSE                                = 26;
	/* The maximum pause by an opening symbol. */
	public static int VT_MAX_SYMBOL_OPEN_PAUSE                          = 27;
	/* The default pause by an opening symbol. */
	public static int VT_DEF_SYMBOL_OPEN_PAUSE                          = 28;
	/* The minimum pause by an opening symbol. */
	public static int VT_MIN_SYMBOL_OPEN_PAUSE                          = 29;
	/* The maximum pause by a closing symbol. */
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE                         = 30;
	/* The default pause by a closing symbol. */
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE                         = 31;
	/* The minimum pause by a closing symbol. */
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE                         = 32;

	/**************************************************************************/
	/* return code of vt_CheckLicense() API */
	/* These macros indicate whether license file check operation is successful or failed. */
	/**************************************************************************/
	public static int VT_CHECKLICENSE_SUCCESS                           = 0;
	/**
	 * License check failures are negative, and 0 is success.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST                    = -1;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT               = -2;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE                  = -3;
	public static int VT_CHECKLICENSE_ERROR_HOSTID                      = -4;
	public static int VT_CHECKLICENSE_ERROR_OS                          = -5;
	public static int VT_CHECKLICENSE_ERROR_LANG                        = -6;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER                     = -7;
	public static int VT_CHECKLICENSE_ERROR_VERSION                     = -8;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS                    = -9;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING                    = -10;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE                      = -11;

	/* Load native shared library during class load time. */
	static
	{
		// This runs once, when RISA is first touched. If the library is missing, the class fails
		// to initialise and every native method below becomes unusable.
		System.loadLibrary("vt_risa_h16_8");
	}

	/**************************************************************************/
	/* Native methods of the shared library and their wrappers */
	/**************************************************************************/

	static public native String GetVersion();

	/**
	 * nRequest takes one of the request constants VT_BUILD_DATE through VT_MIN_SYMBOL_CLOSE_PAUSE,
	 * and the answer comes back as a String.
	 */
	static public native String GetTTSInfo(int nRequest);

	/**
	 * The int result is one of the VT_LOADTTS_* codes, where 0 is success. szErrString is a
	 * caller-supplied byte array for the native side to use.
	 */
	static public native int LOADTTS(String strPath, byte[] szErrString);

	/**
	 * This returns the same VT_LOADTTS_* codes as LOADTTS.
	 */
	static public native int LOADTTSEXT(String strPath, byte[] szErrString);

	static public native void UNLOADTTS();

	static public native int GetDBSize();

	static public native void SetPitchSpeedVolumePause(int nPitch, int nSpeed, int nVolume, int nSentencePause);

	static public native void SetCommaPause(int nCommaPause);

	static public native void SetEmphasisFactor(int nEmphsisFactor);

	static public native void SetParenthesisCharNumber(int nParCharCount);

	/**
	 * nThreadType and szErrStr are set by TextToFileEXT, which forces -1 and the MS932 text. The
	 * result is a VT_FILE_API_* code.
	 */
	static public native int TextToFile(int nSpeakerIndex, String strTextIn, String strWavFileOut, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType, byte[] szErrStr);

	/**
	 * The byte array returned here holds audio in the format nFmt, which takes a
	 * VT_BUFFER_API_FMT_* value.
	 */
	static public native byte[] TextToBuffer(int nFmt, String strText, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType, int nCommaPause, byte[] szErrStr);

	/* nThreadType is ignored; -1 is always passed. */
	static public int TextToFileEXT(int nSpeakerIndex, String strTextIn, String strWavFileOut, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType)
	{
		// This initial value is always overwritten by the native result, so the method never
		// returns it.
		int nRet = -2;
		byte[] szErrStr;

		// The conversion must run before the native call because its result is an argument to it.
		// No exception reaches this method, since textConvert catches everything.
		szErrStr = textConvert(strTextIn);
		// The MS932 bytes of the text go in the szErrStr slot, so the native side receives the
		// text twice: once as a Java String and once pre-encoded. If textConvert failed, that slot
		// is null.
		nRet = TextToFile(nSpeakerIndex, strTextIn, strWavFileOut, nOption, nPitch, nSpeed, nVolume, nSentencePause, -1, szErrStr);

		return nRet;
	}

	/* nCommaPause is ignored; -1 is always passed. */
	static public byte[] TextToBufferEXT(int nFmt, String strText, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType, int nCommaPause)
	{
		// The native result replaces this value, so a null return comes from TextToBuffer itself.
		byte[] nRet = null;
		byte[] szErrStr;

		szErrStr = textConvert(strText);
		// Unlike TextToFileEXT, nThreadType is passed through unchanged. Only nCommaPause is
		// forced to -1, so comma pause comes from whatever SetCommaPause last set, if the native
		// side reads it that way.
		nRet = TextToBuffer(nFmt, strText, nOption, nPitch, nSpeed, nVolume, nSentencePause, nThreadType, -1, szErrStr);

		return nRet;
	}

	/**
	 * This has the same parameter layout as TextToBuffer. Its status is read through
	 * TextToBufferHighlightRTN.
	 */
	static public native byte[] TextToBufferHighlight(int nFmt, String strText, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType, int nCommaPause, byte[] szErrStr);

	/* nCommaPause is ignored; -1 is always passed. */
	static public byte[] TextToBufferHighlightEXT(int nFmt, String strText, int nOption, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nThreadType, int nCommaPause)
	{
		byte[] nRet = null;
		byte[] szErrStr;

		szErrStr = textConvert(strText);
		// Same argument order as TextToBufferEXT, so the two wrappers stay interchangeable apart
		// from highlighting. The result of the highlight run is read afterwards through
		// TextToBufferHighlightRTN.
		nRet = TextToBufferHighlight(nFmt, strText, nOption, nPitch, nSpeed, nVolume, nSentencePause, nThreadType, -1, szErrStr);

		return nRet;
	}

	/**
	 * This returns the status of the most recent TextToBuffer run, on the codes VT_BUFFER_API_*.
	 * It is the way to tell a null buffer caused by an error from one produced while still
	 * processing.
	 */
	static public native int TextToBufferRTN();

	static public native int TextToBufferHighlightRTN();

	static public native int CheckLicense(byte[] szPath);

	/**
	 * index is the user dictionary slot. An occupied slot yields
	 * VT_LOAD_USERDICT_ERROR_INDEX_BUSY.
	 */
	static public native int LOADUserDict(int index, String strPath);

	static public native int UNLOADUserDict(int index);

	/* Encodes the text as MS932 (Shift_JIS); null if encoding fails. */
	static byte[] textConvert(String input)
	{
		byte[] output = null;

		// A null input also lands in this catch, because the NullPointerException from getBytes is
		// an Exception, so both a null string and an unsupported charset return null here instead
		// of throwing.
		try{ output = input.getBytes("MS932"); }catch (Exception e) { e.printStackTrace(); }

		return output;
	}		
}
