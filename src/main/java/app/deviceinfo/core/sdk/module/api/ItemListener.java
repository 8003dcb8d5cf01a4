package app.deviceinfo.core.sdk.module.api;

/** Listener type that the module callbacks take; no member of it is called. */
public interface ItemListener {
}
