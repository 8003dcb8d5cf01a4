/*
 * Robolectric tests of NoticeDialog's show rules. notice() and config() build the JSON the dialog
 * reads. start() stands for one app launch: it drops the static instance, hands the config to a
 * new dialog and counts newly shown dialogs after settle() has let background and main-thread work
 * finish. What a notice has already shown carries over between starts within a test, which is how
 * the once and at-most-N limits are checked.
 */
package app.sdk.bridge.notice.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import app.sdk.core.common.util.TaskRunner;
import com.device.info.DeviceInfo;
import com.dorvebex.DorveBexActivity;
import com.fy.ayck.mi.R;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {
    private ActivityController<DorveBexActivity> game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(DorveBexActivity.class).setup();
        // DeviceInfo registers with the first test's Application only: show it this test's activity
        DeviceInfo.getInstance().onActivityResumed(game.get());
    }

    @After
    public void endGame() {
        game.pause().stop().destroy();
    }

    private static JSONObject notice(String tag, int id, int showMode, int status, int maxCount) throws Exception {
        // The tag fills two fields and the id fills two; the orphan case changes only one of the
        // id fields.
        return new JSONObject().put("StringTable_50", tag).put("StringCodec_90", tag).put("StringCodec_75", "Title " + tag)
                .put("StringCodec_48", "Text of " + tag).put("StringCodec_187", showMode).put("StringTable_152", status)
                .put("StringTable_217", maxCount).put("StringTable_241", id).put("StringCodec_246", id);
    }

    private static String config(JSONObject... notices) throws Exception {
        // The notice array sits two objects deep, next to two flags set to 1.
        return new JSONObject().put("StringCodec_33", 1).put("StringCodec_59", 1)
                .put("StringCodec_63", new JSONObject().put("StringCodec_16", new JSONArray(java.util.Arrays.asList(notices)))).toString();
    }

    /** One start of the app: a new notice dialog is handed the config and shows what its rules let through. */
    private static int start(String config) throws Exception {
        // Dropping the static instance makes getInstance build a new dialog, as a fresh launch
        // would.
        NoticeDialog.instance = null;
        int before = ShadowDialog.getShownDialogs().size();
        NoticeDialog.getInstance().showNext(config);
        settle();
        return ShadowDialog.getShownDialogs().size() - before;
    }

    private static void settle() throws Exception {
        // Three rounds. Each waits up to 5 s for a task queued on TaskRunner to run, then idles
        // the main looper for 2 s so the UI work it posted also runs.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskRunner.execute(done::countDown);
            done.await(5, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void aShowOnceNoticeShowsOnceAndNotTwice() throws Exception {
        // Show mode 1001 with status 2 and a limit of 0.
        String config = config(notice("once", 7, 1001, 2, 0));
        assertEquals(1, start(config));
        assertEquals("Title once", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bj2)).getText().toString());
        assertEquals(0, start(config));
    }

    @Test
    public void anAtMostNNoticeShowsNTimes() throws Exception {
        // Show mode 1003 with a limit of 2 shows on the first two starts and not on the third.
        String config = config(notice("twice", 3, 1003, 2, 2));
        assertEquals(1, start(config));
        assertEquals(1, start(config));
        assertEquals(0, start(config));
    }

    @Test
    public void theNextButtonShowsTheNextNoticeByDescendingId() throws Exception {
        // Two 1002 notices give one dialog, and id 9 shows before id 5.
        assertEquals(1, start(config(notice("first", 5, 1002, 2, 0), notice("second", 9, 1002, 2, 0))));
        assertEquals("Title second", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bj2)).getText().toString());
        // The button with id obc shows the next notice after settle().
        ShadowDialog.getLatestDialog().findViewById(R.id.obc).performClick();
        settle();
        assertEquals("Title first", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bj2)).getText().toString());
    }

    @Test
    public void anEmptyListOrAnIdOfNoNoticeShowsNothing() throws Exception {
        assertEquals(0, start(config()));
        // The second id field is set to 99 so the notice's id points to no notice.
        JSONObject orphan = notice("orphan", 4, 1001, 2, 0).put("StringCodec_246", 99);
        assertEquals(0, start(config(orphan)));
    }
}
