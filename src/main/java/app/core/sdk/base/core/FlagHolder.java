package app.core.sdk.base.core;

/** Flags that the pay host sets for the other parts; logFlag: a pay channel with its own log is loaded. */
public class FlagHolder {
    public static final FlagHolder logFlag = new FlagHolder();

    private volatile boolean value;

    public void setValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
