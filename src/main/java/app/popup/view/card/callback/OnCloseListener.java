/*
 * Callback type passed to AdPopup.setOnCloseListener; onClose takes no arguments and returns
 * nothing.
 */
package app.popup.view.card.callback;

public interface OnCloseListener {
    public void onClose();

}
