/*
 * A Java binding to a native engine whose calls turn text into an output file or a byte buffer.
 * The class loads the JNI library once when it is first initialized, then exposes the engine's
 * functions as static native methods, plus integer constants for status codes, output formats and
 * info queries. Three EXT helpers encode the text to MS949 bytes through textConvert and pass
 * those bytes, the original String and the numeric settings to a native synthesis call, returning
 * its result unchanged. Everything is static, so all callers in one class loader share the single
 * loaded library.
 */
package kr.co.evvitia;

public class SUJIN 
{
    /**
     * Runs once, when the class is initialized, so the library is bound before any native method
     * below can be called.
     */
    static
    {
        // The JVM maps the bare name per platform, such as libvt_sujin_h16_8.so on Linux or
        // vt_sujin_h16_8.dll on Windows, and searches java.library.path. If the library is not
        // found, an UnsatisfiedLinkError aborts class initialization, and later uses of the class
        // throw NoClassDefFoundError.
        System.loadLibrary("vt_sujin_h16_8");
    }

    /**
     * Each native method binds by standard JNI naming to a library function named
     * Java_kr_co_evvitia_SUJIN_ followed by the method name, so renaming a method here breaks that
     * link.
     */
    public static native int LOADTTS(String pDBDirName,byte[] pLicenseData);
    public static native int LOADTTSEXT(String pDBDirName, byte[] pLicenseData);
    public static native String GetTTSInfo(int nCode);
    public static native String GetVersion();
    public static native int CheckLicense(byte[] gbFilePath);
    public static native void UNLOADTTS();
    public static native void SetCommaPause(int nCommaPause);
    public static native void SetParenthesisCharNumber(int nParenthesisCharNumber);
    public static native void SetEmphasisFactor(int nEmphasisFactor);
    public static native int LOADUserDict(int nDictIndex, String pDictFullPath);
    public static native int UNLOADUserDict(int nDictIndex);    
    public static native void SetPitchSpeedVolumePause(int nPitch, int nSpeed, int nVolume, int nSentPause);
    public static native int TextToFile(int nSpeaker, String pText, String pPath, int nLang, int nStyle, int nEffect, int nEffectLevel, int nVoiceOnly, int nCodePage, byte[] pTextFmtBuffer);
    public static native byte[] TextToBuffer(int nSpeaker, String pText, int nLang, int nStyle, int nEffect, int nEffectLevel, int nVoiceOnly, int nCodePage, int nSampleBits, byte[] pTextFmtBuffer);
    public static native int TextToBufferRTN();
    public static native byte[] TextToBufferHighlight(int nSpeaker, String pText, int nLang, int nStyle, int nEffect, int nEffectLevel, int nVoiceOnly, int nCodePage, int nSampleBits, byte[] pTextFmtBuffer);
    public static native int TextToBufferHighlightRTN();
    public static native int GetDBSize();
    
    public static String  highlightMessage;
         
    public static int VT_TEXT_FMT_PLAIN_TEXT              =  0;
    public static int VT_TEXT_FMT_JEITA                   =  4;

    /**
     * The success value differs between groups: it is 0 here and for the info and license codes,
     * but 1 for the user-dictionary and file codes. Compare a result with its group's success
     * constant rather than assuming zero.
     */
    public static int VT_LOADTTS_SUCCESS                        = 0;
    public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH          = 1;
    public static int VT_LOADTTS_ERROR_TTS_STRUCTURE            = 2;
    public static int VT_LOADTTS_ERROR_TAGGER                   = 3;
    public static int VT_LOADTTS_ERROR_BREAK_INDEX              = 4;
    public static int VT_LOADTTS_ERROR_TPP_DICT                 = 5;
    public static int VT_LOADTTS_ERROR_TABLE                    = 6;
    public static int VT_LOADTTS_ERROR_UNIT_INDEX               = 7;
    public static int VT_LOADTTS_ERROR_PROSODY_DB               = 8;
    public static int VT_LOADTTS_ERROR_PCM_DB                   = 9;
    public static int VT_LOADTTS_ERROR_PM_DB                    = 10;
    public static int VT_LOADTTS_ERROR_UNKNOWN                  = 11;

    /**
     * Here 1 means success and every failure is negative, so a check such as result < 0 separates
     * the two outcomes.
     */
    public static int VT_LOAD_USERDICT_SUCCESS                  = 1;
    public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX      = -1;
    public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY         = -2;
    public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL          = -3;
    public static int VT_LOAD_USERDICT_ERROR_UNKNOWN            = -4; 

    public static int VT_UNLOAD_USERDICT_SUCCESS                = 1;
    public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX       = -1;
    public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX    = -2;
    public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN          = -3;

