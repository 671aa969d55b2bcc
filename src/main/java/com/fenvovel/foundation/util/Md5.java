/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters,
 * or null if the digest or the encoding is unavailable.
 */
package com.fenvovel.foundation.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

/**
 * Simple md5 computing API.
 */
public final class Md5
{
    /**
     * Computes the hex md5 of the string's UTF-8 bytes.
     *
     * @param string
     *        string to compute md5 for
     * @return computed md5
     */
    public static String md5( final String string )
    {
        try
        {
            MessageDigest digester = MessageDigest.getInstance( "MD5" );
            digester.reset();
            digester.update( string.getBytes( "utf8" ) );

            byte[] messageDigest = digester.digest();
            Formatter formatter = new Formatter();
            for (byte b : messageDigest)
            {
                // For %x, Formatter treats a negative byte as unsigned, so -1 becomes ff, and %02x
                // pads 10 to 0a.
                formatter.format( "%02x", b );
            }

            return formatter.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return null;
    }
}
