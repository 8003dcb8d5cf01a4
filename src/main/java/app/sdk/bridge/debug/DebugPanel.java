/*
 * Shows a read-only dialog on the bridge's current activity, listing its debug, log, game,
 * account, ad, update, deeplink, parameter and auth values, one label-and-value line each.
 */
package app.sdk.bridge.debug;

import android.app.Activity;
import android.app.AlertDialog;
import app.sdk.bridge.SdkBridge;

/** The SDK's debug panel: a dialog on the game activity that lists the game's settings in the hub. */
public class DebugPanel {
    private static final DebugPanel INSTANCE = new DebugPanel();

    public static DebugPanel getInstance() {
        return INSTANCE;
    }

    public void showYXDebugDialog() {
        SdkBridge bridge = SdkBridge.getInstance();
        Activity activity = bridge.getActivity();
        // No dialog is built when the bridge holds no activity or that activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // String concatenation turns any null getter result into the text "null", so a missing
        // value still shows up as a line.
        String[] items = {"debug: " + bridge.isDebug(), "log: " + bridge.getLogFlag(), "domain type: " + bridge.getDomainType(),
                "game: " + bridge.getGameName(), "scene: " + bridge.getSceneName(), "node: " + bridge.getNodeInfo(),
                "account: " + bridge.getAccountId(), "hide ad flag: " + bridge.getHideAdFlag(),
                "force update: " + bridge.isForceUpdate(), "update window hidden: " + bridge.isUpdateWinHidden(),
                "deeplink: " + bridge.getDeeplinkParams(), "common parameter: " + bridge.getCommonParameter(),
                "TJ parameter: " + bridge.getTjParameter(), "track artifact: " + bridge.getTrackArtifact(),
                "auth force close: " + bridge.isAuthForceClose()};
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("SDK debug").setItems(items, null).setPositiveButton(android.R.string.ok, null).show();
    }
}
