/*
 * Sends analytics-style HTTP requests and checks whether a server can be reached. sendBytes writes
 * a raw byte body with identity, time, network and app headers. The send and fetch variants pass a
 * method string to request, which can put URL-encoded, optionally signed parameters into the URL
 * or the body. signParams2 builds that parameter string and calls signParams for the digest. I/O
 * failures are logged and turned into a null result or false rather than thrown, even where
 * methods declare IOException.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.HexUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stringguard.runtime.runtime.codec.codec.StringDecoder;
import stringguard.runtime.runtime.codec.codec.AdContainerView;

public class HttpUtils {
    /**
     * Unlike the other tags, this one is not final.
     */
    private static String LOG_TAG = AdContainerView.decode(new byte[]{}, 217);
    private static final String STRING_I = AdContainerView.decode(new byte[]{}, 120);
    private static final String STRING_J = AdContainerView.decode(new byte[]{}, 28);
    private static final String STRING_K = AdContainerView.decode(new byte[]{}, 108);
    private static final String STRING_L = AdContainerView.decode(new byte[]{}, 18);
    private static final String STRING_M = StringDecoder.decode(new byte[]{}, 224);
    private static final String STRING_N = AdContainerView.decode(new byte[]{}, 124);
    public static final String STRING_C = StringDecoder.decode(new byte[]{}, 46);
    public static final String STRING_D = StringDecoder.decode(new byte[]{}, 248);
    public static final String STRING_E = StringDecoder.decode(new byte[]{}, 117);
    public static final String STRING_F = AdContainerView.decode(new byte[]{}, 194);
    public static final String STRING_G = StringDecoder.decode(new byte[]{}, 22);
    /**
     * Caps only the redirect hops counted in isReachable, not the first request, so at most four
     * connections are opened.
     */
    private static final int MAX_REDIRECTS = 3;
    /**
     * Both timeouts are in milliseconds (10000 and 15000) and are applied to every connection
     * opened here.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 15 * 1000;

    private HttpUtils() {
    }

    /**
     * data must be non-null: data.length is read in the log call before the try block, so a null
     * throws outside the handler. The response body is decoded with a fixed charset. null is
     * returned when any IOException occurs, including the one HttpURLConnection throws from
     * getInputStream for error statuses.
     */
    public static String sendBytes(String url, byte[] data) throws IOException {
        Logger2.debug(LOG_TAG, AdContainerView.decode(new byte[]{}, 251) + url + StringDecoder.decode(new byte[]{}, 251) + data.length);
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod(AdContainerView.decode(new byte[]{}, 131));
            connection.setRequestProperty(AdContainerView.decode(new byte[]{}, 101), AdContainerView.decode(new byte[]{}, 121));

            // Uses the second element of the id pair, so the returned array must have at least two
            // entries.
            String idPair = ConfigManager.getInstance().getIdPair()[1];
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 171), idPair);
            // The timestamp is epoch milliseconds taken at request time.
            connection.setRequestProperty(AdContainerView.decode(new byte[]{}, 213), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(AdContainerView.decode(new byte[]{}, 113), NetworkUtils.getNetType(AppContext.getContext()).toString());
            connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 164), AppContext.getAppInfo());
            connection.setRequestProperty(AdContainerView.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 56));
            Logger2.debug(LOG_TAG, AdContainerView.decode(new byte[]{}, 238) + idPair);

            // Opening the output stream connects, so every header must be set above this point.
            outputStream = connection.getOutputStream();
            outputStream.write(data, 0, data.length);
            outputStream.flush();

            // The status is only logged. Error responses surface as an exception from
            // getInputStream instead.
            int statusCode = connection.getResponseCode();

            inputStream = connection.getInputStream();
            byte[] respBuffer = HexUtil.toByteArray(inputStream);

            Logger2.debug(LOG_TAG, String.format(AdContainerView.decode(new byte[]{}, 188), url, statusCode));
            return new String(respBuffer, StringDecoder.decode(new byte[]{}, 149));
        } catch (IOException e) {
            Logger2.error(LOG_TAG, String.format(AdContainerView.decode(new byte[]{}, 219), url, e.getMessage()));
        } finally {
            HexUtil.closeQuietly(inputStream);
            HexUtil.closeQuietly(outputStream);
            HexUtil.closeQuietly(connection);
        }
        // Reached only after an IOException was caught and logged.
        return null;
    }

    /**
     * 发送请求到服务器,本方法对参数签名
     *
     */
    public static String send(String url, Map<String, String> params) throws IOException {
        // Always signs. The method string chosen in sendWithSign decides whether request puts the
        // parameters in the URL or the body.
        return sendWithSign(url, params, true);
    }

    /**
     * isSign has effect only when params is non-null, because request skips signing for null
     * params.
     */
    public static String sendWithSign(String url, Map<String, String> params, boolean isSign) throws IOException {
        return request(AdContainerView.decode(new byte[]{}, 238), url, params, isSign);
    }

    /**
     * 查看网络是否可用
     *
     */
    public static boolean isReachable(String url) {
        HttpURLConnection connection = null;
        try {
            if (TextUtils.isEmpty(url)) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 103));
                return true;
            }

            int status = 0;
            String location = url;
            int times = 0;
            // Trace for endless 302 replies: the first pass opens url with times 0. Passes two to
            // four raise times to 1, 2 and 3 and each follows the redirect header. The loop then
            // exits and returns true.
            while (times < MAX_REDIRECTS) {
                // status starts at 0, so the first pass never reads a header from the still-null
                // connection.
                if ((status / 100) == 3) {
                    // 301,302 or other
                    times++;
                    // The target is read from the previous response. A missing header makes the
                    // URL constructor fail below, and the generic catch then returns false.
                    location = connection.getHeaderField(AdContainerView.decode(new byte[]{}, 99));
                    Logger2.debug(LOG_TAG, AdContainerView.decode(new byte[]{}, 8) + location);
                }

                connection = (HttpURLConnection) (new URL(location)).openConnection();
                // Automatic following is turned off so that each hop is counted against
                // MAX_REDIRECTS.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(AdContainerView.decode(new byte[]{}, 88));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                status = connection.getResponseCode();
                Logger2.debug(LOG_TAG, AdContainerView.decode(new byte[]{}, 21) + location + AdContainerView.decode(new byte[]{}, 62) + status);

                if (status / 100 == 5) {
                    return false;
                } else if (status / 100 == 3) {
                    continue;
                } else {
                    return true;
                }
            }

            // Running out of redirects is still reported as reachable.
            Logger2.debug(LOG_TAG, AdContainerView.decode(new byte[]{}, 157));
            return true;
        } catch (ProtocolException e) {
            // Only a ProtocolException whose message contains the decoded marker is treated as
            // reachable. Any other ProtocolException returns false.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(StringDecoder.decode(new byte[]{}, 74))) {
                Logger2.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, 47));
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 70) + e.getMessage());
            return false;
        } finally {
            try {
                HexUtil.closeQuietly(connection);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取服务器数据
     */
    public static String fetch(String url) throws IOException {
        // With null params, request builds no parameter string, so nothing is added to the URL and
        // no body is written.
        return fetchWithSign(url, null, false);
    }

    /**
     * 获取服务器数据
     */
    public static String fetch(String url, Map<String, String> params) throws IOException {
        // Signs the parameters. The method string chosen in fetchWithSign decides where they are
        // placed.
        return fetchWithSign(url, params, true);
    }

    public static String fetchWithSign(String url, Map<String, String> params, boolean isSign) throws IOException {
        return request(AdContainerView.decode(new byte[]{}, 154), url, params, isSign);
    }

    /**
     * 请求服务器数据
     *
     */
    private static String request(String method, String url, Map<String, String> params, boolean isSign) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // A null params map skips both encoding and signing, whatever isSign says.
            String signedParams = params == null ? null : signParams2(params, isSign);
            String requestUrl = url;
            // In this branch the encoded parameters are joined to the URL with a decoded
            // separator.
            if (StringDecoder.decode(new byte[]{}, 135).equals(method) && signedParams != null) {
                requestUrl = url + StringDecoder.decode(new byte[]{}, 83) + signedParams;
            }
            connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);

            // If no branch matches, or params was null, no method is set and HttpURLConnection's
            // default applies.
            if (StringDecoder.decode(new byte[]{}, 101).equals(method)) {
                connection.setRequestMethod(AdContainerView.decode(new byte[]{}, 160));
            } else if (StringDecoder.decode(new byte[]{}, 142).equals(method) && signedParams != null) {
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 173));
                connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 163), AdContainerView.decode(new byte[]{}, 41));
                // Output must be enabled before getOutputStream, and the body has to be written
                // before getResponseCode sends the request.
                connection.setDoOutput(true);

                // The parameter string is written as the body in a fixed charset.
                byte[] entity = signedParams.getBytes(AdContainerView.decode(new byte[]{}, 229));
                outputStream = connection.getOutputStream();
                outputStream.write(entity, 0, entity.length);
                outputStream.flush();
            }

            int statusCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] respBuffer = HexUtil.toByteArray(inputStream);
            Logger2.debug(LOG_TAG, String.format(StringDecoder.decode(new byte[]{}, 207), url, statusCode));
            return new String(respBuffer, AdContainerView.decode(new byte[]{}, 185));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 106), e);
        } finally {
            HexUtil.closeQuietly(inputStream);
            HexUtil.closeQuietly(outputStream);
            HexUtil.closeQuietly(connection);
        }
        return null;
    }

    /**
     * 根据参数生成签名,并将参数转换成URL参数形式
     *
     */
    private static String signParams2(Map<String, String> data, boolean isSign) {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> entries = data.entrySet();
        try {
            for (Map.Entry<String, String> entry : entries) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }

                if (sb.length() > 0)
                    sb.append(StringDecoder.decode(new byte[]{}, 152));
                sb.append(URLEncoder.encode(entry.getKey(), StringDecoder.decode(new byte[]{}, 82)));
                sb.append(AdContainerView.decode(new byte[]{}, 217)).append(URLEncoder.encode(entry.getValue() == null ? AdContainerView.decode(new byte[]{}, 57) : entry.getValue(), StringDecoder.decode(new byte[]{}, 224)));
            }
            if (isSign) {
                // The signature is computed over the raw, unencoded map, not the encoded pairs.
                String signature = signParams(data);
                // For a map whose keys are all empty, this check leaves the signature pair
                // standing alone without a leading separator.
                if (sb.length() > 0)
                    sb.append(StringDecoder.decode(new byte[]{}, 64));
                sb.append(URLEncoder.encode(StringDecoder.decode(new byte[]{}, 145), AdContainerView.decode(new byte[]{}, 108)));
                sb.append(StringDecoder.decode(new byte[]{}, 180));
                sb.append(URLEncoder.encode(signature, StringDecoder.decode(new byte[]{}, 43)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, 70));
        }
        return sb.toString();
    }

    /**
     * 根据参数生成签名
     *
     */
    public static String signParams(Map<String, String> requestParams) {
        StringBuilder sb = new StringBuilder();
        if (requestParams != null) {
            List<String> keys = new ArrayList<>(requestParams.keySet());
            Collections.sort(keys);
            for (String k : keys) {
                if (TextUtils.isEmpty(k)) {
                    continue;
                }
                sb.append(k);
                sb.append(requestParams.get(k));
            }
        }
        sb.append(StringDecoder.decode(new byte[]{}, 40));
        return DigestUtils.hexDigest(sb.toString());
    }
}
