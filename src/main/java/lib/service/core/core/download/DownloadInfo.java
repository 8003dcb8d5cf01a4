package lib.service.core.core.download;

/** The settings of one download: its url, MIME type and flags. */
public class DownloadInfo {
    public int TAG;
    public int statusCode;
    public int instance;
    public int flag;
    public String mimeType;
    public String url;
}
