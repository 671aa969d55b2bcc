/*
 * Exposes a native library to Java as static calls: a static initializer loads the library when
 * the class is first initialized, the native declarations bind to its exported functions, and
 * groups of int constants name the status, format and selector codes those calls use. The three
 * EXT methods form the Java-side path. Each one encodes the input text to MS949 bytes with
 * textConvert, then calls the matching native method with both the String and those bytes, plus a
 * fixed -1 in one pause slot, and returns its result unchanged. No state is kept in Java beyond
 * the public static fields.
 */
package kr.co.evvitia;

public class JIMIN {

	static {
		// Runs once, before any native method here can be called. The name is mapped to a platform
		// file such as libvt_jimin_h16_8.so or vt_jimin_h16_8.dll, found on java.library.path. If
		// it cannot be found, the UnsatisfiedLinkError escapes class initialization, and later
		// uses of the class fail with NoClassDefFoundError.
		System.loadLibrary("vt_jimin_h16_8");
	}
	
	
	/**
	 * Each native method resolves by JNI naming to a function in the loaded library; if that
	 * symbol is absent, the call throws UnsatisfiedLinkError at first use rather than when the
	 * library loads.
	 */
	public native static int CheckLicense(byte[] name);
	
	public native static int GetDBSize();
	
	public native static String GetTTSInfo(int Info_Type);
	
	public native static String GetVersion();
	
	public native static int LOADTTS(String tts_path, byte[] Buffer);
	
	public native static int LOADTTSEXT(String tts_path, byte[] Buffer);
	
	public native static int LOADUserDict(int speaker_Index, String user_Dic_File_Path);
	
	public native static void SetCommaPause(int pause_Sec);

	public native static void SetEmphasisFactor(int Emphasis_Factor);
	
	public native static void SetParenthesisCharNumber(int char_Number);
	
	public native static void SetPitchSpeedVolumePause(int Pitch, int Speed, int Volume, int Pause);

	/**
	 * The EXT wrappers pass the MS949-encoded bytes of in_Text in the retBytes position, so the
	 * Java side supplies the text twice: once as a String and once as encoded bytes.
	 */
	public native static byte[] TextToBuffer(int play_Channel, String in_Text, int Pitch, int Speed, int Volume, int Sent_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause, byte[] retBytes);
	
	public native static byte[] TextToBufferHighlight(int play_Channel, String in_Text, int Pitch, int Speed, int Volume, int Sent_Pause, int Comma_Pause, int Symbol_Open_Pause, int Symbol_Close_Pause, byte[] retBytes);
	
	public native static int TextToBufferHighlightRTN();
	
	public native static int TextToBufferRTN();
	
	public native static int TextToFile(int play_Channel, String in_Text, String wav_File_Path, int Pitch, int Speed, int Volume, int Sent_Pause, int Comma_Pause, int Symbol_Open_Pause, byte[] retBytes);
	
	public native static void UNLOADTTS();
	
