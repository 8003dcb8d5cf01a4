package sdk.ads.core.common.ads.loader;

/** The ad loader service type of the registry. */
public interface AdLoader {
}
