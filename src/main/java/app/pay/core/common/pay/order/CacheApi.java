package app.pay.core.common.pay.order;

/** The pay order cache service type; its implementation is app.pay.order.service.CacheApiImpl. */
public interface CacheApi {
}
