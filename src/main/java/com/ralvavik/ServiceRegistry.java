/*
 * Supplies a fixed table mapping service interface classes to implementations, filled once in the
 * static initializer: AdLoaderService under AdLoader and AdLifecycleServiceImpl under
 * AdLifecycleService, each in slot 0 of its SparseArray.
 */
package com.ralvavik;

import android.util.SparseArray;

import java.util.HashMap;

import app.plugin.preview.service.AdLifecycleServiceImpl;
import app.plugin.sdk.ad.host.lifecycle.AdLifecycleService;
import plugin.common.common.sdk.AdLoaderService;
import sdk.ads.core.common.ads.ServiceIndex;
import sdk.ads.core.common.ads.loader.AdLoader;

public final class ServiceRegistry implements ServiceIndex {

    private static final HashMap<Class, SparseArray<Object>> servicesByType = new HashMap<>();

    static {
        final SparseArray<Object> adLoaderServices = new SparseArray<>();
        adLoaderServices.put(0, new AdLoaderService());
        servicesByType.put(AdLoader.class, adLoaderServices);
        final SparseArray<Object> lifecycleServices = new SparseArray<>();
        lifecycleServices.put(0, new AdLifecycleServiceImpl());
        servicesByType.put(AdLifecycleService.class, lifecycleServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServicesByType() {
        // Returns the shared static map itself, so any change a caller makes is seen by every
        // instance and later lookup.
        return servicesByType;
    }

}
