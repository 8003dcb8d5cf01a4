package app.sdk.core.core.state;

/** The state of the update check: the level of the update that the backend offers, and who hears of its changes. */
public class Impl {
    public interface StatusListener {
        void onStatus(int status);
    }

    public static class PowerState {
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    private static final PowerState POWER_STATE = new PowerState();
    private static StatusListener statusListener;

    public static PowerState getPowerState() {
        return POWER_STATE;
    }

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /** Keeps the update's level and tells the listener. */
    public static void setStatus(int level) {
        POWER_STATE.setLevel(level);
        if (statusListener != null) {
            statusListener.onStatus(level);
        }
    }
}
