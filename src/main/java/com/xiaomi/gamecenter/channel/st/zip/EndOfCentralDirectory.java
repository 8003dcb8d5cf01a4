/*
 * Locates and edits the ZIP end of central directory record of a file opened as a
 * RandomAccessFile. findEndRecord reads a window at the end of the file, and locateEndSignature
 * scans that window backwards for a record whose comment-length field reaches exactly to the end.
 * The record is returned as a little-endian slice together with its absolute file offset. The
 * getters and setCentralDirOffset read or write fields at fixed distances from the buffer's
 * position, so they need a little-endian buffer positioned at the record start. hasZip64Locator
 * checks the 20 bytes just before the record.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.st.ApkSigningBlockData;

import stringguard.runtime.core.codec.decoder.StringCipher;

public abstract class EndOfCentralDirectory {
    /**
     * Masking with 0xFFFF turns the signed short into 0..65535, so a raw -1 becomes 65535; the
     * read is absolute and leaves the position unchanged.
     */
    public static int readUnsignedShort(ByteBuffer buf, int offset) {
        return buf.getShort(offset) & '\uffff';
    }

    /**
     * Offset 16 from the record start holds the 4-byte central directory offset, which is returned
     * unsigned.
     */
    public static long getCentralDirOffset(ByteBuffer buf) {
        EndOfCentralDirectory.checkLittleEndian(buf);
        return EndOfCentralDirectory.readUnsignedInt(buf, buf.position() + 16);
    }

    /**
     * A record with an empty comment is 22 bytes, so a shorter file cannot hold one and gives
     * null. The first search reads only the last 22 bytes, and the window is widened to allow a
     * comment of up to 65535 bytes only if that finds nothing. Null means neither search matched.
     */
    public static ApkSigningBlockData findEndRecord(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        if (fileLength < 22L) {
            return null;
        }
        ApkSigningBlockData fieldInfo = EndOfCentralDirectory.searchEndRecord(raf, 0);
        if (fieldInfo != null) {
            return fieldInfo;
        }
        fieldInfo = EndOfCentralDirectory.searchEndRecord(raf, 65535);
        return fieldInfo;
    }

    /**
     * Reads the last min(commentLength, length - 22) + 22 bytes, so the window never starts before
     * byte 0; for a 100-byte file and commentLength 65535 that is the whole file. A comment length
     * outside 0..65535 throws.
     */
    private static ApkSigningBlockData searchEndRecord(RandomAccessFile raf, int commentLength) throws IOException {
        ApkSigningBlockData fieldInfo;
        long endOffset;
        if (commentLength >= 0 && commentLength <= 65535) {
            endOffset = raf.length();
            if (endOffset < 22L) {
                return null;
            }
            long readOffset = endOffset - 22L;
            ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(commentLength, readOffset) + 22);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // The window ends at the file end, so this is the file offset of buffer index 0, used
            // below to turn the found index into an absolute offset.
            long bufferOffset = endOffset - buffer.capacity();
            raf.seek(bufferOffset);
            raf.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            int endZipFileStartIndex = EndOfCentralDirectory.locateEndSignature(buffer);
            if (endZipFileStartIndex == -1) {
                return null;
            }
            ((Buffer) buffer).position(endZipFileStartIndex);
            // Slicing at the record makes index 0 the record start, which the fixed-offset getters
            // rely on; a new slice is big-endian by default, so the order is set again.
            ByteBuffer bufferInZip = buffer.slice();
            bufferInZip.order(ByteOrder.LITTLE_ENDIAN);
            fieldInfo = ApkSigningBlockData.of(bufferInZip, Long.valueOf(bufferOffset + endZipFileStartIndex));
            return fieldInfo;
        }
        throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 183) + commentLength);
    }

    /**
     * The field is an unsigned 4-byte value, so only 0..0xFFFFFFFF is accepted and the cast keeps
     * the low 32 bits; 0xFFFFFFFF is stored as int -1 with the same bytes.
     */
    public static void setCentralDirOffset(ByteBuffer buf, long fileOffset) {
        EndOfCentralDirectory.checkLittleEndian(buf);
        int offset = buf.position() + 16;
        if (fileOffset >= 0L && fileOffset <= 0xffffffffL) {
            buf.putInt(offset, (int) fileOffset);
            return;
        }
        throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 135) + fileOffset);
    }

    public static final boolean hasZip64Locator(RandomAccessFile raf, long eocdOffset) throws IOException {
        boolean result;
        // The locator sits in the 20 bytes directly before the record, so a record fewer than 20
        // bytes from the file start cannot have one.
        long zipInfoOffset = eocdOffset - 20L;
        if (zipInfoOffset < 0L) {
            return false;
        }
        raf.seek(zipInfoOffset);
        // Zip64 end of central directory locator signature, read big-endian
        int sig = raf.readInt();
        if (sig == 1347094023) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    /**
     * Offset 12 holds the 4-byte central directory size.
     */
    public static long getCentralDirSize(ByteBuffer buf) {
        EndOfCentralDirectory.checkLittleEndian(buf);
        return EndOfCentralDirectory.readUnsignedInt(buf, buf.position() + 12);
    }

    private static long readUnsignedInt(ByteBuffer buf, int offset) {
        return (long) buf.getInt(offset) & 0xffffffffL;
    }

    /**
     * Tries each comment length i from 0 upward, so the match nearest the end wins, and the bound
     * keeps lastIndex - i at or above 0. A candidate counts only when its length field at +20
     * equals i, meaning the record plus its comment end exactly at the buffer end. For example,
     * capacity 30 gives lastIndex 8, and i = 3 needs the signature at 5 and a stored length of 3.
     */
    private static int locateEndSignature(ByteBuffer buf) {
        EndOfCentralDirectory.checkLittleEndian(buf);
        int capacity = buf.capacity();
        if (capacity < 22) {
            return -1;
        }
        int lastIndex = capacity - 22;
        int maxCommentLength = Math.min(lastIndex, 65535);
        int i = 0;
        // Scan backwards for the end of central directory signature whose comment length matches
        while (i <= maxCommentLength) {
            int index = lastIndex - i;
            if (buf.getInt(index) != 101010256 || EndOfCentralDirectory.readUnsignedShort(buf, index + 20) != i) {
                i++;
            }
            else {
                return index;
            }
        }
        return -1;
    }

    /**
     * The getters, the setter and the scanner call this first because the format stores integers
     * little-endian, and a big-endian buffer would yield byte-swapped values.
     */
    private static void checkLittleEndian(ByteBuffer buf) {
        if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringCipher.decode(new byte[]{}, 46));
        }
    }
}
