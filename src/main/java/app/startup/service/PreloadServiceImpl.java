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
        StringDecoder.instance().setCallback(new StringDecoder.ResultCallback() {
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
        StringDecoder.instance().init();
    }
}
