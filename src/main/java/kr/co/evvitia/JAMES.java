/*
 * Declares static Java entry points into a native library that is loaded once, when the class is
 * first initialized, and adds a few plain Java wrappers around them. Callers use the static
 * methods directly: they load a database path with license bytes, then convert text to a file or a
 * byte array using speaker, pitch, speed, volume and pause arguments, and finally unload. The
 * public int fields give named values for text and output formats, info request codes, and result
 * codes for each group of calls.
 */
package kr.co.evvitia;

public class JAMES {

public static String highlightMessage =null;

static {
	// Runs in the static initializer, so the library is bound before any native method here can be
	// called. If it cannot be found, an UnsatisfiedLinkError makes class initialization fail and
	// every later use of the class fails with it. The name is mapped to a platform file, such as
	// libvt_james_h16_8.so on Linux.
	System.loadLibrary("vt_james_h16_8");
}

  /**
   * These values are not final, so the compiler does not inline them into callers and any code can
   * reassign them at run time.
   */
  public static int VT_TEXT_FMT_PLAIN_TEXT = 0;
  public static int VT_TEXT_FMT_JEITA = 4;
  /**
   * Success is 0 here and errors are positive (1 to 11), while several groups below use 1 for
   * success and negative values for errors. Compare results with the named constant rather than
   * testing for zero.
   */
  public static int VT_LOADTTS_SUCCESS = 0;
  public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH = 1;
  public static int VT_LOADTTS_ERROR_TTS_STRUCTURE = 2;
  public static int VT_LOADTTS_ERROR_TAGGER = 3;
  public static int VT_LOADTTS_ERROR_BREAK_INDEX = 4;
  public static int VT_LOADTTS_ERROR_TPP_DICT = 5;
  public static int VT_LOADTTS_ERROR_TABLE = 6;
  public static int VT_LOADTTS_ERROR_UNIT_INDEX = 7;
  public static int VT_LOADTTS_ERROR_PROSODY_DB = 8;
  public static int VT_LOADTTS_ERROR_PCM_DB = 9;
  public static int VT_LOADTTS_ERROR_PM_DB = 10;
  public static int VT_LOADTTS_ERROR_UNKNOWN = 11;
  /**
   * Success is 1 and the failures are negative, the opposite convention to the load-TTS group
   * above.
   */
  public static int VT_LOAD_USERDICT_SUCCESS = 1;
  public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX = -1;
  public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY = -2;
  public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL = -3;
  public static int VT_LOAD_USERDICT_ERROR_UNKNOWN = -4;
  public static int VT_UNLOAD_USERDICT_SUCCESS = 1;
  public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX = -1;
  public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX = -2;
  public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN = -3;
  public static int VT_FILE_API_SUCCESS = 1;
  public static int VT_FILE_API_ERROR_INVALID_FORMAT = -1;
  public static int VT_FILE_API_ERROR_CREATE_THREAD = -2;
  public static int VT_FILE_API_ERROR_NULL_TEXT = -3;
  public static int VT_FILE_API_ERROR_EMPTY_TEXT = -4;
  public static int VT_FILE_API_ERROR_DB_NOT_LOADED = -5;
  public static int VT_FILE_API_ERROR_OUT_FILE_OPEN = -6;
  public static int VT_FILE_API_ERROR_UNKNOWN = -7;
  /**
   * Value 6 has no name in this list.
   */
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
   * The buffer formats reuse the first four file-format values, so the same int selects the same
   * encoding in either API. The WAVE and AU container formats have no buffer alias.
   */
  public static int VT_BUFFER_API_FMT_S16PCM = VT_FILE_API_FMT_S16PCM;
  public static int VT_BUFFER_API_FMT_ALAW = VT_FILE_API_FMT_ALAW;
  public static int VT_BUFFER_API_FMT_MULAW = VT_FILE_API_FMT_MULAW;
  public static int VT_BUFFER_API_FMT_DADPCM = VT_FILE_API_FMT_DADPCM;
  /**
   * Unlike the file API, 0 and 1 are both non-error states here, and only negative values report
   * failure.
   */
  public static int VT_BUFFER_API_PROCESSING = 0;
  public static int VT_BUFFER_API_DONE = 1;
  public static int VT_BUFFER_API_ERROR_INVALID_FORMAT = -1;
  public static int VT_BUFFER_API_ERROR_CREATE_THREAD = -2;
  public static int VT_BUFFER_API_ERROR_NULL_TEXT = -3;
  public static int VT_BUFFER_API_ERROR_EMPTY_TEXT = -4;
  public static int VT_BUFFER_API_ERROR_NULL_BUFFER = -5;
  public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED = -6;
  public static int VT_BUFFER_API_ERROR_THREAD_BUSY = -7;
  public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
  public static int VT_BUFFER_API_ERROR_UNKNOWN = -9;
  public static int VT_INFO_SUCCESS = 0;
  public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST = 1;
  public static int VT_INFO_ERROR_INVALID_REQUEST = 2;
  public static int VT_INFO_ERROR_NULL_VALUE = 3;
  public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE = 4;
  public static int VT_INFO_ERROR_UNKNOWN = 5;
  /**
   * These request codes run without gaps from 0 to 32, and most of the rate and pause settings
   * come as MAX, DEF and MIN triples.
   */
  public static int VT_BUILD_DATE = 0;
  public static int VT_VERIFY_CODE = 1;
  public static int VT_MAX_CHANNEL = 2;
  public static int VT_DB_DIRECTORY = 3;
  public static int VT_LOAD_SUCCESS_CODE = 4;
  public static int VT_MAX_SPEAKER = 5;
  public static int VT_DEF_SPEAKER = 6;
  public static int VT_CODEPAGE = 7;
  public static int VT_DB_ACCESS_MODE = 8;
  public static int VT_FIXED_POINT_SUPPORT = 9;
  public static int VT_SAMPLING_FREQUENCY = 10;
  public static int VT_MAX_PITCH_RATE = 11;
  public static int VT_DEF_PITCH_RATE = 12;
  public static int VT_MIN_PITCH_RATE = 13;
  public static int VT_MAX_SPEED_RATE = 14;
  public static int VT_DEF_SPEED_RATE = 15;
  public static int VT_MIN_SPEED_RATE = 16;
  public static int VT_MAX_VOLUME = 17;
  public static int VT_DEF_VOLUME = 18;
  public static int VT_MIN_VOLUME = 19;
  public static int VT_MAX_SENT_PAUSE = 20;
  public static int VT_DEF_SENT_PAUSE = 21;
  public static int VT_MIN_SENT_PAUSE = 22;
  public static int VT_DB_BUILD_DATE = 23;
  public static int VT_MAX_COMMA_PAUSE = 24;
  public static int VT_DEF_COMMA_PAUSE = 25;
  public static int VT_MIN_COMMA_PAUSE = 26;
  public static int VT_MAX_SYMBOL_OPEN_PAUSE = 27;
  public static int VT_DEF_SYMBOL_OPEN_PAUSE = 28;
  public static int VT_MIN_SYMBOL_OPEN_PAUSE = 29;
  public static int VT_MAX_SYMBOL_CLOSE_PAUSE = 30;
  public static int VT_DEF_SYMBOL_CLOSE_PAUSE = 31;
  public static int VT_MIN_SYMBOL_CLOSE_PAUSE = 32;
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

