/*
 * Requests a license for a CD-key and host id from a SOAP web service and turns the reply into
 * either a license string or a VwCertificateException. getLicense escapes both inputs through
 * escapeXml, builds the XML envelope and an HTTP POST by hand, writes them over a raw socket,
 * reads the response in two stages and cuts out the get_licenseResult element. The element's text
 * is then sorted into cases: a numeric code, alone or before a colon, becomes an exception
 * carrying that code, and anything else is returned as the license. ReplaceString is the substring
 * replacer used both to escape the request and to unescape the result.
 */
package kr.co.evvitia.cert;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.UnknownHostException;

import kr.co.evvitia.common.VwCertificateException;

public class VwCertificate
{
	/**
	 * get license
	 * 
	 * @param pswlicense Product serial No (cd-key)
	 * @param macAddress host id of the device
	 * 
	 * @return the license, or null if a parameter is null or empty
	 */
	public static String getLicense(String pswlicense, String macAddress) throws VwCertificateException
	{
		String retVal = null;
		int retStat = -56;

		// Null or empty input returns null without opening a connection, so callers must check for
		// null as well as catch the exception.
		if(pswlicense == null || pswlicense.length() == 0  || macAddress == null || macAddress.length() == 0 ) 
		{
			return retVal;
		}

		try
		{
			String bodyParams = "";
			bodyParams += "      <cdkey>" + escapeXml(pswlicense) + "</cdkey> \r\n";
			bodyParams += "      <host_id>" + escapeXml(macAddress) + "</host_id> \r\n";

			String sSoapMessage = "";
			sSoapMessage +="<?xml version=\"1.0\" encoding=\"utf-8\"?> \r\n";
			sSoapMessage +="<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ";
			sSoapMessage +="xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" ";
			sSoapMessage +="xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"> \r\n";
			sSoapMessage +="  <soap:Body> \r\n";
			sSoapMessage +="    <get_license xmlns=\"http://license-server.example/ws\"> \r\n";
			sSoapMessage += bodyParams;
			sSoapMessage +="   </get_license> \r\n";
			sSoapMessage +="  </soap:Body> \r\n"; 
			sSoapMessage +="</soap:Envelope> \r\n\r\n";

			// The length is the character count of the whole envelope, including its trailing
			// blank line, so the header and envelope must be changed together.
			String sContentLength = "Content-Length: " + sSoapMessage.length() + "\r\n";
			String mReqHeader = "POST /ws/Verify.asmx HTTP/1.1\r\n";
			mReqHeader += "Host: license-server.example\r\n";
			mReqHeader += "Content-Type: text/xml; charset=utf-8\r\n";
			mReqHeader += sContentLength;
			mReqHeader += "SOAPAction: \"http://license-server.example/ws/get_license\" \r\n\r\n";

            // Plain TCP on port 80; a host name that cannot be resolved lands in the
            // UnknownHostException handler and becomes code -107.
            Socket m_Socket = new Socket("license-server.example", 80);
            OutputStream nOutputStream = m_Socket.getOutputStream();
            Writer nWriter = new OutputStreamWriter(nOutputStream, "UTF-8");

            String strPacket = mReqHeader + sSoapMessage;
            nWriter.write(strPacket);
            // The flush pushes the buffered request out of the writer before any response is read.
            nWriter.flush();

            InputStream nInputStream = m_Socket.getInputStream();
            BufferedInputStream nBufInputStream = new BufferedInputStream(nInputStream);

            byte[] byteData = new byte[300];

            // The first read takes at most 300 bytes, which are expected to hold the status line,
            // all headers and the start of the XML body.
            nBufInputStream.read(byteData,0,300);
            String strResult = new String(byteData);

            int IndexContentLen = strResult.indexOf( "Content-Length:" );
            int IndexXml = strResult.indexOf( "<?xml" );
            int ReadedXmlLen = strResult.substring( IndexXml ).length();

            // The number sits after the 15-character "Content-Length:" label and ends four
            // characters before "<?xml", at the CRLF CRLF that closes the headers, so
            // Content-Length must be the last header. A missing or malformed marker ends in an
            // exception from substring or the Integer parse, which is reported as -55.
            String strXmlLen = strResult.substring( IndexContentLen + 15, IndexXml - 4).trim();
            int XmlLenInt = new Integer(strXmlLen).intValue();

            // The bytes still owed are the declared body length minus what the first read already
            // holds from "<?xml" on; for Content-Length 500 with 120 such characters read, the
            // loop fetches 380 more.
            int sizeToBeProcess = XmlLenInt - ReadedXmlLen;
            ByteArrayOutputStream ProcessData = new ByteArrayOutputStream();
            byte[] chunk = new byte[300];
            int remaining = sizeToBeProcess;
            while (remaining > 0)
            {
                // Each read asks for no more than 300 bytes or what remains, and a -1 at end of
                // stream stops the loop early with whatever has arrived.
                int readLen = nBufInputStream.read(chunk, 0, Math.min(chunk.length, remaining));
                if (readLen < 0)
                {
                    break;
                }
                ProcessData.write(chunk, 0, readLen);
                remaining -= readLen;
            }
            // Only the bytes from the second stage are searched, so the result element must lie
            // beyond the first 300-byte read.
            String  strNextResult = new String(ProcessData.toByteArray());

            int sIndex = strNextResult.indexOf("<get_licenseResult>");
            int eIndex = strNextResult.indexOf("</get_licenseResult>");

            // 19 is the length of "<get_licenseResult>", so the slice is the element's text; if
            // either tag is missing, an index is -1 and substring throws, giving -55.
            String strExactContent = strNextResult.substring(sIndex+19, eIndex);

            nOutputStream.close();
            nWriter.close();
            nInputStream.close();
            nBufInputStream.close();
            m_Socket.close();

			if(strExactContent == null)
			{
				retStat = -56;
				throw new VwCertificateException(retStat, VwCertificateException.getErrMessage(retStat));
			}
			else
			{
				// Searching from index 1 ignores a colon in the first position. With no colon the
				// whole text must be a number: "-2" becomes code -2 with "Invalid CD-KEY.", and
				// non-numeric text fails the parse and ends as -55.
				int col = strExactContent.indexOf(":",1);
				if(col == -1)
				{
					retStat = new Integer(strExactContent).intValue();
					throw new VwCertificateException(retStat, VwCertificateException.getErrMessage(retStat));
				}
				else
				{
					String sRetStat = strExactContent.substring(0, col);
					// Trimming lets a prefix such as "-300 " still parse, giving code -300 and
					// "HostID is incorrect."
					sRetStat = sRetStat.trim();
					if(sRetStat == null)
					{
						retStat = -57;
						throw new VwCertificateException(retStat, VwCertificateException.getErrMessage(retStat));
					}

					// a numeric prefix is an error code sent by the server
					try
					{
						retStat = new Integer(sRetStat).intValue();
						// The NumberFormatException catch does not match this type, so it leaves
						// through the VwCertificateException handler unchanged.
						throw new VwCertificateException(retStat, VwCertificateException.getErrMessage(retStat));
					}
					catch (NumberFormatException nfe)
					{
						// not a number: the content is the license itself
					}
				}
			}

			// The license keeps its colon and everything after it; only &lt; and &gt; are turned
			// back, so an &amp; in the reply stays as written.
			retVal = strExactContent;

			//입력받는으로 & 나 <가 들어가는 경우에 변환되지 않는다..
			//HTML에서 예약어인 < 과 > 로 엘리먼트를 구성하기 때문이다.
			retVal = ReplaceString(retVal, "&lt;", "<");
			retVal = ReplaceString(retVal, "&gt;", ">");
		}
		catch (VwCertificateException ex)
		{
			// Rethrown as is so the catch-all below does not replace the specific code with -55.
			throw ex;
		}
		catch (UnknownHostException ex)
		{
			throw new VwCertificateException(-107, VwCertificateException.ERROR_MSG_LICE_M107);
		}
		catch (Exception ex)
		{
			// Any other failure, including parse errors and socket I/O errors, maps to -55.
			retStat = -55;
			throw new VwCertificateException(retStat, VwCertificateException.getErrMessage(retStat));
		}

		return retVal;
	}

