package app.deviceinfo.common.core.storage;

public class HttpResponse2 {
    public int client;
    public int config;

    public HttpResponse2(int i, int config) {
        client = i;
        this.config = config;
    }

    public int getClient() {
        return client;
    }

    public int getConfig() {
        return config;
    }
}
