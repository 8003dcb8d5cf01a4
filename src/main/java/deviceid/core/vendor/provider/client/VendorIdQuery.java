/*
 * Maps a type to a provider URI and returns the first column of the first row, or null when there
 * is none.
 */
package deviceid.core.vendor.provider.client;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import strings.runtime.data.codec.decoder.EncodedStrings;
import strings.runtime.data.codec.decoder.StringCipher;

/** Reads one id from the vendor's id provider: type 0 for the device, 1 and 2 for an app package. */
public class VendorIdQuery {
    private final Context context;

    public VendorIdQuery(Context context) {
        this.context = context;
    }

    public String query(int type, String pkg) {
        Uri uri;
        // Type 0 uses a fixed URI and type 1 its own prefix; every other type, 4 included, uses
        // the type 2 prefix plus the package.
        if (type == 0) {
            uri = Uri.parse(StringCipher.decode(new byte[]{}, 93));
        } else if (type == 1) {
            uri = Uri.parse(EncodedStrings.decode(new byte[]{}, 143) + pkg);
        } else {
            uri = Uri.parse(EncodedStrings.decode(new byte[]{}, 111) + pkg);
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            // Any failure, such as a missing provider or a security exception, yields null, just
            // as an empty cursor does.
            return null;
        }
    }
}
