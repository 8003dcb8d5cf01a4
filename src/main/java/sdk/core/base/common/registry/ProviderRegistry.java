package sdk.core.base.common.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of the @ServiceImpl services: by service type, the implementations. */
public interface ProviderRegistry {
    HashMap<Class, SparseArray<Object>> providers();
}
