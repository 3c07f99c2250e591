/*
 * Resolves the invite code for registration by checking sources in a fixed priority order:
 * registered state, OpenInstall install id, a saved invitation record, then clipboard content. The
 * first source that gives a value wins, and that source and value are reported to
 * AnalyticsTracker.placeholder. It returns an empty string when the user is already registered or
 * no source has a value.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.entity.net.InvitationRequest;
import com.ixdarix.knowchat.utils.ClipboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 获取邀请码来源
 */
public class InviteSourceHelper {

    public static final String SOURCE_OPEN_INSTALL = "OpenInstall";
    public static final String SOURCE_INVITE_XML = "Invite-Xml";
    public static final String SOURCE_CLIPBOARD = "剪切板";
    public static final String SOURCE_FUZZY_MATCH = "模糊匹配";
    public static final String REGISTERED = "已注册";

    /**
     * OpenInstall附带的数据，没有时返回空串
     */
    public static String getOpenInstallExtra() {
        // Returns "" instead of null when no extra data is present, so callers can use the result
        // directly.
        if (StringUtils.isNotEmpty(OpenInstallHelper.extraData)) {
            return OpenInstallHelper.extraData;
        }
        return "";
    }

    /**
     * 注册界面使用的邀请码
     */
    public static String resolveInviteCode() {
        // Already registered users get "" before any other source is checked, and only the
        // REGISTERED marker is tracked.
        if (RegistrationManager.isRegistered()) {
            AnalyticsTracker.placeholder(REGISTERED, "");
            return "";
        }

        if (hasOpenInstallData()) {
            String data = OpenInstallHelper.installId;
            AnalyticsTracker.placeholder(SOURCE_OPEN_INSTALL, data);
            return data;
        }

        // Loaded from the application context; it is used only when the record exists and its code
        // is not empty.
        InvitationRequest request = InvitationRequest.loadInvitationInfo(MyApplication.getInstance());
        if (request != null && StringUtils.isNotEmpty(request.invitationCode)) {
            String code = request.invitationCode;
            AnalyticsTracker.placeholder(SOURCE_INVITE_XML, code);
            return code;
        }

        String clip = ClipboardUtils.readInvitationFile();
        // A blank clipboard value returns "" and, unlike the other sources, records no tracking
        // event.
        if (StringUtils.isBlank(clip)) {
            return "";
        } else {
            // Removes every "knowchat" occurrence, so "knowchatABC" becomes "ABC".
            String resolved = clip.replace("knowchat", ""); // 去掉关键字
            AnalyticsTracker.placeholder(SOURCE_CLIPBOARD, resolved);
            return resolved;
        }
    }

    /**
     * 检查是否有OpenInstall邀请码
     */
    public static boolean hasOpenInstallData() {
        return StringUtils.isNotEmpty(OpenInstallHelper.installId);
    }
}
