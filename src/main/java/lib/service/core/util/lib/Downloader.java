/*
 * Wraps the system DownloadManager in one lazily created instance; callers build a Request, chain
 * its setters and pass it to enqueue.
 */
package lib.service.core.util.lib;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/** Hands a file download to Android's download service, which shows it in the notifications. */
public class Downloader {
    private static Downloader instance;
    private final DownloadManager manager;

    private Downloader(Context context) {
        manager = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Synchronized so only one instance is made; only the first caller's context is used.
     */
    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader(context);
        }
        return instance;
    }

    /** Queues the download and returns its id in the download service. */
    public long enqueue(Request request) {
        return manager.enqueue(request.request);
    }

    public static class Request {
        final DownloadManager.Request request;

        public Request(String url) {
            request = new DownloadManager.Request(Uri.parse(url));
            // The notification stays visible while the download runs and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        /**
         * Each setter returns this, so new Request(url).setMimeType(type).setTitle(title) builds a
         * request in one expression.
         */
        public Request setMimeType(String mimeType) {
            request.setMimeType(mimeType);
            return this;
        }

        public Request setTitle(String title) {
            request.setTitle(title);
            return this;
        }
    }
}
