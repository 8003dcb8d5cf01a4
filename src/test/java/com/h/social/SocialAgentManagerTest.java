/*
 * Tests SocialAgentManager through the game activity. Unity-facing calls on the activity reach the
 * manager's agents, and the answers come back as UnitySendMessage entries or log lines. The
 * manager keeps per-type user info and login results and reports which agent types are loaded. It
 * also forwards each activity lifecycle step to every agent. Tests that use the singleton start
 * the game first, and the @After teardown assumes that every test has done so.
 */
package com.h.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.dorvebex.DorveBexActivity;
import com.unity3d.player.UnityPlayer;
import com.yep.hr.SocialAgent;
import com.yep.hr.SocialServiceAgent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {
    private ActivityController<DorveBexActivity> controller;

    /**
     * Clears the Unity messages after setup so that only messages caused by the test remain.
     */
    private DorveBexActivity startGame() {
        controller = Robolectric.buildActivity(DorveBexActivity.class).setup();
        UnityPlayer.messages.clear();
        return controller.get();
    }

    @After
    public void closeGame() {
        // Every test must call startGame first; otherwise controller is still null here.
        controller.pause().stop().destroy();
    }

    private static String lastUnityMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idles first so that posted sends run; entry 2 of each recorded send is the message text,
        // the third argument of UnitySendMessage.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void shareReachesTheAgentAndItsAnswerComesBack() {
        startGame().share("{\"AdContainerView_176\": \"hi\", \"AdContainerView_222\": \"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SocialAgentManager");
        // The keys appear in the HashMap's iteration order, not in the order the JSON lists them.
        assertEquals("share: {AdContainerView_222=1, AdContainerView_176=hi}", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void openWxCustomerAnswersUnity() {
        startGame().openWxCustomer("corp-1", "kf-page-1");
        // The answer is expected to start with the page id it was given.
        assertEquals("kf-page-1StringDecoder_1610", lastUnityMessage());
    }

    @Test
    public void getUserInfoReturnsTheAgentsMapAfterSignIn() {
        startGame();
        SocialAgentManager manager = SocialAgentManager.getInstance();
        HashMap<String, String> info = new HashMap<>();
        info.put("nickname", "player");
        // Type 1 is an agent type that the game loads; the login is expected to return the same
        // map as that type's login result.
        manager.setUserInfo(1, info);
        manager.login(1, result -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info, manager.getUserInfo(1));
        assertEquals(info, manager.getLoginResult(1));
        // Type 7 has no loaded agent, so it has no stored info.
        assertNull(manager.getUserInfo(7));
    }

    @Test
    public void agentTypesThatAreNotLoadedAnswerNo() {
        DorveBexActivity game = startGame();
        assertTrue(game.isSupportSocialAgent(1));
        assertFalse(game.isSupportSocialAgent(7));
        game.getWeChatInfo(7);
        // Even an unloaded type gets an answer in Unity, starting with an empty JSON object,
        // rather than silence.
        assertEquals("{}ConstantStrings_171", lastUnityMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachLifecycleStepReachesTheAgentsUnderItsOwnName() throws Exception {
        DorveBexActivity game = startGame();
        List<String> heard = new ArrayList<>();
        // A fresh manager, not the singleton, so that the test agent never joins the game's own
        // agents; reflection adds it to the private list.
        SocialAgentManager manager = new SocialAgentManager();
        Field agents = SocialAgentManager.class.getDeclaredField("agents");
        agents.setAccessible(true);
        ((List<SocialAgent>) agents.get(manager)).add(new SocialServiceAgent() {
            public void onActivityCreated(Activity a) { heard.add("created"); }
            public void onActivityResumed(Activity a) { heard.add("resumed"); }
            public void onActivityPaused(Activity a) { heard.add("paused"); }
            public void onActivityRestarted(Activity a) { heard.add("restarted"); }
            public void onActivityDestroyed(Activity a) { heard.add("destroyed"); }
        });
        manager.activityOnCreate(game);
        manager.activityOnResume(game);
        manager.activityOnPause(game);
        manager.activityOnRestart(game);
        manager.activityOnDestroy(game);
        // Each manager method must reach the matching agent callback, in the order the methods
        // were called.
        assertEquals(List.of("created", "resumed", "paused", "restarted", "destroyed"), heard);
    }
}
