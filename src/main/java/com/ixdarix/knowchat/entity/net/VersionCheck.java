/*
 * Checks for an app update in two steps that share a cache file in the app's files directory.
 * checkVersion deletes the old file and posts a NonForceVerify request built by VersionRequest; on
 * success, CacheSaveListener writes the raw reply to that file. checkUpdate later reads the file
 * through readCache and parses it with VersionInfo. Depending on ReturnFlag and UpdateFlag, it
 * then shows a forced-update dialog, logs out, or shows a toast. So checkUpdate reflects a new
 * reply only after the save has finished.
 */
package com.ixdarix.knowchat.entity.net;

import android.app.Dialog;
import android.content.Context;
import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p/>
 * 检查版本更新
 */
public class VersionCheck {
    /**
     * 服务编码
     */
    public final String serviceCode = "11_110";
    /**
     * 缓存文件名称
     */
    private static final String cacheFileName = "NonForceVerifyInfo";

    /**
     * 检查版本更新
     *
     * @param mContext 上下文
     */
    public void checkVersion(Context mContext) {
	// 删除之前的缓存
	String cachePath = mContext.getFilesDir().getAbsolutePath() + File.separator;
	// Deleting first means that a failed request leaves no file behind, so checkUpdate cannot act
	// on an older reply.
	FileUtils.deleteFile(new File(cachePath + cacheFileName));

	VersionRequest versionRequest = new VersionRequest(mContext);

	RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();
	// The save listener gets the cache directory path, which ends in a separator, and appends the
	// file name itself.
	EncryptedStringRequest request = new EncryptedStringRequest(Request.Method.POST,
		versionRequest.buildUrl(), new CacheSaveListener(this, cachePath), new CacheErrorListener(this),
		new RetryParams(20000, 0, 1f));
	request.setBody(versionRequest.buildXml());
	requestQueue.add(request);
    }

    /**
     * 读取缓存
     *
     * @return 缓存内容
     */
    public static String readCache(Context mContext) {
	String cachePath = mContext.getFilesDir().getAbsolutePath() + File.separator;
	// cacheFileName here must stay equal to the literal file name that CacheSaveListener writes.
	return FileUtils.readFile(cachePath, cacheFileName);
    }

