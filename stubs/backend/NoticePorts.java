// Part of the backend stand-in (see BackendServer): the Ports of messages, contacts and gifts (job I).
// A sent notice is kept by its NoticeID with its sender, picker, type and body. The stand-in has no IM
// server of its own, so it answers SendFlag 1 and the app delivers the notice through NIM itself.
// The members that each one follows are kept with the member (Member.follows); the profile Ports change them
// and the blacklists here.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Items;
import backend.BackendServer.Reply;
import backend.Ports.Member;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class NoticePorts {
    /** The notices that members sent, by NoticeID. */
    static final Map<String, Map<String, String>> NOTICES = new ConcurrentHashMap<>();
    /** Each member's blacklist, by member id. */
    static final Map<String, Set<String>> BLACKLISTS = new ConcurrentHashMap<>();
    /** The remark names that each member gave others: member id -> other's id -> {name, time stamp in ms}. */
    static final Map<String, Map<String, String[]>> MEMOS = new ConcurrentHashMap<>();
    /** The notices that each picker already fetched with DWNoticeObtain. */
    static final Set<String> OBTAINED = ConcurrentHashMap.newKeySet();
    /** The sticker packs that the stand-in serves: id, name, then the names of its stickers. */
    static final String[][] EMOTICONS = {{"1", "开心", "微笑", "大笑", "比心"}, {"2", "日常", "早安", "晚安", "加油"}};

    /** The gift catalogue that the stand-in serves: type id, type name, gift id, name, price in coins. */
    static final String[][] GIFTS = {{"1", "普通", "1001", "玫瑰", "10"}, {"1", "普通", "1002", "跑车", "1000"}};
    /**
     * What the real server takes from its configuration: the gifts of the catalogue that each member's package is
     * given once, on its first look: gift id, count.
     */
    static final String[][] PACKAGE_GIFTS = {{"1002", "2"}};
    /** Each member's package: gift id -> count, by member id. */
    static final Map<String, Map<String, Long>> PACKAGES = new ConcurrentHashMap<>();

    /** The calls that each member took off its call record (CallRecordDecrease), by member id. */
    static final Map<String, Set<String>> HIDDEN_CALLS = new ConcurrentHashMap<>();
    /** The members whose intimacy each member emptied, with the notices counted up to then. */
    static final Map<String, Map<String, Integer>> EMPTIED = new ConcurrentHashMap<>();

    /** The coins spent on gifts, by "giver>receiver". A member's guard is the one who spent most on it. */
    static final Map<String, Long> SPENT = new ConcurrentHashMap<>();

    static void register(Ports ports) {
        gifts(ports);
        records(ports);
        meet(ports);
        guards(ports);
        ports.ports.put("NIMNoticeSend", c -> ports.signedIn(c, m -> {
            Member picker = ports.byId.get(c.get("Picker"));
            if (picker == null) {
                return Reply.failure("Parameter_Error", "对方不存在");
            }
            if (set(BLACKLISTS, picker.memberId).contains(m.memberId)) {
                return Reply.failure("HisBlack", "对方已将你拉黑");
            }
            Map<String, String> notice = new ConcurrentHashMap<>(c.fields);
            notice.put("Sender", m.memberId);
            notice.put("NoticeTime", now());
            NOTICES.put(c.get("NoticeID"), notice);
            return Reply.success("发送成功").with("NoticeID", c.get("NoticeID"))
                    .with("NoticeTime", notice.get("NoticeTime")).with("NoticeBody", c.get("NoticeBody"))
                    .with("Credit", "0").with("Debit", "0").with("SendFlag", "1").with("IsPush", "1");
        }));
        // A notice that the stand-in already holds needs no second send
        ports.ports.put("NoticeResendVerifyNew", c -> ports.signedIn(c, m -> {
            Map<String, String> notice = NOTICES.get(c.get("NoticeID"));
            return Reply.success("").with("NeedResend", notice == null ? "1" : "0")
                    .with("NoticeTime", notice == null ? now() : notice.get("NoticeTime"))
                    .with("Credit", "0").with("IsPush", "1");
        }));
        contacts(ports, "MemberFriendBrowse", (me, other) -> me.follows.contains(other.memberId) && other.follows.contains(me.memberId));
        contacts(ports, "MemberAttentionBrowse", (me, other) -> me.follows.contains(other.memberId));
        contacts(ports, "MemberFansBrowse", (me, other) -> other.follows.contains(me.memberId));
        // the members who followed this one since it last looked at its fans (NewFans), and the friends among them
        ports.ports.put("RelationUnreadCountQuery", c -> ports.signedIn(c, m -> {
            int fans = 0, friends = 0;
            for (String id : m.profile.getOrDefault("NewFans", "").split(",")) {
                Member fan = ports.byId.get(id);
                if (fan != null && fan.follows.contains(m.memberId)) {
                    fans++;
                    friends += m.follows.contains(id) ? 1 : 0;
                }
            }
            return Reply.success("").with("FansUnreadCount", String.valueOf(fans))
                    .with("FriendUnreadCount", String.valueOf(friends)).with("MissedCallCount", "0");
        }));
        // remark names: a member names another; the browse answers those changed after the time stamp it holds
        ports.ports.put("MemoNameModify", c -> ports.signedIn(c, m -> {
            if (!ports.byId.containsKey(c.get("MemberIDB"))) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            String stamp = String.valueOf(System.currentTimeMillis());
            MEMOS.computeIfAbsent(m.memberId, k -> new ConcurrentHashMap<>()).put(c.get("MemberIDB"),
                    new String[]{c.get("MemoName").trim(), stamp});
            return Reply.success("备注成功").with("UpdateTimeStamp", stamp);
        }));
        ports.ports.put("MemoNameBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> persons = new ArrayList<>();
            for (Map.Entry<String, String[]> e : MEMOS.getOrDefault(m.memberId, Map.of()).entrySet()) {
                if (Ports.number(e.getValue()[1]) > Ports.number(c.get("NewestTimeStamp"))) {
                    persons.add(Map.of("MemberID", e.getKey(), "MemoName", e.getValue()[0], "UpdateTimeStamp", e.getValue()[1]));
                }
            }
            return Reply.success("").with("Persons", persons);
        }));
        // the sticker packs of the chat: their covers, and the stickers of one pack
        ports.ports.put("EmoticonCoverBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> covers = new ArrayList<>();
            for (String[] e : EMOTICONS) {
                covers.add(Map.of("EmoticonID", e[0], "EmoticonName", e[1], "CoverUrl", emoticonUrl(e[0], "cover")));
            }
            return Reply.success("").with("EmoticonCovers", covers);
        }));
        ports.ports.put("EmoticonContentBrowse", c -> ports.signedIn(c, m -> {
            for (String[] e : EMOTICONS) {
                if (e[0].equals(c.get("EmoticonID"))) {
                    List<Map<String, Object>> emojis = new ArrayList<>();
                    for (int i = 2; i < e.length; i++) {
                        emojis.add(Map.of("Name", e[i], "StaticImageUrl", emoticonUrl(e[0], (i - 1) + ".png"),
                                "DynamicImageUrl", emoticonUrl(e[0], (i - 1) + ".gif")));
                    }
                    return Reply.success("").with("EmoticonID", e[0]).with("EmoticonName", e[1]).with("Emojis", emojis);
                }
            }
            return Reply.failure("Parameter_Error", "表情包不存在");
        }));
        // the oldest notice sent to the member that it has not fetched yet
        ports.ports.put("DWNoticeObtain", c -> ports.signedIn(c, m -> {
            // a call's notice (CallPorts) first: its callee waits on it
            Map<String, Object> call = CallPorts.CALL_NOTICES.getOrDefault(m.memberId, new java.util.LinkedList<>()).poll();
            if (call != null) {
                Reply r = Reply.success("").with("IsExist", "1");
                r.putAll(call);
                return r;
            }
            Map<String, String> oldest = null;
            for (Map<String, String> n : NOTICES.values()) {
                if (m.memberId.equals(n.get("Picker")) && !OBTAINED.contains(n.get("NoticeID"))
                        && (oldest == null || n.get("NoticeTime").compareTo(oldest.get("NoticeTime")) < 0)) {
                    oldest = n;
                }
            }
            if (oldest == null) {
                return Reply.success("").with("IsExist", "0");
            }
            OBTAINED.add(oldest.get("NoticeID"));
            Reply r = Reply.success("").with("IsExist", "1");
            for (String f : new String[]{"NoticeID", "Sender", "Picker", "NoticeTime", "NoticeFlag", "NoticeType", "NoticeBody"}) {
                r.with(f, oldest.get(f));
            }
            return r;
        }));
        // One page holds the whole list: a later cursor gets an empty page, which ends the paging
        ports.ports.put("MemberBlacklistBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> people = new ArrayList<>();
            if (Ports.number(c.get("CursorLocation")) == 0) {
                for (String id : set(BLACKLISTS, m.memberId)) {
                    Member b = ports.byId.get(id);
                    if (b != null) {
                        people.add(person(b));
                    }
                }
            }
            return Reply.success("").with("MemberID", m.memberId).with("InitTime", now())
                    .with("CursorLocation", String.valueOf(Ports.number(c.get("CursorLocation")) + people.size()))
                    .with("Peoples", new Items("People", people));
        }));
    }

    private static void gifts(Ports ports) {
        ports.ports.put("GiftConfigurationBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (String[] g : GIFTS) {
                gifts.add(gift(g));
            }
            return Reply.success("").with("Gifts", new Items("Gift", gifts));
        }));
        // the gifts of the catalogue that the member's package holds, with their counts
        ports.ports.put("MyPackageGiftBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (String[] g : GIFTS) {
                if (pack(m).containsKey(g[2])) {
                    Map<String, Object> gift = gift(g);
                    gift.put("GiftSum", String.valueOf(pack(m).get(g[2])));
                    gifts.add(gift);
                }
            }
            return Reply.success("").with("MyPackageGifts", new Items("MyPackageGift", gifts));
        }));
        // A gift costs its catalogue price times the count, taken from the sender's Balance; one that his package
        // holds is taken from it instead (the request doesn't tell the panel's tabs apart)
        ports.ports.put("TransmittingGiftNew", c -> ports.signedIn(c, m -> {
            String[] gift = null;
            for (String[] g : GIFTS) {
                if (g[2].equals(c.get("GiftID"))) {
                    gift = g;
                }
            }
            if (gift == null || !ports.byId.containsKey(c.get("BeMemberID"))) {
                return Reply.failure("Parameter_Error", "礼物或对方不存在");
            }
            long sum = Math.max(1, Ports.number(c.get("GiftSum")));
            long cost = Ports.number(gift[4]) * sum;
            long balance = Ports.number(m.profile.getOrDefault("Balance", "0"));
            boolean packed = pack(m).getOrDefault(gift[2], 0L) >= sum;
            if (!packed && balance < cost) {
                return Reply.failure("LackOfMoney", "余额不足，请充值").with("ResidualMoney", String.valueOf(balance))
                        .with("ClientMessageID", c.get("ClientMessageID")).with("ClientMessageIDTime", now());
            }
            if (packed) {
                pack(m).computeIfPresent(gift[2], (id, n) -> n > sum ? n - sum : null);
            } else {
                balance -= cost;
                m.profile.put("Balance", String.valueOf(balance));
                WalletPorts.record(m, "Expend", cost, "赠送礼物" + gift[3]);
            }
            // a received gift raises the receiver's charm by its value
            ports.byId.get(c.get("BeMemberID")).profile.merge("CharmValue", String.valueOf(cost),
                    (a, b) -> String.valueOf(Ports.number(a) + Ports.number(b)));
            SPENT.merge(m.memberId + ">" + c.get("BeMemberID"), cost, Long::sum);
            ports.byId.get(c.get("BeMemberID")).gifts.add(Map.of("SenderID", m.memberId, "GiftID", gift[2],
                    "GiftSum", String.valueOf(sum), "Cost", String.valueOf(cost), "Time", now()));
            return Reply.success("赠送成功").with("ResidualMoney", String.valueOf(balance))
                    .with("ClientMessageID", c.get("ClientMessageID")).with("ClientMessageIDTime", now())
                    .with("GiftCredit", String.valueOf(cost)).with("IsShowPop", "0").with("TipsText", "")
                    .with("SendFlag", "1").with("IsPush", "1");
        }));
    }

    private static Map<String, Object> gift(String[] g) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("GiftTypeID", g[0]);
        gift.put("GiftTypeName", g[1]);
        gift.put("GiftID", g[2]);
        gift.put("GiftName", g[3]);
        gift.put("GiftPrice", g[4]);
        gift.put("GiftImageUrl", "");
        gift.put("GiftState", "1");
        return gift;
    }

    /** The member's package, filled from PACKAGE_GIFTS on its first look. */
    private static Map<String, Long> pack(Member m) {
        return PACKAGES.computeIfAbsent(m.memberId, id -> {
            Map<String, Long> pack = new ConcurrentHashMap<>();
            for (String[] p : PACKAGE_GIFTS) {
                pack.put(p[0], Ports.number(p[1]));
            }
            return pack;
        });
    }

    /** Members of the other gender, not blacklisted either way. */
    private static List<Member> others(Ports ports, Member m) {
        List<Member> list = new ArrayList<>();
        for (Member o : ports.byId.values()) {
            if (o != m && o.perfect() && !o.profile.get("Gender").equals(m.profile.getOrDefault("Gender", ""))
                    && !set(BLACKLISTS, m.memberId).contains(o.memberId) && !set(BLACKLISTS, o.memberId).contains(m.memberId)) {
                list.add(o);
            }
        }
        return list;
    }

    private static void meet(Ports ports) {
        // ShowType 2: the page shows how many members there are to meet, with no waiting time
        ports.ports.put("MeetUserNumQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("ShowType", "2").with("PullRemperiod", "0").with("PullUserNum", String.valueOf(others(ports, m).size()))));
        ports.ports.put("MeetMemberBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Member o : others(ports, m)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("MemberID", o.memberId);
                item.put("Nickname", o.profile.getOrDefault("Nickname", ""));
                item.put("IconImage2", o.profile.getOrDefault("IconImage3", ""));
                item.put("Gender", o.profile.getOrDefault("Gender", ""));
                item.put("Age", "");
                item.put("City", o.profile.getOrDefault("City", ""));
                item.put("IsVip", "0");
                item.put("LoginTime", o.profile.getOrDefault("LoginTime", ""));
                members.add(item);
            }
            return Reply.success("").with("PullRemperiod", "0").with("MeetMembers", members);
        }));
        // Operation No asks for the member's earlier greetings; Yes sends one as a notice
        ports.ports.put("NoticeSendSayHello", c -> ports.signedIn(c, m -> {
            if (!"Yes".equals(c.get("Operation"))) {
                List<Map<String, Object>> hellos = new ArrayList<>();
                for (Map<String, String> n : NOTICES.values()) {
                    if (m.memberId.equals(n.get("Sender")) && "Yes".equals(n.get("Operation"))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("HistoryMesage", n.get("NoticeBody"));
                        hellos.add(item);
                    }
                }
                return Reply.success("").with("HelloS", hellos);
            }
            return ports.ports.get("NIMNoticeSend").apply(c);
        }));
    }

    /** The members who spent coins on the member (spenders) or on whom it spent (not), most first. */
    private static List<Member> spending(Ports ports, Member m, boolean spenders) {
        List<Member> list = new ArrayList<>();
        for (Member o : ports.byId.values()) {
            if (SPENT.getOrDefault(spenders ? o.memberId + ">" + m.memberId : m.memberId + ">" + o.memberId, 0L) > 0) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(spent(spenders ? b : m, spenders ? m : b), spent(spenders ? a : m, spenders ? m : a)));
        return list;
    }

    static long spent(Member giver, Member receiver) {
        return SPENT.getOrDefault(giver.memberId + ">" + receiver.memberId, 0L);
    }

    /** The guard of a member: whoever spent most on it. */
    static Member guard(Ports ports, Member m) {
        List<Member> spenders = spending(ports, m, true);
        return spenders.isEmpty() ? null : spenders.get(0);
    }

    private static void guards(Ports ports) {
        ports.ports.put("GuardPesonQuery", c -> ports.signedIn(c, m -> {
            Member person = ports.byId.get(c.get("MemberID"));
            Member guard = person == null ? null : guard(ports, person);
            return Reply.success("").with("MemberID", guard == null ? "" : guard.memberId)
                    .with("GuardIconImage", guard == null ? "" : guard.profile.getOrDefault("IconImage3", ""))
                    .with("Gender", guard == null ? "" : guard.profile.getOrDefault("Gender", ""));
        }));
        // A female's waiting list holds all who spent on her, her latest list her guard; a male's lists the
        // females he spent on, those he guards, and his latest one
        guardList(ports, "FemaleWaitGuardBrowse", (p, m) -> spending(p, m, true), "送礼物给你的人都在这里，花费最多的将成为你的守护");
        guardList(ports, "FemaleLastestGuardBrowse", (p, m) -> guard(p, m) == null ? List.of() : List.of(guard(p, m)), "你最近的守护");
        guardList(ports, "MaleWaitGuardBrowse", (p, m) -> spending(p, m, false), "给她送礼物，花费最多即可成为她的守护");
        guardList(ports, "MaleGuardingBrowse", (p, m) -> {
            List<Member> list = new ArrayList<>();
            for (Member o : spending(p, m, false)) {
                if (guard(p, o) == m) {
                    list.add(o);
                }
            }
            return list;
        }, "你正在守护的人");
        guardList(ports, "MaleLastestGuardBrowse", (p, m) -> spending(p, m, false).isEmpty() ? List.of()
                : List.of(spending(p, m, false).get(0)), "你最近守护的人");
    }

    private static void guardList(Ports ports, String port, java.util.function.BiFunction<Ports, Member, List<Member>> members, String tips) {
        ports.ports.put(port, c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> people = new ArrayList<>();
            if (Ports.number(c.get("CursorLocation")) == 0) {
                for (Member o : members.apply(ports, m)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("MemberID", o.memberId);
                    item.put("Nickname", o.profile.getOrDefault("Nickname", ""));
                    item.put("IconImage", o.profile.getOrDefault("IconImage3", ""));
                    item.put("OnLineStatus", o.profile.getOrDefault("StatusFlag", ""));
                    item.put("DescText", "送出" + Math.max(spent(o, m), spent(m, o)) + "聊币");
                    people.add(item);
                }
            }
            Member guard = guard(ports, m);
            return Reply.success("").with("TipsText", tips)
                    .with("GuardIconImage", guard == null ? "" : guard.profile.getOrDefault("IconImage3", ""))
                    .with("InitTime", now()).with("CursorLocation", String.valueOf(Ports.number(c.get("CursorLocation")) + people.size()))
                    .with("GuardPersons", new Items("GuardPerson", people));
        }));
    }

    private static void records(Ports ports) {
        // The member's calls, newest first, from the calls that the call Ports keep
        ports.ports.put("CallRecordBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> calls = new ArrayList<>();
            if (Ports.number(c.get("CursorLocation")) == 0) {
                for (Map.Entry<String, Map<String, String>> e : CallPorts.CALLS.entrySet()) {
                    Map<String, String> call = e.getValue();
                    boolean come = m.memberId.equals(call.get("Picker"));
                    if (!come && !m.memberId.equals(call.get("Dialer")) || set(HIDDEN_CALLS, m.memberId).contains(e.getKey())) {
                        continue;
                    }
                    call.putIfAbsent("AddTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    Member other = ports.byId.get(call.get(come ? "Dialer" : "Picker"));
                    boolean talked = call.containsKey("NIMChannelID") || Ports.number(call.getOrDefault("TollCount", "0")) > 0;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("CallID", e.getKey());
                    item.put("Dialer", call.get("Dialer"));
                    item.put("Picker", call.get("Picker"));
                    item.put("ChatType", call.getOrDefault("ChatType", ""));
                    item.put("ComeAndGo", come ? "Come" : "Go");
                    item.put("CallInformation", talked ? "已接通" : come ? "未接" : "未接通");
                    item.put("IconImage2", other == null ? "" : other.profile.getOrDefault("IconImage3", ""));
                    item.put("Nickname", other == null ? "" : other.profile.getOrDefault("Nickname", ""));
                    item.put("AddTime", call.get("AddTime"));
                    calls.add(item);
                }
                calls.sort((a, b) -> String.valueOf(b.get("AddTime")).compareTo(String.valueOf(a.get("AddTime"))));
            }
            return Reply.success("").with("MemberID", m.memberId).with("InitTime", now())
                    .with("CursorLocation", String.valueOf(Ports.number(c.get("CursorLocation")) + calls.size()))
                    .with("KnowCalls", new Items("KnowCall", calls));
        }));
        ports.ports.put("CallRecordDecrease", c -> ports.signedIn(c, m -> {
            set(HIDDEN_CALLS, m.memberId).add(c.get("CallID"));
            return Reply.success("已删除");
        }));
        // Intimacy grows with the notices that two members sent each other; a male sees the females
        ports.ports.put("MaleIntimacyBrowse", c -> ports.signedIn(c, m ->
                Reply.success("").with("FemaleMembers", intimates(ports, m))));
        ports.ports.put("FemaleIntimacyBrowse", c -> ports.signedIn(c, m ->
                Reply.success("").with("MaleMembers", intimates(ports, m))));
        ports.ports.put("EmptyIntimacy", c -> ports.signedIn(c, m -> {
            EMPTIED.computeIfAbsent(m.memberId, k -> new ConcurrentHashMap<>())
                    .put(c.get("BeMemberID"), exchanged(m.memberId, c.get("BeMemberID")));
            return Reply.success("已清空");
        }));
    }

    private static List<Map<String, Object>> intimates(Ports ports, Member m) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member other : ports.byId.values()) {
            int count = exchanged(m.memberId, other.memberId)
                    - EMPTIED.getOrDefault(m.memberId, Map.of()).getOrDefault(other.memberId, 0);
            if (other != m && count > 0) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Unid", other.memberId);
                item.put("BeMemberID", other.memberId);
                item.put("Nickname", other.profile.getOrDefault("Nickname", ""));
                item.put("IconImage2", other.profile.getOrDefault("IconImage3", ""));
                item.put("City", other.profile.getOrDefault("City", ""));
                item.put("Grade", String.valueOf(Math.min(7, 1 + count / 10)));
                item.put("IsThereCoupon", "No");
                list.add(item);
            }
        }
        return list;
    }

    /** The notices that two members sent each other. */
    static int exchanged(String a, String b) {
        int count = 0;
        for (Map<String, String> n : NOTICES.values()) {
            if (a.equals(n.get("Sender")) && b.equals(n.get("Picker")) || b.equals(n.get("Sender")) && a.equals(n.get("Picker"))) {
                count++;
            }
        }
        return count;
    }

    private static String emoticonUrl(String id, String file) {
        return "https://" + ProfilePorts.MATERIAL_DOMAIN + "/emoticon/" + id + "/" + file;
    }

    /** A contact list: the members that stand in the relation to the member, on one page. */
    private static void contacts(Ports ports, String port, java.util.function.BiPredicate<Member, Member> relation) {
        ports.ports.put(port, c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> people = new ArrayList<>();
            if (Ports.number(c.get("CursorLocation")) == 0) {
                if ("MemberFansBrowse".equals(port)) {
                    m.profile.remove("NewFans");
                }
                for (Member other : ports.byId.values()) {
                    if (other != m && relation.test(m, other)) {
                        Map<String, Object> item = person(other);
                        boolean mine = m.follows.contains(other.memberId), his = other.follows.contains(m.memberId);
                        item.put("AttentionRelation", mine && his ? "Friend" : mine ? "Attention" : his ? "Fans" : "None");
                        people.add(item);
                    }
                }
            }
            return Reply.success("").with("MemberID", m.memberId).with("InitTime", now())
                    .with("CursorLocation", String.valueOf(Ports.number(c.get("CursorLocation")) + people.size()))
                    .with("Peoples", new Items("People", people));
        }));
    }

    static Map<String, Object> person(Member b) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("MemberID", b.memberId);
        item.put("Nickname", b.profile.getOrDefault("Nickname", ""));
        item.put("Gender", b.profile.getOrDefault("Gender", ""));
        item.put("IconImage", b.profile.getOrDefault("IconImage3", ""));
        item.put("City", b.profile.getOrDefault("City", ""));
        return item;
    }

    static Set<String> set(Map<String, Set<String>> sets, String memberId) {
        return sets.computeIfAbsent(memberId, k -> ConcurrentHashMap.newKeySet());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }
}
