/*
 * Routes ad request events to listeners held in three public maps: request listeners bound to a
 * status code or to a key, and client listeners bound to a key. Start, load, error, close and
 * destroy events go to the request listener that findConfig picks. Update and remove go to the
 * client listener of the request's key, and openClient takes a key directly. No method here adds
 * entries; only onDestroy removes one, the status-code binding. The maps are plain HashMaps with
 * no locking.
 */
package app.pay.ads.manager;

import android.text.TextUtils;

import java.util.HashMap;

import app.pay.ads.model.AdEntry;
import app.pay.core.common.base.BaseSingleton;
import app.pay.core.common.log.Logger2;
import app.util.text.codec.impl.StringCodec;
import app.util.text.codec.impl.TextCodec;

/**
 * Dispatches ad request events to the listener registered for the request's status code or key.
 */
public class AdEventRouter extends BaseSingleton {

    public final HashMap<String, ClientListener> client = new HashMap<>();
    public final HashMap<String, RequestListener> config = new HashMap<>();
    public final HashMap<Integer, RequestListener> statusCode = new HashMap<>();


    public static AdEventRouter instance() {
        return (AdEventRouter) AdEventRouter.getInstance(AdEventRouter.class);
    }

    // A listener bound to the status code takes precedence over one bound to the key.
    public final RequestListener findConfig(AdRequest request) {
        if (request == null) {
            return null;
        }
        // Example: a request with status 5 and key "k" goes to statusCode's entry for 5 if there
        // is one, else to config's entry for "k"; with no status entry and an empty key the result
        // is null.
        if (statusCode.size() > 0 && statusCode.containsKey(request.getStatusCode())) {
            return statusCode.get(request.getStatusCode());
        } else if (config.size() > 0 && !TextUtils.isEmpty(request.getKey())) {
            return config.get(request.getKey());
        }

        return null;
    }

    public void notifyError(AdRequest request,
            AdResult result) {
        RequestListener config = findConfig(request);
        // Events with no matching listener are dropped without notice.
        if (config != null) {
            config.onError(request, result);
        }
    }

    public void notifyLoad(AdRequest request) {
        RequestListener config = findConfig(request);
        if (config != null) {
            config.onLoad(request);
        }
    }

    public void openClient(String key) {
        // HashMap accepts a null key, so a null key just finds no listener unless one is mapped to
        // null.
        ClientListener client = this.client.get(key);
        if (client != null) {
            client.onOpen();
        }
    }

    public AdEntry lookupAd(String key) {
        return AdRegistry.getInstance().find(key);
    }

    public void onRequest(AdRequest adRequest) {
        RequestListener config = findConfig(adRequest);
        // Logged whether or not a listener was found; the second log line comes only when one was.
        Logger2.log(
                StringCodec.decode(new byte[]{},
                        57),
                StringCodec.decode(new byte[]{},
                        130));
        if (config != null) {

            Logger2.log(
                    StringCodec.decode(new byte[]{},
                            27),
                    TextCodec.decode(new byte[]{},
                            232));

            config.onStart(adRequest);
        }
    }

    public void onDestroy(AdRequest adConfigure) {
        // The local config is declared further down, so this reads the size of the key-bound map
        // field.
        String s2 = ""
                + StringCodec.decode(new byte[]{}, 42)
                + config.size();

        Logger2.log(StringCodec.decode(new byte[]{}, 145),
                s2);
        RequestListener config = findConfig(adConfigure);
        if (config != null) {
            Logger2.log(
                    TextCodec.decode(new byte[]{},
                            232),
                    StringCodec.decode(
                            new byte[]{}, 234));
            config.onRemove(adConfigure);

            // Runs after onRemove; from then on a request with the same status code falls back to
            // its key binding, which is not removed.
            removeStatus(adConfigure);

        }
    }

    public void onClose(AdRequest adRequest) {
        RequestListener config = findConfig(adRequest);
        if (config != null) {
            config.onClose(adRequest);
        }
    }

    public final void removeStatus(AdRequest adRequest) {
        if (adRequest != null && statusCode.size() > 0) {
            statusCode.remove(adRequest.getStatusCode());
        }
    }

    public void onUpdate(AdRequest adRequest,
            AdResult result) {
        ClientListener client = getClient(adRequest);
        if (client != null) {
            client.onUpdate(adRequest, result);
        }
    }

    public void onRemove(AdRequest adRequest) {
        ClientListener client = getClient(adRequest);
        if (client != null) {
            client.onRemove(adRequest);
        }
    }

    public final ClientListener getClient(AdRequest adRequest) {
        // Client listeners are looked up only by key; a null request or an empty key yields null.
        if (adRequest != null && !TextUtils.isEmpty(adRequest.getKey())) {
            return client.get(adRequest.getKey());
        }
        return null;
    }

    public interface RequestListener {

        void onClose(AdRequest request);

        void onStart(AdRequest request);

        void onRemove(AdRequest request);

        void onError(AdRequest request,
                AdResult result);

        void onLoad(AdRequest request);
    }

    public interface ClientListener {

        void onOpen();

        void onRemove(AdRequest adRequest);

        void onUpdate(AdRequest adRequest,
                AdResult result);
    }
}