	// Escapes characters that would break the SOAP body
	private static String escapeXml(String value)
	{
		// & must be replaced first, because doing it last would turn the &lt; and &gt; just
		// produced into &amp;lt; and &amp;gt;.
		return ReplaceString(ReplaceString(ReplaceString(value, "&", "&amp;"), "<", "&lt;"), ">", "&gt;");
	}

	/**
	 * change the String
	 * 
	 * @param str String target
	 * @param pattern 대상 str에서 바꾸고자하는 부분
	 * @param replace 변경되는 str로 패턴인 부분을 대체할 str
	 * 
	 * @return the changed String, or "" if str is null or empty
	 */
	public static String ReplaceString(String str, String pattern, String replace)
	{
    int s = 0;
    int e = 0;
    String retValue = "";

	// Null or empty input gives "" rather than null.
	if(str == null || str.equals("") ) return retValue;

    StringBuffer result = new StringBuffer();

    // Matches are found left to right without overlap, and scanning resumes after each match, so
    // inserted text is never rescanned. ReplaceString("a&b&", "&", "&amp;") copies "a" and
    // "&amp;", moves s to 2, does the same for "b", and ends with "a&amp;b&amp;". The pattern must
    // be non-empty, since an empty one is found at s on every pass and s never moves.
    while ((e = str.indexOf(pattern, s)) >= 0)
    {
        result.append(str.substring(s, e));
        result.append(replace);
        s = e+pattern.length();
    }
    result.append(str.substring(s));
    return result.toString();
	}

}
