package sdk.core.base.common.registry.provider;

/** The provider service type of the registry. */
public interface ProviderService {
}
