package sdk.base.api;

/** Receives the WeChat app id once it is known. */
public interface ResultCallback2 {
    void onAppid(String appid);
}
