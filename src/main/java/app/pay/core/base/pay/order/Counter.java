package app.pay.core.base.pay.order;

/** A running total of paid amounts (fen). */
public class Counter {
    private int count;

    public synchronized void add(int amount) {
        count += amount;
    }

    public synchronized int getCount() {
        return count;
    }
}
