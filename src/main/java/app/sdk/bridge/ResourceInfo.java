package app.sdk.bridge;

/** An ad event for the game activity: pageCount 0 is a click, 3 a result; level 0 is success. */
public class ResourceInfo {
    private final int pageCount;
    private final String title;
    private final String mode;
    private final int level;
    private int count;
    private String label;
    private String path;
    private String host;
    private String note;
    private boolean disabled;

    public ResourceInfo(int pageCount, String title, String mode, int level) {
        this.pageCount = pageCount;
        this.title = title;
        this.mode = mode;
        this.level = level;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getTitle() {
        return title;
    }

    public String getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    public String getNote() {
        return note;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean getDisabled() {
        return disabled;
    }

    @Override
    public String toString() {
        return "ResourceInfo{pageCount=" + pageCount + ", title=" + title + ", mode=" + mode + ", level=" + level + "}";
    }
}
