package core.platform.service.user;

import app.deviceinfo.common.core.storage.PrefStore;

/** Keeps the signed-in channel user across runs. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void saveUser(UserProfile user) {
        PrefStore.putString("channel_user_uid", user.getUid());
        PrefStore.putString("channel_user_nickname", user.getNickname());
    }
}
