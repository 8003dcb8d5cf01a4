/*
 * Fixed registry that maps service interface classes to their implementations, each stored in a
 * SparseArray at index 0. The map is static and filled once when the class loads, so providers()
 * on any instance returns the same shared, mutable map.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.startup.core.common.startup.api.StartupService;
import app.startup.service.PreloadServiceImpl;
import sdk.core.base.common.registry.ProviderRegistry;
import sdk.core.base.common.registry.provider.ProviderService;
import sdk.core.impl.ServiceImpl;

public final class ServiceRegistry implements ProviderRegistry {

    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> adProviders = new SparseArray<>();
        // Slot 0 is the only index filled for each service.
        adProviders.put(0, new ServiceImpl());
        providers.put(ProviderService.class, adProviders);
        SparseArray<Object> startupProviders = new SparseArray<>();
        startupProviders.put(0, new PreloadServiceImpl());
        providers.put(StartupService.class, startupProviders);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        return providers;
    }
}
