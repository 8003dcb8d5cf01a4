package core.platform.service;

import java.util.concurrent.ScheduledFuture;

/** Counts the seconds of a signed-in session, one run a second, until it is cancelled. */
public class CountdownTask implements Runnable {
    private ScheduledFuture<?> future;
    private volatile int seconds;

    @Override
    public void run() {
        seconds++;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setFuture(ScheduledFuture<?> future) {
        if (this.future != null) {
            this.future.cancel(false);
        }
        this.future = future;
    }

    public void cancel(boolean interrupt) {
        if (future != null) {
            future.cancel(interrupt);
        }
    }
}
