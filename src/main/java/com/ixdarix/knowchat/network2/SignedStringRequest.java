/*
 * Sends a Volley string request with an AES-encrypted body and decrypts the reply, taking both the
 * CheckCode member id and the AES key from PrefsCache. The constructor sets the retry policy,
 * stores the path part of the URL for analytics and starts the clock. Volley then calls
 * getHeaders, getBody, parseNetworkResponse and one of deliverResponse or deliverError. Known
 * server failure flags and every transport error are reported to AnalyticsTracker after the
 * caller's listener has run.
 */
package com.ixdarix.knowchat.network2;

import android.os.SystemClock;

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
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.CipherUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @类名：SignedStringRequest
 * @功能描述：加密发送、加密接收的String数据格式的请求
 */
public class SignedStringRequest extends StringRequest {
    /**
     * Analytics label cut from the caller's URL in the constructor.
     */
    private String apiPath = "";
    private String body;
    private String errorText = "";
    private long startTime = 0, endTime = 0, elapsedTime = 0;

    /**
     * 加密发送、加密接收的String数据格式的请求的构造函数
     *
     * @param method        请求方式
     * @param url           请求地址
     * @param listener      正常响应回调函数
     * @param errorListener 异常响应回调函数
     * @param retryParams   重试策略参数
     */
    public SignedStringRequest(int method, String url, Response.Listener<String>
            listener, Response.ErrorListener errorListener, RetryParams retryParams) {
        // Member id is read once here, so a later change in PrefsCache does not alter this
        // request's URL; url should already have a query string, as the parameter is joined with
        // '&'.
        super(method, url + "&CheckCode=" + PrefsCache.getMemberId() + ";5.23.3.2;android;104;0", listener, errorListener);
        if (retryParams != null) {
            setRetryPolicy(new DefaultRetryPolicy(retryParams.timeoutMs,
                    retryParams.maxRetries,
                    retryParams.backoffMultiplier));
        } else {
            // Default: one attempt with a 10 s timeout, because 0 retries allows no second try.
            setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    1.0F));
        }
        // Taken from url before CheckCode is added.
        this.apiPath = extractPath(url);
        // elapsedTime is later measured from this point, so queue wait and retries are included.
        startTime = SystemClock.elapsedRealtime();
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders()  {
        Map<String, String> headers = new HashMap<>();
        // Forces the server to close the connection after replying; headers are built fresh, not
        // merged.
        headers.put("connection", "close");
        return headers;
    }

    @Override
    public byte[] getBody()  {
        byte[] body = null;
        try {
            // Key is read from PrefsCache at send time, not at construction, and the ciphertext is
            // encoded with the default charset.
            String aseBody = CipherUtils.aesEncrypt(this.body, PrefsCache.getAesKey());
            body = aseBody.getBytes();
        } catch (Exception e) {
            // Encryption failed: the request is not sent and an error is delivered
            throw new IllegalStateException("Request body encryption failed", e);
        }
        return body;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String txt;
        try {
            // Decrypts with the key current at parse time; if this throws, the raw bytes are
            // passed on as default-charset text so the listener still gets the plain reply.
            txt = CipherUtils.aesDecrypt(new String(response.data,
                    "utf-8"), PrefsCache.getAesKey());
        } catch (Exception e) {
            txt = new String(response.data);
        }
        return Response.success(txt, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Listener runs before the analytics check below and is unaffected by it.
        super.deliverResponse(response);
        BaseResponse baseBean = BaseResponse.parseResponse(response);
        if (baseBean != null) {
            String returnFlag = baseBean.returnFlag;
            String returnTxt = baseBean.returnText;
            if (StringUtils.isNotEmpty(returnFlag) && StringUtils.isNotEmpty(returnTxt)) {
                // Timing and reporting happen only for flags starting with '#FAILURE#' whose flag
                // and text are both non-empty.
                if (returnFlag.startsWith("#FAILURE#")) {
                    endTime = SystemClock.elapsedRealtime();
                    elapsedTime = endTime - startTime;
                    // Only '#FAILURE#$System_Error$' and '#FAILURE#$Parameter_Error$' map to text;
                    // any other flag gives '' and is not tracked.
                    errorText = mapFailure(returnFlag);
                    returnTxt = StringUtils.extractErrorMessage(returnTxt);
                    if (StringUtils.isNotEmpty(errorText)) {
                        AnalyticsTracker.trackServerFail(apiPath, returnTxt, "200", "", "" + elapsedTime, errorText);
                    }
                }
            }
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
        String statusCode = FailureCodes.statusCode(error) + " ";
        String networkTimeMs = " " + error.getNetworkTimeMs();
        String errorMsg;
        // TimeoutError and NoConnectionError get their own messages; any other VolleyError, such
        // as an HTTP error status, is reported as server busy.
        if (error instanceof TimeoutError) {
            errorMsg = MyApplication.getInstance().getString(R.string.kc_response_http_timeout);
        } else if (error instanceof NoConnectionError) {
            errorMsg = MyApplication.getInstance().getString(R.string.kc_net_error);
        } else {
            errorMsg = MyApplication.getInstance().getString(R.string.kc_response_server_busy);
        }
        // Every error is tracked, with the server text and last field set to a single space.
        AnalyticsTracker.trackServerFail(apiPath, " ", statusCode, errorMsg, networkTimeMs, " ");
    }

    private String extractPath(String url) {
        // Removes everything up to the first '&' plus five more characters:
        // '.../api?a=1&name=getUser' gives 'getUser'; with no '&' the cut is at index 5.
        return (url != null && url.length() > 0) ? url.substring(url.indexOf("&") + 6, url.length()) : "";
    }

    private String mapFailure(String failure) {
        String prompt;
        String SYSTEM_ERROR = "#FAILURE#$System_Error$";
        String PARAMETER_ERROR = "#FAILURE#$Parameter_Error$";
        // Exact comparison; any other flag falls through to the empty result.
        if (SYSTEM_ERROR.equals(failure)) {
            prompt = "系统错误";
        } else if (PARAMETER_ERROR.equals(failure)) {
            prompt = "参数错误";
        } else {
            prompt = "";
        }
        return prompt;
    }


}
