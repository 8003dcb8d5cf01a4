package app.device.cache.store.util;

/** The player's level, as the game last set it. */
public class LevelProvider {
    private static final LevelProvider INSTANCE = new LevelProvider();
    private int level;

    public static LevelProvider getInstance() {
        return INSTANCE;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