    /**
     * Same layout as the user-dictionary codes, with 1 for success and -1 to -7 for failures.
     */
    public static int VT_FILE_API_SUCCESS                       = 1;
    public static int VT_FILE_API_ERROR_INVALID_FORMAT          = -1;
    public static int VT_FILE_API_ERROR_CREATE_THREAD           = -2;
    public static int VT_FILE_API_ERROR_NULL_TEXT               = -3;
    public static int VT_FILE_API_ERROR_EMPTY_TEXT              = -4;
    public static int VT_FILE_API_ERROR_DB_NOT_LOADED           = -5;
    public static int VT_FILE_API_ERROR_OUT_FILE_OPEN           = -6;
    public static int VT_FILE_API_ERROR_UNKNOWN                 = -7;

    /**
     * Value 6 is skipped, so these formats are not a contiguous 0 to 9 range and cannot be
     * validated with a simple bounds check.
     */
    public static int VT_FILE_API_FMT_S16PCM                    = 0;
    public static int VT_FILE_API_FMT_ALAW                      = 1;
    public static int VT_FILE_API_FMT_MULAW                     = 2;
    public static int VT_FILE_API_FMT_DADPCM                    = 3;
    public static int VT_FILE_API_FMT_S16PCM_WAVE               = 4;
    public static int VT_FILE_API_FMT_U08PCM_WAVE               = 5;
    public static int VT_FILE_API_FMT_ALAW_WAVE                 = 7;
    public static int VT_FILE_API_FMT_MULAW_WAVE                = 8;
    public static int VT_FILE_API_FMT_MULAW_AU                  = 9;

    /**
     * The buffer formats reuse file format numbers 0 to 3, and the status values overlap with
     * them. For example, PROCESSING and S16PCM are both 0, and DONE and ALAW are both 1, so a raw
     * value means nothing without knowing which group it belongs to.
     */
    public static int VT_BUFFER_API_FMT_S16PCM                    = 0;
    public static int VT_BUFFER_API_FMT_ALAW                      = 1;
    public static int VT_BUFFER_API_FMT_MULAW                     = 2;
    public static int VT_BUFFER_API_FMT_DADPCM                    = 3;
    public static int VT_BUFFER_API_PROCESSING                    = 0;
    public static int VT_BUFFER_API_DONE                          = 1;
    public static int VT_BUFFER_API_ERROR_INVALID_FORMAT          = -1;
    public static int VT_BUFFER_API_ERROR_CREATE_THREAD           = -2;
    public static int VT_BUFFER_API_ERROR_NULL_TEXT               = -3;
    public static int VT_BUFFER_API_ERROR_EMPTY_TEXT              = -4;
    public static int VT_BUFFER_API_ERROR_NULL_BUFFER             = -5;
    public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED           = -6;
    public static int VT_BUFFER_API_ERROR_THREAD_BUSY             = -7;
    public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION      = -8;
    public static int VT_BUFFER_API_ERROR_UNKNOWN                 = -9;

    /**
     * The status codes 0 to 5 and the query selectors 0 to 32 that follow share numbers. For
     * example, VT_INFO_SUCCESS and VT_BUILD_DATE are both 0.
     */
    public static int VT_INFO_SUCCESS                           = 0;
    public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST       = 1;
    public static int VT_INFO_ERROR_INVALID_REQUEST             = 2;
    public static int VT_INFO_ERROR_NULL_VALUE                  = 3;
    public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE          = 4;
    public static int VT_INFO_ERROR_UNKNOWN                     = 5;
    public static int VT_BUILD_DATE                             = 0;
    public static int VT_VERIFY_CODE                            = 1;
    public static int VT_MAX_CHANNEL                            = 2;
    public static int VT_DB_DIRECTORY                           = 3;
    public static int VT_LOAD_SUCCESS_CODE                      = 4;
    public static int VT_MAX_SPEAKER                            = 5;
    public static int VT_DEF_SPEAKER                            = 6;
    public static int VT_CODEPAGE                               = 7;
    public static int VT_DB_ACCESS_MODE                         = 8;
    public static int VT_FIXED_POINT_SUPPORT                    = 9;
    public static int VT_SAMPLING_FREQUENCY                     = 10;
    public static int VT_MAX_PITCH_RATE                         = 11;
    public static int VT_DEF_PITCH_RATE                         = 12;
    public static int VT_MIN_PITCH_RATE                         = 13;
    public static int VT_MAX_SPEED_RATE                         = 14;
    public static int VT_DEF_SPEED_RATE                         = 15;
    public static int VT_MIN_SPEED_RATE                         = 16;
    public static int VT_MAX_VOLUME                             = 17;
    public static int VT_DEF_VOLUME                             = 18;
    public static int VT_MIN_VOLUME                             = 19;
    public static int VT_MAX_SENT_PAUSE                         = 20;
    public static int VT_DEF_SENT_PAUSE                         = 21;
    public static int VT_MIN_SENT_PAUSE                         = 22;
    public static int VT_DB_BUILD_DATE                          = 23;
    public static int VT_MAX_COMMA_PAUSE                        = 24;
    public static int VT_DEF_COMMA_PAUSE                        = 25;
    public static int VT_MIN_COMMA_PAUSE                        = 26;
    public static int VT_MAX_SYMBOL_OPEN_PAUSE                  = 27;
    public static int VT_DEF_SYMBOL_OPEN_PAUSE                  = 28;
    public static int VT_MIN_SYMBOL_OPEN_PAUSE                  = 29;
    public static int VT_MAX_SYMBOL_CLOSE_PAUSE                 = 30;
    public static int VT_DEF_SYMBOL_CLOSE_PAUSE                 = 31;
    public static int VT_MIN_SYMBOL_CLOSE_PAUSE                 = 32;

