// Part of the backend stand-in (see BackendServer): the Ports of sign-in and settings beyond the start (jobs A, L).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class AccountPorts {
    /** The number that the carrier gives for a one-key token; here there is no carrier, so one number per device. */
    /** The notification switches that the settings page lists: groups of {code, name}, each switch on until changed. */
    private static final String[][][] NOTICE_SWITCHES = {
            {{"互动通知"}, {"Greet", "打招呼"}, {"Comment", "评论"}, {"Praise", "点赞"}, {"Attention", "关注"}},
            {{"平台通知"}, {"System", "系统消息"}, {"Activity", "活动消息"}}};
    /** The feedback that members sent, by member id. */
    static final Map<String, List<String>> FEEDBACK = new ConcurrentHashMap<>();

    static void register(Ports ports) {
        ports.ports.put("PhoneLogin", c -> ports.needPhone(c, () -> phoneLogin(ports, c)));
        ports.ports.put("AccountBindChangeBindModifyNew", c -> ports.signedIn(c, m -> bind(ports, c, m)));
        ports.ports.put("AccountBindBrowse", c -> ports.signedIn(c, m -> Reply.success("")
                .with("MemberID", m.memberId).with("PhoneNumber", m.phone.isEmpty() ? "" : "(+86)" + m.phone)
                .with("QQ", m.profile.get("QQ")).with("QQNickName", m.profile.get("QQNickName"))
                .with("WeChat", m.profile.get("WeChat")).with("WeChatNickName", m.profile.get("WeChatNickName"))
                .with("KnowChatNickName", m.profile.get("Nickname"))));
        // The reset of a password with the code that AuthCodeMake sent
        ports.ports.put("MemberPasswordModify", c -> ports.needPhone(c, () -> {
            Ports.Member m = ports.byAccount.get(Ports.phone(c));
            if (m == null) {
                return Reply.failure("Phone_None", "该手机号未注册");
            }
            if (!c.get("AuthCode").equals(ports.codes.get(Ports.phone(c)))) {
                return Reply.failure("AuthCode_Error_Normal", "验证码错误");
            }
            if (c.get("PassWord").isEmpty()) {
                return Reply.failure("Parameter_Error", "请输入密码");
            }
            m.password = c.get("PassWord");
            return Reply.success("密码已重置");
        }));
        // The password check before changing the bound number, and closing the account (named by its nickname)
        ports.ports.put("PhoneNumberPasswordCheck", c -> ports.signedIn(c, m ->
                m.phone.equals(c.get("PhoneNumber").replaceFirst("^\\(\\+\\d+\\)", ""))
                        && !m.password.isEmpty() && m.password.equals(c.get("Password"))
                        ? Reply.success("验证通过") : Reply.failure("PassWord_Error", "密码错误")));
        ports.ports.put("PersonAccountancellation", c -> ports.signedIn(c, m -> {
            if (!c.get("NickName").equals(m.profile.getOrDefault("Nickname", ""))) {
                return Reply.failure("MatchingError", "昵称不匹配");
            }
            ports.byAccount.values().removeIf(x -> x == m);
            ports.byId.remove(m.memberId);
            return Reply.success("账号已注销");
        }));
        // The coupon switch, invisible mode (for VIP members only), the notification switches
        ports.ports.put("CouponSwitchOperate", c -> ports.signedIn(c, m -> {
            m.profile.put("CouponSwitch", c.get("CouponSwitch"));
            return Reply.success("设置成功");
        }));
        ports.ports.put("MemberIsVisibleModify", c -> ports.signedIn(c, m -> {
            String visible = c.get("IsVisible");
            if (!"Hide".equals(visible) && !"Visible".equals(visible)) {
                return Reply.failure("Parameter_Error", "参数错误");
            }
            if ("Hide".equals(visible) && !"Yes".equals(m.profile.getOrDefault("VIPStatus", "No"))) {
                return Reply.failure("User_NoVIP", "隐身功能仅对VIP会员开放");
            }
            m.profile.put("IsVisible", visible);
            return Reply.success("设置成功");
        }));
        ports.ports.put("BrowseNoticeSwitchs", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[][] group : NOTICE_SWITCHES) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (int i = 1; i < group.length; i++) {
                    Map<String, Object> sub = new LinkedHashMap<>();
                    sub.put("SwitchCode", group[i][0]);
                    sub.put("SwitchName", group[i][1]);
                    sub.put("SwitchState", m.profile.getOrDefault("NoticeSwitch" + group[i][0], "1"));
                    subs.add(sub);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("TitleName", group[0][0]);
                item.put("SubSwitchs", subs);
                groups.add(item);
            }
            return Reply.success("").with("Switchs", groups);
        }));
        ports.ports.put("NoticeSwitchModify", c -> ports.signedIn(c, m -> {
            boolean known = false;
            for (String[][] group : NOTICE_SWITCHES) {
                for (int i = 1; i < group.length; i++) {
                    known |= group[i][0].equals(c.get("SwitchCode"));
                }
            }
            if (!known || !("0".equals(c.get("SwitchState")) || "1".equals(c.get("SwitchState")))) {
                return Reply.failure("Parameter_Error", "参数错误");
            }
            m.profile.put("NoticeSwitch" + c.get("SwitchCode"), c.get("SwitchState"));
            return Reply.success("设置成功");
        }));
        // Feedback
        ports.ports.put("FeedBackIncrease", c -> ports.signedIn(c, m -> {
            if (c.get("Content").isEmpty()) {
                return Reply.failure("Parameter_Error", "请输入反馈内容");
            }
            FEEDBACK.computeIfAbsent(m.memberId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(c.get("Content"));
            return Reply.success("感谢您的反馈");
        }));
    }

    /**
     * A password login: an unknown number, a wrong password, and a device other than the last one are refused; the
     * new device is accepted with the SMS code that AuthCodeMakeVest sent (in AuthCode), and becomes the last one.
     */
    private static Reply phoneLogin(Ports ports, Call c) {
        String phone = Ports.phone(c);
        Ports.Member m = ports.byAccount.get(phone);
        if (m == null) {
            return Reply.failure("Phone_None", "该手机号未注册");
        }
        if (m.password.isEmpty() || !m.password.equals(c.get("PassWord"))) {
            return Reply.failure("PassWord_Error", "密码错误");
        }
        String last = m.profile.getOrDefault("DeviceID", "");
        if (!last.isEmpty() && !last.equals(c.get("DeviceID"))) {
            if (c.get("AuthCode").isEmpty()) {
                return Reply.failure("LoginDeviceID_Change", "您正在新设备上登录，请验证手机号");
            }
            if (!c.get("AuthCode").equals(ports.codes.get(phone))) {
                return Reply.failure("AuthCode_Error", "验证码错误");
            }
        }
        m.profile.put("DeviceID", c.get("DeviceID"));
        return ports.login(m);
    }

    /** Binds a phone number (with its password) or a WeChat/QQ account to the member, or moves it to another one. */
    private static Reply bind(Ports ports, Call c, Ports.Member m) {
        String type = c.get("UserType");
        boolean phone = "PhoneNumber".equals(type);
        String account = phone ? c.get("UserID").replaceFirst("^\\(\\+\\d+\\)", "")
                : type + ":" + (c.get("UnionID").isEmpty() ? c.get("UserID") : c.get("UnionID"));
        if (account.isEmpty() || account.endsWith(":")) {
            return Reply.failure("Parameter_Error", "账号为空");
        }
        Ports.Member holder = ports.byAccount.get(account);
        if (holder != null && holder != m) {
            return Reply.failure("Account_Exist", "该账号已绑定其他用户");
        }
        String old = phone ? m.phone : m.profile.get(type + "Account");
        if (old != null && !old.equals(account)) {
            ports.byAccount.remove(old);
        }
        ports.byAccount.put(account, m);
        m.profile.put(type + "Account", account);
        m.profile.put(type, phone ? account : c.get("UserID"));
        if (phone) {
            m.phone = account;
            if (!c.get("PassWord").isEmpty()) {
                m.password = c.get("PassWord");
            }
        } else {
            m.profile.put(type + "NickName", c.get("NickName"));
        }
        return Reply.success("绑定成功").with("MemberID", m.memberId).with("BindChangeBind", c.get("BindChangeBind"))
                .with("UserType", type).with("UserID", c.get("UserID")).with("NickName", c.get("NickName"));
    }
}