	public native static int UNLOADUserDict(int speaker_Index);
	
	
	// Encodes the text as MS949 bytes; returns null if encoding fails.
	static byte[] textConvert(String text) {
	    byte[] convertText = null;
	    try {
	        convertText = text.getBytes("MS949");
	    } catch (Exception e) {
	        // A null text throws NullPointerException at getBytes, which lands here too, so
	        // callers get null rather than an exception; the stack trace goes to standard error.
	        e.printStackTrace();
	    }
	    return convertText;
	}
	
	
	public static String highlightMessage = null; 
	public static int VT_TEXT_FMT_PLAIN_TEXT	 = 0;
	public static int VT_TEXT_FMT_JEITA 	 	 = 4;
	/**
	 * Load status codes run from 0 to 11, each derived from VT_LOADTTS_SUCCESS at class
	 * initialization, e.g. VT_LOADTTS_ERROR_TPP_DICT is 0 + 5 = 5. None of these fields is final,
	 * so they are not compile-time constants and cannot serve as switch case labels; reassigning
	 * VT_LOADTTS_SUCCESS later would not shift the others.
	 */
	public static int VT_LOADTTS_SUCCESS 						= 0;
	public static int VT_LOADTTS_ERROR_CONFLICT_DBPATH        	= VT_LOADTTS_SUCCESS + 1;
	public static int VT_LOADTTS_ERROR_TTS_STRUCTURE          	= VT_LOADTTS_SUCCESS + 2;
	public static int VT_LOADTTS_ERROR_TAGGER                 	= VT_LOADTTS_SUCCESS + 3;
	public static int VT_LOADTTS_ERROR_BREAK_INDEX            	= VT_LOADTTS_SUCCESS + 4;
	public static int VT_LOADTTS_ERROR_TPP_DICT               	= VT_LOADTTS_SUCCESS + 5;
	public static int VT_LOADTTS_ERROR_TABLE                  	= VT_LOADTTS_SUCCESS + 6;
	public static int VT_LOADTTS_ERROR_UNIT_INDEX             	= VT_LOADTTS_SUCCESS + 7;
	public static int VT_LOADTTS_ERROR_PROSODY_DB             	= VT_LOADTTS_SUCCESS + 8;
	public static int VT_LOADTTS_ERROR_PCM_DB                 	= VT_LOADTTS_SUCCESS + 9;
	public static int VT_LOADTTS_ERROR_PM_DB                  	= VT_LOADTTS_SUCCESS + 10;
	public static int VT_LOADTTS_ERROR_UNKNOWN                	= VT_LOADTTS_SUCCESS + 11;
	/**
	 * Success codes differ by group: user-dictionary load, unload and file results use 1 for
	 * success and negatives for errors, while load, info and license results use 0. A check for
	 * zero alone therefore misreads some groups.
	 */
	public static int VT_LOAD_USERDICT_SUCCESS                  = 1;
	public static int VT_LOAD_USERDICT_ERROR_INVALID_INDEX     	= -1;
	public static int VT_LOAD_USERDICT_ERROR_INDEX_BUSY       	= -2;
	public static int VT_LOAD_USERDICT_ERROR_LOAD_FAIL        	= -3;
	public static int VT_LOAD_USERDICT_ERROR_UNKNOWN          	= -4;
	public static int VT_UNLOAD_USERDICT_SUCCESS              	= 1;
	public static int VT_UNLOAD_USERDICT_ERROR_NULL_INDEX     	= -1;
	public static int VT_UNLOAD_USERDICT_ERROR_INVALID_INDEX  	= -2;
	public static int VT_UNLOAD_USERDICT_ERROR_UNKNOWN        	= -3;
	public static int VT_FILE_API_SUCCESS                  = 1;
	public static int VT_FILE_API_ERROR_INVALID_FORMAT 	= -1;
	public static int VT_FILE_API_ERROR_CREATE_THREAD  	= -2;
	public static int VT_FILE_API_ERROR_NULL_TEXT 	  	= -3;
	public static int VT_FILE_API_ERROR_EMPTY_TEXT    	= -4;
	public static int VT_FILE_API_ERROR_DB_NOT_LOADED 	= -5;
	public static int VT_FILE_API_ERROR_OUT_FILE_OPEN 	= -6;
	public static int VT_FILE_API_ERROR_UNKNOWN       	= -7;
	/**
	 * Output format codes; the values jump from 5 to 7, with no constant here equal to 6.
	 */
	public static int VT_FILE_API_FMT_S16PCM  	= 0;
	public static int VT_FILE_API_FMT_ALAW 		= 1;
	public static int VT_FILE_API_FMT_MULAW 	= 2;
	public static int VT_FILE_API_FMT_DADPCM	= 3;
	public static int VT_FILE_API_FMT_S16PCM_WAVE	= 4;
	public static int VT_FILE_API_FMT_U08PCM_WAVE	= 5;
	public static int VT_FILE_API_FMT_ALAW_WAVE	= 7;
	public static int VT_FILE_API_FMT_MULAW_WAVE	= 8;
	public static int VT_FILE_API_FMT_MULAW_AU	= 9;
	/**
	 * The buffer formats reuse the first four file format values, 0 to 3, so a buffer format code
	 * equals its file counterpart.
	 */
	public static int VT_BUFFER_API_FMT_S16PCM  = VT_FILE_API_FMT_S16PCM;
	public static int VT_BUFFER_API_FMT_ALAW 	= VT_FILE_API_FMT_ALAW;
	public static int VT_BUFFER_API_FMT_MULAW 	= VT_FILE_API_FMT_MULAW;
	public static int VT_BUFFER_API_FMT_DADPCM	= VT_FILE_API_FMT_DADPCM;
	/**
	 * Buffer status: 0 and 1 are the two non-error values, and errors run from -1 to -9.
	 */
	public static int VT_BUFFER_API_PROCESSING 	= 0;	  
	public static int VT_BUFFER_API_DONE       	= 1;	  
	public static int VT_BUFFER_API_ERROR_INVALID_FORMAT	= -1;
	public static int VT_BUFFER_API_ERROR_CREATE_THREAD 	= -2;
	public static int VT_BUFFER_API_ERROR_NULL_TEXT 	   	= -3;
	public static int VT_BUFFER_API_ERROR_EMPTY_TEXT    	= -4;
	public static int VT_BUFFER_API_ERROR_NULL_BUFFER   	= -5;
	public static int VT_BUFFER_API_ERROR_DB_NOT_LOADED 	= -6;
	public static int VT_BUFFER_API_ERROR_THREAD_BUSY   	= -7;
	public static int VT_BUFFER_API_ERROR_ABNORMAL_CONDITION = -8;
	public static int VT_BUFFER_API_ERROR_UNKNOWN       	 = -9;
	/**
	 * Info results use the opposite sign convention: 0 is success and errors are positive, 1 to 5.
	 */
	public static int VT_INFO_SUCCESS                   		= 0;
	public static int VT_INFO_ERROR_NOT_SUPPORTED_REQUEST   = 1;
	public static int VT_INFO_ERROR_INVALID_REQUEST         = 2;
	public static int VT_INFO_ERROR_NULL_VALUE              = 3;
	public static int VT_INFO_ERROR_SHORT_LENGTH_VALUE      = 4;
	public static int VT_INFO_ERROR_UNKNOWN                 = 5;
	/**
	 * Selector values run from 0 to 32. From pitch onward they mostly come in max, default, min
	 * triples, e.g. pitch is 11, 12, 13, with VT_DB_BUILD_DATE at 23 sitting between the
	 * sentence-pause and comma-pause triples.
	 */
	public static int VT_BUILD_DATE 			    		= 0;
	public static int VT_VERIFY_CODE 			    		= 1;
	public static int VT_MAX_CHANNEL 			    		= 2;
	public static int VT_DB_DIRECTORY 			    		= 3;
	public static int VT_LOAD_SUCCESS_CODE 			    	= 4;
	public static int VT_MAX_SPEAKER 			    		= 5;
	public static int VT_DEF_SPEAKER 			    		= 6;
	public static int VT_CODEPAGE 				    		= 7;
	public static int VT_DB_ACCESS_MODE 			    	= 8;
	public static int VT_FIXED_POINT_SUPPORT 			    = 9;
	public static int VT_SAMPLING_FREQUENCY 			    = 10;
	public static int VT_MAX_PITCH_RATE 			    	= 11;
	public static int VT_DEF_PITCH_RATE 			        = 12;
	public static int VT_MIN_PITCH_RATE 			    	= 13;
	public static int VT_MAX_SPEED_RATE 			    	= 14;
	public static int VT_DEF_SPEED_RATE 			    	= 15;
	public static int VT_MIN_SPEED_RATE 			    	= 16;
	public static int VT_MAX_VOLUME 					    = 17;
	public static int VT_DEF_VOLUME 					    = 18;
	public static int VT_MIN_VOLUME 					    = 19;
	public static int VT_MAX_SENT_PAUSE 			    	= 20;
	public static int VT_DEF_SENT_PAUSE 			    	= 21;
	public static int VT_MIN_SENT_PAUSE 			    	= 22;
	public static int VT_DB_BUILD_DATE 				        = 23;
	public static int VT_MAX_COMMA_PAUSE 			    	= 24;
	public static int VT_DEF_COMMA_PAUSE 			    	= 25;
	public static int VT_MIN_COMMA_PAUSE 			    	= 26;
	public static int VT_MAX_SYMBOL_OPEN_PAUSE 			    = 27;
	public static int VT_DEF_SYMBOL_OPEN_PAUSE 			    = 28;
	public static int VT_MIN_SYMBOL_OPEN_PAUSE 			    = 29;
	public static int VT_MAX_SYMBOL_CLOSE_PAUSE 			= 30;
	public static int VT_DEF_SYMBOL_CLOSE_PAUSE 	    	= 31;
	public static int VT_MIN_SYMBOL_CLOSE_PAUSE 		    = 32;
	/**
	 * License check results: 0 for success and -1 to -11 for failures.
	 */
	public static int VT_CHECKLICENSE_SUCCESS 				= 0;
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

	
	