    /**
     * License checks use 0 for success and -1 to -11 for the distinct failure causes.
     */
    public static int VT_CHECKLICENSE_SUCCESS					= 0;
    public static int VT_CHECKLICENSE_ERROR_NOTEXIST			= -1;
    public static int VT_CHECKLICENSE_ERROR_INVALIDFORMAT		= -2;
    public static int VT_CHECKLICENSE_ERROR_EXPIREDATE			= -3;
    public static int VT_CHECKLICENSE_ERROR_HOSTID				= -4;
    public static int VT_CHECKLICENSE_ERROR_OS					= -5;
    public static int VT_CHECKLICENSE_ERROR_LANG				= -6;
    public static int VT_CHECKLICENSE_ERROR_SPEAKER				= -7;
    public static int VT_CHECKLICENSE_ERROR_VERSION				= -8;
    public static int VT_CHECKLICENSE_ERROR_DBACCESS			= -9;
    public static int VT_CHECKLICENSE_ERROR_SAMPLING			= -10;
    public static int VT_CHECKLICENSE_ERROR_DBSIZE				= -11;
    
    public static int TextToFileEXT(int nSpeaker, String pText, String pPath, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nCodepage)
    {
    	 // This fixed -1 fills the ninth argument of TextToFile, the slot that method declares as
    	 // nCodePage.
    	 int nPitchSpeedVolumePause = -1;
    	 int hr;
    	 byte[] pTextFmtBuffer = null;
    	
    	 // This is null if encoding failed or pText was null, and the native call below is still
    	 // made with that null buffer.
    	 pTextFmtBuffer = textConvert(pText);
    	 // The caller's arguments fill TextToFile's parameters strictly by position, and the
    	 // native status is returned without translation.
    	 hr = TextToFile(nSpeaker, pText, pPath, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, nPitchSpeedVolumePause, pTextFmtBuffer);
    	 
    	 return hr;
    }

    /**
     * Gets its result the same way as TextToFileEXT: it encodes the text, makes one native call
     * and returns that call's byte array as is, including a null one.
     */
    public static byte[] TextToBufferEXT(int nSpeaker, String pText, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nCodePage)
    {
    	 // The fixed -1 lands in the native nSampleBits position, the ninth argument.
    	 int nSampleFormat = -1;
    	 byte[] pTextFmtBuffer = null;
    	 byte[] returnbuf = null;
    	
    	 // The text reaches the native side twice: as the Java String and as MS949 bytes.
    	 pTextFmtBuffer = textConvert(pText);
    	 returnbuf = TextToBuffer(nSpeaker, pText, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, nSymbolPause, nSampleFormat, pTextFmtBuffer);
    	 
    	 return returnbuf;
    }
    /**
     * Identical to TextToBufferEXT except that it calls TextToBufferHighlight. Keep the two bodies
     * aligned when changing either.
     */
    public static byte[] TextToBufferHighlightEXT(int nSpeaker, String pText, int nPitch, int nSpeed, int nVolume, int nSentencePause, int nCommaPause, int nSymbolPause, int nCodePage)
    {
    	 int nSampleFormat = -1;
    	 byte[] pTextFmtBuffer = null;
    	 byte[] returnbuf = null;
    	
    	 pTextFmtBuffer = textConvert(pText);
    	 returnbuf = TextToBufferHighlight(nSpeaker, pText, nPitch, nSpeed, nVolume, nSentencePause, nCommaPause, nSymbolPause, nSampleFormat, pTextFmtBuffer);
    	 
    	 return returnbuf;
    }
    
    /**
     * Package-private, so it is reachable from the EXT helpers and other classes in this package,
     * but not from outside it.
     */
    static byte[] textConvert(String pText)
    {
    	byte[] bArr = null;
   		
   		try
   		{
   			// MS949 uses one byte per ASCII character and two per Hangul syllable, so "A가" encodes
   			// to 3 bytes. The JVM throws UnsupportedEncodingException if it lacks this charset.
   			bArr = pText.getBytes("MS949");
   		}catch(Exception e)
   		{
   			// Any exception, including the NullPointerException from a null pText, is only printed
   			// here. The method then returns null instead of propagating the error, so callers
   			// never see an exception from encoding.
   			e.printStackTrace();
   		}   		
   	   
   		return bArr;    	   
    }
}
