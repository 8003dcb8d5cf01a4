package app.popup.view.card.callback;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface ResultCallback2 {
    public void onClose();

}
