/*
 * Reports connectivity from the active NetworkInfo of the system ConnectivityManager. One method
 * gives a plain connected-or-connecting check, using a context from a device-info singleton. The
 * other maps the active network's type and mobile subtype to a NetType value. Both methods catch
 * any exception, log it and fall back to false or UNKNOWN, so callers always get a value.
 */
package com.xiaomi.onetrack.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.OneTrack;
import sdk.core.common.util.log.Logger2;

import strdecoder.support.support.internal.internal.StringDecoder;
import strdecoder.support.support.internal.internal.AltStringDecoder;

public class NetworkUtils {
    private static final String TAG = null;
    /**
     * Subtype codes used in getNetType's switch, in the telephony subtype numbering; for example
     * 20 maps to MOBILE_5G and 17 to MOBILE_3G.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_LTE_CA = 19;
    private static final int NETWORK_TYPE_NR = 20;

    /**
     * Returns true only when a context is available, the service lookup succeeds and an active
     * network exists that is connected or still connecting. A null context, no active network or
     * any exception gives false.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        Context context = com.device.info.DeviceInfo.getInstance().getContext();
        if (context != null) {
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(AltStringDecoder.decode(new byte[]{}, 194))).getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                Logger2.log(StringDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 191));
            }
        }
        return false;
    }

    /**
     * Unlike isNetworkConnected, this needs a fully connected network (isConnected), so a network
     * that is still connecting reports NOT_CONNECTED. A null context throws inside the try and
     * ends as UNKNOWN.
     */
    public static OneTrack.NetType getNetType(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 125))).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI, 0 is TYPE_MOBILE and 9 is TYPE_ETHERNET.
            // Any other type falls through to the UNKNOWN return at the end.
            if (activeNetworkInfo.getType() == 1) {
                return OneTrack.NetType.WIFI;
            }
            if (activeNetworkInfo.getType() == 0) {
                // Subtypes follow TelephonyManager numbering. For example, 13 (LTE) gives
                // MOBILE_4G, 2 (EDGE) gives MOBILE_2G, 8 (HSDPA) gives MOBILE_3G, and an unlisted
                // code such as 0 gives UNKNOWN.
                switch (activeNetworkInfo.getSubtype()) {
                    case 13:
                    case NETWORK_TYPE_IWLAN:
                    case NETWORK_TYPE_LTE_CA:
                        return OneTrack.NetType.MOBILE_4G;
                    case NETWORK_TYPE_GSM:
                    case 7:
                    case 1:
                    case 2:
                    case 4:
                    case 11:
                        return OneTrack.NetType.MOBILE_2G;
                    case NETWORK_TYPE_NR:
                        return OneTrack.NetType.MOBILE_5G;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case NETWORK_TYPE_TD_SCDMA:
                    case 12:
                    case 14:
                    case 15:
                        return OneTrack.NetType.MOBILE_3G;
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (activeNetworkInfo.getType() == 9) {
                return OneTrack.NetType.ETHERNET;
            }
        } catch (Exception e) {
            Logger2.logError(AltStringDecoder.decode(new byte[]{}, 200), AltStringDecoder.decode(new byte[]{}, 226), e);
        }
        return OneTrack.NetType.UNKNOWN;
    }
}
