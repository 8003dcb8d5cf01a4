/*
 * Defines a Binder contract for reading device identifiers: OAID and VAID without arguments, AAID
 * and UDID for a package name, and a support flag. Proxy is the client half, mapping the five
 * methods to transaction codes 1 to 5; Stub.onTransact is the service half, decoding the same
 * codes and replying with the result. Both halves must agree on the code numbers, on argument
 * order and on writing an exception status before the value, because Proxy reads them back in that
 * order. Proxy swallows failures, returning null strings or false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;
import stringguard.runtime.runtime.AdContainerView.AdContainerView.AdContainerView;

public interface OaidInterface extends IInterface {
    String getAaid(String str);

    String getOaid();

    String getUdid(String str);

    String getVaid();

    boolean isSupported();

    public static abstract class Stub extends Binder implements OaidInterface {
        /**
         * Converts a binder into the interface: null in gives null out, a same-process
         * implementation is returned as is, and anything else is wrapped in a Proxy.
         */
        public static OaidInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(AdContainerView.decode(new byte[0], 244));
            if (iIn == null || !(iIn instanceof OaidInterface)) {
                return new Proxy(obj);
            }
            return (OaidInterface) iIn;
        }

        public static class Proxy implements OaidInterface {
            /**
             * Target binder for every transaction; asBinder returns it unchanged.
             */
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
                    data.writeInterfaceToken(AdContainerView.decode(new byte[0], 248));
                    // Code 1 matches the getOaid branch of onTransact.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // A null identifier written by the service also arrives as null, so callers
                    // cannot tell it apart from a failed call.
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 187));
                    // Code 2 matches the getVaid branch of onTransact; any exception prints its
                    // stack trace and returns null.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isSupported() {
                // Starts false and is set only after a successful nonzero reply, so any failure
                // before that point leaves it false.
                boolean _result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(AdContainerView.decode(new byte[0], 43));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Mirrors onTransact writing 1 or 0 for the boolean; any nonzero int is read
                    // as supported.
                    if (reply.readInt() != 0) {
                        _result = true;
                    }
                } catch (Throwable th) {
                    // Any failure reports the service as unsupported.
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getAaid(String pkgName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 2));
                    // The package name is the single argument; onTransact reads it with
                    // data.readString before calling getAaid.
                    data.writeString(pkgName);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getUdid(String pkgName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[0], 2));
                    data.writeString(pkgName);
                    // Code 5 matches the getUdid branch, which reads the package name the same way
                    // as the AAID request.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Dispatches an incoming transaction on its code; each handled code first checks the
         * caller's interface token against the descriptor, and Parcel.enforceInterface throws
         * SecurityException when they differ, so a mismatched request never reaches the method.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[0], 95);
            // Never changed, so every code handled here reports true to the Binder framework.
            boolean _result = true;
            if (code == 1) {
                data.enforceInterface(descriptor);
                String _result2 = getOaid();
                // The exception status must come before the value, because the Proxy calls
                // readException before reading the string.
                reply.writeNoException();
                reply.writeString(_result2);
            } else if (code == 2) {
                data.enforceInterface(descriptor);
                String _result3 = getVaid();
                reply.writeNoException();
                reply.writeString(_result3);
            } else if (code == 3) {
                data.enforceInterface(descriptor);
                boolean _result4 = isSupported();
                reply.writeNoException();
                // The boolean travels as an int: true becomes 1, which the Proxy's nonzero check
                // turns back into true.
                reply.writeInt(_result4 ? 1 : 0);
            } else if (code == 4) {
                data.enforceInterface(descriptor);
                String _result5 = getAaid(data.readString());
                reply.writeNoException();
                reply.writeString(_result5);
            } else if (code == 5) {
                data.enforceInterface(descriptor);
                String _result6 = getUdid(data.readString());
                reply.writeNoException();
                reply.writeString(_result6);
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // For code 1598968902 the descriptor string is written back without checking the
                // request's interface token.
                reply.writeString(descriptor);
            }
            return _result;
        }
    }
}
