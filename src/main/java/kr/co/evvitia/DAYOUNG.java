/*
 * Binds static Java methods to functions in a native speech-synthesis library that loads when the
 * class initializes, and publishes the integer codes those functions take and return. The
 * synthesis error codes include a database-not-loaded result, so LOADTTS or LOADTTSEXT is expected
 * to run before TextToFile or the TextToBuffer calls, and UNLOADTTS releases what was loaded. The
 * EXT wrappers take the text once, encode it through textConvert and forward both forms to the
 * native entry points. Every member is static, so there is no per-instance state on the Java side.
 */
package kr.co.evvitia;

public class DAYOUNG
{
	/**
	 * Each synthesis entry point takes the text both as a Java String and as pre-encoded bytes in
	 * textBytes, which the EXT wrappers fill from textConvert.
	 */
	public static native int		TextToFile(int spk, String filename, String output, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int useMarkUp, byte[] textBytes);
	public static native byte[]		TextToBuffer(int spk, String text, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int useMarkUp, int useDicHint, byte[] textBytes);
	public static native byte[]		TextToBufferHighlight(int spk, String text, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int useMarkUp, int useDicHint, byte[] textBytes);
	public static native int		TextToBufferRTN();
	public static native int		TextToBufferHighlightRTN();
	public static native void		SetPitchSpeedVolumePause(int pitchValue, int speedValue, int volumeValue, int pauseValue);
	public static native void		SetEmphasisFactor(int value);
	public static native void		SetCommaPause(int TimeMs);
	public static native void		SetParenthesisCharNumber(int number);
    public static native int		LOADTTS(String dbPath, byte[] gContextText);
    public static native int		LOADTTSEXT(String dbPath, byte[] gContextText);
	public static native void		UNLOADTTS();
	public static native int		LOADUserDict(int index, String path);
	public static native int		UNLOADUserDict(int index);
    public static native int		CheckLicense(byte[] gContextText);
	public static native String	GetVersion();
	public static native String	GetTTSInfo(int type);
	public static native int		GetDBSize();

    // DAYOUNG enums
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00;
	public static int VT_TEXT_FMT_JEITA = 0x04;
	/**
	 * Load results count up from 0 for success, unlike the user-dictionary and file codes below,
	 * where success is 1.
	 */
	public static int VT_LOADTTS_SUCCESS = 0x00;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 0x01;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 0x02;
	public static int VT_LOADTTS_ERROR_TAGGER = 0x03;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX = 0x04;
	public static int VT_LOADTTS_ERROR_TPP_DICT = 0x05;
	public static int VT_LOADTTS_ERROR_TABLE = 0x06;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX = 0x07;
	public static int VT_LOADTTS_ERROR_PROSODY_DB = 0x08;
	public static int VT_LOADTTS_ERROR_PCM_DB = 0x09;
	public static int VT_LOADTTS_ERROR_PM_DB = 0x0A;
	public static int VT_LOADTTS_ERROR_UNKNOWN = 0x0B;
	public static int VT_LOAD_USERDICT_SUCCESS = 0x01;
	/**
	 * In hex, 0xFFFFFFFF down to 0xFFFFFFFC are the Java ints -1 down to -4, so every
	 * user-dictionary error is negative and can be told from success 1 with a sign test.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = 0xFFFFFFFF;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = 0xFFFFFFFE;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = 0xFFFFFFFD;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = 0xFFFFFFFC;
	public static int VT_UNLOAD_USERDICT_SUCCESS = 0x01;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = 0xFFFFFFFF;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = 0xFFFFFFFE;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = 0xFFFFFFFD;
	/**
	 * The file codes follow the same scheme: success is 1 and errors run from -1 (0xFFFFFFFF) to
	 * -7 (0xFFFFFFF9).
	 */
	public static int VT_FILE_API_SUCCESS = 0x01;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF;
	public static int VT_FILE_API_ERROR_CREATE_THREAD = 0xFFFFFFFE;
	public static int VT_FILE_API_ERROR_NULL_TEXT = 0xFFFFFFFD;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFB;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = 0xFFFFFFFA;
	public static int VT_FILE_API_ERROR_UNKNOWN = 0xFFFFFFF9;
	/**
	 * The output format values run from 0x00 to 0x09 and skip 0x06.
	 */
	public static int VT_FILE_API_FMT_S16PCM = 0x00;
	public static int VT_FILE_API_FMT_ALAW = 0x01;
	public static int VT_FILE_API_FMT_MULAW = 0x02;
	public static int VT_FILE_API_FMT_DADPCM = 0x03;
	public static int VT_FILE_API_FMT_S16PCM_WAVE = 0x04;
	public static int VT_FILE_API_FMT_U08PCM_WAVE = 0x05;
	public static int VT_FILE_API_FMT_ALAW_WAVE = 0x07;
	public static int VT_FILE_API_FMT_MULAW_WAVE = 0x08;
	public static int VT_FILE_API_FMT_MULAW_AU = 0x09;
	/**
	 * The buffer formats reuse the numeric values of the first four file formats (0 to 3), so a
	 * value picked for one API means the same encoding in the other; the WAVE and AU containers
	 * have no buffer alias.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
	/**
	 * PROCESSING 0 and DONE 1 are the only non-negative buffer codes; the errors run from -1 to
	 * -9.
	 */
	public static int VT_BUFFER_API_PROCESSING = 0x00;
	public static int VT_BUFFER_API_DONE = 0x01;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = 0xFFFFFFFF;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD = 0xFFFFFFFE;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT = 0xFFFFFFFD;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = 0xFFFFFFFC;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER = 0xFFFFFFFB;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = 0xFFFFFFFA;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY = 0xFFFFFFF9;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = 0xFFFFFFF8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN = 0xFFFFFFF7;
	public static int VT_INFO_SUCCESS = 0x00;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 0x01;
	public static int VT_INFO_ERROR_INVALID_REQUEST = 0x02;
	public static int VT_INFO_ERROR_NULL_VALUE = 0x03;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 0x04;
	public static int VT_INFO_ERROR_UNKNOWN = 0x05;

