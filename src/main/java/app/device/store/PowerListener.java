package app.device.store;

/** Hears of the update check's course: a failed check, and the game coming back to the front. */
public interface PowerListener {
    void onError();

    void onResume();
}
