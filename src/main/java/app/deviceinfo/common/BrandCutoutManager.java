package app.deviceinfo.common;

/** A brand's notch facts on Android 8.0-8.1; its vendor API is not available here, so it answers as CutoutManager. */
public class BrandCutoutManager extends CutoutManager {
}
