/*
 * Declares a Binder contract for asking a remote service whether an identifier is supported,
 * fetching an app id string and telling it to shut down, plus a client-side Proxy that carries
 * these calls over an IBinder. Each Proxy method that talks to the remote side obtains a request
 * and a reply Parcel, writes an interface token, sends a numbered transaction, checks the reply
 * for a remote exception, reads any result and recycles both Parcels. Failures in those methods
 * never propagate; they become false, null or nothing.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;
import stringguard.runtime.runtime.AdContainerView.AdContainerView.AdContainerView;

public interface IdLimitInterface extends IInterface {
    String getAppId();

    boolean isLimited();

    boolean isSupported();

    void shutdown();

    public static abstract class Stub extends Binder implements IdLimitInterface {

        public static class Proxy implements IdLimitInterface {
            /**
             * Binder handle for the remote service; set once by the constructor and returned by
             * asBinder.
             */
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(AdContainerView.decode(new byte[0], 123));
                    // Transaction code 2 selects the support check on the receiving side; flags 0
                    // make the call synchronous, so the reply is filled before transact returns.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply, so a remote failure
                    // lands in the catch block and yields false.
                    reply.readException();
                    // The service sends the boolean as an int, and any nonzero value means true: 1
                    // gives true, 0 gives false.
                    if (reply.readInt() != 0) {
                        // There is no finally block here, so each return path must recycle both
                        // Parcels itself before leaving.
                        reply.recycle();
                        data.recycle();
                        return true;
                    }
                    reply.recycle();
                    data.recycle();
                    return false;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    th.printStackTrace();
                    return false;
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean isLimited() {
                return false;
            }

            public String getAppId() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 198));
                    // Code 3 requests the app id; a null string from the service and any failure
                    // both come back to the caller as null.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Throwable th) {
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void shutdown() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 168));
                    // Code 6 asks the service to shut down; the reply is still checked so a remote
                    // exception surfaces, and it is then dropped.
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } catch (Throwable th) {
                    // Failures are ignored.
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
