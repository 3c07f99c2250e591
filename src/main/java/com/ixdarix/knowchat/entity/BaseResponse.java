package com.ixdarix.knowchat.entity;

import android.content.Context;
import android.util.Xml;
import android.widget.Toast;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 响应基类
 * <P/>FileName：BaseResponse.java
 */
public class BaseResponse {

    /**
     * <font color="#FF0000">#SUCCESS#</font> 请求成功
     */
    public static final String SUCCESS_CODE = "#SUCCESS#";
    /**
     * <font color="#FF0000">#FAILURE#</font> 请求失败
     */
    public static final String FAILURE= "#FAILURE#";
    /**
     * <font color="#FF0000">#FAILURE#$Logoutfailure$</font> 会员会话标示未知
     */
    public static final String LOGOUT_FAILURE = "#FAILURE#$Logoutfailure$";
    /**
     * <font color="#FF0000">#FAILURE#$MatchingError$</font> 匹配异常
     */
    public static final String MATCHING_ERROR = "#FAILURE#$MatchingError$";
    /**
     * <font color="#FF0000">#FAILURE#$IsAllowDial$</font> 不允许拨号
     */
    public static final String IS_ALLOW_DIAL_FAILURE = "#FAILURE#$IsAllowDial$";
    /**
     * <font color="#FF0000">#FAILURE#$ForceUpdate_Error$</font> 强制更新
     */
    public static final String FORCE_UPDATE_ERROR = "#FAILURE#$ForceUpdate_Error$";
    /**
     * <font color="#FF0000">#FAILURE#$System_Error$</font> 服务端系统异常
     */
    public static final String SYSTEM_ERROR = "#FAILURE#$System_Error$";
    /**
     * <font color="#FF0000">#FAILURE#$Parameter_Error$</font> 提交参数非法
     */
    public static final String PARAMETER_ERROR = "#FAILURE#$Parameter_Error$";
    /**
     * <font color="#FF0000">#FAILURE#$System_MainTaining$</font> 系统维护
     */
    public static final String SYSTEM_MAINTAINING = "#FAILURE#$System_MainTaining$";
    /**
     * Every failure code begins with FAILURE ("#FAILURE#"), so a startsWith test on FAILURE
     * matches all of them. An equality test matches only the plain code.
     */
    public static final String LOGIN_FORBID = "#FAILURE#$Login_Forbid$";

    /**
     * 成功失败标记
     */
    public String returnFlag = "";
    /**
     * 请求结果文本,与ReturnFlag相辅相成
     */
    public String returnText = "";
    /**
     * 强制更新下载地址
     */
    public String downloadUrl = "";

    /**
     * Port URL of the request; each request subclass gives its own (getUrl or buildUrl).
     */
    public String getUrl() {
        return null;
    }

    public String buildUrl() {
        return null;
    }

    /**
     * Request body; each request subclass gives its own.
     */
    public String toXml() {
        return null;
    }

    /**
     * 处理XML信息的解析
     * @param xmlSource 待解析的XML
     * @return BaseResponse，解析失败时为null
     */
    public static BaseResponse parseResponse(String xmlSource) {
        BaseResponse response = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        response = new BaseResponse();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // Unlike the subclass parsers, this one also reads DownloadUrl, which
                        // keeps its "" default when absent.
                        if ("ReturnFlag".equals(tag))response.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) response.returnText = xmlParser.nextText();
                        else if ("DownloadUrl".equals(tag)) response.downloadUrl = xmlParser.nextText();
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            // Any exception, including a null xmlSource, gives null.
            response = null;
        }
        return response;
    }

    /**
     * 显示服务器繁忙提示
     * @param context 上下文
     */
    public static void showServerBusy(Context context) {
        // A null detail makes the toast show only the server-busy text.
        showServerBusyWithDetail(context, null);
    }

    /**
     * 显示服务器繁忙提示
     * @param context 上下文
     * @param detail 详情信息
     */
    public static void showServerBusyWithDetail(Context context,String detail) {
        // A null context shows nothing and returns silently.
        if(null == context)return;
        // detail is appended directly after the resource text, with no separator.
        if(null != detail) Toast.makeText(context,context.getString(R.string.kc_response_server_busy)+detail,Toast.LENGTH_SHORT).show();
        else Toast.makeText(context,R.string.kc_response_server_busy,Toast.LENGTH_SHORT).show();
    }

    /**
     * 处理Volley错误异常提示
     * @param context 上下文
     * @param error VolleyError
     */
    public static void showVolleyError(Context context,VolleyError error) {
        showVolleyErrorDetail(context, null, error, "响应异常");
    }

    /**
     * 处理Volley错误异常提示
     * @param context 上下文
     * @param errorCode 错误代码
     * @param error VolleyError
     */
    public static void showVolleyErrorWithPrefix(Context context, String errorCode, VolleyError error) {
        showVolleyErrorDetail(context, errorCode, error, "响应异常");
    }

    /**
     * 处理Volley错误异常提示
     * @param context 上下文
     * @param error VolleyError
     * @param tip 异常提示
     */
    public static void showVolleyErrorWithLabel(Context context, VolleyError error, String tip) {
        showVolleyErrorDetail(context, null, error, tip);
    }

    /**
     * 处理Volley错误异常提示
     * @param context 上下文
     * @param errorCode 错误代码
     * @param error VolleyError
     * @param tip 异常提示
     */
    public static void showVolleyErrorDetail(Context context, String errorCode, VolleyError error, String tip) {
        if(null == context)return;
        // A timeout replaces the caller's tip entirely with the timeout text, and the error class
        // name is not added.
        if (error instanceof TimeoutError) {
            tip = context.getString(R.string.kc_response_http_timeout);
        } else {
            // Example: tip "响应异常" with a NoConnectionError gives "响应异常:NoConnectionError". When
            // error is null, tip is left unchanged.
            if(null != error) tip+= ":"+error.getClass().getSimpleName();
        }
        // errorCode is appended with no separator and is added even after a timeout, e.g.
        // "响应异常:ServerError16_115".
        if(null != errorCode) tip+=errorCode;
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

}
