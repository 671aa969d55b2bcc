/*
 * Builds tokens of the form identity:seconds:digest, where digest is the hex MD5 of identity,
 * seconds and the secret joined by colons; the secret itself is never placed in the token.
 */
package com.fenvovel.foundation.util;

import java.security.MessageDigest;

/**
 * Timestamp and sign services.
 */
public final class TimestampSigner
{
    /**
     * Creates a signed and timestamped token string.
     *
     * @param identity
     *        user identity
     * @param secret
     *        sign key
     * @return created token, or null if signing failed
     */
    public static final String sign( final String identity, final String secret )
    {
        try
        {
            // Whole seconds since the epoch; a checker recomputes the digest from the seconds
            // carried in the token.
            final long timestamp = System.currentTimeMillis() / 1000;
            final String toEncrypt = identity + ":" + timestamp + ":" + secret;
            final MessageDigest digester = MessageDigest.getInstance( "MD5" );
            digester.update( toEncrypt.getBytes( "utf8" ) );

            final byte[] sig = digester.digest();
            final StringBuilder bytes = new StringBuilder();

            for (final byte element : sig)
            {
                // Masking yields 0 to 255, and the manual padding turns byte 0x0a into 0a instead
                // of a.
                String string = Integer.toHexString( element & 0xff );
                if (string.length() == 1)
                {
                    bytes.append( "0" );
                }

                bytes.append( string );
            }

            return identity + ":" + timestamp + ":" + bytes.toString();
        }
        catch (final Throwable t)
        {
            t.printStackTrace();
        }

        return null;
    }
}
