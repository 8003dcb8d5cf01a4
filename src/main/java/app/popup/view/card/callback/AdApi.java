package app.popup.view.card.callback;

import app.popup.view.model.Request;

public interface AdApi {

    public void setConfig(Request config);
    public void show();
    public void dismiss();
    /**
     * The listener only has onClose, so closing passes back no value.
     */
    public void setOnCloseListener(ResultCallback2 listener);

}
