package com.ralvavik;

import android.util.SparseArray;

import java.util.HashMap;

import plugin.common.common.sdk.AdLoaderService;
import sdk.ads.core.common.ads.AdContainerView;
import sdk.ads.core.common.ads.loader.AdLoader;

public final class ServiceRegistry implements AdContainerView {

    private static final HashMap<Class, SparseArray<Object>> servicesByType = new HashMap<>();

    static {
        final SparseArray<Object> dummyAdServices = new SparseArray<>();
        dummyAdServices.put(0, new AdLoaderService());
        servicesByType.put(AdLoader.class, dummyAdServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServicesByType() {
        return servicesByType;
    }

}
