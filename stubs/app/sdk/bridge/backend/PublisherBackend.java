// Stand-in for the publisher's backend (a game's server): it answers each request by its name from backend.json beside it; what the file lacks answers that the service is offline.
package app.sdk.bridge.backend;

import com.dorvebex.GameEvent;
import java.io.InputStream;
import java.util.Scanner;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The data file maps a request's name (the SdkBridge member) to its answer: a value, an array of the answer's
 * values, or an object that maps the request's first argument to such an answer.
 */
public class PublisherBackend {
    public static final String OFFLINE = "offline";
    // The answer's values by GameEvent type, as the activity reads them: b boolean, i int, s text, a the request's first argument.
    private static final String[] SHAPES = {"b", "bs", "bs", "b", "si", "iis", "ss", "iss", "iss", "", null, "siss", "iss", "ss",
            "sas", "iss", "ss", "s", "", null, "bs", "s", "ss", "ais", "s", "ss", "ss", "b", "s"};
    private static PublisherBackend instance;
    private final JSONObject data;

    public PublisherBackend(JSONObject data) {
        this.data = data;
    }

    public static synchronized PublisherBackend getInstance() {
        if (instance == null) {
            JSONObject data = new JSONObject();
            try (InputStream in = PublisherBackend.class.getResourceAsStream("backend.json")) {
                data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                System.out.println("backend: no data file, offline: " + e);
            }
            instance = new PublisherBackend(data);
        }
        return instance;
    }

    public static synchronized void setInstance(PublisherBackend backend) {
        instance = backend;
    }

    /** The data file's answer to a request, or null when the service is offline. */
    public Object answer(String name, Object... args) {
        Object answer = data.opt(name);
        if (answer instanceof JSONObject && args.length > 0) {
            answer = ((JSONObject) answer).opt(String.valueOf(args[0]));
        }
        System.out.println("backend: " + name + " -> " + (answer == null ? OFFLINE : answer));
        return answer;
    }

    /** A request whose answer is a config, as its JSON text, or null when the service is offline (the notices). */
    public String getConfig(String name) {
        Object answer = answer(name);
        return answer == null ? null : answer.toString();
    }

    /** A request that the game sends and that no answer follows. */
    public void send(String name, Object... args) {
        System.out.println("backend: " + name + " sent");
    }

    /** Posts the answer to a request as the GameEvent of its type, so that the activity's own callback path runs. */
    public void request(int type, String name, Object... args) {
        Object answer = answer(name, args);
        JSONArray values = answer instanceof JSONArray ? (JSONArray) answer : new JSONArray().put(answer);
        String shape = SHAPES[type];
        Object[] params = new Object[shape.length()];
        for (int i = 0; i < params.length; i++) {
            Object value = answer == null ? null : values.opt(i);
            char kind = shape.charAt(i);
            if (kind == 'b') {
                params[i] = value == null ? false : Boolean.valueOf(String.valueOf(value));
            } else if (kind == 'i') {
                params[i] = value == null ? -1 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
            } else if (kind == 'a' && value == null) {
                params[i] = args.length > 0 ? String.valueOf(args[0]) : "";
            } else {
                params[i] = value != null ? String.valueOf(value) : shape.indexOf('s') == i ? OFFLINE : "";
            }
        }
        EventBus.getDefault().post(new GameEvent(type, params));
    }
}
