/*
 * Locates, reads, parses and writes the APK Signing Block that sits just before a ZIP central
 * directory. Reading is a chain of calls: findZipCommentLength finds the end-of-central-directory
 * record by scanning back from the end of the file, readCentralDirectoryOffset uses that comment
 * length to read where the central directory starts, and readSigningBlock checks the 24-byte
 * footer just before that offset and loads the whole block. parseIdValuePairs then splits such a
 * block into id-to-value slices. On the writing side, instances collect entries through addEntry,
 * and writeSigningBlock serializes them in the same layout.
 */
package com.xiaomi.gamecenter.channel.frs;

import com.xiaomi.gamecenter.channel.st.ApkSigningBlockData;

import java.io.DataOutput;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

public class ApkSigningBlock
{

    /**
     * Kept in insertion order, which is the order writeSigningBlock emits them; getEntries hands
     * out this same mutable list.
     */
    private final List entries = new ArrayList();
    public ApkSigningBlock()
    {
    }

    public static long findZipCommentLength(FileChannel channel)
        throws IOException
    {
        long size = channel.size();
        // 22 bytes is the size of an end-of-central-directory record with an empty comment, so a
        // shorter file cannot hold one.
        if (size < 22L)
        {
            throw new IOException(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 104));
        }
        // Candidate record starts are tried from the last possible position backwards; 65535 is
        // the largest comment a 16-bit length field can describe.
        for (long max = Math.min(size - 22L, 65535L),
                offset = 0L; offset <= max; offset++)
        {
            // For a 1000-byte file, offset 0 probes position 978 and offset 5 probes 973.
            long position = (size - 22L) - offset;
            ByteBuffer buffer = ByteBuffer.allocate(4);
            channel.position(position);
            channel.read(buffer);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // end of central directory signature
            if (buffer.getInt(0) == 101010256)
            {
                ByteBuffer lengthBuffer = ByteBuffer.allocate(2);
                channel.position(position + 20L);
                channel.read(lengthBuffer);
                lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The comment length field sits 20 bytes into the record and is masked to read it
                // as unsigned.
                int commentLength = lengthBuffer.getShort(0) & 0xffff;
                // A signature is accepted only if its comment length reaches exactly to the end of
                // the file, which rejects signature bytes that happen to appear inside a comment.
                if (commentLength == offset)
                {
                    return commentLength;
                }
            }
        }

