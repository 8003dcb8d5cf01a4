/*
 * Every AdSlot takes the next AdRegistry id when it is constructed, including the throwaway slots
 * that of and report build. A slot leaves the registry through onClosed, and onLoaded puts it
 * back. Many methods are aliases that funnel into a few. The four id getters return one id.
 * reportFailure, notifyError and the two load-failure methods end in onFailed. onReward and
 * onFailed both end in result, with level 0 or 1. The loaded flag is set by onLoaded and cleared
 * by a load failure or a close.
 */
package ad.sdk.core.model;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import ad.banner.host.AdDispatcher;
import ad.common.text.crypt.impl.StringCodec;
import ad.core.api.model.AdRegistry;
import ad.core.api.model.ViewRegistry;
import app.sdk.bridge.ResourceInfo;
import com.dorvebex.GameEvent;
import sdk.core.common.util.log.Logger2;

/**
 * One ad request of the game (the managers also call it adItem and AdUnit): its placement and the SDK app id
 * from the request's map, an id in the AdRegistry, and the callbacks that the ad managers call. The callbacks
 * go back to the game on EventBus: a click and a result as ResourceInfo, a start as GameEvent 20 and the
 * result of a message ad as GameEvent 21.
 */
public class AdSlot {
    public enum EventType { CLOSE, ERROR, SHOW, IMPRESSION, CLICK }

    private final HashMap<String, String> map;
    private final int id;
    private boolean loaded;
    private boolean msg;

    public AdSlot(HashMap<String, String> map) {
        this.map = map;
        // Ids come from a counter that starts at 1, so each slot gets its own id even when two
        // slots share a placement.
        this.id = AdRegistry.getInstance().register(this);
    }

    public static AdSlot of(String placement) {
        HashMap<String, String> map = new HashMap<>();
        // This is the same key that getPlacement reads. of puts nothing else in the map, so getUrl
        // on such a slot gives "".
        map.put(StringCodec.decode(new byte[]{}, 19), placement);
        return new AdSlot(map);
    }

    /**
     * Builds a slot only to send one event. SHOW, CLICK and ERROR fire their callback, CLOSE and
     * IMPRESSION fire none, and every type ends with onClosed, which unregisters the slot again.
     * For ERROR from "x", the result has level 1 and the note "x" followed by three spaces.
     */
    public static void report(String where, EventType type, String placement) {
        AdSlot slot = of(placement);
        if (type == EventType.SHOW) {
            slot.onShown();
        } else if (type == EventType.CLICK) {
            slot.onClicked();
        } else if (type == EventType.ERROR) {
            slot.onFailed(where, "", "", "");
        }
        slot.onClosed();
    }

    private String value(String key) {
        String v = map.get(key);
        // A missing key or a null value reads as "", so the getters never return null.
        return v != null ? v : "";
    }

    public String getPlacement() {
        return value(StringCodec.decode(new byte[]{}, 19));
    }

    public String getUrl() {
        return value(StringCodec.decode(new byte[]{}, 97));
    }

    /**
     * getAdId, getKey, getSlotId and getId all return the registry id, which the managers use as
     * their SparseArray key.
     */
    public int getAdId() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public int getId() {
        return id;
    }

    // The tree has no table from placement to SDK unit id: the placement is the unit id.
    public String getPlacementId() {
        return getPlacement();
    }

    public String getAdUnitId() {
        return getPlacement();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setMsg(boolean msg) {
        this.msg = msg;
    }

    /**
     * Puts the slot back under its own id, which registers it again if a close had removed it.
     */
    public void onLoaded() {
        loaded = true;
        AdRegistry.getInstance().put(id, this);
    }

    public void onReady() {
        showAd();
    }

    /**
     * Hands the slot to AdDispatcher, with ViewRegistry as the provider of activity and container.
     */
    public void showAd() {
        AdDispatcher.getInstance().handleAction(this, ViewRegistry.getInstance());
    }

    /**
     * Each call builds a new Runnable; the AdDispatcher call happens only when the Runnable runs.
     */
    public Runnable getTask() {
        return new Runnable() {
            @Override
            public void run() {
                AdDispatcher.getInstance().handleResult(AdSlot.this);
            }
        };
    }

    public void onShown() {
        // The event carries the loaded flag as it is at show time.
        EventBus.getDefault().post(new GameEvent(20, loaded, getPlacement()));
    }

    public void notifyShow() {
        onShown();
    }

    public void notifyImpression() {
        Logger2.i("AdSlot", "impression " + getPlacement());
    }

    public void onClicked() {
        EventBus.getDefault().post(new ResourceInfo(0, getPlacement(), getPlacement(), 0));
    }

    public void notifyClick() {
        onClicked();
    }

    public void onReward() {
        result(0, "");
    }

    public void onRewarded() {
        onReward();
    }

    /**
     * The parts are joined with single spaces, so empty parts leave extra spaces: ("A", "no ad
     * loaded", "", "") gives "A no ad loaded  ".
     */
    public void onFailed(String where, String reason, String code, String message) {
        result(1, where + " " + reason + " " + code + " " + message);
    }

    public void reportFailure(String where, String reason, String code, String message) {
        onFailed(where, reason, code, message);
    }

    public void notifyError(String where, String reason, String code, String message) {
        onFailed(where, reason, code, message);
    }

    /**
     * Clears loaded before the failure result goes out.
     */
    public void onLoadFailed(String where, String reason, String code, String message) {
        loaded = false;
        onFailed(where, reason, code, message);
    }

    public void reportLoadError(String where, String reason, String code, String message) {
        onLoadFailed(where, reason, code, message);
    }

    /**
     * Removing an id that is not registered does nothing, so closing a slot twice is harmless.
     */
    public void onClosed() {
        loaded = false;
        AdRegistry.getInstance().unregister(id);
    }

    public void notifyClose() {
        onClosed();
    }

    public void finish() {
        onClosed();
    }

    /**
     * count carries the slot id and path carries the url. With msg set, the result goes out as a
     * GameEvent 21 wrapping the text of info instead of info itself.
     */
    private void result(int level, String note) {
        ResourceInfo info = new ResourceInfo(3, getPlacement(), getPlacement(), level);
        info.setCount(id);
        info.setPath(getUrl());
        info.setNote(note);
        EventBus.getDefault().post(msg ? new GameEvent(21, info.toString()) : info);
    }
}
