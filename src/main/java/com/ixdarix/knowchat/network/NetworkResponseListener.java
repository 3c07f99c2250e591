/*
 * Volley listener for both outcomes that turns a string reply into a typed pack and routes it to
 * onSuccess, onFailure and onFinish. The pack class's static parse(String) builds the pack. An
 * empty or unparsable reply becomes a synthetic error and takes the same path as a network
 * failure. Every network error, and any parsed pack that reports failure, becomes a ResponseData
 * passed to dispatchFailure, which turns the force-update and login-forbid codes into a logout.
 * Network errors, and server failures with a known code, are also sent to analytics under a name
 * derived from the pack class.
 */
package com.ixdarix.knowchat.network;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * Implements Volley's success and error listeners together, so one instance is passed as both to a
 * request; the raw Listener type makes onResponse take Object.
 */
abstract public class NetworkResponseListener<T extends BasicToPack> implements Response.ErrorListener, Response.Listener {

    /**
     * Pack class whose static parse(String) builds T; requestName is appended to the timeout text
     * shown to the user.
     */
    private Class responseClass;
    private String requestName;

    private String apiName = "";

    /**
     * Localized text of the last server failure handled here; each failed reply overwrites it.
     */
    private String errorMessage = "";

    public NetworkResponseListener(Class<T> clazz, String requestName) {
        this.responseClass = clazz;
        this.requestName = requestName;
        this.apiName = apiNameOf(responseClass);
    }

    // 通过响应类的静态 parse(String) 方法解析
    private T parsePack(String response) {
        T pack = null;
        try {
            // Invoked with a null target, so the class needs a public static parse(String). A
            // missing method or a parse that throws ends in null, which the caller reports as a
            // parse error.
            pack = (T) responseClass.getMethod("parse", String.class).invoke(null, response);
        } catch (Exception e) {
            e.printStackTrace();
            pack = null;
        }
        return pack;
    }

    public void handleResponse(String response) {
        if (StringUtils.isEmpty(response)) {
            // Status 200 marks that a reply did arrive. Because this error is neither a timeout
            // nor a no-connection error, onErrorResponse reports it as the generic network error
            // with the server-busy text.
            onErrorResponse(FailureCodes.replyError("Response Parse Xml Error!", 200));
            return;
        }

        T pack = parsePack(response);

        if (pack == null) {
            onErrorResponse(FailureCodes.replyError("Response Parse Xml Error!", 200));
            return;
        }

        // 请求是否成功
        boolean success = pack.success();
        // On success, onSuccess always runs before onFinish.
        if (success) {
            onSuccess(pack);
            onFinish();
        } else {
            ResponseData data = ResponseDataParser.toResponseData(pack);
            // Built only to give the analytics call a status of 200 and a network time; it is
            // never dispatched.
            VolleyError error = FailureCodes.replyError("Response Parse Xml Error!", 200);

            // Stored before dispatch so that onFailure can read the full reply.
            data.setRawResponse(response);
            dispatchFailure(data);

            // 网络请求失败
            errorMessage = localizeError(data.getReturnFlag());
            // Only System_Error and Parameter_Error map to text, so other server failure codes are
            // not sent to analytics here.
            if (StringUtils.isNotEmpty(errorMessage)) {
                AnalyticsTracker.trackServerFail(apiName,
                        data.getReturnText(),
                        FailureCodes.statusCode(error) + "",
                        "",
                        error.getNetworkTimeMs() + "",
                        errorMessage);
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a String throws ClassCastException here.
        String stringResponse = (String) response;
        handleResponse(stringResponse);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Maps the Volley error type to a local code and text. TimeoutError gives the timeout text
        // plus requestName, NoConnectionError gives the no-network text, and anything else,
        // including the parse errors from handleResponse, gives the server-busy text. statusCode
        // is 0 when no response came.
        ResponseData data = new ResponseData();
        if (error instanceof TimeoutError) {
            data.setReturnFlag(FailureCodes.networkTimeoutError);
            data.setReturnText(MyApplication.getInstance().getString(R.string.kc_response_http_timeout) + " " + requestName);
        } else if (error instanceof NoConnectionError) {
            data.setReturnFlag(FailureCodes.noConnectionError);
            data.setReturnText(MyApplication.getInstance().getString(R.string.kc_net_error));
        } else {
            data.setReturnFlag(FailureCodes.networkError);
            data.setReturnText(MyApplication.getInstance().getString(R.string.kc_response_server_busy));
        }
        dispatchFailure(data);
        AnalyticsTracker.trackServerFail(apiName,
                "",
                FailureCodes.statusCode(error) + "",
                data.getReturnText(),
                error.getNetworkTimeMs() + "",
                "");
    }

    //封装失败消息
    public void dispatchFailure(ResponseData responseData) {
        // When shouldHandleLoginFailures is true, forceUpdateError and loginForbid start a logout,
        // and onFailure and onFinish are not called for them. Every other code, or any code when
        // the hook returns false, goes to onFailure and then onFinish.
        String returnCode = responseData.getReturnFlag();
        boolean alreadyHandled = false;
        if (shouldHandleLoginFailures()) {
            if (FailureCodes.forceUpdateError.equals(returnCode)) {
                alreadyHandled = true;
                showForceUpdate(responseData);
            } else if (FailureCodes.loginForbid.equals(returnCode)) {
                alreadyHandled = true;
                showLoginForbid(responseData);
            }
        }

        if (!alreadyHandled) {
            onFailure(responseData);
            onFinish();
        }
    }

    private void showForceUpdate(ResponseData responseData) {
        // Logout runs on the application context; FastLoginGuard receives this listener and the
        // failure data.
        LogoutHelper.logout(MyApplication.getInstance(), new FastLoginGuard(this, responseData));
    }

    private void showLoginForbid(ResponseData responseData) {
        LogoutHelper.logout(MyApplication.getInstance(), new ForceLoginCallback(this, responseData));
    }

    private String apiNameOf(Class<T> clazz) {
        String simpleName = clazz.getSimpleName();
        // For example, "PhoneLoginToPack" has 16 characters, and cutting the last 6 leaves
        // "PhoneLogin". A name without the ToPack ending gives an empty name.
        return simpleName.endsWith("ToPack") ? simpleName.substring(0, simpleName.length() - 6) : "";
    }

    private String localizeError(String errorCode) {
        String errorMessage = "";

        if ("#FAILURE#$System_Error$".equals(errorCode)) {
            errorMessage = "系统错误";
        } else if ("#FAILURE#$Parameter_Error$".equals(errorCode)) {
            errorMessage = "参数错误";
        }

        return errorMessage;
    }

    abstract public void onSuccess(T pack);

    /**
     * Does nothing by default; it is called before onFinish for every failure that is not turned
     * into a logout.
     */
    public void onFailure(ResponseData responseData) {

    }

    /**
     * Called last on the success path and on the ordinary failure path, but not when a failure is
     * turned into a logout.
     */
    public void onFinish() {

    }

    /**
     * Subclasses return false so the force-update and login-forbid codes reach onFailure like any
     * other failure.
     */
    public boolean shouldHandleLoginFailures() {
        return true;
    }
}