        throw new IOException(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 25));
    }

    public static long readCentralDirectoryOffset(FileChannel channel, long commentLength)
        throws IOException
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long size = channel.size();
        // The central directory offset field is at record start + 16, i.e. (size - commentLength -
        // 22) + 16; for a 1000-byte file with no comment that is position 994.
        long position = (size - commentLength) - 6L;
        channel.position(position);
        channel.read(buffer);
        return buffer.getInt(0);
    }

    /**
     * Returns a view of the next length bytes with the source's byte order and advances the source
     * past them; the finally block restores the source limit even if slicing throws.
     */
    private static ByteBuffer sliceBuffer(ByteBuffer buffer, int length)
    {
        if (length < 0)
        {
            throw new IllegalArgumentException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 153)).append(length).toString());
        }
        int limit = buffer.limit();
        int position = buffer.position();
        int end = position + length;
        // end < position catches int overflow when length is very large.
        if (end < position || end > limit)
        {
            throw new BufferUnderflowException();
        }
        ByteBuffer slice;
        ((Buffer) buffer).limit(end);
        try
        {
            slice = buffer.slice();
            slice.order(buffer.order());
            ((Buffer) buffer).position(end);
        }
        finally
        {
            ((Buffer) buffer).limit(limit);
        }
        return slice;
    }

    /**
     * Returns a view from byte 8 up to end regardless of the buffer's current position, then
     * restores the source's position and limit.
     */
    private static ByteBuffer sliceSigningBlock(ByteBuffer buffer, int start, int end)
    {
        // The slice begins at byte 8, so a smaller end would give a negative length.
        if (end < 8)
        {
            throw new IllegalArgumentException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 77)).append(end).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 53)).toString());
        }
        int capacity = buffer.capacity();
        if (end > buffer.capacity())
        {
            throw new IllegalArgumentException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 92)).append(end).append(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 232)).append(capacity).toString());
        }
        int limit = buffer.limit();
        int position = buffer.position();
        ByteBuffer slice;
        try
        {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(end);
            ((Buffer) buffer).position(8);
            slice = buffer.slice();
            slice.order(buffer.order());
        }
        finally
        {
            ((Buffer) buffer).position(0);
            ((Buffer) buffer).limit(limit);
            ((Buffer) buffer).position(position);
        }
        return slice;
    }

    public static Map parseIdValuePairs(ByteBuffer buffer)
        throws SigningBlockException
    {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN)
        {
            throw new IllegalArgumentException(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 117));
        }
        // The block as read by readSigningBlock starts with an 8-byte size and ends with a 24-byte
        // footer; for capacity 100 the pairs occupy bytes 8 to 76.
        ByteBuffer pairsBuffer = sliceSigningBlock(buffer, 8, buffer.capacity() - 24);
        Map pairs = new LinkedHashMap();
        int i = 0;
        while (pairsBuffer.hasRemaining())
        {
            i++;
            // Each pair needs at least its 8-byte length field; fewer bytes left means the pair
            // data is truncated.
            if (pairsBuffer.remaining() < 8)
            {
                throw new SigningBlockException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 245)).append(i).toString());
            }
            long pairSize = pairsBuffer.getLong();
            // The length covers the 4-byte id plus the value, so it must be at least 4 and must
            // fit in an int.
            if (pairSize < 4L || pairSize > 0x7fffffff)
            {
                throw new SigningBlockException((new StringBuilder()).append(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 84)).append(i).append(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 50)).append(pairSize).toString());
            }
            int length = (int)pairSize;
            // next is taken right after the length field, so a pair of length 10 holds a 4-byte id
            // plus a 6-byte value.
            int next = length + pairsBuffer.position();
            if (length > pairsBuffer.remaining())
            {
                throw new SigningBlockException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 122)).append(i).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 11)).append(length).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 83)).append(pairsBuffer.remaining()).toString());
            }
            int id = pairsBuffer.getInt();
            // The value is a view sharing the block's bytes rather than a copy.
            ByteBuffer value = sliceBuffer(pairsBuffer, length - 4);
            // A repeated id replaces the earlier value but keeps its original place in the
            // LinkedHashMap.
            pairs.put(Integer.valueOf(id), value);
            ((Buffer) pairsBuffer).position(next);
        }

        return pairs;
    }

    public static ApkSigningBlockData readSigningBlock(FileChannel channel, long centralDirectoryOffset)
        throws SigningBlockException, IOException
    {
        // 32 is the smallest possible block: the 8-byte leading size plus the 24-byte footer.
        if (centralDirectoryOffset < 32L)
        {
            throw new SigningBlockException((new StringBuilder()).append(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 49)).append(centralDirectoryOffset).toString());
        }
        // The footer is the 8-byte size followed by the 16-byte magic, ending right where the
        // central directory begins.
        long footerPosition = centralDirectoryOffset - 24L;
        channel.position(footerPosition);
        ByteBuffer footer = ByteBuffer.allocate(24);
        channel.read(footer);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        // magic "APK Sig Block 42"
        if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L)
        {
            throw new SigningBlockException(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 237));
        }
        long blockSize = footer.getLong(0);
        // blockSize excludes the leading size field, so it must at least cover the footer; the
        // upper bound keeps blockSize + 8 within int range (0x7ffffff7 + 8 = 0x7fffffff).
        if (blockSize < footer.capacity() || blockSize > 0x7ffffff7L)
        {
            throw new SigningBlockException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 206)).append(blockSize).toString());
        }
        // For blockSize 4096, totalSize is 4104, and the block starts 4104 bytes before the
        // central directory.
        int totalSize = (int)(blockSize + 8L);
        long blockOffset = centralDirectoryOffset - totalSize;
        if (blockOffset < 0L)
        {
            throw new SigningBlockException((new StringBuilder()).append(u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 234)).append(blockOffset).toString());
        } else
        {
            channel.position(blockOffset);
            ByteBuffer block = ByteBuffer.allocate(totalSize);
            channel.read(block);
            block.order(ByteOrder.LITTLE_ENDIAN);
            long headerSize = block.getLong(0);
            // The size at the start of the block must match the size in the footer.
            if (headerSize != blockSize)
            {
                throw new SigningBlockException((new StringBuilder()).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 206)).append(headerSize).append(u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 37)).append(blockSize).toString());
            } else
            {
                // The whole block buffer, including both size fields and the footer, is passed on
                // together with its file offset.
                return ApkSigningBlockData.create(block, Long.valueOf(blockOffset));
            }
        }
    }

    public long writeSigningBlock(DataOutput output)
        throws IOException
    {
        // The 24 covers the footer (size plus magic); the leading size field is not counted.
        long blockSize = 24L;
        Iterator iterator = entries.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            SigningBlockEntry entry = (SigningBlockEntry)iterator.next();
            // Each entry adds an 8-byte length, a 4-byte id and its value, so one 100-byte value
            // gives 24 + 112 = 136.
            blockSize += 12 + entry.getValue().length;
        } while (true);
        ByteBuffer sizeBuffer = ByteBuffer.allocate(8);
        sizeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        sizeBuffer.putLong(blockSize);
        ((Buffer) sizeBuffer).flip();
        output.write(sizeBuffer.array());
        for (Iterator iterator1 = entries.iterator(); iterator1.hasNext(); )
        {
            SigningBlockEntry entry = (SigningBlockEntry)iterator1.next();
            byte value[] = entry.getValue();
            ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
            lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // The pair length counts the id plus the value, matching what parseIdValuePairs
            // expects.
            lengthBuffer.putLong(4 + value.length);
            ((Buffer) lengthBuffer).flip();
            output.write(lengthBuffer.array());
            ByteBuffer idBuffer = ByteBuffer.allocate(4);
            idBuffer.order(ByteOrder.LITTLE_ENDIAN);
            idBuffer.putInt(entry.getId());
            ((Buffer) idBuffer).flip();
            output.write(idBuffer.array());
            output.write(value);
        }

        ByteBuffer footerSizeBuffer = ByteBuffer.allocate(8);
        footerSizeBuffer.order(ByteOrder.LITTLE_ENDIAN);
        footerSizeBuffer.putLong(blockSize);
        ((Buffer) footerSizeBuffer).flip();
        // The footer repeats the same size that was written at the start, which readSigningBlock
        // checks.
        output.write(footerSizeBuffer.array());
        // magic "APK Sig Block 42"
        ByteBuffer magicLow = ByteBuffer.allocate(8);
        magicLow.order(ByteOrder.LITTLE_ENDIAN);
        magicLow.putLong(2334950737559900225L);
        ((Buffer) magicLow).flip();
        output.write(magicLow.array());
        ByteBuffer magicHigh = ByteBuffer.allocate(8);
        magicHigh.order(ByteOrder.LITTLE_ENDIAN);
        magicHigh.putLong(3617552046287187010L);
        ((Buffer) magicHigh).flip();
        output.write(magicHigh.array());
        // The returned size excludes the leading 8-byte field, so the bytes written equal this
        // value + 8.
        return blockSize;
    }

    public List getEntries()
    {
        // Callers get the live list, so changes to it affect what writeSigningBlock emits.
        return entries;
    }

    public void addEntry(SigningBlockEntry entry)
    {
        // No check for a repeated id is made; each added entry is written separately.
        entries.add(entry);
    }
}
