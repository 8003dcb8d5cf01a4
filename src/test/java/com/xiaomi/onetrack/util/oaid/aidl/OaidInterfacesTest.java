/*
 * Exercises the proxy classes of the OAID interfaces against a local Binder that plays the remote
 * service. service(answer) replies to codes 4 and 5 with the code and the string sent after the
 * interface token, and to other codes with the given int. It throws DeadObjectException when
 * answer is negative. The tests check that getAaid and getUdid send the package name and that
 * isSupported turns the reply int into a boolean. They also check that asInterface wraps a binder
 * and that a dead service gives null or false with nothing logged under the Parcel tag.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import stringguard.runtime.runtime.AdContainerView.AdContainerView.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class OaidInterfacesTest {
    /** A service in another process: it answers each call with the int given, or the code and the string it was sent. */
    private static Binder service(final int answer) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (answer < 0) {
                    throw new DeadObjectException();
                }
                // The proxy reads the exception header before the value, so the header has to be
                // written first.
                reply.writeNoException();
                if (code == 4 || code == 5) {
                    // enforceInterface checks and steps past the token the proxy wrote first, so
                    // the readString that follows gets the package name.
                    data.enforceInterface(StringDecoder.decode(new byte[0], 2));
                    reply.writeString(code + ":" + data.readString());
                } else {
                    reply.writeInt(answer);
                }
                return true;
            }
        };
    }

    @Test
    public void aaidAndUdidSendThePackageName() {
        OaidInterface proxy = new OaidInterface.Stub.Proxy(service(0));
        assertEquals("4:com.example.game", proxy.getAaid("com.example.game"));
        assertEquals("5:com.example.game", proxy.getUdid("com.example.game"));
    }

    @Test
    public void supportFlagIsReadAsTheServiceSendsIt() {
        assertTrue(new IdLimitInterface.Stub.Proxy(service(1)).isSupported());
        assertFalse(new IdLimitInterface.Stub.Proxy(service(0)).isSupported());
        assertTrue(new OaidLimitService.Proxy(service(1)).isSupported());
        assertFalse(new OaidLimitService.Proxy(service(0)).isSupported());
    }

    @Test
    public void asInterfaceGivesAProxyForARemoteBinder() {
        SimpleIdInterface.Stub local = new SimpleIdInterface.Stub() {
            public String getOaid() {
                return "";
            }

            public IBinder asBinder() {
                return this;
            }
        };
        assertNotNull(local.asInterface(service(0)));
    }

    @Test
    public void aDeadServiceRecyclesEachParcelOnce() {
        assertNull(new OaidIdService.Proxy(service(-1)).getOaid());
        assertNull(new OaidLimitService.Proxy(service(-1)).getOaid());
        assertFalse(new OaidLimitService.Proxy(service(-1)).isSupported());
        assertTrue(ShadowLog.getLogsForTag("Parcel").isEmpty());
    }
}
