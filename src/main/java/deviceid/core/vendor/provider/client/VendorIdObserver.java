package deviceid.core.vendor.provider.client;

import android.database.ContentObserver;

/** Watches one id of the vendor's id provider and queries it again when it changes. */
public class VendorIdObserver extends ContentObserver {
    private final VendorIdClient listener;
    private final int type;
    private final String pkg;

    public VendorIdObserver(VendorIdClient listener, int type, String pkg) {
        super(null);
        this.listener = listener;
        this.type = type;
        this.pkg = pkg;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (listener != null) {
            listener.queryId(type, pkg);
        }
    }
}
