/*
 * Declares an abstract load step taking TimeSync data, plus a public ready flag.
 */
package app.tree.visit.node;

import app.tree.visit.task.TimeSync;

public abstract class AdApi {

    public boolean ready;

    public abstract void load(TimeSync data, LoadHandler handler);

    public interface  LoadHandler {

    }

}
