// Part of the backend stand-in (see BackendServer): the Ports that it answers and the members that it keeps in
// memory. Each answer is made from the request's own values and from what earlier requests stored.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

class Ports {
    private static final SecureRandom RANDOM = new SecureRandom();

    static class Member {
        String memberId, phone, password = "", portPassword, nimToken;
        /** The profile as the app sent it, by element name (Nickname, Gender, BirthDate, City, ...). */
        final Map<String, String> profile = new ConcurrentHashMap<>();
        /** The members that this one follows (ids): RelationQuery, the followed feed and the contact lists read them. */
        final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
        /** Visits to this member's page (VisitorID, Time) and gifts received (SenderID, GiftID, GiftSum, Cost, Time), oldest first. */
        final List<Map<String, String>> visits = new java.util.concurrent.CopyOnWriteArrayList<>();
        final List<Map<String, String>> gifts = new java.util.concurrent.CopyOnWriteArrayList<>();

        boolean perfect() {
            return !profile.getOrDefault("Nickname", "").isEmpty() && !profile.getOrDefault("Gender", "").isEmpty();
        }
    }

    final Map<String, Member> byId = new ConcurrentHashMap<>();
    final Map<String, Member> byAccount = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> carrierNumbers = new ConcurrentHashMap<>();
    /** The devices that reported themselves (ShuMeng id -> package, device -> channel, activated devices). */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Map<String, String> channels = new ConcurrentHashMap<>();
    private final java.util.Set<String> activations = ConcurrentHashMap.newKeySet();

    /** The configuration that the real server keeps: the two chat price intervals (coins a minute), the global chat switch. */
    static final String[] CHARGE_INTERVALS = {"50", "200"};
    static final String GLOBAL_CHAT_SWITCH = "1";
    static final String GLOBAL_SWITCH_TEXT = "开启后可接收全局聊天邀请";
    /** Call evaluation reasons: scene (1001 severe, 1002 reason, 1004 dislike, 1005 praise), name. */
    static final String[][] EVALUATE_REASONS = {{"1001", "色情"}, {"1001", "语言暴力粗俗"}, {"1002", "敷衍了事"},
            {"1002", "不出声"}, {"1004", "不露脸"}, {"1004", "画面不清楚"}, {"1005", "幽默风趣"}, {"1005", "善解人意"}};
    /** Warning tips by code (501 chat, 601 posts) and how long a tip shows, in ms. */
    static final String[][] WARNING_MESSAGES = {{"501", "要求到其他平台交流多属诈骗行为，请举报。"},
            {"601", "请勿发布广告、色情等信息，否则将按违规处理。"}};
    static final String TIPS_SHOW_TIME = "3000";
    /** Whether members may shoot and release short videos ("1": the short-video module is open). */
    static final String SHOW_VIDEO_FLAG = "1";
    final Map<String, Function<Call, Reply>> ports = new HashMap<>();
    private int nextId = 10000001;

