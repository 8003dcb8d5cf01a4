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
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            String str = null;
            try {
                obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 234));
                this.remote.transact(1, obtain, obtain2, 0);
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

        @Override
        public boolean isSupported() {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            boolean z = false;
            try {
                obtain.writeInterfaceToken(AltStringDecoder.decode(new byte[]{}, 170));
                this.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                if (obtain2.readInt() != 0) {
                    z = true;
                }
            } catch (Throwable th) {
                obtain.recycle();
                obtain2.recycle();
                th.printStackTrace();
                return false;
            }
            obtain.recycle();
            obtain2.recycle();
            return z;
        }
    }
}
