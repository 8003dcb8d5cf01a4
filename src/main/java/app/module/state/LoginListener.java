package app.module.state;

import sdk.base.api.SocialResult;

/** Receives a social agent's answer; the result is null when no agent of the asked type is loaded. */
public interface LoginListener {
    void onResult(SocialResult result);
}
