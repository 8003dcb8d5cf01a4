/*
 * Builds the view that a splash ad sits on: an ImageView holding the app's own icon, centred
 * without scaling.
 */
package ad.core.util.app.splash;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** The view under a splash ad: the app's icon, centred. */
public class SplashViewFactory {
    private static final SplashViewFactory INSTANCE = new SplashViewFactory();

    public static SplashViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The video flag is ignored; each call returns a new view.
     */
    public View createView(Context context, boolean video) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        return view;
    }
}
