/*
 * Builds and sends a device activation report for advertising attribution until one upload
 * succeeds. The constructor gathers device identifiers, the WebView user agent and the channel
 * code. upload then refreshes the stored OAID, returns early if preferences say a report already
 * succeeded, and otherwise posts toXml's body to buildUrl's address through the shared
 * RequestManager queue. AdvertSendListener sets that preference on a success reply, and that is
 * what stops repeat sends.
 */
package com.ixdarix.knowchat.entity.net;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

public class AdvertSendRequest {
    public String deviceId = "";      // Muid - 设备ID
    public String imei = "";          // IMEI号
    public String androidId = "";     // AndroidID
    public String macAddress = "";    // MAC地址
    public String advertisingId = ""; // 用户广告标识
    public String appType = "android";          // 请求来源类型
    public String actionType = "ACTIVATE_APP";  // 上送行为类型，默认为"ACTIVATE_APP"
    public String userSource = "";    // 用户下载渠道(ChannelCode)
    public String userAgent = "";     // 广告用户代理标识
    public String oaid = "";         // OAID

    public AdvertSendRequest(Context context) {
        // An exception from any lookup skips the lookups after it; fields not yet reached keep
        // their empty defaults, and the report is still built with them.
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telMgr.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
            // The IMEI slot reuses the telephony device id, so Muid and IMEI carry the same value.
            imei = deviceId;
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            macAddress = "";
            advertisingId = "";
            userAgent = new WebView(context).getSettings().getUserAgentString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Done outside the try, so the channel code is filled even when a device lookup threw.
        userSource = ChannelInfo.getChannelCode(context);
    }

    public String buildUrl() {
        StringBuilder sb = new StringBuilder();
        // Each call makes a fresh 32-character uppercase id by dropping the hyphens from a random
        // UUID, e.g. 1b4e28ba-2fa1-11d2-883f-0016d3cca427 becomes
        // 1B4E28BA2FA111D2883F0016D3CCA427.
        String unid = UUID.randomUUID().toString();
        unid = unid.replaceAll("-", "").toUpperCase();

        sb.append(ServerConfig.serverScheme).append(ServerConfig.serverHost);
        sb.append("PortCall?Unid=").append(unid);
        sb.append("&Port=AdvertSendIncrease");
        return sb.toString();
    }

    public String toXml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<AdvertSendIncreaseOnPack>");
        sb.append("<Muid>" + XmlEscapeUtils.escapeXml(deviceId) + "</Muid>");
        sb.append("<IMEI>" + XmlEscapeUtils.escapeXml(imei) + "</IMEI>");
        sb.append("<AndroidID>" + XmlEscapeUtils.escapeXml(androidId) + "</AndroidID>");
        sb.append("<MAC>" + XmlEscapeUtils.escapeXml(macAddress) + "</MAC>");
        sb.append("<AdvertisingID>" + XmlEscapeUtils.escapeXml(advertisingId) + "</AdvertisingID>");
        // App_Type, Action_Type, UserSource and OAID are written without XML escaping, unlike the
        // identifier fields above.
        sb.append("<App_Type>" + appType + "</App_Type>");
        sb.append("<Action_Type>" + actionType + "</Action_Type>");
        sb.append("<UserSource>" + userSource + "</UserSource>");
        sb.append("<UA>" + XmlEscapeUtils.escapeXml(userAgent) + "</UA>");
        sb.append("<OAID>" + oaid + "</OAID>");
        sb.append("</AdvertSendIncreaseOnPack>");
        return sb.toString();
    }

    public void upload(Context context) {
        // Reload the stored oaid on every call, empty if none is stored
        String getOaid = PreferenceHelper.getString("kc_local_msa_oaid");
        oaid = StringUtils.isNotEmpty(getOaid) ? getOaid : "";

        // Whether uploaded before
        boolean isAdvertSent = PreferenceHelper.getBooleanWithDefault(ConfigKeys.ADVERT_SEND_INCREASE_ACTIVATE_APP, false);
        // Once a success was recorded, calls return here before any request is built; the OAID
        // refresh above still runs on every call.
        if (isAdvertSent) {
            return;
        }
        EncryptedStringRequest request = new EncryptedStringRequest(
                Request.Method.POST, buildUrl(),
                new AdvertSendListener(this),
                new AdvertSendErrorListener(this),
                null);
        // The body is built after the OAID refresh, so the most recently stored value is the one
        // sent.
        String xmlBody = toXml();
        request.setBody(xmlBody);
        RequestManager.getInstance().addRequest(request);
    }
}
