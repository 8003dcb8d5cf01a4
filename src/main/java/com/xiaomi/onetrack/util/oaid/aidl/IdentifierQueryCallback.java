/*
 * Declares a Binder callback type whose Proxy sends an identifier query made of three strings to a
 * remote object and returns its string answer. Stub.asInterface turns an IBinder into a usable
 * object: an in-process implementation is returned directly, and any other binder is wrapped in a
 * Proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;
import stringguard.runtime.runtime.AdContainerView.AdContainerView.AdContainerView;

public interface IdentifierQueryCallback extends IInterface {
    public static abstract class Stub extends Binder implements IdentifierQueryCallback {
        /**
         * A null binder yields null; the local lookup uses the interface descriptor, so a binder
         * living in this process skips Parcel marshalling.
         */
        public static IdentifierQueryCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(AdContainerView.decode(new byte[0], 220));
            // instanceof already fails on null, so a remote binder or a local object of another
            // type both get a new Proxy.
            if (iIn == null || !(iIn instanceof IdentifierQueryCallback)) {
                return new Proxy(obj);
            }
            return (IdentifierQueryCallback) iIn;
        }

        public static class Proxy implements IdentifierQueryCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String queryIdentifier(String source, String pkgName, String query) {
                Parcel _data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(new byte[0], 65));
                    // The three strings are written in this order and must be read back in the
                    // same order by the receiving side; Parcel.writeString accepts null values.
                    _data.writeString(source);
                    _data.writeString(pkgName);
                    _data.writeString(query);
                    this.remote.transact(1, _data, reply, 0);
                    // A remote exception is rethrown here and, like a failed transact, turns into
                    // a null result after its stack trace is printed.
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    _data.recycle();
                    reply.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