  public static native void SetCommaPause(int commaPause);

  public static native void SetEmphasisFactor(int accentRate);

  public static native String GetVersion();

  /**
   * Unlike TextToBuffer below, this file variant takes no comma-pause argument.
   */
  public static native int TextToFile(int textFormat, String strInputText, String strOutputFile, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nUserDictIndex, byte[] userDict);

  public static native int LOADTTS(String ttsPath, byte[] licenseInfo);

  public static native byte[] TextToBuffer(int textFormat, String strInputText, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nUserDictIndex, byte[] userDict);

  // The EXT variants ignore the given dictionary index, pass -1 and add the text as ISO-8859-1 bytes.
  public static int TextToFileEXT(int textFormat, String strInputText, String strOutputFile, int nSpeaker,
      int nPitch, int nSpeed, int nVolume, int nSentPause, int nUserDictIndex)
  {
    // The text reaches the native call twice, as the String and as Latin-1 bytes. A character
    // outside Latin-1, such as a Hangul syllable, becomes the single byte 0x3F ('?') in the byte
    // copy.
    return TextToFile(textFormat, strInputText, strOutputFile, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, -1, textConvert(strInputText));
  }

  public static byte[] TextToBufferEXT(int textFormat, String strInputText, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nUserDictIndex) {
    return TextToBuffer(textFormat, strInputText, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1, textConvert(strInputText));
  }
  public static byte[] TextToBufferHighlightEXT(int textFormat, String strInputText, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nUserDictIndex) {
    return TextToBufferHighlight(textFormat, strInputText, nSpeaker, nPitch, nSpeed, nVolume, nSentPause, nCommaPause, -1, textConvert(strInputText));
  }

  /**
   * Encodes each character as exactly one byte, so the array length equals text.length().
   * ISO-8859-1 is a charset every Java platform must support, and the name match is
   * case-insensitive. With null text, the NullPointerException is caught and printed, and null is
   * returned and passed on to the native call.
   */
  static byte[] textConvert(String text) {
    byte[] buffer = null;

    try
    {
      buffer = text.getBytes("iso_8859-1");
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return buffer;
  }

  /**
   * Takes the same arguments as TextToBuffer, which is why TextToBufferHighlightEXT can forward
   * its parameters unchanged.
   */
  public static native byte[] TextToBufferHighlight(int textFormat, String strInputText, int nSpeaker, int nPitch, int nSpeed, int nVolume, int nSentPause, int nCommaPause, int nUserDictIndex, byte[] userDict);

  public static native int TextToBufferHighlightRTN();

  public static native int TextToBufferRTN();

  public static native String GetTTSInfo(int nCode);

  public static native void SetParenthesisCharNumber(int nPauseClose);

  /**
   * Has the same signature as LOADTTS, so both take a database path and the license bytes.
   */
  public static native int LOADTTSEXT(String ttsPath, byte[] licenseInfo);

  public static native void SetPitchSpeedVolumePause(int nPitch, int nSpeed, int nVolume, int nSentPause);

  public static native int GetDBSize();

  public static native void UNLOADTTS();

  public static native int LOADUserDict(int userDictIndex, String userDictPath);

  public static native int UNLOADUserDict(int userDictIndex);

  public static native int CheckLicense(byte[] licenseInfo);
}
