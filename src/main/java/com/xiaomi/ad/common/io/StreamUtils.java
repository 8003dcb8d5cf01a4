/*
 * Stream helpers that drain an input stream into a byte array, render bytes as hex text and close
 * resources while ignoring null and swallowing every exception. readStream closes the stream it
 * was given in all cases, so callers must not use that stream afterwards.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public final class StreamUtils
{

    public static byte[] readStream(InputStream inputStream)
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buffer[] = new byte[8192];
        try
        {
            int i;
            // Reading stops once read returns 0 or -1; a 20000-byte stream is copied in chunks of
            // 8192, 8192 and 3616.
            for (; (i = inputStream.read(buffer, 0, 8192)) > 0; outputStream.write(buffer, 0, i)) { }
            return outputStream.toByteArray();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            // On any exception the bytes gathered so far are discarded and null is returned
            // instead of a partial array.
            return null;
        }
        finally
        {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    public static String toHexString(byte bytes[])
    {
        // A null array yields an empty string rather than null.
        if (bytes == null)
        {
            return "";
        } else
        {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++)
            {
                String s;
                // Masking with 0xff turns a negative byte such as -1 into 255 (text "ff") instead
                // of a sign-extended value; shorter text such as "a" for 10 gets the helper string
                // prefixed until it is at least two characters long.
                for (s = Integer.toHexString(bytes[i] & 0xff); s.length() < 2; s = u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 144) + s) { }
                builder.append(s);
            }

            return builder.toString();
        }
    }

    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null) try
        {
            closeable.close();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }
}