	/**
	 * Information selectors form one unbroken run from 0x00 to 0x20 (decimal 32), with each
	 * quantity as a MAX, DEF and MIN triple of consecutive values.
	 */
	public static int VT_BUILD_DATE      = 0x00;
	public static int VT_VERIFY_CODE     = 0x01;
	public static int VT_MAX_CHANNEL     = 0x02;
	public static int VT_DB_DIRECTORY    = 0x03;
	public static int VT_LOAD_SUCCESS_CODE = 0x04;
	public static int VT_MAX_SPEAKER     = 0x05;
	public static int VT_DEF_SPEAKER     = 0x06;
	public static int VT_CODEPAGE        = 0x07;
	public static int VT_DB_ACCESS_MODE  = 0x08;
	public static int VT_FIXED_POINT_SUPPORT = 0x09;
	public static int VT_SAMPLING_FREQUENCY = 0x0A;
	public static int VT_MAX_PITCH_RATE     = 0X0B;
	public static int VT_DEF_PITCH_RATE     = 0X0C;
	public static int VT_MIN_PITCH_RATE     = 0X0D;
	public static int VT_MAX_SPEED_RATE     = 0X0E;
	public static int VT_DEF_SPEED_RATE     = 0X0F;
	public static int VT_MIN_SPEED_RATE     = 0X10;
	public static int VT_MAX_VOLUME         = 0X11;
	public static int VT_DEF_VOLUME         = 0X12;
	public static int VT_MIN_VOLUME         = 0X13;
	public static int VT_MAX_SENT_PAUSE     = 0X14;
	public static int VT_DEF_SENT_PAUSE     = 0X15;
	public static int VT_MIN_SENT_PAUSE     = 0X16;
	public static int VT_DB_BUILD_DATE      = 0X17;
	public static int VT_MAX_COMMA_PAUSE    = 0X18;
	public static int VT_DEF_COMMA_PAUSE    = 0X19;
	public static int VT_MIN_COMMA_PAUSE    = 0X1A;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE = 0X1B;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE = 0X1C;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE = 0X1D;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 0X1E;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 0X1F;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 0X20;
	
	/**
	 * License results are written in decimal: 0 is success and the errors run from -1 to -11.
	 */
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
	
	static {
        // Runs once, at class initialization and before any native method can be called; if the
        // library cannot be found, initialization fails with an UnsatisfiedLinkError and the class
        // is unusable.
        System.loadLibrary("vt_dayoung_h16_8");
    }

	public static String highlightMessage;

	public static int TextToFileEXT(int spk, String text, String filename, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int breakEnglishCommaTime)
	{
		// Fixes the useMarkUp argument at -1 and encodes the text through textConvert;
		// breakEnglishCommaTime is accepted but not forwarded.
		return TextToFile(spk, text, filename, pitch, speed, volume, breakTime, breakCommaTime, -1, textConvert(text));
	}

	public static byte[] TextToBufferEXT(int spk, String text, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int breakEnglishCommaTime, int breakEnglishMinimumTime)
	{
		// The trailing -1 fills useDicHint, and breakEnglishMinimumTime is not passed on.
		return TextToBuffer(spk, text, pitch, speed, volume, breakTime, breakCommaTime, breakEnglishCommaTime, -1, textConvert(text));
	}

	public static byte[] TextToBufferHighlightEXT(int spk, String text, int pitch, int speed, int volume, int breakTime, int breakCommaTime, int breakEnglishCommaTime, int breakEnglishMinimumTime)
	{
		// Forwards its arguments in the same positions as TextToBufferEXT, only to the
		// highlighting native call.
		return TextToBufferHighlight(spk, text, pitch, speed, volume, breakTime, breakCommaTime, breakEnglishCommaTime, -1, textConvert(text));
	}

	/**
	 * Encodes text in the MS949 Korean code page, where ASCII characters take one byte each and
	 * Hangul syllables take two, so "A가" becomes three bytes.
	 */
	static byte[] textConvert(String text)
	{
		byte[] textBytes = null;

		// Any exception, including a NullPointerException for null text or an unsupported
		// encoding, is caught and printed, and null is returned in place of the bytes, so the
		// native call still runs with a null byte array.
		try { textBytes = text.getBytes("MS949"); } catch (Exception e) { e.printStackTrace(); }

		return textBytes;

	}
}
