package ad.core.api.model;

import android.util.SparseArray;

import ad.sdk.core.model.AdSlot;

/** The game's open ad requests by id, so that a later call can find the one for a placement. */
public class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();
    private final SparseArray<AdSlot> slots = new SparseArray<>();
    private int nextId = 1;

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized int register(AdSlot slot) {
        int id = nextId++;
        slots.put(id, slot);
        return id;
    }

    public synchronized void put(int id, AdSlot slot) {
        slots.put(id, slot);
    }

    public synchronized void unregister(int id) {
        slots.remove(id);
    }

    public synchronized AdSlot find(String placement) {
        for (int i = slots.size() - 1; i >= 0; i--) {
            if (slots.valueAt(i).getPlacement().equals(placement)) {
                return slots.valueAt(i);
            }
        }
        return null;
    }
}
