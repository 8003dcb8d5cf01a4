package app.pay.order;

import java.util.concurrent.Future;

import sdk.core.common.util.log.Logger2;
import app.res.strings.codec.impl.MessageTable;
import app.res.strings.codec.impl.StringTable;

public class AdContainerView implements Runnable {

    public int                   TAG      = 0;
    public boolean               config;
    public AdApi                 statusCode;
    public Future                instance;
    public String                client   = StringTable.decode(new byte[] {}, 30);

    @Override
    public void run() {
        TAG++;
        Logger2.log(client, MessageTable.decode(new byte[] {}, 35) + TAG + MessageTable.decode(new byte[] {}, 206) + config);
        // Stops once the flag is set or after 50 runs
        if (config || TAG >= 50) {
            stop();
        }
    }

    public void setInstance(Future instance) {
        this.instance = instance;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }

    public void setStatusCode(AdApi statusCode) {
        this.statusCode = statusCode;
    }

    public final void stop() {
        Logger2.log(client, StringTable.decode(new byte[] {}, 135) + statusCode);
        if (statusCode != null) {
            statusCode.onTimeout();
        }
        if (instance != null) {
            instance.cancel(true);
        }
    }

}