    /**
     * 检查App更新
     *
     * @param mContext             上下文
     * @param toastPromptException 是否显示提示
     * @return 更新对话框，无则为null
     */
    public static Dialog checkUpdate(Context mContext, boolean toastPromptException) {
        // Whatever readFile returns is parsed. A null result makes VersionInfo.parseResponse
        // return null, which leads to the server-busy branch.
        String resultString = readCache(mContext);
        VersionInfo updateInfo = VersionInfo.parseResponse(resultString);

        Dialog dialog = null;
        if (updateInfo != null) {
            String returnFlag = updateInfo.returnFlag;
            String returnText = StringUtils.extractErrorMessage(updateInfo.returnText);
            // This is a prefix test, so a flag such as #SUCCESS#$Note$ also counts as success.
            // Only that suffixed form shows returnText as a toast below.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if (toastPromptException && !"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(mContext, returnText);
                }

                // Only the value Yes creates and shows the forced-update dialog, and this is the
                // only case that returns a non-null Dialog.
                if ("Yes".equals(updateInfo.updateFlag)) {// 需要更新
                    dialog = UpdateHelper.createForceUpdateDialog(mContext, updateInfo.updateContent, updateInfo.downloadUrl);
                    dialog.show();
                } else if ("No".equals(updateInfo.updateFlag)) {// 无需更新
                    if (toastPromptException) {
                        ToastUtils.showToastText(mContext, "当前已最新版本");
                    }
                } else {
                    // Any UpdateFlag other than Yes or No, including the empty default when the
                    // element is missing, is treated as a busy server.
                    if (toastPromptException) {
                        ToastUtils.showToast(mContext, R.string.kc_response_server_busy);
                    }
                }
            } else if ("#FAILURE#".equals(returnFlag)) {// 如果失败
                if (toastPromptException) {
                    ToastUtils.showToast(mContext, R.string.kc_response_server_busy);
                }
            } else if (("#FAILURE#$ForceUpdate_Error$").equals(returnFlag)) {
                // This runs whether or not toastPromptException is set. The parsed info is handed
                // to the FastLoginListener given to logout.
                LogoutHelper.logout(mContext, new FastLoginListener(updateInfo));
            } else {
                // Any other flag, such as a #FAILURE#$...$ code not listed above, shows the
                // extracted return text when toasts are enabled.
                if (toastPromptException) {
                    ToastUtils.showToastText(mContext, returnText);
                }
            }
        } else {// 返回数据不对
            if (toastPromptException) {
                ToastUtils.showToast(mContext, R.string.kc_response_server_busy);
            }
        }

        return dialog;
    }

    /**
     * Builds the NonForceVerify request body from the app version and the fixed OS name android.
     */
    public static class VersionRequest {
        /**
         * 程序版本号
         */
        public String appVersion = "";
        /**
         * 操作系统名称
         */
        public final String osName = "android";

        /**
         * Lets a caller supply the version text directly instead of reading it from AppHelper.
         */
        public VersionRequest(String appVersion) {
            this.appVersion = appVersion;
        }

        public VersionRequest(Context mContext) {
            this.appVersion = AppHelper.getAppVersion();
        }

        public String buildUrl() {
            String UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

            return ServerConfig.serverPrefix + ServerConfig.baseUrl + "PortCall?" + "Unid=" + UNID
                    + "&Port=NonForceVerify";
        }

        public String buildXml() {
            StringBuffer xmlBuffer = new StringBuffer();
            xmlBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
            xmlBuffer.append("<NonForceVerifyOnPack>");
            xmlBuffer.append("<AppVersionNumber>" + appVersion + "</AppVersionNumber>");
            xmlBuffer.append("<OsName>" + osName + "</OsName>");
            xmlBuffer.append("</NonForceVerifyOnPack>");
            return xmlBuffer.toString();
        }
    }

    /**
     * Holds the parsed NonForceVerify reply. Its fields default to empty strings, so a reply that
     * lacks an element leaves that field empty rather than null.
     */
    public static class VersionInfo extends BaseResponse {
        /**
         * 是否更新(Yes/No)
         */
        public String updateFlag = "";
        /**
         * 升级内容
         */
        public String updateContent = "";
        /**
         * 升级包地址
         */
        public String downloadUrl = "";

        /**
         * The constructor is private, so instances come only from parseResponse.
         */
        private VersionInfo() {
        }

        public static VersionInfo parseResponse(String strXML) {
            VersionInfo data = null;
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new ByteArrayInputStream(strXML.getBytes()), "utf-8");
                int evtType = parser.getEventType();
                while (evtType != XmlPullParser.END_DOCUMENT) {
                    switch (evtType) {
                        case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
                            // The instance is created on the first event, so any well-formed reply
                            // gives an instance even without the expected elements.
                            data = new VersionInfo();
                            break;
                        case XmlPullParser.START_TAG:// 开始元素事件
                            String tagName = parser.getName();

                            if ("ReturnFlag".equals(tagName)) {
                                data.returnFlag = parser.nextText();
                            } else if ("ReturnText".equals(tagName)) {
                                data.returnText = parser.nextText();
                            } else if ("UpdateFlag".equals(tagName)) {// 是否更新(Yes/No)
                                data.updateFlag = parser.nextText();
                            } else if ("UpdateContent".equals(tagName)) {// 升级内容
                                data.updateContent = parser.nextText();
                            } else if ("DownloadUrl".equals(tagName)) {// 升级包地址
                                data.downloadUrl = parser.nextText();
                            }

                            break;
                    }

                    evtType = parser.next();
                }
            } catch (Exception e) {
                // Any parse failure returns null rather than a partly filled instance.
                data = null;
            }
            return data;
        }
    }
}
