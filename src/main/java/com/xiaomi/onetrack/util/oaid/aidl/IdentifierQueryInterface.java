/*
 * Declares a Binder interface for querying an identifier by source, package name and query string,
 * with a Proxy that marshals those three strings into transaction 1 and returns the string reply.
 * Stub.asInterface hands back a same-process implementation when one is registered under the
 * descriptor and otherwise wraps the binder in a Proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;

public interface IdentifierQueryInterface extends IInterface {
    public static abstract class Stub extends Binder implements IdentifierQueryInterface {
        /**
         * Returns null for a null binder, so callers must check the result before using it.
         */
        public static IdentifierQueryInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(StringDecoder.decode(new byte[0], 39));
            // A lookup result of null or of an unrelated type is treated as remote and wrapped for
            // marshalling.
            if (iIn == null || !(iIn instanceof IdentifierQueryInterface)) {
                return new Proxy(obj);
            }
            return (IdentifierQueryInterface) iIn;
        }

        public static class Proxy implements IdentifierQueryInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String queryIdentifier(String source, String pkgName, String query) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 207));
                    // Argument order is part of the wire format: source, then package name, then
                    // query.
                    data.writeString(source);
                    data.writeString(pkgName);
                    data.writeString(query);
                    // Code 1 is the only transaction this Proxy sends; the synchronous call fills
                    // reply before readException inspects it.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // Both Parcels are recycled after the reply string has been read, on success
                    // and on failure alike.
                    data.recycle();
                    reply.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
