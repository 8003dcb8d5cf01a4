package app.sdk.core.core.state;

/** The state of the update check: the level of the update that the backend offers, and who hears of its changes. */
public class UpdateState {
    public interface StatusListener {
        void onStatus(int status);
    }

    public static class UpdateLevel {
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    private static final UpdateLevel UPDATE_LEVEL = new UpdateLevel();
    private static StatusListener statusListener;

    public static UpdateLevel getUpdateLevel() {
        return UPDATE_LEVEL;
    }

    public static void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    /** Keeps the update's level and tells the listener. */
    public static void setStatus(int level) {
        UPDATE_LEVEL.setLevel(level);
        if (statusListener != null) {
            statusListener.onStatus(level);
        }
    }
}
