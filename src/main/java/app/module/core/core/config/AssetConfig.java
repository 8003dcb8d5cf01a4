package app.module.core.core.config;

/** Where the app's asset configs lie: each in the assets folder of its name. */
public class AssetConfig {
    private static final AssetConfig INSTANCE = new AssetConfig();

    public static AssetConfig getInstance() {
        return INSTANCE;
    }

    public String getPath(String name) {
        return name;
    }
}
