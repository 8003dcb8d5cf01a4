package sdk.base.api;

import java.util.HashMap;

/** A social agent's answer: whether it succeeded, and the values it carries. */
public class SocialResult {
    private final boolean success;
    private final HashMap<String, String> values;

    public SocialResult(boolean success, HashMap<String, String> values) {
        this.success = success;
        this.values = values == null ? new HashMap<String, String>() : new HashMap<String, String>(values);
    }

    /** Puts the answer's values into the given map. */
    public void accept(HashMap<String, String> out) {
        out.putAll(values);
    }

    public boolean failed() {
        return !success;
    }
}
