package Probes.Helpers.Common;

/** Argument checks: a null argument throws a NullPointerException that names it. */
public class ProbeHelper {
    public static void probe(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void probeDisplay(Object value, String name) {
        probe(value, name);
    }

    public static void guard(Object value, String name) {
        probe(value, name);
    }

    public static void prepare(Object value, String name) {
        probe(value, name);
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
