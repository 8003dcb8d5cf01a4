/*
 * A mutable width and height pair; the getters return public fields that callers may also set
 * directly.
 */
package app.deviceinfo.common.core.storage;

public class ScreenSize {
    public int width;
    public int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
