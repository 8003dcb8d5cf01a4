/*
 * Abstract contract to process a request, optionally with an AdHandler, or to cancel it; the
 * inherited setState always throws.
 */
package app.tree.visit.node;

import app.tree.visit.task.AdHandler;
import app.tree.visit.task.AdTask;

public abstract class StringDecoder extends AdContainerView {

    public abstract void processRequest(AdTask request);

    public abstract void processRequest(AdTask request, AdHandler adContainerView);

    public abstract void cancelRequest(AdTask request);

}
