/*
 * Runnable meant for repeated execution that counts its runs and stops once the ready flag is set
 * or on the 50th run. Stopping tells the TimeoutListener and cancels the Future it was given, so
 * the Future must be set before then for stop to end the schedule.
 */
package app.pay.order;

import java.util.concurrent.Future;

import sdk.core.common.util.log.Logger2;
import app.res.strings.codec.impl.MessageTable;
import app.res.strings.codec.impl.StringTable;

public class StatusChecker implements Runnable {

    public int                   runs     = 0;
    public boolean               ready;
    public TimeoutListener       listener;
    public Future                future;
    public String                tag      = StringTable.decode(new byte[] {}, 30);

    @Override
    public void run() {
        // Incremented before the check, so the run that brings the count to 50 is the one that
        // stops.
        runs++;
        Logger2.log(tag, MessageTable.decode(new byte[] {}, 35) + runs + MessageTable.decode(new byte[] {}, 206) + ready);
        // Stops once the flag is set or after 50 runs
        if (ready || runs >= 50) {
            stop();
        }
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public final void stop() {
        Logger2.log(tag, StringTable.decode(new byte[] {}, 135) + listener);
        if (listener != null) {
            listener.onTimeout();
        }
        if (future != null) {
            future.cancel(true);
        }
    }

}
