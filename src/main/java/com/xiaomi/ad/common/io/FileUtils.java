/*
 * Static helpers for checking, reading and writing whole files on disk. writeString appends a
 * suffix from a helper call to the text and hands the encoded bytes to writeBytes. writeBytes
 * overwrites the target file and deletes it if any write step throws. readFile and writeBytes both
 * close their stream through StreamUtils.closeQuietly in a finally block, so a close failure never
 * reaches the caller.
 */
package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public final class FileUtils {
    public static final String TAG = u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 58);

    public static boolean fileExists(String path) {
        // False for a null or empty path as well as for a missing file, so callers need no
        // separate null check.
        return (TextUtils.isEmpty(path) || !(new File(path)).exists())
                ? false : true;
    }

    public static boolean writeString(String text, File file) {
        if (text == null) {
            return false;
        } else {
            // The text plus the helper-produced suffix is encoded with the platform default
            // charset before being written.
            return writeBytes((text +
                    u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 227)).getBytes(), file);
        }
    }

    public static String readFile(File file) {
        if (file == null) {
            return null;
        }
        String content = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The buffer is sized by available() and filled by one read call; the bytes are
            // decoded with the default charset.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            content = new String(bytes);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
        return content;
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }
        FileOutputStream outputStream = null;
        try {
            // Opening the stream truncates any existing file, so a failure after this point can
            // leave partial content behind.
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            outputStream.flush();
            return true;
        } catch (Exception exception) {
            // Any exception, not only IOException, is logged under TAG and turned into a false
            // result.
            MLog.e(TAG,
                    u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 140), exception);
            // drop a partially written file
            if (file.exists()) {
                file.delete();
            }
            return false;
        } finally {
            StreamUtils.closeQuietly(outputStream);
        }
    }

}
