package com.xiaomi.gamecenter.channel.frs;

/** One ID-value pair of an APK signing block. */
public class SigningBlockEntry {
    private final int id;
    private final byte[] value;

    public SigningBlockEntry(int id, byte[] value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public byte[] getValue() {
        return value;
    }
}
