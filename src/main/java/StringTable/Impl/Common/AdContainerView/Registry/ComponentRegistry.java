/*
 * Lazily creates one instance per ComponentRegistry subclass through its no-argument constructor,
 * caches it in a shared static map keyed by class, and returns the cached instance on later calls.
 */
package StringTable.Impl.Common.AdContainerView.Registry;

import java.util.HashMap;
import java.util.Map;

public abstract class ComponentRegistry {

    public static final class ConfigCallback {
        public static Map<Class<? extends ComponentRegistry>, ComponentRegistry> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }

    // One cached instance per subclass.
    public static synchronized <E extends ComponentRegistry> ComponentRegistry getInstance(Class<E> clazz) {
        if (ConfigCallback.getInstances().containsKey(clazz)) {
            return (ComponentRegistry) ConfigCallback.getInstances().get(clazz);
        } else {
            ComponentRegistry componentRegistry = null;
            try {
                // Needs an accessible no-argument constructor; if construction fails, nothing is
                // cached, so a later call tries again.
                componentRegistry = clazz.newInstance();
                ConfigCallback.getInstances().put(clazz, componentRegistry);
            } catch (IllegalAccessException exception) {
                exception.printStackTrace();
            } catch (InstantiationException exception) {
                exception.printStackTrace();
            }
            // Is null when either reflective exception was caught.
            return componentRegistry;
        }
    }
}
