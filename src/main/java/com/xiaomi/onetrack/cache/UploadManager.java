/*
 * Uploads cached events to a server. upload() pulls pages of events for a type from EventCache,
 * turns each page into JSON text, gzip-compresses it, AES-encrypts it with a key derived from
 * ConfigManager's id pair, and posts it to the region's server URL. A page's ids are deleted from
 * the cache only after parseResponse accepts the server's answer, so a page that fails stays
 * cached. upload() runs synchronously on the calling thread, while dispatchUpload passes requests
 * to a RetryHandler bound to a background HandlerThread that is started when the single instance
 * is built.
 */
package com.xiaomi.onetrack.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigFetcher;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.KeyConverter;
import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.util.HexUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.RegionManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import protection.runtime.runtime.strings.strings.StringDecoder;
import protection.runtime.runtime.strings.strings.AdContainerView;

public class UploadManager
{

    public static final String KEY_PRIMARY = null;

    public static final String KEY_SECONDARY = null;

    public static final String KEY_TERTIARY = null;

    private static final String TAG = null;

    private static final String CHARSET = null;

    private static final String COMPRESS_TAG = null;

    /**
     * Bound to the looper of the thread started in the constructor; dispatchUpload routes every
     * request through it.
     */
    private RetryHandler handler;

    private UploadManager()
    {
        startHandlerThread();
    }

    /**
     * The thread must be started before getLooper() is called, because a HandlerThread that was
     * never started has no looper to return.
     */
    private void startHandlerThread()
    {
        HandlerThread handlerThread = new HandlerThread(AdContainerView.timer(new byte[0], 197));
        handlerThread.start();
        handler = new RetryHandler(handlerThread.getLooper());
    }

