/*
 * Declares a single-method Binder contract that returns an OAID string, with a Stub that registers
 * itself under a descriptor and a Proxy that makes the remote call. Stub.asInterface returns a
 * local implementation when the binder holds one and wraps any other binder in Proxy.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;
import stringguard.runtime.runtime.AdContainerView.AdContainerView.AdContainerView;

public interface SimpleIdInterface extends IInterface {
    String getOaid();

    public static abstract class Stub extends Binder implements SimpleIdInterface {
        /**
         * Attaching this object as the local interface lets queryLocalInterface on this binder,
         * within the same process, return it directly instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, StringDecoder.decode(new byte[0], 129));
        }

        public SimpleIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(AdContainerView.decode(new byte[0], 217));
            // instanceof is false for a null lookup result, so a remote binder falls through to a
            // new Proxy.
            if (iIn instanceof SimpleIdInterface) {
                return (SimpleIdInterface) iIn;
            }
            return new Proxy(obj);
        }
    }

    public static class Proxy implements SimpleIdInterface {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(AdContainerView.decode(new byte[0], 146));
                // Code 1 requests the OAID; any failure, including a remote exception raised by
                // readException, prints a stack trace and returns null.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            } finally {
                // Recycling happens after the reply string is read, so the returned value is
                // unaffected.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
