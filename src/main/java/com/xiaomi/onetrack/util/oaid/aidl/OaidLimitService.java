/*
 * Binder client interface for a remote service offering an identifier getter and a support query.
 * Each Proxy method obtains a data parcel and a reply parcel, writes an interface token and makes
 * a synchronous transaction. It then reads the reply and recycles both parcels on success and on
 * failure. Failures are printed and mapped to null or false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import strdecoder.support.support.internal.internal.StringDecoder;
import strdecoder.support.support.internal.internal.AltStringDecoder;

public interface OaidLimitService extends IInterface {
    String getOaid();
    boolean isSupported();

    final class Proxy implements OaidLimitService {
        private IBinder remote;
        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String oaid = null;
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 234));
                // readException rethrows an exception the remote side wrote into the reply, which
                // the catch below turns into a null result.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                oaid = reply.readString();
            } catch (Throwable th) {
                data.recycle();
                reply.recycle();
                th.printStackTrace();
                return null;
            }
            data.recycle();
            reply.recycle();
            return oaid;
        }

        @Override
        public boolean isSupported() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean supported = false;
            try {
                data.writeInterfaceToken(AltStringDecoder.decode(new byte[]{}, 170));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                // The reply carries an int read as a boolean: any non-zero value means supported,
                // and 0 means not supported.
                if (reply.readInt() != 0) {
                    supported = true;
                }
            } catch (Throwable th) {
                data.recycle();
                reply.recycle();
                th.printStackTrace();
                // A failed transaction reports unsupported instead of throwing to the caller.
                return false;
            }
            data.recycle();
            reply.recycle();
            return supported;
        }
    }
}
