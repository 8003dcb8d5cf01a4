/*
 * A WorkManager worker that downloads a URL into a file and resumes from whatever part already
 * exists. startWork wraps the job in a future; TAG reads the parameters from the input Data and
 * calls download with a callback that resolves that future. download measures the partial file and
 * enqueues a request whose header carries that offset. On a 206 answer it appends the body while
 * posting DownloadEvent objects to EventBus and reporting to PayOrderManager. onStopped can cancel
 * only once config is set.
 */
package app.deviceinfo.core.base.download;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import app.common.res.text.strings.AdContainerView;
import app.common.res.text.strings.StringTable;

import app.deviceinfo.core.base.data.PayOrderManager;
import app.deviceinfo.core.base.utils.FileUtils;
import app.deviceinfo.core.base.utils.LogUtils;
import app.deviceinfo.core.base.utils.PayChannelHelper;

import common.concurrent.futures.FutureAdapter;

import http.HttpBody;
import http.HttpCall;
import http.HttpCallback;
import http.HttpClientBuilder;
import http.HttpRequest;
import http.HttpResponse2;

public class DownloadWorker extends ListenableWorker {



    /**
     * Set at start when the file exists, otherwise on the first 206 answer; closed in the
     * response's finally block.
     */
    public RandomAccessFile lock;
    /**
     * Resume offset: the existing file's length, or 0 when there is none.
     */
    public long TAG;
    public HttpClientBuilder client;
    /**
     * The in-flight call; null until download enqueues it.
     */
    public HttpCall config;
    /**
     * Highest percent already reported, starting at 0 per worker instance; progress events fire
     * only when a new value exceeds it.
     */
    public int statusCode;//进度

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        super.onStopped();
        LogUtils.log(AdContainerView.decode(new byte[]{}, 157), StringTable.decode(new byte[]{}, 154));
        if (config != null) {
            config.cancel();
        }
    }


    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return FutureAdapter.getFuture(completer -> TAG(completer));
    }

    private Object TAG(FutureAdapter.Resolver callback) {
        // Bridges the outcome to the future: onFailure completes it exceptionally, and any
        // onResponse call completes it with success.
        HttpCallback callback1 = new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException e) {
                callback.setException(e);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse2 response) {
                callback.set(Result.success());
            }
        };
        // Absent keys take the defaults shown: size -1, the first flag false, the second true,
        // both counters 1; absent strings come back null.
        Data config = getInputData();
        String AdApi = config.getString(AdContainerView.decode(new byte[]{}, 70));
        String decode = config.getString(StringTable.decode(new byte[]{}, 200));
        boolean decode3 = config.getBoolean(AdContainerView.decode(new byte[]{}, 25), false);
        int decode2 = config.getInt(StringTable.decode(new byte[]{}, 117), 1);
        int decode4 = config.getInt(StringTable.decode(new byte[]{}, 107), 1);
        long decode5 = config.getLong(StringTable.decode(new byte[]{}, 208), -1L);
        boolean decode6 = config.getBoolean(AdContainerView.decode(new byte[]{}, 213), true);
        String url2 = config.getString(StringTable.decode(new byte[]{}, 12));
        String notificationId = config.getString(AdContainerView.decode(new byte[]{}, 165));
        download(AdApi, decode, decode5, url2, notificationId, decode3, decode6, decode2, decode4, callback1);
        return callback1;
    }

    /**
     * Runs after the body is fully written: rename hands the file and URL to
     * PayOrderManager.writeFile, and success sends the file to FileUtils.delete.
     */
    public final void startDownload(String file, String url, boolean rename, boolean success) {
        File file2 = new File(file);
        if (rename) {
            PayOrderManager.getInstance(getApplicationContext()).writeFile(file2, url);
        }
        PayChannelHelper.log(AdContainerView.decode(new byte[]{}, 185), url, file);
        if (success) {
            FileUtils.delete(getApplicationContext(), file2);
        }
    }

    /**
     * download passes rename, downloadId, notificationId, status, httpRetryCounter and url in that
     * order, so the download URL arrives as msg; nothing happens unless apiCheck is true.
     */
    public final void notifyProgress(boolean apiCheck, String fileMd5, String url, int status, int count, String msg) {
        if (apiCheck)
            PayOrderManager.getInstance(getApplicationContext()).writeProgress(fileMd5, url, msg, status, count);
    }

    public void postEvent(DownloadEvent event) {
        EventBus.getDefault().post(event);
    }

    public final void reportProgress(int progress, String id, boolean enableCallBack) {
        if (enableCallBack)
            PayOrderManager.getInstance(getApplicationContext()).updateProgress(progress, id);
    }

    public void download(String url, String dir, long fileSize, String downloadId, String notificationId, boolean rename, boolean deleteLock, int status, int httpRetryCounter, HttpCallback callback) {
        File file = new File(dir + AdContainerView.decode(new byte[]{}, 168));
        String AdApi = AdContainerView.decode(new byte[]{}, 251) + file.getPath();
        LogUtils.log(StringTable.decode(new byte[]{}, 147), AdApi);
        // Resume from the length of an existing partial file
        if (file.exists() && !file.isDirectory()) {
            // An open or length failure ends the work through callback.onFailure with a null call,
            // before any request is sent.
            try {
                lock = new RandomAccessFile(file, AdContainerView.decode(new byte[]{}, 66));
                TAG = lock.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
                return;
            } catch (IOException e) {
                callback.onFailure(null, e);
                return;
            }

        } else {
            TAG = 0;
        }
        String Msg = StringTable.decode(new byte[]{}, 214) + TAG;
        LogUtils.debug(AdContainerView.decode(new byte[]{}, 111), Msg);
        client = new HttpClientBuilder();
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.setUrl(url);
        String connection = AdContainerView.decode(new byte[]{}, 82) + TAG + StringTable.decode(new byte[]{}, 216);
        builder.addHeader(StringTable.decode(new byte[]{}, 92), connection);
        HttpRequest request = builder.build();
        HttpCall call = client.newCall(request);
        // Stored before enqueue so onStopped can cancel it while the response is pending.
        config = call;
        config.enqueue(new HttpCallback() {
            @Override
            public void onFailure(HttpCall call, IOException exception) {
                // Failure paths post event code 3 with fileSize cast to int and the error message.
                postEvent(new DownloadEvent(fileSize, 3, (int) fileSize, exception.getMessage()));
                callback.onFailure(call, exception);
            }

            @Override
            public void onResponse(HttpCall call, HttpResponse2 response) {
                InputStream is = null;
                int len;
                byte[] buf = new byte[2048];
                int progress = 0;
                long total = 0;
                int responseCode = response.getCode();
                String responseMsg = AdContainerView.decode(new byte[]{}, 217) + responseCode;
                LogUtils.log(StringTable.decode(new byte[]{}, 103), responseMsg);
                // Only a partial-content answer is appended to the file
                if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    try {
                        // This is the remaining body's length, so the first event shows TAG over
                        // TAG plus it: 300 bytes on disk and 700 to come give 30.
                        long total2 = response.body().contentLength();
                        String msg = AdContainerView.decode(new byte[]{}, 149);
                        String msg2 = AdContainerView.decode(new byte[]{}, 139) + total2;
                        LogUtils.log(msg, msg2);
                        notifyProgress(rename, downloadId, notificationId, status, httpRetryCounter, url);
                        postEvent(new DownloadEvent(fileSize, 0, 0, (int) (((float) TAG / (float) (TAG + total2)) * 100)));
                        is = response.body().byteStream();
                        // A null handle means the file did not exist at start, so it is opened
                        // here.
                        if (lock == null) {
                            lock = new RandomAccessFile(file, StringTable.decode(new byte[]{}, 51));
                        }
                        // total starts at the resume offset and total2 becomes the whole size, so
                        // writing resumes at byte TAG and progress counts bytes already on disk.
                        total += TAG;
                        total2 += total;
                        lock.seek(total);
                        while ((len = is.read(buf)) != -1) {
                            total += len;
                            lock.write(buf, 0, len);
                            // Continuing the example, 200 more bytes make 500 of 1000, so progress
                            // is 50; since it must exceed statusCode, each percent is reported at
                            // most once.
                            progress = (int) (((float) total / total2) * 100);
                            if (progress > statusCode) {
                                statusCode = progress;
                                long filePointer = lock.getFilePointer();
                                String progressTag = StringTable.decode(new byte[]{}, 242);
                                LogUtils.log(progressTag, StringTable.decode(new byte[]{}, 236) + progress);
                                String pointerTag = StringTable.decode(new byte[]{}, 4);
                                LogUtils.log(pointerTag, AdContainerView.decode(new byte[]{}, 21) + filePointer);
                                reportProgress(progress, url, rename);
                                postEvent(new DownloadEvent(fileSize, 1, progress, filePointer));

                            }
                        }
                        // Reached only when the stream ends without error: the file is finalized,
                        // code 2 carries its path, and the future succeeds.
                        startDownload(file.getPath(), url, rename, deleteLock);
                        postEvent(new DownloadEvent(fileSize, 2, file.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {

                        postEvent(new DownloadEvent(fileSize, 3, (int) fileSize, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both handles close whether the copy succeeded or not; a close failure is
                        // ignored.
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (lock != null) {
                                lock.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                } else {
                    // Any other status, a full 200 answer included, fails the work with the
                    // response message after logging the error body if present.
                    HttpBody errorBody = response.body();
                    if (errorBody != null) {
                        String eNetworkMsg = StringTable.decode(new byte[]{}, 210) + errorBody.toString();
                        LogUtils.log(AdContainerView.decode(new byte[]{}, 47), eNetworkMsg);
                    }
                    IOException networkException = new IOException(response.message());
                    postEvent(new DownloadEvent(fileSize, 3, (int) fileSize, networkException.getMessage()));
                    callback.onFailure(call, networkException);
                }
            }


        });
    }
}
