/*
 * Reports a display cutout by asking a class found by reflection: checkFlag calls that class's
 * static method with one int and returns the boolean it gives back. hasCutout first prepares the
 * probe with the context, then asks for flags 32 and 8 and reports true if either is set.
 */
package app.ui.display.container.vendor;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import app.util.crypto.strings.codec.Decryptor;
import app.util.crypto.strings.codec.StringCipher;
import Probes.Helpers.Common.ProbeHelper;
import StringTable.Impl.Common.AdContainerView.Common.CutoutInsets;

public final class FeatureCutoutInsets extends CutoutInsets {
    // Calls a static (int) -> boolean method of a class looked up by reflection; a missing class or method yields false.
    @SuppressLint("PrivateApi")
    public final boolean checkFlag(int flag) throws IllegalAccessException, InvocationTargetException {
        try {
            Class<?> cls = Class.forName(Decryptor.decrypt(new byte[]{}, 123));
            ProbeHelper.guard(cls, StringCipher.decode(new byte[]{}, 110));
            Object k;
            // A null result throws NullPointerException, and access or invocation errors leave the
            // method as declared.
            if ((k = cls.getMethod(StringCipher.decode(new byte[]{}, 191), Integer.TYPE).invoke(cls, flag)) == null) {
                throw new NullPointerException(StringCipher.decode(new byte[]{}, 222));
            } else return (Boolean) k;
        } catch (ClassNotFoundException ignored) {
            ignored.printStackTrace();
        } catch (NoSuchMethodException ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasCutout(Context context) throws IllegalAccessException, InvocationTargetException {
        ProbeHelper.prepare(context, StringCipher.decode(new byte[]{}, 185));
        // The non-short-circuit | asks for both flags even when the first is already true.
        return checkFlag(32) | checkFlag(8);
    }
}
