/*
 * Computes a hex message digest of an APK file as if one ID-value pair had been removed from its
 * APK Signing Block. computeFileDigest finds the ZIP end-of-central-directory record and checks
 * that the central directory ends exactly at it. It then reads the signing block that ends where
 * the central directory begins and splits it into pairs with parseIdValuePairs. After dropping ID
 * 1296648281, buildSigningBlock serialises the remaining pairs again. The file is then streamed
 * through the digest with the rebuilt block in place of the stored one, and with the central
 * directory offset in the end record shifted by the size difference.
 */
package com.xiaomi.gamecenter.channel.st;

import com.xiaomi.gamecenter.channel.st.qw.ApkParseException;
import com.xiaomi.gamecenter.channel.st.qw.ByteBufferUtil;
import com.xiaomi.gamecenter.channel.st.qw.EocdLocator;
import com.xiaomi.gamecenter.channel.st.qw.ZipEndRecordReader;
import com.xiaomi.gamecenter.channel.st.st.HexEncoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import obfuscation.runtime.runtime.strings.strings.AdContainerView;
import obfuscation.runtime.runtime.strings.strings.StringDecoder;

/**
 * Instances only keep the five values given to the constructor. The digest itself comes from the
 * static computeFileDigest, which works from a path alone.
 */
public class ApkDigester {
    private final ByteBuffer beforeBlock;
    private final long blockOffset;
    private final long centralDirOffset;
    private final long eocdOffset;
    private final ByteBuffer centralDir;

    public ApkDigester(ByteBuffer beforeBlock, long blockOffset, long centralDirOffset, long eocdOffset, ByteBuffer centralDir) {
        this.beforeBlock = beforeBlock;
        this.blockOffset = blockOffset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.centralDir = centralDir;
    }

