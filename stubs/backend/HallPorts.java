// Part of the backend stand-in (see BackendServer): the Ports of the main frame and hall, nearby, search, leaderboards and the voice shelf (jobs B, E, N).
package backend;

import backend.BackendServer.Reply;
import backend.Ports.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HallPorts {
    /** How long a pinned card stays on top before its member may pin it again, in seconds. */
    static final long TOP_COOL_SECONDS = 300;
    /** When each member last pinned the card, in ms. */
    static final Map<String, Long> topped = new ConcurrentHashMap<>();

    /** The song library that clips are sung over: id, name, singer, lyrics (traditional songs). */
    static final String[][] SONGS = {
            {"1001", "茉莉花", "江苏民歌", "好一朵美丽的茉莉花"},
            {"1002", "送别", "李叔同", "长亭外 古道边 芳草碧连天"},
            {"1003", "康定情歌", "四川民歌", "跑马溜溜的山上 一朵溜溜的云哟"},
            {"1004", "沂蒙山小调", "山东民歌", "人人那个都说哎 沂蒙山好"},
    };
    /** The clips that members recorded, in the order that they came; each keeps who felt what about it. */
    static final List<Map<String, String>> clips = new ArrayList<>();
    static final Map<String, Map<String, String>> feels = new ConcurrentHashMap<>();

    /** The free-call goddesses already offered to each member. */
    static final Map<String, java.util.Set<String>> offered = new ConcurrentHashMap<>();

    /** The tasks that the H5 task pages offer, by task code, with their reward in coins (each may be claimed once a day). */
    static final Map<String, Long> TASKS = Map.of("SignIn", 10L);
    /** The day on which each member last claimed each task (member id + task code). */
    static final Map<String, String> claimed = new ConcurrentHashMap<>();

    /**
     * The adverts that the real server's operators set up, by the page (AdvPage/AdvertiseType) that shows them: name,
     * image, link, jump code (the action of the app's advert dialog), days between two showings.
     */
    static final Map<String, String[]> ADVERTS = Map.of(
            "RecommendPopupAdvertise", new String[]{"开通VIP", "vip.png", "", "10010", "1"},
            "PopularPopupAdvertise", new String[]{"邀请好友", "invite.png", "", "10007", "1"},
            "RookiePopupAdvertise", new String[]{"新人充值", "recharge.png", "", "10012", "1"},
            "FreePopupAdvertise", new String[]{"发动态", "dynamic.png", "", "10008", "1"},
            "ChargeAdvertise", new String[]{"充值有礼", "charge.png", "", "10012", "0"},
            "ConsumeAdvertise", new String[]{"开通VIP", "consume.png", "", "10010", "0"});
    /** The hall's float button: its image and jump code (10009, the charm board). */
    static final String[] FLOAT_WINDOW = {"float/charm.png", "10009", ""};
    /** The free call minutes that a new member is given once. */
    static final long FREE_DIAL_MINUTES = 3;
    /** The greeting that a man sends to the recommended women, and how many are recommended. */
    static final String SAY_HELLO_TEXT = "你好呀，很高兴认识你";
    static final int SAY_HELLO_COUNT = 6;
    /** The 知答 quiz: question, explanation, answers A-D, the right one. */
    static final String[][] SUBJECTS = {
            {"通话中可以做什么？", "正确答案：B", "要求对方加微信", "友好地聊天", "索要礼物", "长时间不说话", "B"},
            {"遇到对方要求到其他平台交流怎么办？", "正确答案：A", "举报", "同意", "转账", "忽略后继续", "A"}};

    static void register(Ports ports) {
        // the pop-ups and adverts of each page, from the configuration above; each is shown from today for a month
        ports.ports.put("HallPopupAdvertiseQuery", c -> ports.signedIn(c, m -> adverts(c.get("AdvPage"))));
        ports.ports.put("HallAdvertiseQuery", c -> ports.signedIn(c, m -> adverts(c.get("AdvertiseType"))));
        ports.ports.put("CAChatAdvertBrowse", c -> ports.signedIn(c, m -> adverts(c.get("AdvPage"))));
        ports.ports.put("FloatWinowQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("ImgUrl", "https://" + ProfilePorts.MATERIAL_DOMAIN + "/" + FLOAT_WINDOW[0])
                .with("JumpType", FLOAT_WINDOW[1]).with("JumpUrl", FLOAT_WINDOW[2])));
        ports.ports.put("TaskCenterEntranceQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("IsShow", TASKS.isEmpty() ? "0" : "1")));
        // a new member's free call minutes, given once
        ports.ports.put("DistributeFreeTime", c -> ports.signedIn(c, m -> {
            if (m.profile.putIfAbsent("FreeDialTimeGiven", FeedPorts.now()) != null) {
                return Reply.success("").with("FutureIsReceive", "0").with("FreeDialTime", "0");
            }
            m.profile.put("FreeDialTime", String.valueOf(Ports.number(m.profile.getOrDefault("FreeDialTime", "0")) + FREE_DIAL_MINUTES));
            Reply r = Reply.success("恭喜获得" + FREE_DIAL_MINUTES + "分钟免费通话时长");
            r.put("ReturnFlag", "#SUCCESS#$Distribute_Received$");
            return r.with("FutureIsReceive", "1").with("FreeDialTime", String.valueOf(FREE_DIAL_MINUTES));
        }));
        // a man is offered women to greet; a woman is offered none
        ports.ports.put("SayHelloRecommendGoddessBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if ("Male".equals(m.profile.get("Gender"))) {
                for (Member g : goddesses(ports, m, "")) {
                    if (list.size() < SAY_HELLO_COUNT) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("MemberID", g.memberId);
                        item.put("NickName", g.profile.getOrDefault("Nickname", ""));
                        item.put("IconImage", g.profile.getOrDefault("IconImage3", ""));
                        item.put("Age", "");
                        item.put("SayHelloText", SAY_HELLO_TEXT);
                        list.add(item);
                    }
                }
            }
            return Reply.success("").with("SayHelloRecommends", list);
        }));
        // the quiz, for a member who has not answered it yet
        ports.ports.put("SubjectContentBrowse", c -> ports.signedIn(c, m -> {
            if ("Yes".equals(m.profile.get("HonorIsAnswer"))) {
                return Reply.failure("Answered", "已完成答题");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] s : SUBJECTS) {
                Map<String, Object> item = new LinkedHashMap<>();
                String[] names = {"ContentQuestion", "ContentExplain", "AnswerA", "AnswerB", "AnswerC", "AnswerD", "RightAnswer"};
                for (int i = 0; i < names.length; i++) {
                    item.put(names[i], s[i]);
                }
                list.add(item);
            }
            return Reply.success("").with("SubjectContents", new BackendServer.Items("SubjectContent", list));
        }));
        // the home coupon: a man who holds no coupon yet is offered one (8折, a week, as GenerateCoupon makes it) for calls with one of up to four women
        ports.ports.put("CouponPopQuery", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> women = new ArrayList<>();
            for (Member g : goddesses(ports, m, "")) {
                if (women.size() < 4) {
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("MemberID", g.memberId);
                    w.put("CoverImage", g.profile.getOrDefault("IconImage3", ""));
                    women.add(w);
                }
            }
            boolean offer = "Male".equals(m.profile.get("Gender")) && !women.isEmpty()
                    && WalletPorts.COUPONS.getOrDefault(m.memberId, List.of()).isEmpty();
            return Reply.success("").with("IsPopUp", offer ? "1" : "0").with("CouponID", offer ? "C" + m.memberId : "")
                    .with("Discount", offer ? "0.8" : "").with("TimeLimitText", offer ? "7天内有效" : "")
                    .with("Members", offer ? women : new ArrayList<>());
        }));
        ports.ports.put("TaskOfMembersModify", c -> ports.signedIn(c, m -> {
            Long reward = TASKS.get(c.get("TaskCode"));
            if (reward == null) {
                return Reply.failure("Task_None", "任务不存在");
            }
            String today = java.time.LocalDate.now().toString();
            if (today.equals(claimed.put(m.memberId + c.get("TaskCode"), today))) {
                return Reply.failure("Task_Received", "今日已领取");
            }
            synchronized (m) {
                m.profile.put("Balance", String.valueOf(Ports.number(m.profile.getOrDefault("Balance", "0")) + reward));
            }
            WalletPorts.record(m, "Income", reward, "任务奖励");
            return Reply.success("领取成功").with("TaskReward", String.valueOf(reward));
        }));
        // a new member's free call: the next woman not yet offered to this member (and not the one just called)
        ports.ports.put("HonorFreeUserQuery", c -> ports.signedIn(c, m -> {
            java.util.Set<String> seen = offered.computeIfAbsent(m.memberId, k -> ConcurrentHashMap.newKeySet());
            for (Member g : goddesses(ports, m, "")) {
                if (!seen.contains(g.memberId) && !g.memberId.equals(c.get("AnchorID"))) {
                    seen.add(g.memberId);
                    return Reply.success("").with("MemberID", g.memberId).with("Nickname", g.profile.getOrDefault("Nickname", ""))
                            .with("IconImage3", g.profile.getOrDefault("IconImage3", ""))
                            .with("CoverImage1", g.profile.getOrDefault("IconImage3", ""))
                            .with("ChatType", "PV").with("CallIMType", CallPorts.route(m, g, "PV"));
                }
            }
            return Reply.failure("NoFreeUser", "暂无可免费通话的女神");
        }));
        // The voice shelf
        ports.ports.put("SoundResourceBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (String[] song : SONGS) {
                all.add(song(song));
            }
            return page(all, c, 10, "Resources");
        }));
        ports.ports.put("SoundResourceSearch", c -> ports.signedIn(c, m -> {
            String keyword = c.get("Keyword");
            List<Map<String, Object>> byName = new ArrayList<>();
            List<Map<String, Object>> bySinger = new ArrayList<>();
            for (String[] song : SONGS) {
                if (!keyword.isEmpty() && song[1].contains(keyword)) {
                    byName.add(song(song));
                }
                if (!keyword.isEmpty() && song[2].contains(keyword)) {
                    bySinger.add(song(song));
                }
            }
            return Reply.success("").with("SongResult", page(byName, c, 20, "Resources"))
                    .with("SingerResult", page(bySinger, c, 20, "Resources"));
        }));
        ports.ports.put("SoundIncrease", c -> ports.signedIn(c, m -> {
            boolean known = false;
            for (String[] song : SONGS) {
                known |= song[0].equals(c.get("ResourceID"));
            }
            if (!known || c.get("SoundURL").isEmpty()) {
                return Reply.failure("Parameter_Error", "参数错误");
            }
            Map<String, String> clip = new LinkedHashMap<>();
            synchronized (clips) {
                clip.put("SoundID", String.valueOf(clips.size() + 1));
                clip.put("SoundURL", c.get("SoundURL"));
                clip.put("SoundMemberID", m.memberId);
                clip.put("ResourceID", c.get("ResourceID"));
                clips.add(clip);
            }
            feels.put(clip.get("SoundID"), new ConcurrentHashMap<>());
            return Reply.success("提交成功");
        }));
        // the clips of the other members that this member has not rated yet, newest first
        ports.ports.put("SoundBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> shelf = new ArrayList<>();
            synchronized (clips) {
                for (int i = clips.size() - 1; i >= 0; i--) {
                    Map<String, String> clip = clips.get(i);
                    Member owner = ports.byId.get(clip.get("SoundMemberID"));
                    if (owner != m && !feels.get(clip.get("SoundID")).containsKey(m.memberId)) {
                        Map<String, Object> sound = new LinkedHashMap<>();
                        sound.put("SoundID", clip.get("SoundID"));
                        sound.put("SoundURL", clip.get("SoundURL"));
                        sound.put("SoundMemberID", owner.memberId);
                        sound.put("NickName", owner.profile.getOrDefault("Nickname", ""));
                        sound.put("IconImage", owner.profile.getOrDefault("IconImage3", ""));
                        shelf.add(sound);
                    }
                }
            }
            return page(shelf, c, 10, "Sounds");
        }));
        ports.ports.put("SoundFeelIncrease", c -> ports.signedIn(c, m -> {
            Map<String, String> felt = feels.get(c.get("SoundID"));
            if (felt == null) {
                return Reply.failure("Parameter_Error", "声音不存在");
            }
            felt.put(m.memberId, c.get("FeelType"));
            return Reply.success("").with("LikeMessage", "1".equals(c.get("FeelType"))
                    ? m.profile.getOrDefault("Nickname", "") + "喜欢了你的声音" : "");
        }));
        // the guide to record asks a member who has no clip yet
        ports.ports.put("SoundPopQuery", c -> ports.signedIn(c, m -> {
            boolean recorded = false;
            synchronized (clips) {
                for (Map<String, String> clip : clips) {
                    recorded |= m.memberId.equals(clip.get("SoundMemberID"));
                }
            }
            return Reply.success("").with("IsPopUp", recorded ? "0" : "1").with("GuideText", recorded ? "" : "录一段声音，让更多人听见你");
        }));

        // The hall: the other members with a complete profile (of the asked gender, when the request names one)
        ports.ports.put("MemberFreeChatRecommendBrowse", c -> ports.signedIn(c, m -> albums(ports, m, c)));
        ports.ports.put("MemberAlbumBrowse", c -> ports.signedIn(c, m -> albums(ports, m, c)));
        // the goddesses (the women members) whom a member may call for free
        ports.ports.put("FreeMshonorBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member g : goddesses(ports, m, "")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("MemberID", g.memberId);
                item.put("NickName", g.profile.getOrDefault("Nickname", ""));
                item.put("IconImage3", g.profile.getOrDefault("IconImage3", ""));
                item.put("CoverImage1", g.profile.getOrDefault("IconImage3", ""));
                list.add(item);
            }
            return Reply.success("").with("Members", list);
        }));
        // private custom: a module of the women of each city; a man may call them, a woman is asked to become SVIP
        ports.ports.put("LayerMainDataBrowse", c -> ports.signedIn(c, m -> {
            Map<String, List<Map<String, Object>>> byCity = new LinkedHashMap<>();
            for (Member g : goddesses(ports, m, "")) {
                byCity.computeIfAbsent(g.profile.getOrDefault("City", ""), k -> new ArrayList<>()).add(album(g));
            }
            List<Map<String, Object>> modules = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byCity.entrySet()) {
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("DetailID", e.getKey());
                module.put("SubMoudleName", regionName(e.getKey()) + "女神");
                module.put("QuantityLabel", e.getValue().size() + "人");
                module.put("Filed1", "");
                module.put("MemberAlbums", e.getValue().subList(0, Math.min(6, e.getValue().size())));
                modules.add(module);
            }
            boolean male = "Male".equals(m.profile.get("Gender"));
            return Reply.success("").with("IsHandle", male ? "YES" : "No").with("HandleEvent", male ? "" : "SVipPopup")
                    .with("MoudlelList", modules);
        }));
        ports.ports.put("LayerDetailDataBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Member g : goddesses(ports, m, c.get("DetailID"))) {
                all.add(album(g));
            }
            int from = (int) Math.min(Ports.number(c.get("StartIndex")), all.size());
            int to = Math.min(from + 20, all.size());
            return Reply.success("").with("StartIndex", String.valueOf(to)).with("IsListEnd", to >= all.size() ? "Yes" : "No")
                    .with("MemberAlbums", new ArrayList<>(all.subList(from, to)));
        }));
        // nearby: the last position that each member reported (micro-degrees), and the others by distance from the asked point
        ports.ports.put("LatLonModify", c -> ports.signedIn(c, m -> {
            if (c.get("Lon").isEmpty() || c.get("Lat").isEmpty()) {
                return Reply.failure("Parameter_Error", "经纬度为空");
            }
            m.profile.put("Lon", c.get("Lon"));
            m.profile.put("Lat", c.get("Lat"));
            return Reply.success("位置已更新");
        }));
        ports.ports.put("PeopleNearbyBrowseNew", c -> ports.signedIn(c, m -> {
            long lon = Ports.number(c.get("Lon")), lat = Ports.number(c.get("Lat"));
            List<Member> near = new ArrayList<>();
            for (Member o : sorted(ports)) {
                if (o != m && o.perfect() && o.profile.containsKey("Lat")) {
                    near.add(o);
                }
            }
            near.sort((a, b) -> Double.compare(km(a, lat, lon), km(b, lat, lon)));
            int from = (int) Math.min(Ports.number(c.get("CursorLocation")), near.size());
            int to = Math.min(from + 20, near.size());
            List<Map<String, Object>> people = new ArrayList<>();
            for (Member o : near.subList(from, to)) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("MemberID", o.memberId);
                p.put("Nickname", o.profile.getOrDefault("Nickname", ""));
                p.put("Gender", o.profile.getOrDefault("Gender", ""));
                p.put("IconImage", o.profile.getOrDefault("IconImage3", ""));
                p.put("Distance", String.format("%.2f", km(o, lat, lon)));
                p.put("LoginTime", o.profile.getOrDefault("LoginTime", ""));
                people.add(p);
            }
            return Reply.success("").with("CursorLocation", String.valueOf(to)).with("IsShowButton", "1")
                    .with("Peoples", new BackendServer.Items("People", people));
        }));
        ports.ports.put("PeopleSearch", c -> ports.signedIn(c, m -> peopleSearch(ports, m, c)));
        ports.ports.put("LeaderboardTyrantCharm", c -> ports.signedIn(c, m -> charmBoard(ports, m, c)));
        ports.ports.put("MemberAlbumTop", c -> ports.signedIn(c, m -> {
            long now = System.currentTimeMillis();
            Long last = topped.get(m.memberId);
            if (last != null && now - last < TOP_COOL_SECONDS * 1000) {
                return Reply.failure("User_InCold", "置顶冷却中")
                        .with("CoolTime", String.valueOf(TOP_COOL_SECONDS - (now - last) / 1000));
            }
            topped.put(m.memberId, now);
            Reply r = Reply.success("置顶成功");
            r.put("ReturnFlag", "#SUCCESS#$User_TopSuccess$");
            return r.with("MemberAlbum", List.of(album(m))).with("CoolTime", String.valueOf(TOP_COOL_SECONDS));
        }));
    }

    /** The advert configured for a page, shown from today for 30 days (none when the page has none). */
    private static Reply adverts(String page) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] a = ADVERTS.get(page);
        if (a != null) {
            java.time.LocalDate today = java.time.LocalDate.now();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("UNID", page + "-1");
            item.put("AdvName", a[0]);
            item.put("AdvImgURL", "https://" + ProfilePorts.MATERIAL_DOMAIN + "/advert/" + a[1]);
            item.put("AdvURL", a[2]);
            item.put("AdvStart", today + " 00:00:00");
            item.put("AdvStop", today.plusDays(30) + " 23:59:59");
            item.put("AdvMark", "1");
            item.put("AdvPage", page);
            item.put("AdvJumpType", a[3]);
            item.put("DisplayFrequency", a[4]);
            list.add(item);
        }
        return Reply.success("").with("Advertisements", new BackendServer.Items("Advertisement", list));
    }

    /** The people whose nickname holds the asked text, or whose member id is that text; 20 a page. */
    private static Map<String, Object> song(String[] song) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ResourceID", song[0]);
        item.put("ResourceName", song[1]);
        item.put("ResourceUser", song[2]);
        item.put("ResourceContent", song[3]);
        return item;
    }

    /** One page of a list from the request's CursorLocation, with the next cursor and the end mark (1 at the end). */
    private static Reply page(List<Map<String, Object>> all, BackendServer.Call c, int size, String name) {
        int from = (int) Math.min(Ports.number(c.get("CursorLocation")), all.size());
        int to = Math.min(from + size, all.size());
        return Reply.success("").with("InitTime", c.get("InitTime")).with("CursorLocation", String.valueOf(to))
                .with("IsListEnd", to >= all.size() ? "1" : "0").with(name, new ArrayList<>(all.subList(from, to)));
    }

    private static Reply peopleSearch(Ports ports, Member self, BackendServer.Call c) {
        String text = c.get("NicknameOrMemberID").trim();
        String gender = c.get("Gender");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member m : sorted(ports)) {
            String nickname = m.profile.getOrDefault("Nickname", "");
            boolean matches = !text.isEmpty() && (text.equals(m.memberId) || nickname.contains(text));
            boolean genderFits = gender.isEmpty() || "null".equals(gender) || "All".equals(gender)
                    || gender.equals(m.profile.get("Gender"));
            if (m != self && m.perfect() && matches && genderFits) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("MemberID", m.memberId);
                p.put("Nickname", nickname);
                p.put("Gender", m.profile.getOrDefault("Gender", ""));
                p.put("IconImage", m.profile.getOrDefault("IconImage3", ""));
                p.put("City", m.profile.getOrDefault("City", ""));
                found.add(p);
            }
        }
        int from = (int) Math.min(Ports.number(c.get("CursorLocation")), found.size());
        int to = Math.min(from + 20, found.size());
        return Reply.success("").with("CursorLocation", String.valueOf(to)).with("Peoples", new BackendServer.Items("People", found.subList(from, to)));
    }

    /** The members by charm (the gifts' value that they received, 0 when none), highest first; 10 a page. */
    private static Reply charmBoard(Ports ports, Member self, BackendServer.Call c) {
        List<Member> board = new ArrayList<>();
        for (Member m : sorted(ports)) {
            if (m.perfect()) {
                board.add(m);
            }
        }
        board.sort((a, b) -> Long.compare(charm(b), charm(a)));
        int place = board.indexOf(self) + 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        int from = (int) Math.min(Ports.number(c.get("CursorLocation")), board.size());
        int to = Math.min(from + 10, board.size());
        for (int i = from; i < to; i++) {
            Member m = board.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Rank", String.valueOf(i + 1));
            row.put("MemberID", m.memberId);
            row.put("IconImage3", m.profile.getOrDefault("IconImage3", ""));
            row.put("Nickname", m.profile.getOrDefault("Nickname", ""));
            row.put("CharmValue", String.valueOf(charm(m)));
            rows.add(row);
        }
        Reply r = Reply.success("").with("MyMemberID", self.memberId).with("LeaderPartType", c.get("LeaderPartType"))
                .with("LeaderScreenType", c.get("LeaderScreenType")).with("CursorLocation", String.valueOf(to))
                .with("LeaderboardPlace", place > 0 ? String.valueOf(place) : "0")
                .with("CharmValue", String.valueOf(charm(self)));
        if (place > 1) {
            r.with("CharmDiffValue", String.valueOf(charm(board.get(place - 2)) - charm(self)));
        }
        return r.with("LeaderboardList", new BackendServer.Items("Leaderboard", rows));
    }

    /** The great-circle distance from a member's last position to a point, both in micro-degrees, in km. */
    static double km(Member m, long lat, long lon) {
        double la1 = Math.toRadians(Ports.number(m.profile.get("Lat")) / 1e6), lo1 = Math.toRadians(Ports.number(m.profile.get("Lon")) / 1e6);
        double la2 = Math.toRadians(lat / 1e6), lo2 = Math.toRadians(lon / 1e6);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static long charm(Member m) {
        return Ports.number(m.profile.getOrDefault("CharmValue", "0"));
    }

    /** The members in the order that they joined. */
    static List<Member> sorted(Ports ports) {
        List<Member> list = new ArrayList<>(ports.byId.values());
        list.sort((a, b) -> a.memberId.compareTo(b.memberId));
        return list;
    }

    /** The women members other than this one with a complete profile, of one city when it is named. */
    static List<Member> goddesses(Ports ports, Member self, String city) {
        List<Member> list = new ArrayList<>();
        for (Member g : sorted(ports)) {
            if (g != self && g.perfect() && "Female".equals(g.profile.get("Gender"))
                    && (city.isEmpty() || city.equals(g.profile.getOrDefault("City", "")))) {
                list.add(g);
            }
        }
        return list;
    }

    /** The names that the app's own region.xml gives its region codes (Province and City), read on first use. */
    private static Map<String, String> regionNames;

    /** The name that the app's own region.xml gives a region code (its City or Province), or "" for none. */
    static String regionName(String code) {
        if (regionNames == null) {
            Map<String, String> names = new ConcurrentHashMap<>();
            try {
                java.util.regex.Matcher region = java.util.regex.Pattern.compile("code=\"(\\d+)\" name=\"([^\"]*)\"")
                        .matcher(java.nio.file.Files.readString(java.nio.file.Paths.get("src/main/assets/region.xml")));
                while (region.find()) {
                    names.put(region.group(1), region.group(2));
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            regionNames = names;
        }
        return code == null ? "" : regionNames.getOrDefault(code, "");
    }

    /**
     * The hall's cards, of the asked gender and region when the request names them. A member's City is the region code
     * that the app's region.xml gives its city at sign-up: a City region is that code, a Province region (six digits)
     * the start of the codes of its cities.
     */
    private static Reply albums(Ports ports, Member self, BackendServer.Call c) {
        String gender = c.get("Gender");
        String regionType = c.get("RegionType");
        String region = c.get("RegionName");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : ports.byId.values()) {
            String city = m.profile.getOrDefault("City", "");
            if (m != self && m.perfect() && (gender.isEmpty() || "All".equals(gender)
                    || gender.equals(m.profile.get("Gender")))
                    && ("City".equals(regionType) ? city.equals(region)
                    : !"Province".equals(regionType) || city.startsWith(region))) {
                list.add(album(m));
            }
        }
        return Reply.success("").with("MemberID", self.memberId).with("StartIndex", String.valueOf(list.size()))
                .with("IsListEnd", "Yes").with("DialerType", "").with("MemberAlbums", list);
    }

    /** One member's hall card, from its profile. */
    static Map<String, Object> album(Member m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("MemberID", m.memberId);
        item.put("Nickname", m.profile.getOrDefault("Nickname", ""));
        item.put("CoverImage1", m.profile.getOrDefault("IconImage3", ""));
        item.put("City", m.profile.getOrDefault("City", ""));
        item.put("OnlineStatus", m.profile.getOrDefault("StatusFlag", "Online"));
        item.put("VideoEnabled", "Yes");
        item.put("AudioEnabled", "Yes");
        item.put("VideoPrice", m.profile.getOrDefault("VideoPrice", "0"));
        item.put("AudioPrice", m.profile.getOrDefault("AudioPrice", "0"));
        return item;
    }
}
