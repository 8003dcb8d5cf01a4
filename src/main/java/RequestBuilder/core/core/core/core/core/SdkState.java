/*
 * Holds two global flags that any code can read and set.
 */
package RequestBuilder.core.core.core.core.core;

public class SdkState {
	/**
	 * Both start false until assigned.
	 */
	public static boolean installed;
	public static boolean initialized;
}
