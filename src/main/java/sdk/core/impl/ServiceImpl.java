package sdk.core.impl;

import sdk.core.base.common.registry.provider.ProviderService;

/** The registry's provider service. */
public class ServiceImpl implements ProviderService {
}
