package plugin.common.common.sdk;

import sdk.ads.core.common.ads.loader.AdLoader;

/** The registry's ad loader service. */
public class AdLoaderService implements AdLoader {
}
