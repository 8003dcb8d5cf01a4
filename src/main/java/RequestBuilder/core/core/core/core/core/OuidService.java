/*
 * Binds to an external service and asks it for a value, passing the caller's package name and a
 * hex digest of its first signing certificate. query must run on a worker thread. It binds once,
 * waits up to three seconds for onServiceConnected to set client and notify lock, and then calls
 * queryClient. Later calls reuse client until onServiceDisconnected clears it. packageName and
 * signatureHash are worked out on first use and cached in their fields. Holder.INSTANCE holds the
 * one shared instance.
 */
package RequestBuilder.core.core.core.core.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import codec.api.api.core.core.StringCipher;
import codec.api.api.core.core.TextCipher;
import org.repackage.a.a.a.a;

public class OuidService {

	/**
	 * Set by onServiceConnected and cleared by onServiceDisconnected. query starts a bind only
	 * while this is null.
	 */
	public a client = null;
	public String packageName = null;
	public String signatureHash = null;
	/**
	 * The monitor that query waits on and onServiceConnected notifies.
	 */
	public final Object lock = new Object();

	private OuidService() {

	}

	/**
	 * Returns true only when the package named by the decoded string exists with a version code of
	 * at least 1. A missing package is logged and gives false. API 28 and later read the long
	 * version code; older releases read the int versionCode.
	 */
	public boolean isPackageInstalled(Context context) {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(StringCipher.decode(new byte [] {}, 212), 0);
			if (Build.VERSION.SDK_INT >= 28) {
				return (info != null && info.getLongVersionCode() >= 1);
			} else {
				return (info != null && info.versionCode >= 1);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Requires client to be set, which query checks before calling. The reply is cast to the stub
	 * type, and a null or empty reply becomes "".
	 */
	public final String queryClient(Context context, String ouid) throws RemoteException {
		if (TextUtils.isEmpty(packageName)) {
			packageName = context.getPackageName();
		}
		// If the package lookup fails or the digest algorithm is unavailable, signatureHash stays
		// empty. That empty value is passed on, and the next call tries again.
		if (TextUtils.isEmpty(signatureHash)) {
			Signature[] arr = null;
			try {
				arr = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (arr != null && arr.length > 0) {
				Signature sig = arr[0];
				String type = TextCipher.decode(new byte []{},46);
				byte[] sigbytes = sig.toByteArray();
				MessageDigest messageDigest;
				try {
					messageDigest = MessageDigest.getInstance(type);
					if (messageDigest != null) {
						byte[] bs = messageDigest.digest(sigbytes);
						StringBuilder sb = new StringBuilder();
						// two lowercase hex digits per digest byte
						for (byte b : bs) {
							// Adding 0x100 forces three hex digits, so the substring keeps any
							// leading zero. For example, byte 0x0A gives 0x10A, then "10a", then
							// "0a". A negative byte such as -1 is masked to 0xFF first, giving
							// "1ff" and then "ff".
							sb.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
						}
						signatureHash = sb.toString();
					}
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
			}
		}
		String result = ((a.a_2.a_3) client).a(packageName, signatureHash, ouid);
		if (TextUtils.isEmpty(result)) {
			return "";
		}
		return result;
	}

	/**
	 * synchronized, so concurrent callers share one bind attempt and one client. Every failure
	 * path ends in "" rather than null.
	 */
	public synchronized String query(Context context, String ouid) {
		// The main thread is refused because this method blocks on lock, and the callback that
		// wakes it is delivered by Android on the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException(StringCipher.decode(new byte [] {}, 132));
		}
		if (client == null) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(StringCipher.decode(new byte [] {},53), TextCipher.decode(new byte []{},235)));
			intent.setAction(StringCipher.decode(new byte [] {},99));
			boolean isOk = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
			if (isOk) {
				// wait up to 3 seconds for onServiceConnected
				synchronized (lock) {
					try {
						// If the connection arrives after the timeout, client is still null below
						// and the call returns "". A later call that finds client set skips
						// binding.
						lock.wait(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			if (client != null) {
				try {
					return queryClient(context, ouid);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else {
			try {
				return queryClient(context, ouid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Converts the binder into the client stub before waking the waiting query, so client
			// is set by the time wait returns on notify.
			client = a.a_2.a(service);
			synchronized (lock) {
				lock.notify();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			client = null;
		}

	};

	/**
	 * Holder idiom: the JVM creates INSTANCE once, when Holder is first used.
	 */
	public static class Holder {
		public static final OuidService INSTANCE = new OuidService();
	}
}
