/*
 * Reads device identifiers, network details and screen size through static helpers that take a
 * caller-supplied Context or Activity. Telephony lookups run only on API 28 or lower, and only
 * after a runtime permission check passes; otherwise they return an empty string. getMacAddress
 * relies on getLocalInetAddress to choose the network interface. Several lookups catch exceptions
 * and return a default instead of throwing. Cutout and safe-area queries go to CutoutHelper, and
 * its reflective exceptions reach the caller.
 */
package app.deviceinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.deviceinfo.common.core.storage.ScreenSize;
import app.strings.StringDecoder;
import app.strings.TextDecoder;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Obtain the device's information with attention paying to the API levels
 */
public final class DeviceInfo {
    /**
     * Returns CutoutHelper's cutout check for this activity, passing its reflection exceptions on
     * to the caller.
     */
    public static boolean isActivityValid(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return app.deviceinfo.common.CutoutHelper.hasCutout(activity);
    }

    public static String getPhoneInfo(Context ctx) {
        // The ContextChecks result only chooses which of two decoded strings is returned.
        if (ContextChecks.exitGameAltCallback(ctx)) {
            return StringDecoder.getString(new byte[]{}, 57);
        }
        return StringDecoder.getString(new byte[]{}, 37);
    }

    /**
     * Formats the hardware address of the local network interface as upper-case hex pairs separated by ':'.
     */
    public static String getMacAddress() {
    	// If any step in the try block throws, this decoded value is returned unchanged.
    	String macSerial = TextDecoder.getString(new byte[]{}, 124);
    	try {
    		NetworkInterface n = NetworkInterface.getByInetAddress(getLocalInetAddress());
    		byte[] mac = n.getHardwareAddress();
    	    StringBuilder buf = new StringBuilder();
    	    for (int idx=0; idx<mac.length; idx++){
                if (idx != 0) buf.append(':');
    	        // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 prints as "ff"
    	        // rather than "ffffffff".
    	        String s = Integer.toHexString(mac[idx] & 0xFF);
    	        // Adding int 0 to a String concatenates, so "a" becomes "0a" and each byte keeps
    	        // two digits; bytes 0x0A, 0xFF end as "0A:FF" after upper-casing.
    	        buf.append(s.length()==1 ? 0+s : s);
            }
    	    macSerial = buf.toString().toUpperCase();
    	} catch (Exception ignored) {
    	}
    	return macSerial;
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(final Context ctx) {
    	// On API levels above 28 this method skips the lookup and returns "".
    	if(android.os.Build.VERSION.SDK_INT <=28){
    	    if (ContextCompat.checkSelfPermission(ctx, TextDecoder.getString(new byte[]{}, 43))== PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(TextDecoder.getString(new byte[]{}, 141));
                    // A null from getSubscriberId skips the return, so the method ends with "".
                    if(telephonyManager.getSubscriberId()!=null) {
                        return telephonyManager.getSubscriberId();
                    }
                } catch (Exception ex) {
                    // Failures are printed to standard output and reported as an empty string.
                    System.out.println(ex.toString());
                }
            }
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(final Context context) {
        // Unlike the telephony lookups, this read has no API-level or permission gate and no
        // catch.
        return Settings.Secure.getString(
            context.getContentResolver(),
            TextDecoder.getString(new byte[]{}, 133));
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
            String imei = "";
     	    if (Build.VERSION.SDK_INT <= 28){
                if (ContextCompat.checkSelfPermission(context, StringDecoder.getString(new byte[]{}, 216))== PackageManager.PERMISSION_GRANTED) {
					try{
						TelephonyManager telephonyManager = (TelephonyManager) context
								.getSystemService(TextDecoder.getString(new byte[]{}, 186));
						if(telephonyManager.getDeviceId()!=null){
							imei = telephonyManager.getDeviceId();
						}
						// This branch replaces the value set just above: below API 26 getDeviceId
						// is read again, and from 26 on getImei is used, falling back to getMeid
						// when it is null.
						if(Build.VERSION.SDK_INT < 26) {
							if(telephonyManager.getDeviceId()!=null){
								imei = telephonyManager.getDeviceId();
							}
						}
						else {
							imei = telephonyManager.getImei()!=null ? telephonyManager.getImei() : telephonyManager.getMeid();
						}
				} catch (Exception ignored) {
				}
            }
        }
        // Stays "" when the API level is above 28, the permission is missing or an exception is
        // caught.
        return imei;
    }

    public static Rect getWindowFrame(Activity activity) throws IllegalAccessException, InvocationTargetException {
        // Delegates the safe-area rectangle to CutoutHelper; reflection exceptions propagate.
        return app.deviceinfo.common.CutoutHelper.getSafeRect(activity);
    }

    /**
     * Uses the visible window frame for an Activity, otherwise the metrics of the default display.
     */
    public static ScreenSize getScreenSize(Context ctx) {
            // The zero-size default is returned when the context is not an Activity and no
            // WindowManager is available.
            ScreenSize mSize = new ScreenSize(0,0);
            if(ctx instanceof Activity) {
                final Rect windowRect = new Rect();
                Activity activity = (Activity)ctx;
                // The visible display frame leaves out system decorations such as the status bar,
                // so it can be smaller than the full display.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
                int width = windowRect.width();
                int height = windowRect.height();
                mSize = new ScreenSize(width, height);
                return mSize;
            }
            else {
                final WindowManager windowManager = (WindowManager) ctx.getSystemService(StringDecoder.getString(new byte[]{}, 156));
                if (windowManager != null) {
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    // Other contexts fall back to the pixel metrics of the default display.
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    mSize = new ScreenSize(width, height);
                }
            }
        return mSize;
    }

    /**
     * Returns the first non-loopback address whose host address passes the filter, or null.
     */
    public static InetAddress getLocalInetAddress() {
	  	try {
	  		// Interfaces and their addresses are scanned in enumeration order, and the first match
	  		// is returned.
	  		for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	  			NetworkInterface intf = en.nextElement();
	  			for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	  				InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback addresses are skipped, as is any host address containing the
                    // decoded substring.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(StringDecoder.getString(new byte[]{}, 51))) {
                            return inetAddress;
                    }
	  			}
	  		}
	  	} catch (SocketException e) {
	  		// The exception is printed and the method returns null.
	  		e.printStackTrace();
	  	}
	  	return null;
	}

}
