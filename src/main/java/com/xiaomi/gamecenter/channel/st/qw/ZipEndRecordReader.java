/*
 * Locates and edits the ZIP End of Central Directory (EOCD) record at the tail of an APK file.
 * findEndRecord reads the last bytes of the file into a little-endian buffer. It scans backwards
 * for the EOCD signature whose comment-length field equals the number of bytes after the record,
 * and returns the record slice with its absolute file offset. The size and offset getters and the
 * offset setter then work on that slice relative to its position. hasZip64Locator checks for a
 * ZIP64 locator just before a given offset.
 */
package com.xiaomi.gamecenter.channel.st.qw;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.st.ApkSigningBlockData;

import protection.runtime.runtime.strings.strings.StringDecoder;

public abstract class ZipEndRecordReader {
    /**
     * Masking to 16 bits gives the unsigned value, so a stored 0xFFFF read by getShort as -1 comes
     * back as 65535.
     */
    public static int readUnsignedShort(ByteBuffer buf, int offset) {
        return buf.getShort(offset) & 0xffff;
    }

    /**
     * Reads at an absolute index, so the buffer position is not moved; the position must mark the
     * EOCD start, as it does (0) for the slice returned by findEndRecord.
     */
    public static long getCentralDirectoryOffset(ByteBuffer b) {
        // 判断字节序是不是小端
        checkLittleEndian(b);

        // 中央目录偏移量字段位于EOCD记录起始处之后16个字节
        int centralDirOffsetPtr = b.position() + 16;

        // 中央目录偏移量是个4字节的无符号数
        return readUnsignedInt(b, centralDirOffsetPtr);
    }

    /**
     * 搜索EOCD记录
     * @param f 要处理的apk文件
     * @return EOCD记录及其在文件中的偏移量，找不到时为null
     * @throws IOException
     */
    public static ApkSigningBlockData findEndRecord(RandomAccessFile f)
            throws IOException {
        // EOCD总长最少为22，若小于该长度则认为没有EOCD
        long eocdOffset = f.length();
        if (eocdOffset < 22) {
            return null;
        }
        // 先假设没有注释
        ApkSigningBlockData endRecord = searchEndRecord(f, 0);
        // The first pass reads only the last 22 bytes, which covers the usual comment-free file
        // with one small read; only on a miss does the second pass read up to 65557 bytes.
        if (endRecord != null) {
            return endRecord;
        }
        // 再假设注释为最大长度65535，往前查找
        return searchEndRecord(f, 65535);
    }

    // 在文件末尾最多commentLengthCeiling + 22个字节内搜索EOCD记录
    private static ApkSigningBlockData searchEndRecord(RandomAccessFile f, int commentLengthCeiling) throws IOException {
        // The ceiling cannot exceed 65535 because the EOCD comment-length field is a 16-bit
        // unsigned value.
        if ((commentLengthCeiling < 0) || (commentLengthCeiling > 65535)) {
            throw new IllegalArgumentException(StringDecoder.client(new byte[]{}, 183)
                    + commentLengthCeiling);
        }

        long fileSize = f.length();
        // 若小于固定长度则认为没有EOCD
        if (fileSize < 22) {
            return null;
        }

        // 注释区的长度不能超过文件大小减去EOCD的最小长度
        int maxCommentSize = (int) Math.min(commentLengthCeiling, fileSize - 22);
        // 22为EOCD的固定长度，加上注释区的最大长度
        int rnd = 22 + maxCommentSize;
        ByteBuffer buf = ByteBuffer.allocate(rnd);

        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        buf.order(byteOrder);
        // 缓冲区内容在文件中的起始位置
        long byteBufferStorage = fileSize - buf.capacity();
        // 将文件指针跳向该位置
        f.seek(byteBufferStorage);

        // 向buf 写入数据
        f.readFully(buf.array(), buf.arrayOffset(), buf.capacity());

        int eocdOffsetInBuf = findEndRecordOffset(buf);
        if (eocdOffsetInBuf == -1) {
            return null;
        }
        ((Buffer) buf).position(eocdOffsetInBuf);
        ByteBuffer eocdRec = buf.slice();
        eocdRec.order(byteOrder);
        // The absolute offset is the buffer's start in the file plus the record's index in the
        // buffer.
        return ApkSigningBlockData.of(eocdRec, Long.valueOf(byteBufferStorage + eocdOffsetInBuf));
    }

    private static void checkLittleEndian(ByteBuffer b) {
        // 获取了byteBuffer的字节序
        if (b.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.client(new byte[]{}, 46));
        }
    }

    private static long readUnsignedInt(ByteBuffer buf, int offset) {
        return buf.getInt(offset) & 0xffffffffL;
    }

    public static void setCentralDirectoryOffset(ByteBuffer zipEndRecord, long centralDirOffset) {
        // 判断字节序是不是小端
        checkLittleEndian(zipEndRecord);

        // 中央目录偏移量字段位于EOCD记录起始处之后16个字节
        int centralDirOffsetPtr = zipEndRecord.position() + 16;

        // The field is 4 unsigned bytes; the int cast keeps the low 32 bits, so 0xFFFFFFFF is
        // stored as the bit pattern of -1.
        if ((centralDirOffset < 0) || (centralDirOffset > 0xffffffffL)) {
            throw new IllegalArgumentException(StringDecoder.client(new byte[]{}, 135) +
                    centralDirOffset);
        }
        // 中央目录偏移量是个4字节的无符号数
        zipEndRecord.putInt(centralDirOffsetPtr, (int) centralDirOffset);
    }


    public static final boolean hasZip64Locator(RandomAccessFile file, long centralDirOffset) throws IOException {
        // ZIP64 EOCD定位器长度为20个字节，位于给定位置之前
        if (centralDirOffset < 20) {
            return false;

        }
        // Moves the file pointer; readInt reads big-endian, which is why the signature is compared
        // in big-endian form.
        file.seek(centralDirOffset - 20);
        int signature = file.readInt();

        // ZIP64 EOCD定位器的签名 "PK\6\7"（按大端读取）
        return 0x504b0607 == signature;

    }

    public static long getCentralDirectorySize(ByteBuffer zipEocdRecord) {
        checkLittleEndian(zipEocdRecord);
        // 中央目录大小字段位于EOCD记录起始处之后12个字节
        int centralDirectorySizeFieldPointer = zipEocdRecord.position() + 12;
        return readUnsignedInt(zipEocdRecord, centralDirectorySizeFieldPointer);
    }

    private static int findEndRecordOffset(ByteBuffer buf) {
        checkLittleEndian(buf);
        int bufRemainingCapacity = buf.capacity();
        if (bufRemainingCapacity < 22) {
            // 小于无注释时EOCD的最小长度，判定为不是有效的EOCD
            return -1;
        }
        // 无注释时EOCD在buffer中的起始位置
        int eocdOffsetInBuf = bufRemainingCapacity - 22;
        int maximumCommentLength = Math.min(eocdOffsetInBuf, 65535);

        // 由尾至头，按假设的注释长度逐个查找EOCD签名
        for (int i = 0; i <= maximumCommentLength; i++) {
            int eocdOffsetInBufAbs = eocdOffsetInBuf - i;
            // EOCD签名为 "PK\5\6"，注释长度字段位于EOCD起始处之后20个字节
            if (buf.getInt(eocdOffsetInBufAbs) == 0x06054b50 &&
                    readUnsignedShort(buf, eocdOffsetInBufAbs + 20) == i
            ) {
                // 找到签名，并且注释长度吻合
                return eocdOffsetInBufAbs;
            }
        }
        return -1;
    }
}
