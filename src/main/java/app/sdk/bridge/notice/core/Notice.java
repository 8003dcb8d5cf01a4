package app.sdk.bridge.notice.core;

/** One notice of the notice config: its tag, texts, show mode (the type), button status, count limit and id. */
public class Notice {
    private String tag;
    private String title;
    private String content;
    private int type;
    private int status;
    private int maxCount;
    private int id;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** 1001 once ever, 1002 once a day, 1003 at most getMaxCount() times. */
    public int getShowMode() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** 1: the button quits the app; 2: the button shows the next notice. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
