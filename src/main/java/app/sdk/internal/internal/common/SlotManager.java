package app.sdk.internal.internal.common;

/** The SDK's current slot, set by the game activity when it is created. */
public class SlotManager {
    private static int slot;

    public static void setSlot(int value) {
        slot = value;
    }

    public static int getSlot() {
        return slot;
    }
}
