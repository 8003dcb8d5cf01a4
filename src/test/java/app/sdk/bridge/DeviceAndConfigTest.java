/*
 * Robolectric tests of the game activity's device, permission, asset and version answers. start()
 * sets up an activity of the given type and remembers its controller so teardown destroys every
 * one. Probe overrides the rationale check to record which permission the activity asks about
 * after a permission result.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.provider.Settings;
import app.deviceinfo.common.core.storage.PrefStore;
import app.deviceinfo.core.sdk.module.version.VersionStore;
import com.dorvebex.DorveBexActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndConfigTest {
    /** The game activity, recording which permission it asks the rationale of. */
    public static class Probe extends DorveBexActivity {
        /**
         * Null until the activity asks about a permission; then it holds the last one asked.
         */
        String rationaleAsked;

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            rationaleAsked = permission;
            // Returning true makes the activity treat the permission as one it may explain.
            return true;
        }
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends DorveBexActivity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void deviceGettersAnswerFromTheDevice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity starts, so getUuid answers with this ANDROID_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DorveBexActivity activity = start(DorveBexActivity.class);
        assertEquals("a1b2c3", activity.getUuid());
        assertEquals("com.fy.ayck.mi", activity.getPkgName());
        assertEquals("Security", activity.getAppName());
        assertEquals("1.0", activity.getVerName());
        // Robolectric's default active network gives 2; once the active network info is nulled,
        // the same call gives 0.
        assertEquals(2, activity.getNetState());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, activity.getNetState());
        assertFalse(DorveBexActivity.checkHasCutout());
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The safe rect is the decor view's visible display frame in flattened form.
        assertEquals(frame.flattenToString(), DorveBexActivity.getScreenSafeRect());
    }

    @Test
    public void aDeniedPermissionIsTheOneAskedAbout() {
        Probe activity = start(Probe.class);
        // The comma-and-space string is split in order, so RECORD_AUDIO is the second entry of a
        // request with code 1.
        activity.requestPermissions(Manifest.permission.CAMERA + ", " + Manifest.permission.RECORD_AUDIO);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[1]);
        // Only CAMERA is granted, so grantedPermission answers true for it and false for
        // RECORD_AUDIO.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(activity.grantedPermission(Manifest.permission.CAMERA));
        assertFalse(activity.grantedPermission(Manifest.permission.RECORD_AUDIO));
        // The result marks RECORD_AUDIO denied, and the rationale check is then asked about that
        // permission.
        activity.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(Manifest.permission.RECORD_AUDIO, activity.rationaleAsked);
    }

    @Test
    public void assetsAnswerWithTheShippedFileOrNothing() {
        DorveBexActivity activity = start(DorveBexActivity.class);
        assertTrue(activity.getAssetsFileData("sdk_config.json").contains("\"orientation\""));
        // A missing asset gives an empty string rather than null or an exception.
        assertEquals("", activity.getAssetsFileData("missing.txt"));
    }

    @Test
    public void theStoredVersionOfThisInstallIsNoChange() {
        Context app = RuntimeEnvironment.getApplication();
        // The version code is read from the installed package, so the stored values match this
        // install.
        long code = VersionStore.getVersionCode(app);
        // the version as the check reads it back (each hidden key stands under its placeholder)
        PrefStore.putLong("TextDecoder_101", code);
        PrefStore.putString("StringDecoder_65", VersionStore.versionName);
        PrefStore.putLong("StringDecoder_162", code);
        // After the stored values match and saveVersion runs, isNewVersion reports no change.
        VersionStore.saveVersion(app);
        assertFalse(VersionStore.isNewVersion(app));
    }
}
