package sdk.base.api;

/** Receives the WeChat app id once it is known. */
public interface WxConfigCallback {
    void onAppid(String appid);
}
