package app.popup.view.model;

/** Parameter type of the card ad view contract (callback.AdPopup.setConfig); no member of it is called. */
public class Request {
}
