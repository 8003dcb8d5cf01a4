/*
 * Plain holder for the four edges of a box in integer coordinates, with a text form for logs.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u6b1au6b1au7e92u8975u6b1au8070_2;
import u8975u7e92u77d8u8975u77d8u8975u8975u8070u77d8u8975.u6b1au6b1au7e92u8975u6b1au8070.u6b1au6b1au7e92u8975u6b1au8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070.u8975u8975u6b1au8070u7e92u7e92u8070u8070;

/**
 * 边界框
 */
public class FloatRect {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The edges are public and unchecked, and nothing here requires left <= right or top <=
     * bottom.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public String toString() {
        // Builds the text by putting each edge after its label and closing with a brace. If the
        // patch hook is supported, its string is returned instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        return result.isSupported ? (String) result.result : u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 213) + left
                + u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 20) + top
                + u8975u8975u6b1au8070u7e92u7e92u8070u8070.襵襵欚聰纒纒聰聰(new byte[]{}, 249) + right
                + u6b1au6b1au7e92u8975u6b1au8070_2.襵襵欚聰纒纒聰聰(new byte[]{}, 235) + bottom + "}";
    }
}
