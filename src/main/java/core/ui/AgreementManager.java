/*
 * Stores whether the user accepted in a private preferences file named "agreement", through one
 * process-wide instance, and opens the user agreement and privacy policy through the policy
 * manager on the current activity.
 */
package core.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.device.info.DeviceInfo;

import core.sdk.base.base.policy.PolicyManager;

/** Keeps the user's answer on the consent screen and tells it to the listener; opens the agreement documents. */
public class AgreementManager {
    public interface Listener {
        void onAgree();

        void onRefuse();
    }

    private static AgreementManager instance;
    private final SharedPreferences prefs;
    public Listener listener;

    private AgreementManager(Context context) {
        // The application context is used so the single instance never keeps an activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("agreement", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context matters only on
     * that first call.
     */
    public static synchronized AgreementManager getInstance(Context context) {
        if (instance == null) {
            instance = new AgreementManager(context);
        }
        return instance;
    }

    public static AgreementManager getInstance() {
        return getInstance(DeviceInfo.getInstance().getContext());
    }

    public void agree() {
        // apply() updates the in-memory value at once and writes the file in the background.
        prefs.edit().putBoolean("agreed", true).apply();
    }

    public void refuse() {
        prefs.edit().putBoolean("agreed", false).apply();
    }

    public void showUserAgreement() {
        PolicyManager.getInstance().openUserAgreement(DeviceInfo.getInstance().getActivity(), 0);
    }

    public void showPrivacyPolicy() {
        PolicyManager.getInstance().openPrivacyPolicy(DeviceInfo.getInstance().getActivity(), 0);
    }
}
