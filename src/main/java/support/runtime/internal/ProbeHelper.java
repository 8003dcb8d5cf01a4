package support.runtime.internal;

/** Null checks of parameters and values: a null throws a NullPointerException that names it. */
public class ProbeHelper {
    public static void invokeActivity(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void invoke(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
