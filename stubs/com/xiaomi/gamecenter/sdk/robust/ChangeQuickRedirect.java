// Stand-in for the Xiaomi game SDK's hot-patch library (robust): a class's patch hook; no patch is ever loaded here.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
