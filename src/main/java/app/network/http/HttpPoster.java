/*
 * Sends POST requests with the header map encoded into the query string and the data as the
 * request body, and returns an ApiResult. Both post and postForm go through postWithRetry, which
 * opens a fresh connection on each attempt, configures it, writes the body, then parses a 200
 * reply or records the error body. An HTTPS socket factory is built lazily and reused by the same
 * instance for later requests.
 */
package app.network.http;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.util.Tag;

public class HttpPoster {


    private Tag logger = Tag.of("HttpPoster");
    /**
     * When true, postWithRetry repeats a request that ended in EOFException, while any other
     * exception returns at once.
     */
    private boolean retry;
    private SSLSocketFactory sslSocketFactory;

    private HttpPoster(boolean retry) {
        this.retry = retry;
    }

    public static HttpPoster create(boolean retry) {
        return new HttpPoster(retry);
    }

    /**
     * This must run before connect, because the request method, timeout and socket factory cannot
     * be changed once the connection is open.
     */
    private void configureConnection(HttpURLConnection conn) throws ProtocolException, KeyManagementException, NoSuchAlgorithmException {
        if (conn instanceof HttpsURLConnection) {
            applySslSocketFactory((HttpsURLConnection) conn);
        }
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(5000);
    }

    /**
     * The factory is cached in a field, so later HTTPS connections from this poster share one
     * SSLContext.
     */
    private void applySslSocketFactory(HttpsURLConnection conn) throws KeyManagementException, NoSuchAlgorithmException {
        if (sslSocketFactory == null) {
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            // default trust managers: certificates are verified
            sslcontext.init(null, null, null);
            sslSocketFactory = sslcontext.getSocketFactory();
        }
        conn.setSSLSocketFactory(sslSocketFactory);
    }

    public ApiResult post(String url, Map<String, String> header, String data) {
        return postWithRetry(url, header, data, true);
    }

    /**
     * The caller's header map is mutated: a timestamp entry is added or replaced and stays in the
     * map afterwards. With setHeader false, the explicit content-type and content-length
     * properties are left off, which is how postForm sends.
     */
    public ApiResult postWithRetry(String url, Map<String, String> header, String data, boolean setHeader) {
        ApiResult result = new ApiResult();
        header.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // This counts EOF attempts and is separate from the field of the same name, which only
        // switches retrying on.
        int retry = 0;
        boolean success = false;
        // an EOFException triggers up to three attempts when retrying is enabled
        do {
            OutputStream os = null;
            BufferedOutputStream bos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                // Header entries are encoded into the URL query rather than sent as HTTP headers.
                String requestUrl = url + "?" + HttpUtils.encode(header);
                URL postUrl = new URL(requestUrl);
                conn = (HttpURLConnection) postUrl.openConnection();
                configureConnection(conn);
                // A null data string throws here, and the generic handler below returns it as a
                // FAIL result.
                byte[] dataByes = data.getBytes("UTF-8");
                int dataLen = dataByes.length;
                // Fixed-length streaming declares the exact UTF-8 byte count, so the bytes written
                // below must match it. For empty data the length is 0 and nothing is written.
                conn.setFixedLengthStreamingMode(dataLen);
                if (setHeader) {
                    conn.setRequestProperty("content-type", "text/plain;charset=utf-8");
                    conn.setRequestProperty("content-length", String.valueOf(dataLen));
                }
                conn.connect();
                if (!TextUtils.isEmpty(data)) {
                    os = conn.getOutputStream();
                    bos = new BufferedOutputStream(os);
                    bos.write(data.getBytes("UTF-8"));
                    bos.flush();
                }

                // Only HTTP 200 is parsed as an API reply. Any other status, including other 2xx
                // codes, becomes FAIL with code -1 and a message such as "500 : " followed by the
                // error body.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    String ret = HttpUtils.readStream(is);
                    // A 200 reply that is not valid JSON throws JSONException, which the generic
                    // handler turns into FAIL with code -1.
                    result = ApiResult.parseJson(ret);
                } else {
                    int code = conn.getResponseCode();
                    is = conn.getErrorStream();
                    String ret = HttpUtils.readStream(is);
                    result.setStatus(ResultStatus.FAIL);
                    result.setCode(-1);
                    result.setMessage(code + " : " + ret);
                }
                // This is set for any completed response, so non-200 statuses are never retried.
                success = true;
            } catch (EOFException e) {
                result.setStatus(ResultStatus.FAIL);
                result.setCode(-1);
                result.setMessage(e.toString());
                // After an EOF the loop pauses 300 ms before the next attempt, and an interrupt
                // during the pause is swallowed.
                retry++;
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e1) {
                }
            } catch (Exception e) {
                // Any other failure returns immediately without retrying, and finally still closes
                // the streams and disconnects.
                result.setStatus(ResultStatus.FAIL);
                result.setCode(-1);
                result.setMessage(e.toString());
                return result;
            } finally {
                // Close errors are ignored so they cannot replace the result that was already set.
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } while (this.retry && retry < 3 && !success);
        // With retrying on, three EOFs end the loop with the last FAIL result, and with it off
        // only one attempt is made.
        return result;
    }

    /**
     * The form map is encoded as the body and sent without explicit content-type or length
     * properties. An encoding failure becomes FAIL with code -1.
     */
    public ApiResult postForm(String url, Map<String, String> header, Map<String, String> data) {
        ApiResult result = new ApiResult();
        try {
            result = postWithRetry(url, header, HttpUtils.encode(data), false);
        } catch (UnsupportedEncodingException e) {
            result.setStatus(ResultStatus.FAIL);
            result.setCode(-1);
            result.setMessage(e.toString());
        }
        return result;
    }


}
