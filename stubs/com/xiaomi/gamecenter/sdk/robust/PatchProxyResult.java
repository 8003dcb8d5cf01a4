// Stand-in for the Xiaomi game SDK's hot-patch library (robust): the answer of a patch lookup.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
