/*
 * Decodes an asset into a bitmap and wraps it as a drawable that uses the activity's resources.
 */
package support.ui.common.image;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

/** An image from the app's assets; empty when the asset is missing. */
public class AssetDrawable extends BitmapDrawable {
    public AssetDrawable(Activity activity, String assetName) {
        // load is static because nothing of the instance may be used before super() runs.
        super(activity.getResources(), load(activity, assetName));
    }

    private static android.graphics.Bitmap load(Activity activity, String assetName) {
        try (InputStream in = activity.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A missing or undecodable asset gives a null bitmap, so the drawable draws nothing.
            return null;
        }
    }
}
