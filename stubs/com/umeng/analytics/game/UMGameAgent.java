// Stand-in for Umeng's game analytics (UMGameAgent): nothing is sent; each call is recorded and printed.
package com.umeng.analytics.game;

import java.util.ArrayList;
import java.util.List;

public class UMGameAgent {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("Umeng " + call);
    }

    public static void startLevel(String level) {
        record("UMGameAgent.startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        record("UMGameAgent.finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        record("UMGameAgent.failLevel(" + level + ")");
    }

    public static void setPlayerLevel(int level) {
        record("UMGameAgent.setPlayerLevel(" + level + ")");
    }

    public static void buy(String item, int amount, double price) {
        record("UMGameAgent.buy(" + item + ", " + amount + ", " + price + ")");
    }

    public static void use(String item, int amount, double price) {
        record("UMGameAgent.use(" + item + ", " + amount + ", " + price + ")");
    }

    public static void bonus(String item, int amount, double price, int trigger) {
        record("UMGameAgent.bonus(" + item + ", " + amount + ", " + price + ", " + trigger + ")");
    }

    public static void bonus(double coin, int trigger) {
        record("UMGameAgent.bonus(" + coin + ", " + trigger + ")");
    }

    public static void pay(double money, double coin, int source) {
        record("UMGameAgent.pay(" + money + ", " + coin + ", " + source + ")");
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("UMGameAgent.pay(" + money + ", " + item + ", " + number + ", " + price + ", " + source + ")");
    }
}