    Ports() {
        ports.put("DomainQuery", c -> Reply.success("域名").with("MainDomain", "primary-domain.example")
                .with("BeReplacedDomain", "old-domain.example"));
        ports.put("NonForceVerify", c -> Reply.success("已是最新版本").with("UpdateFlag", "No").with("UpdateContent", ""));
        ports.put("StartAdvertiseQuery", c -> Reply.success("无广告").with("AdvertiseList", new ArrayList<>()));
        ports.put("PhoneExist", c -> needPhone(c, () -> Reply.success("")
                .with("PhoneNumberExist", byAccount.containsKey(phone(c)) ? "Have" : "None")));
        ports.put("AuthCodeMakeVest", c -> needPhone(c, () -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(phone(c), code);
            System.out.println("backend stand-in: code for " + phone(c) + " is " + code);
            return Reply.success("验证码已发送");
        }));
        // a code for another purpose than sign-in (reset password, bind) is made the same way
        ports.put("AuthCodeMake", ports.get("AuthCodeMakeVest"));
        ports.put("AuthCodeVerify", c -> needPhone(c, () -> codeMatches(c, "AuthCode")
                ? Reply.success("验证通过") : Reply.failure("AuthCode_Error", "验证码错误")));
        ports.put("PhoneLoginVest", this::phoneLoginVest);
        ports.put("PhoneRegisterVest", c -> needPhone(c, () -> {
            if (byAccount.containsKey(phone(c))) {
                return Reply.failure("Phone_Exist", "该手机号已注册");
            }
            if (!codeMatches(c, "AuthCode")) {
                return Reply.failure("AuthCode_Error", "验证码错误");
            }
            Member m = member(phone(c));
            m.password = c.get("PassWord");
            // a code registration sends no password: the member gets one in the reply, to sign in again with it
            return withPassword(m.phone, login(m), "PassWord");
        }));
        ports.put("AuthorizeUserExistNew", c -> Reply.success("")
                .with("AuthorizeUserExist", byAccount.containsKey(authAccount(c)) ? "Have" : "None")
                .with("AuthorizeRegEnable", "Yes"));
        ports.put("AuthorizeUserLoginNew", c -> {
            Member m = byAccount.get(authAccount(c));
            return m == null ? Reply.failure("Account_None", "账号不存在") : login(m);
        });
        ports.put("AuthorizeUserRegisterNew", c -> {
            if (c.get("UnionID").isEmpty() && c.get("UserID").isEmpty()) {
                return Reply.failure("Parameter_Error", "授权信息为空");
            }
            Member m = member(authAccount(c));
            m.profile.put("Nickname", c.get("NickName"));
            return login(m);
        });
        ports.put("PersonAllModifyVest", c -> signedIn(c, m -> {
            if (c.get("Nickname").isEmpty() && m.profile.getOrDefault("Nickname", "").isEmpty()) {
                // the profile page of a phone sign-up sends a gender but no nickname: the member is named after its id
                c.fields.put("Nickname", "用户" + m.memberId);
            }
            for (String f : new String[]{"Nickname", "Gender", "BirthDate", "City"}) {
                m.profile.put(f, c.get(f));
            }
            return login(m);
        }));
        ports.put("MemberStatusModify", c -> signedIn(c, m -> {
            m.profile.put("StatusFlag", c.get("StatusFlag"));
            return Reply.success("状态已修改");
        }));
        ports.put("GlobalAcquireChatBrowse", c -> signedIn(c, m -> Reply.success("").with("List", new ArrayList<>())));
        ports.put("HomePageMainConfigBrowse", c -> signedIn(c, m -> Reply.success("").with("List", new ArrayList<>())));
        // the main frame's start: the chat price intervals and the global chat switch, the call evaluation reasons
        // and the warning tips, from the configuration below
        ports.put("ConsumeChatChargeIntervalConfigQuery", c -> signedIn(c, m -> {
            List<Map<String, Object>> intervals = new ArrayList<>();
            for (String coins : CHARGE_INTERVALS) {
                intervals.add(Map.of("ChargeKnowCoin", coins));
            }
            return Reply.success("").with("ChargeIntervals", new BackendServer.Items("ChargeInterval", intervals))
                    .with("GlobalChatSwitch", GLOBAL_CHAT_SWITCH).with("GlobalSwitchText", GLOBAL_SWITCH_TEXT);
        }));
        ports.put("CallEvaluateResonConfigBrowse", c -> signedIn(c, m -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] reason : EVALUATE_REASONS) {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("TypeCode", reason[0] + "-" + types.size());
                type.put("TypeName", reason[1]);
                type.put("SceneType", reason[0]);
                types.add(type);
            }
            return Reply.success("").with("EvaluateTypes", new BackendServer.Items("EvaluateType", types));
        }));
        ports.put("WariningMessageBrowse", c -> signedIn(c, m -> {
            List<Map<String, Object>> tips = new ArrayList<>();
            for (String[] tip : WARNING_MESSAGES) {
                tips.add(Map.of("WariningMessageCode", tip[0], "WariningMessageName", tip[1]));
            }
            return Reply.success("").with("TipsShowTime", TIPS_SHOW_TIME)
                    .with("WariningMessages", new BackendServer.Items("WariningMessage", tips));
        }));
        // leaving a call's page: a busy member is idle again
        ports.put("MemberStatusIdleSetting", c -> signedIn(c, m -> {
            m.profile.replace("StatusFlag", "Busy", "Idle");
            return Reply.success("").with("StatusFlag", m.profile.getOrDefault("StatusFlag", "Online"));
        }));
        // the device checks and the install attribution: each device is kept with what it reported
        ports.put("ShuMengVerifyV3", c -> c.get("did").isEmpty() ? Reply.failure("Parameter_Error", "设备标识为空")
                : Reply.success("").with("IsNewDevice", devices.put(c.get("did"), c.get("pkg")) == null ? "1" : "0"));
        ports.put("ChannelDeviceIncrease", c -> c.get("DeviceID").isEmpty() ? Reply.failure("Parameter_Error", "设备标识为空")
                : Reply.success("").with("ChannelCode", channels.computeIfAbsent(c.get("DeviceID"), d -> c.get("ChannelCode"))));
        ports.put("AdvertSendIncrease", c -> c.get("Muid").isEmpty() && c.get("AndroidID").isEmpty()
                ? Reply.failure("Parameter_Error", "设备标识为空")
                : Reply.success(activations.add(c.get("Muid") + "/" + c.get("AndroidID")) ? "已激活" : "已激活过"));
        // the Ports of each part of the app
        HallPorts.register(this);
        CallPorts.register(this);
        FeedPorts.register(this);
        ProfilePorts.register(this);
        NoticePorts.register(this);
        WalletPorts.register(this);
        AccountPorts.register(this);
    }

    Reply answer(Call call) {
        if ("PhoneLoginVest".equals(call.port) && "3".equals(call.get("LoginCheckType")) && phone(call).isEmpty()
                && !call.get("CheckToken").isEmpty()) {
            // a one-key login sends no number, only the carrier's token: the carrier knows the device's number
            call.fields.put("PhoneNumber", carrierNumbers.computeIfAbsent(call.get("DeviceID"),
                    d -> String.format("170%08d", carrierNumbers.size())));
        }
        Function<Call, Reply> port = ports.get(call.port);
        return port == null ? Reply.failure("System_Error", "暂不支持该功能(" + call.port + ")") : port.apply(call);
    }

    private Reply phoneLoginVest(Call c) {
        return needPhone(c, () -> {
            switch (c.get("LoginCheckType")) {
                case "1": // an SMS code: a new number registers
                    if (!codeMatches(c, "LoginAuthCode")) {
                        return Reply.failure("AuthCode_Error", "验证码错误");
                    }
                    return withPassword(phone(c), registerOrLogin(phone(c)), "Password");
                case "3": // the carrier's one-key token stands for the number
                    if (c.get("CheckToken").isEmpty()) {
                        return Reply.failure("Token_Error", "一键登录失败");
                    }
                    return withPassword(phone(c), registerOrLogin(phone(c)), "Password");
                default:
                    return passwordLogin(c);
            }
        });
    }

    private Reply passwordLogin(Call c) {
        Member m = byAccount.get(phone(c));
        if (m == null || m.password.isEmpty() || !m.password.equals(c.get("PassWord"))) {
            return Reply.failure("Login_Error", "账号或密码错误");
        }
        return login(m);
    }

    private Reply registerOrLogin(String phone) {
        boolean known = byAccount.containsKey(phone);
        return login(member(phone)).with("IsRegister", known ? "No" : "Yes");
    }

    /** The number without the "(+86)" country code that some packs put before it, so both forms name one account. */
    static String phone(Call c) {
        return c.get("PhoneNumber").replaceFirst("^\\(\\+\\d+\\)", "");
    }

    private boolean codeMatches(Call c, String field) {
        String sent = codes.get(phone(c));
        return sent != null && sent.equals(c.get(field));
    }

    private static String authAccount(Call c) {
        return c.get("UserType") + ":" + (c.get("UnionID").isEmpty() ? c.get("UserID") : c.get("UnionID"));
    }

    Reply needPhone(Call c, java.util.function.Supplier<Reply> next) {
        return phone(c).isEmpty() ? Reply.failure("Parameter_Error", "请输入手机号") : next.get();
    }

    Reply signedIn(Call c, Function<Member, Reply> next) {
        return c.member == null ? Reply.failure("Logoutfailure", "请重新登录") : next.apply(c.member);
    }

    synchronized Member member(String account) {
        return byAccount.computeIfAbsent(account, a -> {
            Member m = new Member();
            m.memberId = String.valueOf(nextId++);
            m.phone = a.contains(":") ? "" : a;
            m.portPassword = hex(8);
            m.nimToken = hex(16);
            // every account has a picture: a default avatar of its own until the member uploads one
            String icon = "https://" + ProfilePorts.MATERIAL_DOMAIN + "/default/icon" + m.memberId + ".png";
            for (String f : new String[]{"IconImage1", "IconImage2", "IconImage3"}) {
                m.profile.put(f, icon);
            }
            byId.put(m.memberId, m);
            return m;
        });
    }

    /**
     * The app signs in again at the next start with the number and the password of a login reply: a member who has
     * none gets one.
     */
    private Reply withPassword(String number, Reply reply, String element) {
        Member m = byAccount.get(number);
        if (m != null && "#SUCCESS#".equals(reply.get("ReturnFlag"))) {
            if (m.password.isEmpty()) {
                m.password = hex(4).toLowerCase();
            }
            reply.with(element, m.password);
        }
        return reply;
    }

    Reply login(Member m) {
        m.profile.put("LoginTime", FeedPorts.now());
        return Reply.success("登录成功")
                .with("MemberID", m.memberId).with("PortPassword", m.portPassword).with("NimTokenID", m.nimToken)
                .with("NodeUnid", m.memberId).with("UdpHostV4", "127.0.0.1").with("UdpPort", "4097")
                .with("FixedUDPHostV4", "127.0.0.1").with("PhoneNumber", m.phone).with("Password", m.password)
                .with("Gender", m.profile.get("Gender")).with("Nickname", m.profile.get("Nickname"))
                .with("IconImage3", m.profile.get("IconImage3")).with("BirthDate", m.profile.get("BirthDate"))
                .with("City", m.profile.get("City")).with("PerfectInfoFlag", m.perfect() ? "Yes" : "No")
                .with("ShowVideoFlag", SHOW_VIDEO_FLAG)
                // the 知答 quiz (it ends at setting one's call price) waits for a woman who has not answered it
                .with("HonorIsAnswer", "Female".equals(m.profile.get("Gender"))
                        && !"Yes".equals(m.profile.get("HonorIsAnswer")) ? "0" : "1");
    }

    static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
