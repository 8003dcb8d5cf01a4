package sdk.ads.core.common.ads;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of the @ServiceImpl services: by service type, the implementations. */
public interface ServiceIndex {
    HashMap<Class, SparseArray<Object>> getServicesByType();
}
