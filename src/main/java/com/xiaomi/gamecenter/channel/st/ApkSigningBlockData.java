package com.xiaomi.gamecenter.channel.st;

import java.nio.ByteBuffer;

/** A part of an APK file: its bytes and the offset in the file where they start. */
public class ApkSigningBlockData {
    private final ByteBuffer first;
    private final Long second;

    private ApkSigningBlockData(ByteBuffer first, Long second) {
        this.first = first;
        this.second = second;
    }

    public static ApkSigningBlockData of(ByteBuffer first, Long second) {
        return new ApkSigningBlockData(first, second);
    }

    public static ApkSigningBlockData create(ByteBuffer first, Long second) {
        return new ApkSigningBlockData(first, second);
    }

    public ByteBuffer getFirst() {
        return first;
    }

    public Long getSecond() {
        return second;
    }
}