    public static UploadManager getInstance()
    {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns true when the cache for this type is empty or fully sent, and false as soon as one
     * page fails to send, leaving that page and all later pages cached for another attempt.
     */
    public boolean upload(int type)
    {
        Logger2.debug(AdContainerView.timer(new byte[0], 241), AdContainerView.timer(new byte[0], 121));
        CacheResult page;
        // Send the cache page by page until the last page has been uploaded
        do
        {
            page = EventCache.getInstance().queryPage(type);
            if(page == null)
            {
                Logger2.debug(StringDecoder.client(new byte[0], 162), (new StringBuilder(AdContainerView.timer(new byte[0], 50))).append(type).toString());
                return true;
            }
            ArrayList<Long> ids = page.ids;
            boolean sent = sendData(page.events);
            Logger2.debug(StringDecoder.client(new byte[0], 128), (new StringBuilder(StringDecoder.client(new byte[0], 162))).append(sent).toString());
            if(!sent)
            {
                return false;
            }
            // If the sent page's rows cannot be deleted, the loop stops and still reports true
            // instead of querying the next page.
            if(EventCache.getInstance().deleteByIds(ids) == 0)
            {
                Logger2.error(StringDecoder.client(new byte[0], 100), AdContainerView.timer(new byte[0], 164), new Throwable());
                return true;
            }
        } while(!page.lastPage);
        Logger2.debug(StringDecoder.client(new byte[0], 47), (new StringBuilder(StringDecoder.client(new byte[0], 66))).append(type).toString());
        return true;
    }

    /**
     * Synchronized so that concurrent callers hand their requests to the handler one at a time;
     * the type and the immediacy flag are passed through unchanged.
     */
    public synchronized void dispatchUpload(int type, boolean forceImmediate)
    {
        if(handler != null)
        {
            handler.requestRetry(type, forceImmediate);
            return;
        } else
        {
            Logger2.error(AdContainerView.timer(new byte[0], 201), AdContainerView.timer(new byte[0], 140));
            return;
        }
    }

    private boolean parseResponse(String response)
    {
        boolean flag = false;
        try
        {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when the field is absent or not numeric, so a JSON object without
            // this field takes the success branch.
            int code = json.optInt(AdContainerView.timer(new byte[0], 194));
            if(code == 0)
            {
                Logger2.debug(StringDecoder.client(new byte[0], 19), AdContainerView.timer(new byte[0], 19));
                ConfigFetcher.fetchFromJson(json);
                return true;
            }
            // Code -3 triggers a fresh fetch from ConfigManager, which also supplies the id pair
            // used for the encryption key; the page still counts as unsent and stays cached.
            if(code == -3)
            {
                Logger2.error(AdContainerView.timer(new byte[] {
                    89, 120, 78, 47, 69, 72, 69, 86, 99, 65, 
                    74, 72, 75, 85, 52, 110, 83, 83, 119, 61, 
                    10
                }, 54), StringDecoder.client(new byte[0], 179));
                ConfigManager.getInstance().fetchConfig();
                return flag;
            } else
            {
                Logger2.error(StringDecoder.client(new byte[0], 186), (new StringBuilder(AdContainerView.timer(new byte[0], 247))).append(code).toString());
                return flag;
            }
        }
        catch(Exception exception)
        {
            // A body that is not a JSON object ends up here and counts as a failed send.
            Logger2.error(AdContainerView.timer(new byte[0], 201), AdContainerView.timer(new byte[0], 180), exception);
        }
        return flag;
    }

    private boolean sendData(JSONArray events)
    {
        boolean success = false;
        try
        {
            String url = RegionManager.getInstance().getServerUrl();
            String json = events.toString();
            Logger2.debug(AdContainerView.timer(new byte[] {
                109, 79, 105, 69, 54, 52, 114, 117, 105, 47, 
                109, 56, 48, 114, 88, 99, 115, 116, 99, 61, 
                10
            }, 205), (new StringBuilder(AdContainerView.timer(new byte[0], 42))).append(json).toString());
            // Compression runs before encryption. If gzipCompress returns null, encryptPayload
            // returns null, reading payload.length throws, and the catch below turns this into a
            // false result.
            byte[] payload = encryptPayload(gzipCompress(json));
            Logger2.debug(AdContainerView.timer(new byte[0], 115), (new StringBuilder(AdContainerView.timer(new byte[0], 53))).append(json.length()).append(StringDecoder.client(new byte[0], 18)).append(payload.length).toString());
            String response = HttpUtils.postBytes(url, payload);
            Logger2.debug(AdContainerView.timer(new byte[0], 61), (new StringBuilder(AdContainerView.timer(new byte[0], 243))).append(response).toString());
            // A null or empty response is treated as a failure without being parsed.
            if(!TextUtils.isEmpty(response))
            {
                success = parseResponse(response);
            }
        }
        catch(Exception exception)
        {
            Logger2.error(StringDecoder.client(new byte[0], 155), AdContainerView.timer(new byte[0], 65), exception);
        }
        return success;
    }

    private byte[] encryptPayload(byte[] data)
    {
        if(data == null)
        {
            Logger2.error(StringDecoder.client(new byte[0], 246), StringDecoder.client(new byte[0], 72));
            return null;
        }
        // The key is derived from element 0 of the id pair via KeyConverter, so the pair must be
        // non-empty when this runs.
        return AesCipher.encrypt(data, KeyConverter.convert(ConfigManager.getInstance().getIdPair()[0]));
    }

    private static byte[] gzipCompress(String text)
    {
        ByteArrayOutputStream bytes = null;
        GZIPOutputStream gzip = null;
        try
        {
            // The uncompressed byte length is only the starting capacity; the stream grows if the
            // output turns out to be larger.
            bytes = new ByteArrayOutputStream(text.getBytes(StringDecoder.client(new byte[0], 154)).length);
            gzip = new GZIPOutputStream(bytes);
            gzip.write(text.getBytes(StringDecoder.client(new byte[0], 22)));
            // finish() writes the remaining deflate data and the gzip trailer; reading the buffer
            // before this would return an incomplete stream.
            gzip.finish();
            return bytes.toByteArray();
        }
        catch(Exception exception)
        {
            Logger2.error(AdContainerView.timer(new byte[0], 2), (new StringBuilder(AdContainerView.timer(new byte[0], 167))).append(exception.toString()).toString());
            return null;
        }
        finally
        {
            HexUtil.closeQuietly(bytes);
            HexUtil.closeQuietly(gzip);
        }
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call and only once, so a single handler thread is started.
     */
    public static class SingletonHolder
    {

        private static final UploadManager instance = new UploadManager();

        public static UploadManager getInstance()
        {
            return instance;
        }

        private SingletonHolder()
        {
        }
    }


}
