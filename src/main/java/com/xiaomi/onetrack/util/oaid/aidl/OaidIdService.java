/*
 * Binder client interface for a remote service that returns an identifier string. Proxy writes an
 * interface token, sends transaction code 3, rethrows any remote exception carried in the reply,
 * and reads the string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import strdecoder.support.support.internal.internal.StringDecoder;

public interface OaidIdService extends IInterface {
    String getOaid();

    final class Proxy implements OaidIdService {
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
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 246));
                // Flags 0 makes a synchronous two-way call that blocks until the remote side
                // replies.
                this.remote.transact(3, data, reply, 0);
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
    }
}
