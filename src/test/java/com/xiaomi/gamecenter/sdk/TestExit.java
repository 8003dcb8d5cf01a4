package com.xiaomi.gamecenter.sdk;

/** Test code only: makes the exit stand-in answer as a user who cancels (true) or confirms (false). */
public class TestExit {
    public static void setCancelled(boolean cancelled) {
        MiCommplatform.exitCancelled = cancelled;
    }
}
