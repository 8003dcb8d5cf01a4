package app.sdk.bridge;

/** The update check. */
public class TimeSync {
    public void statusCode() {
    }
}
