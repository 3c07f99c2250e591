/*
 * Sends one request per call to the stored URL, taking the HTTPS or plain HTTP path by the URL
 * prefix. send picks timeouts from the encryption flag or the configured init timeout. Then
 * doHttpRequest or doHttpsRequest applies the shared header map, sets the method and writes a
 * body. A POST body is either form-encoded, or JSON that is compressed and AES-encrypted under a
 * fresh random key; that key is itself encrypted with the caller's salt key and sent in a header.
 * Results and errors go to the ResponseCallback, and the connection and streams are released in
 * finally blocks.
 */
package com.chuanglan.shanyan_sdk.http;

import android.content.Context;

import com.chuanglan.shanyan_sdk.Constants;
import com.chuanglan.shanyan_sdk.utils.AesUtil;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;
import com.chuanglan.shanyan_sdk.utils.CryptoUtil;
import com.chuanglan.shanyan_sdk.utils.RandomKeyGenerator;
import com.chuanglan.shanyan_sdk.utils.StringUtil;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Holds one target URL per instance; the header map starts empty and is copied onto each
 * connection before the method-specific headers are set.
 */
class BaseHttpClient {
    private String url = null;
    private Context context;
    /**
     * Extra request properties applied to every connection; created empty in the constructor, so
     * it is non-null after construction.
     */
    private Map<String, String> headers = null;

    BaseHttpClient(String url, Context context) {
        this.url = url;
        this.context = context;
        headers = new HashMap<String, String>();
    }

    /**
     * Copies every header entry onto the connection; it runs before the method-specific headers,
     * so those later setRequestProperty calls replace any entry with the same name.
     */
    private void applyHeaders(HttpURLConnection httpUrlConnection) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            httpUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Same as applyHeaders, for the HTTPS connection type.
     */
    private void applyHttpsHeaders(HttpsURLConnection httpsUrlConnection) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            httpsUrlConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body: each key and value is URL-encoded as UTF-8
     * and pairs are joined with '&' in the map's iteration order. For {a=1, b=x y} the buffer
     * becomes "a=1&b=x+y&" and the trailing '&' is cut. Null or empty maps give a zero-length
     * array.
     */
    private byte[] encodeForm(Map<String, String> data) throws  UnsupportedEncodingException {
        if (data == null) {
            return new byte[0];
        }

        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            buffer.append(URLEncoder.encode(entry.getKey(), "utf-8"));
            buffer.append("=");
            buffer.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            buffer.append("&");
        }

        String outputString = "";
        // The length check keeps substring from being called with an end of -1 when the map was
        // empty.
        if (buffer.length() > 0) {
            outputString = buffer.substring(0, buffer.length() - 1);
        } else {
            outputString = buffer.toString();
        }