    /**
     * Returns null when the file does not exist or when the signing block has no pair with ID
     * 1296648281. Layout problems raise ApkParseException. algorithm is passed unchanged to
     * MessageDigest.getInstance.
     */
    public static String computeFileDigest(String path, String algorithm) throws ApkParseException, IOException, NoSuchAlgorithmException {
        File file = new File(path);
        if (file.exists()) {
            try (RandomAccessFile raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{-105}, 229))) {
                ApkSigningBlockData eocdRecord = EocdLocator.findEocdRecord(raf);
                ByteBuffer eocd = (ByteBuffer) eocdRecord.getFirst();
                long eocdOffset = (Long) eocdRecord.getSecond();
                // A ZIP64 locator in front of the end record is rejected, so only the 32-bit
                // offset and size fields in the record are used below.
                if (ZipEndRecordReader.hasZip64Locator(raf, eocdOffset)) {
                    throw new ApkParseException(StringDecoder.decode(new byte[0], 158));
                } else {
                    long cdOffset = ZipEndRecordReader.getCentralDirectoryOffset(eocd);
                    if (cdOffset > eocdOffset) {
                        throw new ApkParseException(new StringBuilder(StringDecoder.decode(new byte[0], 128)).append(cdOffset).append(StringDecoder.decode(new byte[0], 224)).append(eocdOffset).toString());
                    } else if (ZipEndRecordReader.getCentralDirectorySize(eocd) + cdOffset != eocdOffset) {
                        throw new ApkParseException(StringDecoder.decode(new byte[0], 158));
                    } else if (cdOffset < 32L) {
                        throw new ApkParseException(new StringBuilder(AdContainerView.decode(new byte[0], 151)).append(cdOffset).toString());
                    } else {
                        // The footer is the last 24 bytes before the central directory: an 8-byte
                        // block size followed by a 16-byte magic.
                        ByteBuffer footer = ByteBuffer.allocate(24);
                        footer.order(ByteOrder.LITTLE_ENDIAN);
                        raf.seek(cdOffset - footer.capacity());
                        raf.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
                        // APK Signing Block magic in the block footer
                        if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                            long blockSize = footer.getLong(0);
                            // The upper bound keeps 8 + blockSize within int range, so the whole
                            // block can be held in one array.
                            if (blockSize >= footer.capacity() && blockSize <= 2147483639L) {
                                // The size field does not count itself, so the leading 8 bytes are
                                // added. For example, a stored size of 4088 gives a 4096-byte
                                // block that starts 4096 bytes before cdOffset.
                                int blockLength = (int) (8L + blockSize);
                                long blockStart = cdOffset - blockLength;
                                if (blockStart < 0L) {
                                    throw new ApkParseException(new StringBuilder(AdContainerView.decode(new byte[0], 149)).append(blockStart).toString());
                                } else {
                                    ByteBuffer blockBuffer = ByteBuffer.allocate(blockLength);
                                    blockBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                    raf.seek(blockStart);
                                    raf.readFully(blockBuffer.array(), blockBuffer.arrayOffset(), blockBuffer.capacity());
                                    long headerSize = blockBuffer.getLong(0);
                                    // The size at the head of the block must equal the size in its
                                    // footer.
                                    if (headerSize != blockSize) {
                                        throw new ApkParseException(new StringBuilder(AdContainerView.decode(new byte[0], 174)).append(headerSize).append(StringDecoder.decode(new byte[0], 142)).append(blockSize).toString());
                                    } else {

                                        ApkSigningBlockData signingBlockData = ApkSigningBlockData.of(blockBuffer, blockStart);
                                        // The central directory spans cdOffset up to eocdOffset,
                                        // which the check above makes exact.
                                        ApkSigningBlockData cd = ApkSigningBlockData.of(readRange(raf, cdOffset, (int) (eocdOffset - cdOffset)), cdOffset);
                                        // Everything from offset 0 up to the block start is read
                                        // into memory as the leading part of the file.
                                        ApkSigningBlockData beforeBlock = ApkSigningBlockData.of(readRange(raf, 0L, (int) ((Long) signingBlockData.getSecond()).longValue()), 0L);
                                        SigningInfo info = new SigningInfo();
                                        info.beforeBlock = beforeBlock;
                                        info.signingBlock = signingBlockData;
                                        info.centralDir = cd;
                                        info.eocd = eocdRecord;
                                        Map idValues = parseIdValuePairs((ByteBuffer) signingBlockData.getFirst());
                                        // A block without pair -262969152 is an error. A block
                                        // that has it but lacks 1296648281 yields null instead of
                                        // a digest.
                                        if (!idValues.containsKey(-262969152)) {
                                            throw new ApkParseException(StringDecoder.decode(new byte[]{}, 188));
                                        } else if (!idValues.containsKey(1296648281)) {
                                            return null;
                                        } else {
                                            idValues.remove(1296648281);
                                            ByteBuffer signingBlock = buildSigningBlock(idValues);
                                            byte[] buf = signingBlock.array();
                                            // before equals the block start, and before + block
                                            // equals cdOffset, so the loop's offset stays aligned
                                            // with the file position after it skips the stored
                                            // block.
                                            int before = ((ByteBuffer) info.beforeBlock.getFirst()).remaining();
                                            long block = ((ByteBuffer) info.signingBlock.getFirst()).remaining();
                                            long cdOffset2 = (Long) info.centralDir.getSecond();
                                            // The central directory offset field sits 16 bytes
                                            // into the end record, after the 4-byte signature,
                                            // four 2-byte counts and the 4-byte directory size.
                                            int eocdOffset2 = (int) ((Long) info.eocd.getSecond()).longValue() + 16;
                                            RandomAccessFile apk = new RandomAccessFile(path, StringDecoder.decode(new byte[]{}, 55));
                                            byte[] buf2 = new byte[8192];
                                            int readed;
                                            long total = apk.length();
                                            MessageDigest digest = MessageDigest.getInstance(algorithm);
                                            int offset = 0;
                                            boolean dataHashed = false;
                                            boolean blockHashed = false;
                                            boolean recordHashed = false;
                                            boolean offsetPatched = false;
                                            // The loop reads in chunks of up to 8192 bytes. The
                                            // two boundary branches below shorten one chunk so it
                                            // stops exactly at the block start and once at the
                                            // offset field. On the next pass, the flag pair then
                                            // triggers the substitution.
                                            for (; offset < total; offset += readed) {
                                                // hash the rebuilt signing block in place of the one in the file
                                                if (dataHashed && !blockHashed) {
                                                    digest.update(buf);
                                                    apk.seek(cdOffset2);
                                                    // Hashes the rebuilt bytes instead of the stored
                                                    // block, then seeks past the stored block to the
                                                    // central directory and moves offset by the stored
                                                    // block length.
                                                    offset = (int) (offset + block);
                                                    blockHashed = true;
                                                }
                                                // hash the central directory offset as it is after the rebuild
                                                if (recordHashed && !offsetPatched) {
                                                    // The stored offset shrinks by however much smaller
                                                    // the rebuilt block is. For example, with cdOffset
                                                    // 50000, a 4096-byte stored block and a 4000-byte
                                                    // rebuilt one, 49904 is hashed as four little-endian
                                                    // bytes.
                                                    int cdOffset3 = (int) ((Long) info.centralDir.getSecond() - (block - signingBlock.remaining()));
                                                    digest.update(new byte[]{
                                                            (byte) cdOffset3,
                                                            (byte) (cdOffset3 >> 8),
                                                            (byte) (cdOffset3 >> 16),
                                                            (byte) (cdOffset3 >>> 24)
                                                    });
                                                    // The four stored bytes of the old offset are
                                                    // skipped so they are not hashed as well.
                                                    apk.skipBytes(4);
                                                    offset += 4;
                                                    offsetPatched = true;
                                                }
                                                // This branch shortens the read so it ends exactly
                                                // at the block start. Only its first crossing
                                                // counts, because dataHashed stays set afterwards.
                                                if (!dataHashed && offset + 8192 > before) {
                                                    readed = before - offset;
                                                    dataHashed = true;
                                                } else if (!recordHashed && offset + 8192 > eocdOffset2) {
                                                    readed = eocdOffset2 - offset;
                                                    recordHashed = true;
                                                } else {
                                                    // Outside the two boundaries, a read takes a full
                                                    // 8192-byte chunk, or whatever is left before the
                                                    // file length.
                                                    readed = total - offset > 8192L ? 8192 : (int) (total - offset);
                                                }
                                                readed = apk.read(buf2, 0, readed);
                                                // A read returning -1 ends the loop early, and the
                                                // digest covers only the bytes hashed so far.
                                                if (readed == -1) {
                                                    break;
                                                }
                                                digest.update(buf2, 0, readed);
                                            }

                                            apk.close();
                                            return HexEncoder.encode(digest.digest());
                                        }
                                    }
                                }
                            } else {
                                throw new ApkParseException(new StringBuilder(AdContainerView.decode(new byte[0], 141)).append(blockSize).toString());
                            }
                        } else {
                            throw new ApkParseException(AdContainerView.decode(new byte[0], 121));
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Reads exactly len bytes starting at pos into a new little-endian buffer. readFully throws if
     * the file ends first.
     */
    private static ByteBuffer readRange(RandomAccessFile file, long pos, int len) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(len);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(pos);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        return buffer;
    }

    /**
     * Serialises the pairs in map iteration order. For the LinkedHashMap from parseIdValuePairs
     * this is the order in which they appeared in the file.
     */
    private static ByteBuffer buildSigningBlock(Map idValues) {
        if (idValues != null && !idValues.isEmpty()) {
            // The size starts at 24 for the trailing size field and the 16-byte magic, and each
            // pair adds 12 (an 8-byte length and a 4-byte ID) plus its value. For example, values
            // of 100 and 20 bytes give size 168 and a 176-byte buffer.
            long size = 24L;
            Set entries = idValues.entrySet();

            Entry entry;
            for (Iterator sizeIterator = entries.iterator(); sizeIterator.hasNext(); size += (long) (((ByteBuffer) entry.getValue()).remaining() + 12)) {
                entry = (Entry) sizeIterator.next();
            }

            ByteBuffer block = ByteBuffer.allocate((int) (8L + size));
            block.order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(size);
            Iterator writeIterator = entries.iterator();

            while (writeIterator.hasNext()) {
                entry = (Entry) writeIterator.next();
                ByteBuffer value = (ByteBuffer) entry.getValue();
                // A pair's length counts the 4-byte ID plus the value, but not the length field
                // itself.
                block.putLong((long) (value.remaining() + 4));
                block.putInt(((Integer) entry.getKey()).intValue());
                block.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
            }

            block.putLong(size);
            block.putLong(2334950737559900225L);
            block.putLong(3617552046287187010L);
            // If the computed size and the bytes written disagree, the space left over is caught
            // here.
            if (block.remaining() > 0) {
                throw new RuntimeException(StringDecoder.decode(new byte[0], 245));
            } else {
                ((Buffer) block).flip();
                return block;
            }
        } else {
            throw new RuntimeException(StringDecoder.decode(new byte[0], 242));
        }
    }

    private static Map parseIdValuePairs(ByteBuffer signingBlock) throws ApkParseException {
        // Rejects buffers that are not little-endian, because the length fields read below depend
        // on it.
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0], 87));
        } else {
            // Drops the leading 8-byte size and the trailing 24-byte footer, leaving only the
            // sequence of pairs.
            ByteBuffer pairs = ByteBufferUtil.sliceFromTo(signingBlock, 8, signingBlock.capacity() - 24);
            LinkedHashMap result = new LinkedHashMap();

            int entryCount = 0;
            while (pairs.hasRemaining()) {
                ++entryCount;
                if (pairs.remaining() < 8) {
                    throw new ApkParseException(new StringBuilder(StringDecoder.decode(new byte[0], 159)).append(entryCount).toString());
                }

                long pairLength = pairs.getLong();
                // A length below 4 cannot hold the ID. The upper bound keeps the cast to int
                // exact.
                if (pairLength >= 4L && pairLength <= 2147483647L) {
                    int length = (int) pairLength;
                    // nextPosition is computed before the ID and value are read, so the cursor
                    // moves exactly one pair per pass.
                    int nextPosition = pairs.position() + length;
                    if (length > pairs.remaining()) {
                        throw new ApkParseException(new StringBuilder(StringDecoder.decode(new byte[0], 132)).append(entryCount).append(AdContainerView.decode(new byte[0], 41)).append(length).append(AdContainerView.decode(new byte[0], 41)).append(pairs.remaining()).toString());
                    }

                    int id = pairs.getInt();
                    // Each value is length - 4 bytes. If an ID occurs twice, the later value
                    // replaces the earlier one but keeps the earlier position in the order.
                    result.put(id, ByteBufferUtil.getByteBuffer(pairs, length - 4));
                    ((Buffer) pairs).position(nextPosition);
                } else {
                    throw new ApkParseException(new StringBuilder(AdContainerView.decode(new byte[0], 221)).append(entryCount).append(StringDecoder.decode(new byte[0], 52)).append(pairLength).toString());
                }
            }

            // A block that contains no pairs at all is rejected, so the map returned is never
            // empty.
            if (result.isEmpty()) {
                throw new ApkParseException(new StringBuilder(StringDecoder.decode(new byte[0], 99)).append(entryCount).toString());
            } else {
                return result;
            }
        }
    }
}
