package com.xiaomi.gamecenter.sdk;

/** Test code only: switches the billing stand-in between unpaid (its answer) and paid. */
public class TestBilling {
    public static void setPaid(boolean paid) {
        MiCommplatform.paid = paid;
    }
}
