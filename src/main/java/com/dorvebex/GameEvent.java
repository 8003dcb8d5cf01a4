package com.dorvebex;

/** An event for the game activity, posted on EventBus: its type picks the Unity callback, its params carry the answer. */
public class GameEvent {
    private final int type;
    private final Object[] params;

    public GameEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }

    public int getType() {
        return type;
    }

    public Object[] getParams() {
        return params;
    }
}