	public static int TextToFileEXT(
            int play_Channel,
            String in_Text,
            String wave_path,
            int pitch,
            int speed,
            int volume,
            int Sent_Pause,
            int Comma_Pause,
            int Symbol_Pause
    ) {
		// If encoding fails or in_Text is null, textConvert yields null and that null is passed on
		// as the byte-array argument; nothing here checks for it.
		byte[] Buffer = JIMIN.textConvert(in_Text);
		// Arguments map by position to the native TextToFile, with a fixed -1 in its
		// Symbol_Open_Pause slot; the native method has no close-pause slot. The native int status
		// comes back unchanged.
		return TextToFile(
	            play_Channel,
	            in_Text,
	            wave_path,
	            pitch,
	            speed,
	            volume,
	            Sent_Pause,
	            Comma_Pause,
	            -1,
	            Buffer
    );
	}
	
	public static byte[] TextToBufferEXT(
            int play_Channel,
            String in_Text,
            int pitch,
            int speed,
            int volume,
            int Sent_Pause,
            int Comma_Pause,
            int Symbol_Open_Pause,
            int Symbol_Close_Pause
    ) {
		
		byte[] Buffer = JIMIN.textConvert(in_Text);
		// The caller's Symbol_Open_Pause goes through as given, e.g. 300 stays 300, while the
		// native call's Symbol_Close_Pause slot gets a fixed -1. The returned array comes straight
		// from the native code.
		return TextToBuffer(
			    play_Channel,
			    in_Text,
			    pitch,
			    speed,
			    volume,
			    Sent_Pause,
	            Comma_Pause,
			    Symbol_Open_Pause,
			    -1,
			    Buffer
		);
	}
	
	public static byte[] TextToBufferHighlightEXT(
            int play_Channel,
            String in_Text,
            int pitch,
            int speed,
            int volume,
            int Sent_Pause,
            int Comma_Pause,
            int Symbol_Open_Pause,
            int Symbol_Close_Pause
    ) {
		byte[] Buffer = JIMIN.textConvert(in_Text);		
		// Same mapping as TextToBufferEXT, aimed at the highlight variant: the close-pause slot
		// gets -1 and the encoded text fills retBytes.
		return TextToBufferHighlight(
			    play_Channel,
			    in_Text,
			    pitch,
			    speed,
			    volume,
			    Sent_Pause,
			    Comma_Pause,
			    Symbol_Open_Pause,
			    -1,
			    Buffer
		);
	}
	
}
