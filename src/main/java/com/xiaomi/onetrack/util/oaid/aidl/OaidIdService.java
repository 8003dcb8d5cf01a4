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
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            String str = null;
            try {
                obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 246));
                this.remote.transact(3, obtain, obtain2, 0);
                obtain2.readException();
                str = obtain2.readString();
            } catch (Throwable th) {
                obtain.recycle();
                obtain2.recycle();
                th.printStackTrace();
                return null;
            }
            obtain.recycle();
            obtain2.recycle();
            return str;
        }
    }
}
