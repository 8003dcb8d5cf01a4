/*
 * Tests ExtensionLoader against an AssetManager built from a temporary zip. On attach, the loader
 * lists an assets folder, reads each JSON file there, instantiates the AppExtension class it names
 * and calls reInit; a later init() call runs init on the same extensions. First and Second write
 * into the shared calls list, which shows which classes were loaded and in what order. The files
 * cover a class named twice, a class that does not exist, a second real class and a file with
 * another extension.
 */
package app.module.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import app.core.sdk.base.common.SingletonBase;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extension loader reads the extension names from the asset files (keys as the decoder stand-ins name them). */
@RunWith(RobolectricTestRunner.class)
public class ExtensionLoaderTest {
    /**
     * Static, because the loader creates the extensions by class name and each instance must write
     * into the same list the test reads.
     */
    static final List<String> calls = new ArrayList<>();

    public static class First extends AppExtension {
        @Override public void init(Application application) { calls.add("First.init"); }
        @Override public void reInit(Application application) { calls.add("First.reInit"); }
    }

    public static class Second extends AppExtension {
        @Override public void init(Application application) { calls.add("Second.init"); }
        @Override public void reInit(Application application) { calls.add("Second.reInit"); }
    }

    @Test
    public void loadsTheNamedExtensionsAndSkipsAFileThatNamesNoClass() throws Exception {
        String named = "{\"StringCodec_21\": true, \"StringCodec_194\": \"" + First.class.getName() + "\"}";
        // a and b both name First, c names a missing class, d names Second, and e.txt has another
        // extension. The expected calls show First once, Second after it, and nothing from c or e.
        final AssetManager assets = assets(
                "a.StringTable_119", named,
                "b.StringTable_119", named,
                "c.StringTable_119", "{\"StringCodec_194\": \"no.such.Extension\"}",
                "d.StringTable_119", named.replace(First.class.getName(), Second.class.getName()),
                "e.txt", named.replace(First.class.getName(), "no.such.Extension"));
        // The anonymous Application returns only the built assets, so the loader sees just these
        // files.
        Application app = new Application() {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The registry is emptied so that getInstance hands back a new loader with no extensions
        // from earlier tests.
        Field instances = SingletonBase.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        calls.clear();

        ExtensionLoader.getInstance().applicationAttachBaseContext(app);
        // a name met twice does not stop the names after it
        assertEquals(Arrays.asList("First.reInit", "Second.reInit"), calls);
        ExtensionLoader.getInstance().init();
        // subList skips the two reInit entries, and containsAll leaves the order of the two init
        // calls unchecked.
        assertTrue(calls.toString(), calls.subList(2, calls.size()).containsAll(Arrays.asList("First.init", "Second.init")));
    }

    private static AssetManager assets(String... files) throws Exception {
        File zip = File.createTempFile("extensions", ".apk");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < files.length; i += 2) {
                // the loader lists the folder, then reads folder + a hidden separator (here its placeholder) + name
                out.putNextEntry(new ZipEntry("assets/StringTable_174/" + files[i]));
                out.closeEntry();
                out.putNextEntry(new ZipEntry("assets/StringTable_174StringCodec_36" + files[i]));
                out.write(files[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // The zip is loaded as apk assets, so the asset paths resolve through a real AssetManager.
        return new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(zip.getPath())).build();
    }
}
