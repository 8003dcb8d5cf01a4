/*
 * Robolectric tests of features that call the publisher backend. start() installs a
 * PublisherBackend built from the given JSON before the activity starts, so each feature answers
 * from that table. lastMessage() reads the last UnityPlayer message sent to one object, joined as
 * object|method|text. Teardown clears the static update check and the backend so the next test
 * starts without them.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import app.sdk.bridge.backend.PublisherBackend;
import app.sdk.core.core.state.UpdateState;
import app.sdk.runtime.core.state.SdkComponents;
import com.dorvebex.DorveBexActivity;
import com.unity3d.player.UnityPlayer;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerFeaturesTest {
    private ActivityController<DorveBexActivity> controller;

    private ActivityController<DorveBexActivity> start(String data) throws Exception {
        // Installed before setup so the activity uses this backend from its first call.
        PublisherBackend.setInstance(new PublisherBackend(new JSONObject(data)));
        return controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
    }

    @After
    public void forgetTheUpdateCheck() {
        controller.pause().stop().destroy();
        SdkComponents.updateCheck = null;
        PublisherBackend.setInstance(null);
    }

    /** The last message that Unity got from the callback that sends to this object. */
    private static String lastMessage(String object) {
        // Scans every message and keeps the last one for the object; the result is null if none
        // was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String last = null;
        for (String[] m : UnityPlayer.messages) {
            if (m[0].equals(object)) {
                last = m[0] + "|" + m[1] + "|" + m[2];
            }
        }
        return last;
    }

    @Test
    public void anAnsweredRequestReachesItsCallbackAndAnUnansweredOneGoesOffline() throws Exception {
        // The getInviteInfo entry answers with code, text and data. getInviteDevoteList has no
        // entry, so it answers -1 with offline.
        DorveBexActivity activity = start("{\"getInviteInfo\": [0, \"ok\", \"{\\\"invited\\\":3}\"]}").get();
        activity.getInviteInfo();
        assertEquals("ConstantStrings_230|ConstantStrings_30|0StringDecoder_29okConstantStrings_198{\"invited\":3}", lastMessage("ConstantStrings_230"));
        activity.getInviteDevoteList(1, 10);
        assertEquals("ConstantStrings_230|ConstantStrings_30|-1StringDecoder_29offlineConstantStrings_198", lastMessage("ConstantStrings_230"));
    }

    @Test
    public void aCodeIsCheckedAgainstTheCodesTheBackendKnowsAndAnEmptyOneIsNone() throws Exception {
        // Codes are looked up by key. The empty code matches no key and gets the offline answer
        // with empty fields.
        DorveBexActivity activity = start("{\"useCDKey\": {\"GIFT100\": [\"0\", \"GIFT100\", \"100\"]}}").get();
        activity.useCDKey("GIFT100");
        assertEquals("ConstantStrings_139|StringDecoder_226|0ConstantStrings_224GIFT100ConstantStrings_233100", lastMessage("ConstantStrings_139"));
        activity.useCDKey("");
        assertEquals("ConstantStrings_139|StringDecoder_226|offlineConstantStrings_224ConstantStrings_233", lastMessage("ConstantStrings_139"));
    }

    @Test
    public void theUpdateCheckAnswersTheGameAndChecksAgainOnResume() throws Exception {
        // The entry gives the reply text and the update level; level 4 is stored in UpdateState.
        ActivityController<DorveBexActivity> controller = start("{\"getVerForNet\": [\"{}\", 4]}");
        controller.get().getVerForNet();
        assertEquals("ConstantStrings_223|ConstantStrings_163|{}", lastMessage("ConstantStrings_223"));
        assertEquals(4, UpdateState.getUpdateLevel().getLevel());
        assertTrue(SdkComponents.updateCheck != null);
        // Cleared so that the assertion after resume can only pass on a new message.
        UnityPlayer.messages.clear();
        // Pause and resume run the check again, which sends the same reply.
        controller.pause().resume();
        assertEquals("ConstantStrings_223|ConstantStrings_163|{}", lastMessage("ConstantStrings_223"));
    }

    @Test
    public void theDebugEntryShowsTheDebugPanel() throws Exception {
        DorveBexActivity activity = start("{}").get();
        activity.showYXDebugDialog();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertSame(true, ShadowDialog.getLatestDialog().isShowing());
    }
}
