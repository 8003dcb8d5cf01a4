/*
 * A mutable holder for a channel user's uid and nickname. Both start as null, and toString prints
 * them for the log.
 */
package core.platform.service.user;

/** A signed-in channel user. */
public class UserProfile {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "UserProfile{uid=" + uid + ", nickname=" + nickname + "}";
    }
}
