/*
 * Keeps one instance per subclass in a static map. getInstance is synchronized, so two threads
 * cannot both create one; it builds the instance through the no-arg constructor by reflection and
 * wraps any reflection failure in IllegalStateException.
 */
package app.deviceinfo.common.core.component;

import java.util.HashMap;
import java.util.Map;

/** A component that lives once per class: getInstance makes it on first use. */
public class BaseComponent {
    private static final Map<Class<?>, BaseComponent> INSTANCES = new HashMap<>();

    public static synchronized BaseComponent getInstance(Class<? extends BaseComponent> type) {
        BaseComponent component = INSTANCES.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(type, component);
        }
        return component;
    }
}
