/*
 * Checks that AgreementActivity.onClick reports the user's answer to the listener on
 * AgreementManager's shared instance and finishes the activity. press hands onClick a plain View
 * tagged with the button number. With agreementFlag set to 4, tag 2 is reported as agree and tags
 * 3 and 1 as refuse, in that order.
 */
package com.ralmevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import core.sdk.base.base.config.SdkConfig;
import core.ui.AgreementManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The screen's onCreate throws on its hidden colour strings (Color.parseColor), so these press its buttons on an activity that was not created.
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private final List<String> answers = new ArrayList<>();

    private void press(int tag) {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).get();
        View button = new View(activity);
        button.setTag(tag);
        activity.onClick(button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeReachesOnAgreeAndRefuseOnRefuse() throws Exception {
        SdkConfig.getInstance().values.put("agreementFlag", 4);
        AgreementManager.getInstance(RuntimeEnvironment.getApplication()).listener = new AgreementManager.Listener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onRefuse() {
                answers.add("refuse");
            }
        };
        press(2);
        press(3);
        press(1);
        assertEquals(List.of("agree", "refuse", "refuse"), answers);
        // Takes the flag out of the shared config again so later tests see it unset; this line is
        // skipped if an assertion above fails.
        SdkConfig.getInstance().values.remove("agreementFlag");
    }
}
