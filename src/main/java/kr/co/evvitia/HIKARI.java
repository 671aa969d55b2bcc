/*
 * Loads a native speech-synthesis library when the class first initializes and exposes its
 * functions as static native methods, beside integer tables for their arguments and result codes.
 * The engine is loaded with LOADTTS or LOADTTSEXT from a database path and license bytes; the
 * DB_NOT_LOADED codes show that synthesis expects this step first. Text is then turned into speech
 * in a file through TextToFile or in a byte array through TextToBuffer and TextToBufferHighlight,
 * and UNLOADTTS releases the engine. The EXT wrappers encode a Java string with textConvert and
 * pass those bytes as the content argument. The setters hold no Java state, so any settings they
 * make live in the native library.
 */
package kr.co.evvitia;

public class HIKARI {
	/**
	 * Runs once on first use of the class; if the library cannot be found on java.library.path,
	 * System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialize, so no
	 * native method below can be called.
	 */
	static
	{
		System.loadLibrary("vt_hikari_h16_8"); // HIKARI
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// Input text format for TextToFile and TextToBuffer 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_TEXT_FMT_PLAIN_TEXT = 0x00;
	/**
	 * Values for the inputFormat argument; only 0x00 and 0x04 are defined, with nothing in
	 * between.
	 */
	public static int VT_TEXT_FMT_JEITA = 0x04;

	///////////////////////////////////////////////////////////////////////////////////////////
	// Load code for LoadTTS 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_LOADTTS_SUCCESS					= 0x00;
	/**
	 * Zero means success and every positive value is a failure, unlike the dictionary and file
	 * tables where 0x01 means success; a result of 1 therefore means a database path conflict here
	 * but success from LOADUserDict, so each result must be read against its own table.
	 */
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH 		= 0x01;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE		= 0x02;
	public static int VT_LOADTTS_ERROR_TAGGER				= 0x03;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX			= 0x04;
	public static int VT_LOADTTS_ERROR_TPP_DICT				= 0x05;
	public static int VT_LOADTTS_ERROR_TABLE				= 0x06;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX			= 0x07;
	public static int VT_LOADTTS_ERROR_PROSODY_DB			= 0x08;
	public static int VT_LOADTTS_ERROR_PCM_DB				= 0x09;
	public static int VT_LOADTTS_ERROR_PM_DB				= 0x0A;
	public static int VT_LOADTTS_ERROR_UNKNOWN				= 0x0B;
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Load code for LoadUserDict 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_LOAD_USERDICT_SUCCESS				= 0x01;
	/**
	 * Success is +1 and every failure is negative, so a result below zero separates failures from
	 * success.
	 */
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX	= -0x01;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY		= -0x02;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL		= -0x03;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN		= -0x04;

	///////////////////////////////////////////////////////////////////////////////////////////
	// Unload code for UnloadUserDict 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_UNLOAD_USERDICT_SUCCESS			= 0x01;
	/**
	 * Follows the same sign convention as the load table, with +1 for success and negatives for
	 * failures.
	 */
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX	= -0x01;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX= -0x02;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN		= -0x03;
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Code for TextToFile 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_FILE_API_SUCCESS					= 0x01;
	/**
	 * Success is +1 and failures run from -1 to -7.
	 */
	public static int VT_FILE_API_ERROR_INVALID_FORMAT		= -0x01;
	public static int VT_FILE_API_ERROR_CREATE_THREAD		= -0x02;
	public static int VT_FILE_API_ERROR_NULL_TEXT			= -0x03;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT			= -0x04;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED		= -0x05; 
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN		= -0x06;  
	public static int VT_FILE_API_ERROR_UNKNOWN				= -0x07;
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Output parameter format for TextToFile 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_FILE_API_FMT_S16PCM				= 0x00;
	/**
	 * The values skip 0x06, so they are not contiguous and cannot be checked as a simple range.
	 */
	public static int VT_FILE_API_FMT_ALAW					= 0x01;
	public static int VT_FILE_API_FMT_MULAW					= 0x02;
	public static int VT_FILE_API_FMT_DADPCM				= 0x03;
	public static int VT_FILE_API_FMT_S16PCM_WAVE			= 0x04;
	public static int VT_FILE_API_FMT_U08PCM_WAVE			= 0x05;
	public static int VT_FILE_API_FMT_ALAW_WAVE				= 0x07;
	public static int VT_FILE_API_FMT_MULAW_WAVE			= 0x08;
	public static int VT_FILE_API_FMT_MULAW_AU				= 0x09;
                                                                                   
	///////////////////////////////////////////////////////////////////////////////////////////
	// Output parameter format for TextToBuffer
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_BUFFER_API_FMT_S16PCM				= VT_FILE_API_FMT_S16PCM;
	/**
	 * Only the four values 0x00 to 0x03 are carried over, each equal to its file counterpart; the
	 * formats from 0x04 upward have no buffer alias.
	 */
	public static int VT_BUFFER_API_FMT_ALAW				= VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW				= VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM				= VT_FILE_API_FMT_DADPCM;
                                                                                   
	/////////////////////////////////////////////////////////////////////////////////
	// Code for TextToBuffer 
	/////////////////////////////////////////////////////////////////////////////////
	public static int VT_BUFFER_API_PROCESSING					= 0x00;
	/**
	 * Both zero (processing) and one (done) are non-error states, so failure is detected by a
	 * negative value, not by testing for done alone.
	 */
	public static int VT_BUFFER_API_DONE						= 0x01;
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT		= -0x01;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD			= -0x02;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT				= -0x03;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT			= -0x04;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER			= -0x05;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED			= -0x06;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY			= -0x07;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION	= -0x08;
	public static int VT_BUFFER_API_ERROR_UNKNOWN				= -0x09;
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Code for GetTTSInfo 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_INFO_SUCCESS							= 0x00;
	/**
	 * Zero means success and positive values are failures, the same convention as the LoadTTS
	 * table.
	 */
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST		= 0x01;
	public static int VT_INFO_ERROR_INVALID_REQUEST				= 0x02;
	public static int VT_INFO_ERROR_NULL_VALUE					= 0x03;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE			= 0x04;
	public static int VT_INFO_ERROR_UNKNOWN						= 0x05;

	///////////////////////////////////////////////////////////////////////////////////////////
	// Requested Id for GetTTSInfo 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_BUILD_DATE				= 0x00;
	/**
	 * Request ids run without gaps from 0x00 to 0x20, 33 in all; most settings come as a MAX, DEF,
	 * MIN triple, for example pitch at 0x0B, 0x0C and 0x0D.
	 */
	public static int VT_VERIFY_CODE			= 0x01;
	public static int VT_MAX_CHANNEL			= 0x02;
	public static int VT_DB_DIRECTORY			= 0x03;
	public static int VT_LOAD_SUCCESS_CODE		= 0x04;
	public static int VT_MAX_SPEAKER			= 0x05;
	public static int VT_DEF_SPEAKER			= 0x06;
	public static int VT_CODEPAGE				= 0x07;
	public static int VT_DB_ACCESS_MODE			= 0x08;
	public static int VT_FIXED_POINT_SUPPORT	= 0x09;
	public static int VT_SAMPLING_FREQUENCY		= 0x0A;
	public static int VT_MAX_PITCH_RATE			= 0x0B;
	public static int VT_DEF_PITCH_RATE			= 0x0C;
	public static int VT_MIN_PITCH_RATE			= 0x0D;
	public static int VT_MAX_SPEED_RATE			= 0x0E;
	public static int VT_DEF_SPEED_RATE			= 0x0F;
	public static int VT_MIN_SPEED_RATE			= 0x10;
	public static int VT_MAX_VOLUME				= 0x11;
	public static int VT_DEF_VOLUME				= 0x12;
	public static int VT_MIN_VOLUME				= 0x13;
	public static int VT_MAX_SENT_PAUSE			= 0x14;
	public static int VT_DEF_SENT_PAUSE			= 0x15;
	public static int VT_MIN_SENT_PAUSE			= 0x16;
	public static int VT_DB_BUILD_DATE			= 0x17;
	public static int VT_MAX_COMMA_PAUSE		= 0x18;
	public static int VT_DEF_COMMA_PAUSE		= 0x19;
	public static int VT_MIN_COMMA_PAUSE		= 0x1A;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE	= 0x1B;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE	= 0x1C;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE	= 0x1D;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE	= 0x1E;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE	= 0x1F;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE	= 0x20;	
	
	///////////////////////////////////////////////////////////////////////////////////////////
	// Code for CheckLicense 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static int VT_CHECKLICENSE_SUCCESS 		 	= 0x00;
	/**
	 * Zero means success and the failures run from -1 to -11.
	 */
	public static int VT_CHECKLICENSE_ERROR_NOTEXIST 	= -0x01;
	public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT= -0x02;
	public static int VT_CHECKLICENSE_ERROR_EXPIREDATE 	= -0x03;
	public static int VT_CHECKLICENSE_ERROR_HOSTID 		= -0x04;
	public static int VT_CHECKLICENSE_ERROR_OS 			= -0x05;
	public static int VT_CHECKLICENSE_ERROR_LANG 		= -0x06;
	public static int VT_CHECKLICENSE_ERROR_SPEAKER 	= -0x07;
	public static int VT_CHECKLICENSE_ERROR_VERSION 	= -0x08;
	public static int VT_CHECKLICENSE_ERROR_DBACCESS 	= -0x09;
	public static int VT_CHECKLICENSE_ERROR_SAMPLING 	= -0x0A;
	public static int VT_CHECKLICENSE_ERROR_DBSIZE 		= -0x0B;

	///////////////////////////////////////////////////////////////////////////////////////////
	// Functions 
	///////////////////////////////////////////////////////////////////////////////////////////
	public static native int LOADTTS(String dbPath, byte[] licPath);
	/**
	 * Takes the same arguments as LOADTTS; the license path is raw bytes, not a String, so the
	 * caller picks its encoding.
	 */
	public static native int LOADTTSEXT(String dbPath, byte[] licPath);
	static public native int LOADUserDict(int dicno , String path);
	/**
	 * The content bytes are filled by TextToFileEXT through textConvert.
	 */
	public static native int TextToFile(
			int    speaker, 
			String path, 
			String wav, 
			int    pitch,
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat,
			byte[] content);
	
	/**
	 * Wrapper over the native TextToFile that builds the byte content from a Java string.
	 */
	public static int TextToFileEXT(
			int    speaker, 
			String path, 
			String wav, 			
			int    pitch,
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat)
	{
		// Passes -1 in the inputFormat position and the MS932 bytes of path as content; the
		// inputFormat argument itself is not forwarded, and if encoding fails content is null.
		return TextToFile(speaker, path, wav, pitch, speed, volume, senPause, comPause, -1, textConvert(path));
	}

	public static native byte[] TextToBuffer(
			int    speaker, 
			String text, 
			int    pitch, 
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat,
			int    outputFormat,
			byte[] content);

	/**
	 * Wrapper over the native TextToBuffer that builds the byte content from the text string.
	 */
	public static byte[] TextToBufferEXT(
			int    speaker, 
			String text, 
			int    pitch, 
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat,
			int    outputFormat)
	{
		// Forwards inputFormat but passes -1 in the outputFormat position, so the outputFormat
		// argument is not used; the text goes both as a String and as its MS932 bytes.
		return TextToBuffer(speaker, text, pitch, speed, volume, senPause, comPause, inputFormat, -1, textConvert(text));
	}

	public static native byte[] TextToBufferHighlight(
			int    speaker, 
			String text, 
			int    pitch, 
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat,
			int    outputFormat,
			byte[] content);

	/**
	 * Wrapper over the native TextToBufferHighlight that builds the byte content from the text
	 * string.
	 */
	public static byte[] TextToBufferHighlightEXT(
			int    speaker, 
			String text, 
			int    pitch, 
			int    speed, 
			int    volume, 
			int    senPause, 
			int    comPause,
			int    inputFormat,
			int    outputFormat)
	{
		// Built the same way as TextToBufferEXT: -1 in the outputFormat position and the MS932
		// bytes of text as content.
		return TextToBufferHighlight(speaker, text, pitch, speed, volume, senPause, comPause, inputFormat, -1, textConvert(text));
	}
	
	public static native int TextToBufferRTN();
	
	public static native int TextToBufferHighlightRTN();

	/**
	 * Returns void, so an out-of-range value gets no status back on the Java side.
	 */
	public static native void SetPitchSpeedVolumePause(int pitch, int speed, int volume, int senPause);
	public static native void SetCommaPause(int value);
	public static native void SetParenthesisCharNumber(int value);
	public static native void SetEmphasisFactor(int value);
	/**
	 * Returns no status, so a failed unload cannot be seen from this call.
	 */
	public static native void UNLOADTTS();
	static public native int UNLOADUserDict(int dicno);
	public static native int CheckLicense(byte[] licPath);
	public static native String GetVersion();
	public static native int GetDBSize();
	public static native String GetTTSInfo(int id);

	/**
	 * Declared without an initializer, so it reads null until something assigns it.
	 */
	public static String highlightMessage;

	// Encodes the text as MS932 (Shift_JIS) bytes for the native engine; null if encoding fails
	static byte[] textConvert(String text)
	{
		// Stays null if getBytes throws; a null text raises NullPointerException, which the catch
		// below also takes, so null input gives null output. An empty string gives a zero-length
		// array, and "AB" gives 2 bytes.
		byte[] result = null;
		try 
		{
			result = text.getBytes("MS932");
		}
		catch (Exception e) 
		{
			// The exception is only printed, not rethrown, so callers get null and pass it on as
			// native content.
			e.printStackTrace();
		}
		return result;
	}
}
