/*
 * Wraps a Volley string request so its URL gains a CheckCode built from the cached member id, its
 * body is AES-encrypted and its response AES-decrypted with the key held in PrefsCache. The retry
 * policy comes from an optional RetryParams. The constructor stores the URL parameters and a start
 * time. Volley later calls getBody, then parseNetworkResponse, then deliverResponse or
 * deliverError. Those last two pass the result to the caller's listener first and then report
 * failures to AnalyticsTracker.
 */
package com.ixdarix.knowchat.network2;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.FailureCodes;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.CipherUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class DynamicKeyRetryRequest extends StringRequest {

    private String body;

    private String requestInfo = ""; // 请求参数，用于请求失败的日志
    private String errorMessage = "";
    private long startTime = 0; // 发送请求的手机时间
    private long endTime = 0; // 显示请求返回的手机时间
    private long elapsedTime = 0; // 发送请求从开启 到 结果返回的时间差

    public DynamicKeyRetryRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener, RetryParams params) {
        // The suffix is joined with '&', which assumes url already carries a query string; it adds
        // no DataType parameter.
        super(method, url+"&CheckCode="+PrefsCache.getMemberId()+";5.23.3.2;android;0;1", listener, errorListener);

        if (params != null) {
            // A non-null params supplies its own timeout, retry count and backoff. With null, the
            // defaults allow one 10000 ms attempt. The values are copied into the policy, so later
            // changes to params have no effect on this request.
            setRetryPolicy(new DefaultRetryPolicy(params.timeoutMs, params.maxRetries, params.backoffMultiplier));
        } else {
            setRetryPolicy(new DefaultRetryPolicy(RetryParams.DEFAULT_TIMEOUT_MS, RetryParams.DEFAULT_MAX_RETRIES, RetryParams.DEFAULT_BACKOFF_MULT));
        }
        // 获取参数
        requestInfo = extractParams(url);
        // 记录发送请求的手机时间
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            String encResponse = new String(response.data, "utf-8");
            // The key is read from PrefsCache when the response arrives, not when the request was
            // built.
            parsed = CipherUtils.aesDecrypt(encResponse, PrefsCache.getAesKey());
        } catch (Exception e) {
            // Any decoding or decryption failure falls back to the raw bytes in the platform
            // charset, so the listener still receives a success.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // The listener runs first; the code below only logs.
        super.deliverResponse(response);
        BasicToPack basicToPack = BasicToPack.parse(response);
        if (basicToPack != null) {
            String transFlag = basicToPack.returnFlag;
            String transText = basicToPack.returnText;
            // 收到服务器返回的错误
            if (StringUtils.isNotEmpty(transFlag) && StringUtils.isNotEmpty(transText) && transFlag.startsWith("#FAILURE#")){
                // 记录显示请求结果的手机时间
                endTime = SystemClock.elapsedRealtime();
                // 请求的总时间差
                elapsedTime = endTime - startTime;
                // 将流水账的错误信息具体化
                errorMessage = mapFailureText(transFlag);
                // 提取服务器返回提示的信息
                transText = StringUtils.extractErrorMessage(transText);
                // 请求结果写入日志
                if (StringUtils.isNotEmpty(errorMessage)) {
                    // This runs only for a non-empty "#FAILURE#" flag with non-empty text that
                    // mapFailureText maps. For example, "#FAILURE#$Parameter_Error$" logs "参数错误"
                    // with status "200". elapsedTime counts from construction, so queue time and
                    // any retries are included.
                    AnalyticsTracker.trackServerFail(requestInfo, transText,
                            "200", "", "" + elapsedTime, errorMessage);
                }
            }
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        int statusCode = FailureCodes.statusCode(error); // HTTP status code
        long timeMills = error.getNetworkTimeMs();
        String errorText;
        // Timeouts and missing connections get their own localized text; every other error is
        // reported as server busy.
        if (error instanceof TimeoutError) {
            errorText = MyApplication.getInstance().getString(R.string.kc_response_http_timeout);
        } else if (error instanceof NoConnectionError) {
            errorText = MyApplication.getInstance().getString(R.string.kc_net_error);
        } else {
            errorText = MyApplication.getInstance().getString(R.string.kc_response_server_busy);
        }
        // Logs Volley's network time for the failed attempt, with single spaces in the text and
        // message slots.
        AnalyticsTracker.trackServerFail(requestInfo, " ",
                statusCode+" ", errorText, " "+timeMills, " ");
    }

    /** 返回http header的Map */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Each call builds a new map holding only "connection: close".
        Map<String, String> headers = new HashMap<>();
        headers.put("connection", "close");
        return headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** 返回post请求体 */
    @Override
    public byte[] getBody() {

        try {
            // The key is read at send time, so the body uses whatever key PrefsCache holds then.
            String encBody = CipherUtils.aesEncrypt(body, PrefsCache.getAesKey());
            return encBody.getBytes();
        } catch (Exception e) {
            // Encryption failure is rethrown unchecked, with its cause, instead of returning a
            // body.
            throw new IllegalStateException("Request body encryption failed", e);
        }
    }

    /** 从完整的url中解析出请求参数 */
    private String extractParams(String fullUrl) {
        if (fullUrl == null || fullUrl.length() <= 0) {
            return "";
        }
        int start = fullUrl.indexOf("&") + 6;
        int end = fullUrl.length();
        return fullUrl.substring(start, end);
    }

    private String mapFailureText(String flag) {
        String displayText = "";
        // Only these two exact flags map to text; any other flag yields "", so deliverResponse
        // logs nothing.
        if ("#FAILURE#$System_Error$".equals(flag)) {
            displayText = "系统错误";
        } else if ("#FAILURE#$Parameter_Error$".equals(flag)) {
            displayText = "参数错误";
        }
        return displayText;
    }
}
