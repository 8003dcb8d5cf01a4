/*
 * Reports whether the display has a cutout and how large the status-bar inset is, using names it
 * gets from StringCipher and Decryptor at call time. hasCutout reads a string through invokeString
 * by reflection and compares it with a fixed value. getStatusBarInset looks up a dimension
 * resource by name and builds the inset from it, or falls back to the superclass when the size is
 * zero.
 */
package app.ui.display.container.vendor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Method;

import app.util.crypto.strings.codec.Decryptor;
import app.util.crypto.strings.codec.StringCipher;
import Probes.Helpers.Common.ProbeHelper;
import StringTable.Impl.Common.AdContainerView.Common.CutoutInsets;

public final class PropertyCutoutInsets extends CutoutInsets {

    /**
     * Resolved once for each instance; invokeString loads the class by this name again on every
     * call.
     */
    public final String targetClassName = StringCipher.decode(new byte[]{}, 90);

    // Calls a static (String, String) method of the target class by reflection; any failure yields the default value.
    @SuppressLint("PrivateApi")
    public final String invokeString(String packageName, String defaultValue) {
        ProbeHelper.prepare(packageName, StringCipher.decode(new byte[]{}, 83));
        ProbeHelper.prepare(defaultValue, StringCipher.decode(new byte[]{}, 179));
        try {
            // If no class has this name, the ClassNotFoundException is caught below and the
            // default value is returned.
            Class<?> systemPropertiesClass = Class.forName(targetClassName);
            ProbeHelper.guard(systemPropertiesClass, StringCipher.decode(new byte[]{}, 221));
            // getMethod finds only public methods whose two parameters are both String.
            Method get = systemPropertiesClass.getMethod(Decryptor.decrypt(new byte[]{}, 170), String.class, String.class);
            ProbeHelper.guard(get, StringCipher.decode(new byte[]{}, 68));
            Object k;
            // The receiver argument is ignored for a static method. A null result is turned into
            // an exception, so the caller gets defaultValue rather than null.
            if ((k = get.invoke(systemPropertiesClass, packageName, defaultValue)) == null) {
                throw new NullPointerException(Decryptor.decrypt(new byte[]{}, 39));
            } else return (String) k;

        } catch (Exception ignored) {
            // Reflection errors and the NullPointerException above land here, and control then
            // reaches the final return.
            ignored.printStackTrace();
        } catch (Throwable error) {
            // Throwables that are not Exceptions, such as linkage errors, return the default
            // straight away.
            return defaultValue;
        }

        return defaultValue;
    }

    @Override
    public Rect getStatusBarInset(Context context) {
        ProbeHelper.prepare(context, StringCipher.decode(new byte[]{}, 49));
        // getIdentifier returns 0 when no resource has this name, which is why the next check is >
        // 0.
        int resourceId = context.getResources().getIdentifier(Decryptor.decrypt(new byte[]{}, 195),
                Decryptor.decrypt(new byte[]{}, 87), Decryptor.decrypt(new byte[]{}, 132));
        int navigationBarSize;
        if (resourceId > 0) {
            navigationBarSize = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            navigationBarSize = 0;
        }
        // A size of 0 covers both a missing resource and a zero dimension; for example, id 0 gives
        // size 0 and the superclass inset is used.
        if (navigationBarSize == 0) return super.getStatusBarInset(context);
        else return createInsetRect(context, navigationBarSize);
    }

    @Override
    public boolean hasCutout(Context context) {
        ProbeHelper.prepare(context, Decryptor.decrypt(new byte[]{}, 20));
        // If the reflective call fails, the default string is what gets compared, so the result
        // comes from ProbeHelper.isEqual on that default and the fixed value.
        return ProbeHelper.isEqual(invokeString(Decryptor.decrypt(new byte[]{}, 37), Decryptor.decrypt(new byte[]{}, 27)),
                Decryptor.decrypt(new byte[]{}, 201));
    }
}