        return outputString.getBytes("utf-8");
    }

    /**
     * Serialises the map as a JSON object and passes the text to AesUtil.compress; the result is
     * the plaintext later fed to AesUtil.encrypt. A null map yields an empty array.
     */
    private byte[] encodeJson(Map<String, String> data) {
        if (data == null) {
            return new byte[0];
        }
        JSONObject jsonObject = new JSONObject(data);
        String jsonString = jsonObject.toString();
        return AesUtil.compress(jsonString);
    }


    /**
     * Runs one request over plain HTTP. type true selects the encrypted JSON POST and false the
     * form POST; GET ignores data, type and initSaltKey. On success the open connection goes to
     * handler.onHttpResponse, so the handler must read the response before this method returns,
     * because finally disconnects it. Any exception goes to onFailure with its text and simple
     * class name.
     */
    private void doHttpRequest(HttpMethod method, Map<String, String> data, ResponseCallback handler, Boolean type, String initSaltKey, int connectTimeout, int readTimeout) {
        HttpURLConnection httpUrlConnection = null;
        OutputStream outputStream = null;
        OutputStream formOutputStream = null;
        try {
            httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
            httpUrlConnection.setConnectTimeout(connectTimeout);
            httpUrlConnection.setReadTimeout(readTimeout);
            applyHeaders(httpUrlConnection);
            if (method == HttpMethod.GET) {
                httpUrlConnection.setRequestMethod("GET");
            } else {
                if (type) {
                    httpUrlConnection.setRequestMethod("POST");
                    byte[] datas = encodeJson(data);
                    // The random key string is split: its first 16 characters are the AES IV and
                    // the rest is the AES key. It needs at least 16 characters, or substring
                    // throws and the request ends in onFailure.
                    String dataKey = RandomKeyGenerator.generate();
                    String ivString = dataKey.substring(0, 16);
                    String keyString = dataKey.substring(16);

                    // The salt key's first character is sent as a clear prefix of the Data-Key
                    // header, and the remainder is parsed by CryptoUtil.parseKey to encrypt the
                    // random key. initSaltKey must be non-empty here, or substring throws.
                    String pkdatakey = initSaltKey.substring(1);
                    String pkbefore = initSaltKey.substring(0, 1);
                    String initInterimKey = CryptoUtil.encrypt(dataKey.getBytes(), CryptoUtil.parseKey(pkdatakey));
                    byte[] encryptData = AesUtil.encrypt(datas, ivString, keyString);

                    httpUrlConnection.setRequestProperty("Content-Type", "application/json");
                    httpUrlConnection.setRequestProperty("Content-Encoding", "gzip");
                    // 秘钥
                    httpUrlConnection.setRequestProperty("Data-Key", pkbefore + initInterimKey);
                    httpUrlConnection.setRequestProperty("sdkVersion", "2.3.2.6");

                    // If encrypting the random key yields nothing, no body is sent: the handler
                    // gets an empty array through onData and the method returns, while finally
                    // still disconnects.
                    if (StringUtil.isEmpty(initInterimKey)) {
                        handler.onData(new byte[0]);
                        return;
                    } else {
                        outputStream = httpUrlConnection.getOutputStream();
                        outputStream.write(encryptData);
                    }
                } else {
                    httpUrlConnection.setRequestMethod("POST");
                    byte[] postData = encodeForm(data);
                    httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Content-Length is the encoded byte count, not the character count, so
                    // multi-byte values are measured correctly.
                    httpUrlConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
                    formOutputStream = httpUrlConnection.getOutputStream();
                    formOutputStream.write(postData);
                }
            }
            // For GET nothing has been written; reading the response is left to the handler.
            handler.onHttpResponse(httpUrlConnection);
        } catch (Exception e) {
            handler.onFailure(e.toString(), e.getClass().getSimpleName());
        } finally {
            // Disconnecting and closing each stream sit in their own try blocks, so one failure
            // does not skip the rest; exceptions here are only printed.
            if (null != httpUrlConnection) {
                try {
                    httpUrlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 关闭输出流
             */
            if (null != outputStream) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != formOutputStream) {
                try {
                    formOutputStream.flush();
                    formOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same as doHttpRequest but for HTTPS URLs, with identical body building and encryption; only
     * the connection type and the onHttpsResponse callback differ.
     */
    private void doHttpsRequest(HttpMethod method, Map<String, String> data, ResponseCallback handler, Boolean type, String initSaltKey, int connectTimeout, int readTimeout) {
        HttpsURLConnection httpsUrlConnection = null;
        OutputStream outputStream = null;
        OutputStream formOutputStream = null;
        try {
            httpsUrlConnection = (HttpsURLConnection) new URL(url).openConnection();
            httpsUrlConnection.setConnectTimeout(connectTimeout);
            httpsUrlConnection.setReadTimeout(readTimeout);
            applyHttpsHeaders(httpsUrlConnection);
            if (method == HttpMethod.GET) {
                httpsUrlConnection.setRequestMethod("GET");
            } else {
                if (type) {
                    httpsUrlConnection.setRequestMethod("POST");
                    byte[] datas = encodeJson(data);
                    String dataKey = RandomKeyGenerator.generate();
                    String ivString = dataKey.substring(0, 16);
                    String keyString = dataKey.substring(16);

                    String pkdatakey = initSaltKey.substring(1);
                    String pkbefore = initSaltKey.substring(0, 1);
                    String initInterimKey = CryptoUtil.encrypt(dataKey.getBytes(), CryptoUtil.parseKey(pkdatakey));
                    byte[] encryptData = AesUtil.encrypt(datas, ivString, keyString);

                    httpsUrlConnection.setRequestProperty("Content-Type", "application/json");
                    httpsUrlConnection.setRequestProperty("Content-Encoding", "gzip");
                    // 秘钥
                    httpsUrlConnection.setRequestProperty("Data-Key", pkbefore + initInterimKey);
                    httpsUrlConnection.setRequestProperty("sdkVersion", "2.3.2.6");

                    // Same empty-key early exit as the HTTP path.
                    if (StringUtil.isEmpty(initInterimKey)) {
                        handler.onData(new byte[0]);
                        return;
                    } else {
                        outputStream = httpsUrlConnection.getOutputStream();
                        outputStream.write(encryptData);
                    }
                } else {
                    httpsUrlConnection.setRequestMethod("POST");
                    byte[] postData = encodeForm(data);
                    httpsUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    httpsUrlConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
                    formOutputStream = httpsUrlConnection.getOutputStream();
                    formOutputStream.write(postData);
                }
            }
            handler.onHttpsResponse(httpsUrlConnection);
        } catch (Exception e) {
            handler.onFailure(e.toString(), e.getClass().getSimpleName());
        } finally {
            if (null != httpsUrlConnection) {
                try {
                    httpsUrlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * 关闭输出流
             */
            if (null != outputStream) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != formOutputStream) {
                try {
                    formOutputStream.flush();
                    formOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * GET with no data, form mode and an empty salt key; the salt key is not read on this path.
     */
    public void get(ResponseCallback handler) {
        send(HttpMethod.GET, null, handler,false,"");
    }

    /**
     * Chooses the timeouts, then dispatches by scheme. Encrypted requests get a fixed 5000 ms
     * connect and 25000 ms read timeout. Other requests split the configured initTimeOut (seconds,
     * default 4) minus Constants.CONSTANT_CONNECTTIME evenly between the two.
     */
    void send(HttpMethod method, Map<String, String> data, ResponseCallback handler, Boolean typeJM,String initSaltKey) {
        int initTimeOut = ConfigReader.getInt(context, "initTimeOut", 4);
        int connectTimeout;
        int readTimeout;

        if (typeJM) {
            connectTimeout = 5000;
            readTimeout = 25000;
        } else {
            // This is integer arithmetic, so an odd remainder is truncated before Math.round; for
            // example, a remainder of 3001 ms gives 1500 ms for both timeouts.
            connectTimeout = Math.round((initTimeOut*1000 - Constants.CONSTANT_CONNECTTIME)/2);
            readTimeout = connectTimeout;
        }


        // Only a lowercase "https" prefix selects the HTTPS path; any other URL takes the plain
        // HttpURLConnection path.
        if (this.url.startsWith("https")) {
            doHttpsRequest(method, data, handler,typeJM,initSaltKey, connectTimeout, readTimeout);
        } else {
            doHttpRequest(method, data, handler,typeJM,initSaltKey, connectTimeout, readTimeout);
        }
    }

    /**
     * type is forwarded as send's typeJM, so it selects both the encrypted JSON body and the
     * longer fixed timeouts.
     */
    public void post(Map<String, String> data, ResponseCallback handler,Boolean type,String initSaltKey) {
        send(HttpMethod.POST, data, handler,type,initSaltKey);
    }
}
