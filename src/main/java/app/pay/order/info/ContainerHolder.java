/*
 * Keeps one lazily created shared ContainerHolder, built on the first getInstance call while the
 * field is still null.
 */
package app.pay.order.info;

import app.pay.base.common.pay.model.pay.Model;

public class ContainerHolder {

    public static ContainerHolder instance;

    public static ContainerHolder getInstance() {
        if (ContainerHolder.instance == null) {
            synchronized (ContainerHolder.class) {
                ContainerHolder.instance = new ContainerHolder();
            }
        }
        return ContainerHolder.instance;
    }

    /**
     * The argument must be a ModuleBind or null; any other Model type throws ClassCastException.
     */
    public void bind(Model callback) {
        ModuleBind moduleBind = (ModuleBind) callback;
    }

}
