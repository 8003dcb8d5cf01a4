package core.sdk.base.base.policy;

import android.app.Activity;

import core.sdk.base.base.config.SdkConfig;

/** Opens the publisher's agreement documents, one set for each company, and tells how strict the consent screen is. */
public class PolicyManager {
    private static final PolicyManager INSTANCE = new PolicyManager();

    public static PolicyManager getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        open(activity, "userAgreement", companyIndex);
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        open(activity, "privacyPolicy", companyIndex);
    }

    public void openTerms(Activity activity, int companyIndex) {
        open(activity, "terms", companyIndex);
    }

    /** Which buttons and second-chance dialog the consent screen has (1 to 6); -1 when the config sets none. */
    public int getAgreementFlag() {
        return SdkConfig.getInstance().values.optInt("agreementFlag", -1);
    }

    private void open(Activity activity, String document, int companyIndex) {
        SdkConfig config = SdkConfig.getInstance();
        org.json.JSONArray urls = config.values.optJSONArray(document);
        config.openUrl(activity, urls == null ? null : urls.optString(companyIndex, null));
    }
}
