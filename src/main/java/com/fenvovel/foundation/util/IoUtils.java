/*
 * Close helpers that accept null and discard IOException, plus readAll, which drains a stream into
 * a byte array.
 */
package com.fenvovel.foundation.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;

import lombok.SneakyThrows;

public class IoUtils
{
    /**
     * Null is ignored and a failing close is swallowed, which suits finally blocks; the other
     * overloads behave the same way.
     */
    public static void close( final InputStream is )
    {
        try
        {
            if (is != null)
            {
                is.close();
            }
        }
        catch (final IOException e)
        {
            IoUtils.class.getName();
        }
    }

    public static void close( final OutputStream os )
    {
        try
        {
            if (os != null)
            {
                os.close();
            }
        }
        catch (final IOException e)
        {
            IoUtils.class.getName();
        }
    }

    public static void close( final Writer writer )
    {
        try
        {
            if (writer != null)
            {
                writer.close();
            }
        }
        catch (final IOException e)
        {
            IoUtils.class.getName();
        }
    }

    public static void close( final Reader reader )
    {
        try
        {
            if (reader != null)
            {
                reader.close();
            }
        }
        catch (final IOException e)
        {
            IoUtils.class.getName();
        }
    }

    public static void close( final Socket socket )
    {
        try
        {
            if (socket != null)
            {
                socket.close();
            }
        }
        catch (final IOException e)
        {
            IoUtils.class.getName();
        }
    }

    /**
     * Reads the stream to its end; I/O errors are rethrown unchecked.
     */
    @SneakyThrows
    public static byte[] readAll( final InputStream in )
    {
        ByteArrayOutputStream os = null;
        try
        {
            os = new ByteArrayOutputStream();
            final byte[] buffer = new byte[512];
            int count;
            // Reads in 512-byte chunks. Because the buffer is never empty, read returns a value of
            // 0 or less only at end of stream.
            while ((count = in.read( buffer )) > 0)
            {
                os.write( buffer, 0, count );
            }

            // The input stream is not closed here, so the caller still owns it; an empty stream
            // gives an empty array.
            return os.toByteArray();
        }
        finally
        {
            if (os != null)
            {
                // Closing a ByteArrayOutputStream has no effect, so the array already produced is
                // unaffected.
                os.close();
            }
        }
    }
}
