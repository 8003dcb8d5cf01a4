/*
 * Bridges the startup service interface to the shared StartupSequence singleton: initialize starts
 * the sequence, and load registers a callback that relays its finish to the caller's listener.
 */
package app.startup.service;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.core.common.startup.model.StartupListener;
import app.startup.core.common.startup.api.StartupService;

@ServiceImpl
public class PreloadServiceImpl implements StartupService {

    @Override
    public void load(final StartupListener item) {
        StartupSequence.instance().setCallback(new StartupSequence.ResultCallback() {
            @Override
            public void onFinish() {
                // A null listener is accepted; the finish signal is then simply dropped.
                if (item != null) {
                    item.onFinish();
                }
            }
        });
    }

    @Override
    public void attachApplication(Application application) {

    }

    @Override
    public void initialize(Context application) {
        StartupSequence.instance().init();
    }
}
