/*
 * Popup contract with methods to take a Request as configuration, show, dismiss, and register an
 * OnCloseListener.
 */
package app.popup.view.card.callback;

import app.popup.view.model.Request;

public interface AdPopup {

    public void setConfig(Request config);
    public void show();
    public void dismiss();
    public void setOnCloseListener(OnCloseListener listener);

}
