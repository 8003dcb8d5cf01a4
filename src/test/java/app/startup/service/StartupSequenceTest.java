/*
 * Checks that the startup service from the application's service registry keeps only those listed
 * initializer names that resolve to ContextInitializer subclasses, polls each initializer's
 * isReady, and calls the listener's onFinish when the sequence ends. The nested initializers write
 * their names to a shared list, so the test can compare the order of polls and the finish with an
 * expected list at two points of main-looper time.
 */
package app.startup.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.core.sdk.base.common.SingletonBase;
import app.deviceinfo.common.core.storage.PrefStore;
import app.startup.core.common.startup.api.StartupService;
import app.startup.core.common.startup.model.StartupListener;
import com.dorvebex.DorveBexApplication;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The startup service from the registry, as the Application runs it. */
@RunWith(RobolectricTestRunner.class)
public class StartupSequenceTest {
    /**
     * Static because the sequence creates the initializers itself from their class names, so they
     * have no other way to report back to the test.
     */
    static final List<String> calls = new ArrayList<>();

    public static class Ready extends ContextInitializer {
        @Override public boolean isReady(Context context) { calls.add("Ready"); return true; }
    }

    public static class NotReady extends ContextInitializer {
        @Override public boolean isReady(Context context) { calls.add("NotReady"); return false; }
    }

    public static class AlsoReady extends ContextInitializer {
        @Override public boolean isReady(Context context) { calls.add("AlsoReady"); return true; }
    }

    /**
     * initializerNames is static, so names added by one test would otherwise reach the next.
     */
    @After
    public void clearNames() {
        StartupSequence.initializerNames.clear();
    }

    @Test
    public void runsTheInitializersInOrderAndReportsItsFinish() throws Exception {
        // Empties SingletonBase's cached instances so that service() builds a new StartupSequence,
        // which reads the names added below instead of reusing one built by an earlier test.
        Field instances = SingletonBase.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
        calls.clear();
        // Of these five names, one has no class and String is not a ContextInitializer; the
        // assertions below expect only Ready and AlsoReady to be kept, in list order.
        StartupSequence.initializerNames.addAll(Arrays.asList(Ready.class.getName(), "no.such.Initializer", NotReady.class.getName(),
                String.class.getName(), AlsoReady.class.getName()));

        StartupService startup = DorveBexApplication.service(StartupService.class);
        startup.load(new StartupListener() {
            @Override
            public void onFinish() {
                calls.add("finished");
            }
        });
        startup.initialize(RuntimeEnvironment.getApplication());
        StartupSequence sequence = StartupSequence.instance();
        assertEquals(Arrays.asList(Ready.class, AlsoReady.class),
                Arrays.asList(sequence.initializers.get(0).getClass(), sequence.initializers.get(1).getClass()));
        assertEquals(2, sequence.initializers.size());

        // The finish is expected after 4900 ms of looper time but before 5100 ms: by the first
        // point all three polls have run, and onFinish has run only by the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(Arrays.asList("Ready", "NotReady", "AlsoReady"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("Ready", "NotReady", "AlsoReady", "finished"), calls);
        assertEquals("TextCipher_2152", PrefStore.getString("KeyCipher_10", ""));
    }
}
