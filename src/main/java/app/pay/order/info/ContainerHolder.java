package app.pay.order.info;

import app.pay.base.common.pay.model.pay.Model;

public class ContainerHolder {

    public static ContainerHolder client;

    public static ContainerHolder client() {
        if (ContainerHolder.client == null) {
            synchronized (ContainerHolder.class) {
                ContainerHolder.client = new ContainerHolder();
            }
        }
        return ContainerHolder.client;
    }

    public void bind(Model callback) {
        StringDecoder moduleBind = (StringDecoder) callback;
    }

}
