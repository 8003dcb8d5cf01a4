// Stand-in for the engine that AnalyticsTracker mirrors key events to (an optional module, not in the tree): records and prints each event.
package app.device.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();
    public final List<String> events = new ArrayList<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String eventId, HashMap<String, String> params) {
        events.add(eventId + " " + params);
        System.out.println("Engine keyBehaviorEvent(" + eventId + ", " + params + ")");
    }
}
