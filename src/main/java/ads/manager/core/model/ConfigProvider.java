package ads.manager.core.model;

public interface ConfigProvider extends AdViewHost {
}
