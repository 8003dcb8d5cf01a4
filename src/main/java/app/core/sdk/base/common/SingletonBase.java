/*
 * Keeps one instance per class in a synchronized static map, built with the public no-argument
 * constructor on first request; a failing constructor throws IllegalStateException and nothing is
 * cached, so later calls retry.
 */
package app.core.sdk.base.common;

import java.util.HashMap;
import java.util.Map;

/** One instance per subclass, made on first use. */
public class SingletonBase {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> cls) {
        Object instance = instances.get(cls);
        if (instance == null) {
            try {
                instance = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instances.put(cls, instance);
        }
        return instance;
    }
}
