package app.pay.base.common.pay.model.pay;

/** Marker of the pay models that ContainerHolder binds. */
public interface Model {
}
