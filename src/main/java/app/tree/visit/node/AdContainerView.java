package app.tree.visit.node;

public class AdContainerView {

    // Stub: always throws.
    public void setState(int state) {
        // Throwing null raises a NullPointerException, so subclasses must override setState to use
        // it.
        throw null;
    }

}
