/*
 * Declares eight operations: three taking a string, one taking an ItemListener, and four taking no
 * arguments.
 */
package app.deviceinfo.core.sdk.module.callback;

import app.deviceinfo.core.sdk.module.api.ItemListener;

public interface AdItem {

    void cancel();

    void config(String selectedMoney);

    void load(String activeMoney);

    void setHelper(ItemListener comparator);

    void saveVersion(String adId);

    void reset();

    void update();

    void client();
}
