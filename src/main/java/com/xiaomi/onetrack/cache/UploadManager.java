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

    private RetryHandler handler;

    private UploadManager()
    {
        startHandlerThread();
    }

    private void startHandlerThread()
    {
        HandlerThread handlerthread = new HandlerThread(AdContainerView.timer(new byte[0], 197));
        handlerthread.start();
        handler = new RetryHandler(handlerthread.getLooper());
    }

    public static UploadManager getInstance()
    {
        return SingletonHolder.getInstance();
    }

    public boolean upload(int i)
    {
        Logger2.debug(AdContainerView.timer(new byte[0], 241), AdContainerView.timer(new byte[0], 121));
        CacheResult cacheresult;
        // Send the cache page by page until the last page has been uploaded
        do
        {
            cacheresult = EventCache.getInstance().queryPage(i);
            if(cacheresult == null)
            {
                Logger2.debug(StringDecoder.client(new byte[0], 162), (new StringBuilder(AdContainerView.timer(new byte[0], 50))).append(i).toString());
                return true;
            }
            ArrayList<Long> ids = cacheresult.ids;
            boolean flag = sendData(cacheresult.events);
            Logger2.debug(StringDecoder.client(new byte[0], 128), (new StringBuilder(StringDecoder.client(new byte[0], 162))).append(flag).toString());
            if(!flag)
            {
                return false;
            }
            if(EventCache.getInstance().deleteByIds(ids) == 0)
            {
                Logger2.error(StringDecoder.client(new byte[0], 100), AdContainerView.timer(new byte[0], 164), new Throwable());
                return true;
            }
        } while(!cacheresult.lastPage);
        Logger2.debug(StringDecoder.client(new byte[0], 47), (new StringBuilder(StringDecoder.client(new byte[0], 66))).append(i).toString());
        return true;
    }

    public synchronized void dispatchUpload(int i, boolean flag)
    {
        if(handler != null)
        {
            handler.requestRetry(i, flag);
            return;
        } else
        {
            Logger2.error(AdContainerView.timer(new byte[0], 201), AdContainerView.timer(new byte[0], 140));
            return;
        }
    }

    private boolean parseResponse(String s)
    {
        boolean flag = false;
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            int i = jsonobject.optInt(AdContainerView.timer(new byte[0], 194));
            if(i == 0)
            {
                Logger2.debug(StringDecoder.client(new byte[0], 19), AdContainerView.timer(new byte[0], 19));
                ConfigFetcher.fetchFromJson(jsonobject);
                return true;
            }
            if(i == -3)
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
                Logger2.error(StringDecoder.client(new byte[0], 186), (new StringBuilder(AdContainerView.timer(new byte[0], 247))).append(i).toString());
                return flag;
            }
        }
        catch(Exception exception)
        {
            Logger2.error(AdContainerView.timer(new byte[0], 201), AdContainerView.timer(new byte[0], 180), exception);
        }
        return flag;
    }

    private boolean sendData(JSONArray jsonarray)
    {
        boolean flag = false;
        try
        {
            String s = RegionManager.getInstance().getServerUrl();
            String s1 = jsonarray.toString();
            Logger2.debug(AdContainerView.timer(new byte[] {
                109, 79, 105, 69, 54, 52, 114, 117, 105, 47, 
                109, 56, 48, 114, 88, 99, 115, 116, 99, 61, 
                10
            }, 205), (new StringBuilder(AdContainerView.timer(new byte[0], 42))).append(s1).toString());
            byte[] abyte0 = encryptPayload(gzipCompress(s1));
            Logger2.debug(AdContainerView.timer(new byte[0], 115), (new StringBuilder(AdContainerView.timer(new byte[0], 53))).append(s1.length()).append(StringDecoder.client(new byte[0], 18)).append(abyte0.length).toString());
            String s2 = HttpUtils.postBytes(s, abyte0);
            Logger2.debug(AdContainerView.timer(new byte[0], 61), (new StringBuilder(AdContainerView.timer(new byte[0], 243))).append(s2).toString());
            if(!TextUtils.isEmpty(s2))
            {
                flag = parseResponse(s2);
            }
        }
        catch(Exception exception)
        {
            Logger2.error(StringDecoder.client(new byte[0], 155), AdContainerView.timer(new byte[0], 65), exception);
        }
        return flag;
    }

    private byte[] encryptPayload(byte abyte0[])
    {
        if(abyte0 == null)
        {
            Logger2.error(StringDecoder.client(new byte[0], 246), StringDecoder.client(new byte[0], 72));
            return null;
        }
        return AesCipher.encrypt(abyte0, KeyConverter.convert(ConfigManager.getInstance().getIdPair()[0]));
    }

    private static byte[] gzipCompress(String s)
    {
        ByteArrayOutputStream bytearrayoutputstream = null;
        GZIPOutputStream gzipoutputstream = null;
        try
        {
            bytearrayoutputstream = new ByteArrayOutputStream(s.getBytes(StringDecoder.client(new byte[0], 154)).length);
            gzipoutputstream = new GZIPOutputStream(bytearrayoutputstream);
            gzipoutputstream.write(s.getBytes(StringDecoder.client(new byte[0], 22)));
            gzipoutputstream.finish();
            return bytearrayoutputstream.toByteArray();
        }
        catch(Exception exception)
        {
            Logger2.error(AdContainerView.timer(new byte[0], 2), (new StringBuilder(AdContainerView.timer(new byte[0], 167))).append(exception.toString()).toString());
            return null;
        }
        finally
        {
            HexUtil.closeQuietly(bytearrayoutputstream);
            HexUtil.closeQuietly(gzipoutputstream);
        }
    }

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
