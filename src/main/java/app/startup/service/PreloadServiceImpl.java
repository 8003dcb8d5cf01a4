package app.startup.service;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.core.common.startup.model.AdItem;
import app.startup.core.common.startup.api.HttpClientBuilder;

@ServiceImpl
public class PreloadServiceImpl implements HttpClientBuilder {

    @Override
    public void load(final AdItem item) {
        StartupSequence.instance().setCallback(new StartupSequence.ResultCallback() {
            @Override
            public void onFinish() {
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
