/*
 * Carries a numeric error code and its text out of the license request code, and pairs each code
 * constant with a message constant. getErrMessage turns a code into its message, and VwCertificate
 * builds each exception as new VwCertificateException(code, getErrMessage(code)) for server codes
 * and for -55, -56 and -57. Codes without a case, including any the server sends that are not
 * listed here, fall back to the -55 text while keeping their own code.
 */
package kr.co.evvitia.common;

public class VwCertificateException extends Exception
{

	private static final long serialVersionUID = 1L;

	/**
	 * Callers read the outcome from these two public fields.
	 */
	public int errorCode;
	public String errorMessage;

	/**
	 * @param errorCode
	 * @param errorMessage
	 */
	public VwCertificateException(int errorCode, String errorMessage)
	{
		// Only the fields are set; the superclass receives no message, so getMessage() returns
		// null and errorMessage is where the text must be read.
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
	
    /**
     * The below is the error code list.
     */
    public static final int ERROR_CODE_LICE_M1 = -1; 
    public static final int ERROR_CODE_LICE_M2 = -2;
    public static final int ERROR_CODE_LICE_M3 = -3;
    public static final int ERROR_CODE_LICE_M4 = -4;

    public static final int ERROR_CODE_LICE_M55 = -55;  // Unknown exception, occur an exception while create a certificate. 
    public static final int ERROR_CODE_LICE_M56 = -56;  // Certificate contents is null.
    public static final int ERROR_CODE_LICE_M57 = -57;  // Invalid format of Certificate.
    public static final int ERROR_CODE_LICE_M100 = -100; // If the cd-key is requested over than 3times. The IP address that has been requesting the cd-key is blocked by the server.
    public static final int ERROR_CODE_LICE_M101 = -101; // Android context path is null.
    public static final int ERROR_CODE_LICE_M102 = -102; // It has no Device' info file.
    public static final int ERROR_CODE_LICE_M103 = -103; // It has no Certificate file.
    public static final int ERROR_CODE_LICE_M104 = -104; // It has no Certificate' contents.
    public static final int ERROR_CODE_LICE_M105 = -105; // WifiService: Current process has android.permission.ACCESS_WIFI_STATE, android.permission.CHANGE_WIFI_STATE
    public static final int ERROR_CODE_LICE_M106 = -106; // Wifi's Mac Address is null
    public static final int ERROR_CODE_LICE_M107 = -107; // INTERNET: Current process has android.permission.INTERNET or Is not connected to the Internet. 
    public static final int ERROR_CODE_LICE_M108 = -108; // File: Current process has android.permission.WRITE_EXTERNAL_STORAGE.
    public static final int ERROR_CODE_LICE_M300 = -300; // HostID is incorrect.
    
    public static final int ERROR_CODE_COMM_155 = -155; 
    public static final int ERROR_CODE_COMM_156 = -156; 

	
	/**
	 * The below is the certificate' error message list 
	 */
	/* for the certificate Api */
    public static final String ERROR_MSG_LICE_M1 = "amdin_id와 admin_pw가 올바르지 않은 경우에 발생합니다.";
    public static final String ERROR_MSG_LICE_M2 = "Invalid CD-KEY.";
    public static final String ERROR_MSG_LICE_M3 = "CD-KEY : Issued maximum count has been exceeded.";
    public static final String ERROR_MSG_LICE_M4 = "접근 권한이 없는 CD-KEY입니다.";
    
    public static final String ERROR_MSG_LICE_M55 = "It occurres UNKNOWN EXCEPTION.";
    /**
     * This is the same text as ERROR_MSG_LICE_M104, so -56 and -104 can be told apart only by
     * errorCode.
     */
    public static final String ERROR_MSG_LICE_M56 = "It has no Certificate's contents.";
    public static final String ERROR_MSG_LICE_M57 = "Invalid format for License";
    public static final String ERROR_MSG_LICE_M100 = "If the cd-key is requested over than 3times. The IP address that has been requesting the cd-key is blocked by the server.";
    public static final String ERROR_MSG_LICE_M101 = "Android context path is NULL.";
    public static final String ERROR_MSG_LICE_M102 = "It has no Device's info file.";
    public static final String ERROR_MSG_LICE_M103 = "It has no Certificate's file";
    public static final String ERROR_MSG_LICE_M104 = "It has no Certificate's contents.";
    public static final String ERROR_MSG_LICE_M105 = "WifiService: Current process has android.permission.ACCESS_WIFI_STATE. , android.permission.CHANGE_WIFI_STATE";
    public static final String ERROR_MSG_LICE_M106 = "Wifi' MacAddress is NULL.";
    public static final String ERROR_MSG_LICE_M107 = "INTERNET: Current process has android.permission.INTERNET. or Is not connected to the Internet. ";
    public static final String ERROR_MSG_LICE_M108 = "File: Current process has android.permission.WRITE_EXTERNAL_STORAGE.";
    public static final String ERROR_MSG_LICE_M300 = "HostID is incorrect.";

	/**
	 * This is the same text as ERROR_MSG_LICE_M55, so only errorCode separates -155 from -55.
	 */
	public static final String ERROR_MSG_COMM_155 = "It occurres UNKNOWN EXCEPTION.";
	public static final String ERROR_MSG_COMM_156 = "Parameter is NULL.";

	
    /** 
     * Returns error message according to error code.
     * 
     * @param code  error code
     * @return The error message.
     */
    public static String getErrMessage(int code)
    {
        String szErrorMsg = "";

        // Case labels must be compile-time constants, which the static final int fields above are;
        // a new code needs both constants and a case here, otherwise it falls to the default.
        switch(code)
        {
            case ERROR_CODE_LICE_M1:
                szErrorMsg = ERROR_MSG_LICE_M1;
                break;

            // A reply such as "-2:..." from the license request lands here and yields "Invalid
            // CD-KEY."
            case ERROR_CODE_LICE_M2:
                szErrorMsg = ERROR_MSG_LICE_M2;
                break;
                
            case ERROR_CODE_LICE_M3:
                szErrorMsg = ERROR_MSG_LICE_M3;
                break;
                
            case ERROR_CODE_LICE_M4:
                szErrorMsg = ERROR_MSG_LICE_M4;
                break;
                
            case ERROR_CODE_LICE_M55:
                szErrorMsg = ERROR_MSG_LICE_M55;
                break;

            case ERROR_CODE_LICE_M56:
                szErrorMsg = ERROR_MSG_LICE_M56;
                break;

            case ERROR_CODE_LICE_M57:
                szErrorMsg = ERROR_MSG_LICE_M57;
                break;
                
            case ERROR_CODE_LICE_M100:
                szErrorMsg = ERROR_MSG_LICE_M100;
                break;
                
            case ERROR_CODE_LICE_M101:
                szErrorMsg = ERROR_MSG_LICE_M101;
                break;
                
            case ERROR_CODE_LICE_M102:
            	szErrorMsg = ERROR_MSG_LICE_M102;
            	break;
            	
            case ERROR_CODE_LICE_M103:
            	szErrorMsg = ERROR_MSG_LICE_M103;
            	break;

            case ERROR_CODE_LICE_M104:
            	szErrorMsg = ERROR_MSG_LICE_M104;
            	break;

            case ERROR_CODE_LICE_M105:
            	szErrorMsg = ERROR_MSG_LICE_M105;
            	break;
            	
            case ERROR_CODE_LICE_M106:
            	szErrorMsg = ERROR_MSG_LICE_M106;
            	break;

            case ERROR_CODE_LICE_M107:
            	szErrorMsg = ERROR_MSG_LICE_M107;
            	break;
                
            case ERROR_CODE_LICE_M108:
            	szErrorMsg = ERROR_MSG_LICE_M108;
            	break;
            	
            case ERROR_CODE_LICE_M300:
            	szErrorMsg = ERROR_MSG_LICE_M300;
            	break;

            case ERROR_CODE_COMM_155:
            	szErrorMsg = ERROR_MSG_COMM_155;
            	break;
            	
            case ERROR_CODE_COMM_156:
            	szErrorMsg = ERROR_MSG_COMM_156;
            	break;
            	
            // Unlisted codes, such as a server reply of "-9", get the -55 text "It occurres
            // UNKNOWN EXCEPTION.", while the exception keeps -9 as its errorCode.
            default:
                szErrorMsg = ERROR_MSG_LICE_M55;   
                break;
        }
        
        return szErrorMsg;
    }

}
