/*
 * Builds a Volley string request that sends either a raw text body or form parameters and returns
 * the reply decoded as UTF-8, with no encryption, CheckCode or analytics. Callers use setBody or
 * addParams before the request is queued. getBody then sends the raw body when it is non-empty and
 * otherwise lets StringRequest form-encode the collected params returned by getParams.
 */
package com.ixdarix.knowchat.network2;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @类名：FormStringRequest
 * @功能描述：表单提交的发送、接收的String数据格式的请求
 */
public class FormStringRequest extends StringRequest {

    private String body = "";

    /**
     * Accumulates entries across addParams calls; handed to the base class through getParams.
     */
    private Map<String, String> params = new HashMap<String, String>();

    /**
     * 表单提交的发送、接收的String数据格式的请求的构造函数
     *
     * @param method        请求方式
     * @param url           请求地址
     * @param listener      正常响应回调函数
     * @param errorListener 异常响应回调函数
     * @param retryParams   重试策略参数
     */
    public FormStringRequest(int method, String url, Response.Listener<String>
            listener, Response.ErrorListener errorListener, RetryParams retryParams) {
        super(method, url, listener, errorListener);
        if (retryParams != null) {
            setRetryPolicy(new DefaultRetryPolicy(retryParams.timeoutMs,
                    retryParams.maxRetries,
                    retryParams.backoffMultiplier));
        } else {
            // Default is a single attempt with a 10 s timeout and no backoff.
            setRetryPolicy(new DefaultRetryPolicy(10000,
                    0,
                    1.0F));
        }
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // Server is asked to close the connection after replying; no other headers are sent.
        headers.put("connection", "close");
        return headers;
    }

    public void addParams(Map<String, String> params) {
        // Null or empty maps are ignored; a key already present is overwritten by the newer value.
        if (params != null && params.size() > 0) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                this.params.put(key, params.get(key));
            }
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A non-empty raw body wins and params are not sent; it is encoded with the default
        // charset while the content type stays the base form type.
        if (StringUtils.isNotEmpty(body)) {
            return body.getBytes();
        } else {
            return super.getBody();
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String txt = "";
        try {
            txt = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only if UTF-8 is unsupported; falls back to the platform default charset.
            txt = new String(response.data);
        }
        return Response.success(txt, HttpHeaderParser.parseCacheHeaders(response));
    }

}
