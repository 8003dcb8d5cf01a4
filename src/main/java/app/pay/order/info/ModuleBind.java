/*
 * Pay model holding a client and a config string; toString quotes each after a decoded label and
 * ends with '}', printing "null" for an unset field.
 */
package app.pay.order.info;

import app.pay.base.common.pay.model.pay.Model;
import app.res.strings.codec.impl.StringTable;

public class ModuleBind implements Model {

    public String config;
    public String client;

    @Override
    public String toString() {
        return StringTable.decode(new byte[] {}, 35) + client + '\'' + StringTable.decode(new byte[] {}, 97) + config + '\'' + '}';
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
