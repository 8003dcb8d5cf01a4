package app.module.core.impl.base;

import app.core.sdk.base.common.SingletonBase;

/** One instance per subclass, made on first use: the app's SingletonBase. */
public class BaseSingleton extends SingletonBase {
}
