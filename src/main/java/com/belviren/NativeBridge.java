/*
 * Static helpers that give out the app context, a plugin config value read through
 * PluginConfigReader and the device's unique ID from DeviceInfo, plus a loader for a native
 * library.
 */
package com.belviren;

import android.content.Context;

import com.device.info.DeviceInfo;

import sdk.core.base.common.util.PluginConfigReader;

/**
 * Native桥
 */

public class NativeBridge {


    public static Context getContext()
    {
        return DeviceInfo.getInstance().getAppContext();
    }

    public static String getData(String key)
    {
        return PluginConfigReader.readConfig(DeviceInfo.getInstance().getAppContext(),key);
    }

    public static void init(String libName)
    {
        // Takes the short library name; the platform resolves it to a file such as lib<name>.so
        // and throws UnsatisfiedLinkError if it cannot be found.
        System.loadLibrary(libName);
    }
    //获取设备标识
    public static String getPid()
    {
        return DeviceInfo.getUniqueId();
    }
}
