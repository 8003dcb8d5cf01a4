package com.xiaomi.gamecenter.channel.frs;

/** An APK whose signing block can't be found or read. */
public class SigningBlockException extends Exception {
    public SigningBlockException(String message) {
        super(message);
    }
}
