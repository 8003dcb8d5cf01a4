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

    /** The saved channel user, or null when none signed in yet. */
    public UserProfile getUser() {
        String uid = PrefStore.getString("channel_user_uid", "");
        if (uid.isEmpty()) {
            return null;
        }
        UserProfile user = new UserProfile();
        user.setUid(uid);
        user.setNickname(PrefStore.getString("channel_user_nickname", ""));
        return user;
    }
}
