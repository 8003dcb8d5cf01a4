/*
 * Drives the app from a script for manual runs and asserts nothing. run installs the exit guard
 * and removes it in a finally block; play opens the launcher activity, then runs step and settle
 * for each script line, catching failures of each separately so that one bad line does not end the
 * run. settle pumps the main looper and opens activities the app started inside its own package,
 * and open settles again. It then prints new dialogs and toasts and drops activities that are
 * finishing. step uses the activity list, taking its last entry for touches and its first for
 * Unity calls.
 */
package com.fy.ayck.mi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.xiaomi.gamecenter.sdk.TestExit;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: Robolectric hosts the app. It starts the manifest's Application and launcher activity,
 * then plays the game's part from a calls file (-Dcalls=FILE): one line each, either a Unity call such as
 * {@code orderPay(3)} or {@code share({"title": "hi"})} (arguments as JSON values), or a touch on the screen
 * in front: {@code click ID}, {@code type ID TEXT}, {@code back}, or how the player answers the Xiaomi SDK's
 * exit, {@code exit-answer cancel|confirm}. It prints each call's return value, every
 * UnitySendMessage, each activity, dialog and toast that appears, and writes a PNG of the top window (-Dpng=FILE).
 * An exit that the app asks for is refused and printed, so the run goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Activities in the order they opened; entry 0 receives Unity calls, and the last entry is the
     * screen in front.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Counts of dialogs and toasts already printed, so that each settle prints only the ones that
     * appeared since the last.
     */
    private int dialogsSeen;
    private int toastsSeen;

    /** Refuses System.exit so that the JVM lives on, and prints that the app asked for it. */
    public static class ExitGuard extends SecurityManager {
        public static final List<Integer> requested = new ArrayList<>();

        /**
         * Allows every other permission, so that installing the guard refuses exit alone.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            requested.add(status);
            System.out.println("  exit requested (status " + status + ")");
            // Throwing is how a SecurityManager refuses System.exit; the exception reaches the
            // app's caller, and play's catch prints it as a throw.
            throw new SecurityException("exit refused by the exit guard");
        }
    }

    @Test
    public void run() throws Exception {
        System.setSecurityManager(new ExitGuard());
        try {
            play();
        } finally {
            // Removes the guard even after a failure, so that the JVM can exit normally when the
            // test ends.
            System.setSecurityManager(null);
        }
    }

    private void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first launcher activity the package manager reports; a manifest without one
        // throws here.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // An explicit component is needed because open reads the class name from getComponent.
        launch.setClassName(app, info.activityInfo.name);
        open(launch);
        String calls = System.getProperty("calls");
        if (calls != null) {
            for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // step and settle are guarded separately, so a call that throws still lets the
                // looper drain and the next line run.
                try {
                    step(line);
                } catch (Throwable t) {
                    threw(t);
                }
                try {
                    settle();
                } catch (Throwable t) {
                    threw(t);
                }
            }
        }
        writePng(System.getProperty("png", "target/start.png"));
    }

    private static void threw(Throwable t) {
        // Reflective calls wrap the app's exception in InvocationTargetException; unwrapping
        // prints the app's own exception.
        Throwable cause = t instanceof java.lang.reflect.InvocationTargetException ? t.getCause() : t;
        System.out.println("  threw " + cause);
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        activities.add(activity);
        System.out.println("  activity: " + cls.getName() + extras(intent));
        // Settling right after opening picks up anything the new activity started, which may open
        // further activities in turn.
        settle();
    }

    private void step(String line) throws Exception {
        Activity top = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Touches go to a showing dialog rather than the activity beneath it.
        View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        // A limit of 3 keeps the spaces in the text: "type name hello world" splits into type,
        // name and "hello world".
        String[] words = line.split(" ", 3);
        if (words[0].equals("exit-answer")) {
            // Any word other than cancel counts as confirm.
            TestExit.setCancelled(words[1].equals("cancel"));
        } else if (words[0].equals("back")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top.onBackPressed();
            }
        } else if (words[0].equals("click") || words[0].equals("type")) {
            // A name that is not a view id in the app's resources gives 0, and the view lookup
            // then decides whether the "no view" line prints.
            int id = top.getResources().getIdentifier(words[1], "id", top.getPackageName());
            View view = window.findViewById(id);
            if (view == null) {
                System.out.println("  no view " + words[1]);
            } else if (words[0].equals("click")) {
                view.performClick();
            } else {
                ((EditText) view).setText(words.length > 2 ? words[2] : "");
            }
        } else {
            // The name is the text before the first '(' and the arguments lie up to the last ')';
            // a line without '(' makes substring throw, which is printed. For example,
            // share({"title": "hi"}) gives name share and a one-element array that holds a
            // JSONObject.
            int open = line.indexOf('(');
            String name = line.substring(0, open).trim();
            JSONArray args = new JSONArray("[" + line.substring(open + 1, line.lastIndexOf(')')) + "]");
            // The oldest activity still open, which is the launcher activity until it finishes.
            Activity game = activities.get(0);
            // The first public method whose name, arity and types fit is invoked; getMethods has
            // no fixed order, so overloads that accept the same arguments may resolve either way.
            for (Method method : game.getClass().getMethods()) {
                Object[] values = convert(method, name, args);
                if (values != null) {
                    Object result = method.invoke(game, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("  returned " + show(result));
                    }
                    return;
                }
            }
            System.out.println("  no method " + name + " for " + args);
        }
    }

    /**
     * Returns null unless the name and arity match and every argument converts. Only String, int,
     * long, float, double, boolean and HashMap parameters are supported, so a boxed Integer
     * parameter never matches.
     */
    private static Object[] convert(Method method, String name, JSONArray args) throws Exception {
        Class<?>[] types = method.getParameterTypes();
        if (!method.getName().equals(name) || types.length != args.length()) {
            return null;
        }
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args.get(i);
            Class<?> t = types[i];
            if (t == String.class && arg instanceof String) {
                values[i] = arg;
            } else if ((t == int.class || t == long.class || t == float.class || t == double.class) && arg instanceof Number) {
                Number n = (Number) arg;
                // Numbers narrow as Java does: 3.7 passed to an int parameter becomes 3.
                values[i] = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue()
                        : t == float.class ? (Object) n.floatValue() : (Object) n.doubleValue();
            } else if (t == boolean.class && arg instanceof Boolean) {
                values[i] = arg;
            } else if (t == HashMap.class && arg instanceof JSONObject) {
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = ((JSONObject) arg).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Map values become strings: {"n": 1} gives the entry n="1".
                    map.put(key, ((JSONObject) arg).get(key).toString());
                }
                values[i] = map;
            } else {
                return null;
            }
        }
        return values;
    }

    private void settle() throws Exception {
        // The real sleep gives the app's threads wall-clock time, while each idleFor advances the
        // looper clock by one second, so messages delayed by up to three seconds in all run here.
        for (int round = 0; round < 3; round++) {
            Thread.sleep(100); // lets the app's background threads post their answers to the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Activities of this app are opened in turn; anything else, such as a browser or
            // chooser intent, is only printed.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            } else {
                System.out.println("  intent: " + next + extras(next));
            }
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            System.out.println("  dialog: " + dialog.getClass().getName() + (dialog instanceof AlertDialog ? " \"" + shadowOf((AlertDialog) dialog).getMessage() + "\"" : ""));
        }
        // Only the latest toast's text is available, so when several appear between two settles
        // each line prints the text of the last one.
        for (; toastsSeen < ShadowToast.shownToastCount(); toastsSeen++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Dropping finishing activities keeps top() and entry 0 on live screens; if every activity
        // finishes, the next step throws on an empty list and that throw is printed.
        activities.removeIf(Activity::isFinishing);
    }

    private Activity top() {
        return activities.get(activities.size() - 1);
    }

    private static String extras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            sb.append(' ').append(key).append('=').append(extras.get(key));
        }
        return sb.toString();
    }

    private static String show(Object result) {
        // Arrays other than int[] and object arrays, such as long[], fall through and print as a
        // type and hash.
        if (result instanceof int[]) {
            return java.util.Arrays.toString((int[]) result);
        }
        if (result instanceof Object[]) {
            return java.util.Arrays.toString((Object[]) result);
        }
        return String.valueOf(result);
    }

    private void writePng(String file) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activities.isEmpty() ? null : top().getWindow().getDecorView();
        // A window not yet laid out has zero size; nothing is written and no line is printed.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode, drawing produces real pixels instead of an empty bitmap.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the top window: " + file);
    }
}
