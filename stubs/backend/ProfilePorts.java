// Part of the backend stand-in (see BackendServer): the Ports of profiles, certification, honor and reports (jobs H, M).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.Ports.Member;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ProfilePorts {
    /** The host in the addresses of uploaded material (the OSS stand-in keeps no files). */
    static final String MATERIAL_DOMAIN = "material.primary-domain.example";
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** How long a photo certification waits for its review, in seconds. */
    static final long CERT_REVIEW_SECONDS = 60;

    static void register(Ports ports) {
        // the follows are kept with each member (Member.follows), the blacklists by NoticePorts
        Map<String, Set<String>> blacklist = NoticePorts.BLACKLISTS;
        Map<String, String> storyCodes = new ConcurrentHashMap<>(); // mood story name -> code

        ports.ports.put("PersonHomeInfoQuery", c -> ports.signedIn(c, me -> {
            Member m = ports.byId.get(c.get("MemberID"));
            if (m == null) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            Map<String, String> p = m.profile;
            Reply r = Reply.success("").with("MemberID", m.memberId).with("MyMemberID", me.memberId)
                    .with("IsAttation", me.follows.contains(m.memberId) ? "Yes" : "No")
                    .with("Relation", relation(ports, me.memberId, m.memberId))
                    .with("BlackListExists", NoticePorts.set(blacklist, me.memberId).contains(m.memberId) ? "MyBlack" : "No")
                    .with("MyCertState", certState(me)).with("CertState", certState(m))
                    .with("RoleType", p.get("RoleType")).with("RoleLevel", p.get("RoleLevel"))
                    .with("IconImage3", p.get("IconImage3")).with("Nickname", p.get("Nickname"))
                    .with("Gender", p.get("Gender")).with("Age", age(p.get("BirthDate")))
                    .with("BirthDate", p.get("BirthDate")).with("Job", p.get("Job")).with("City", p.get("City"))
                    .with("VideoPrice", p.get("VideoPrice")).with("AudioPrice", p.get("AudioPrice"))
                    .with("VideoEnabled", p.get("VideoEnabled")).with("AudioEnabled", p.get("AudioEnabled"))
                    .with("FreePickTime", "0").with("RoleLevelName", p.get("RoleLevelName"))
                    .with("AppearanceGrade", p.get("AppearanceGrade")).with("PickerBeEvaluateMark", p.get("PickerBeEvaluateMark"))
                    .with("IsVip", p.getOrDefault("IsVip", "No"));
            for (int i = 1; i <= 5; i++) {
                r.with("ServiceAbilityName" + i, p.get("ServiceAbilityName" + i));
            }
            // her dynamics, for the page's "see more"
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, String> d : FeedPorts.dynamics) {
                if (m.memberId.equals(d.get("MemberID"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("DynamicID", d.get("DynamicID"));
                    item.put("BePraisedNumber", String.valueOf(FeedPorts.praises.getOrDefault(d.get("DynamicID"), Set.of()).size()));
                    item.put("DynamicShowClip1", d.get("ShowClip1"));
                    own.add(item);
                }
            }
            // her videos, for the page's video tab
            List<Map<String, Object>> clips = new ArrayList<>();
            for (Map<String, String> v : FeedPorts.videos) {
                if (m.memberId.equals(v.get("MemberID"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("VideoID", v.get("VideoID"));
                    item.put("CoverURL", v.get("CoverURL"));
                    item.put("VideoMemberID", v.get("MemberID"));
                    item.put("AuditFlag", "1");
                    clips.add(item);
                }
            }
            // ShowClips stays empty: this parser wants text items (<ShowClip>url</ShowClip>) that the writer can't make yet
            return r.with("FansSum", String.valueOf(ports.byId.values().stream().filter(f -> f.follows.contains(m.memberId)).count()))
                    .with("DynamicSum", String.valueOf(own.size())).with("RecievedGiftSum", "0")
                    .with("ShowClips", new ArrayList<>()).with("DynamicList", new BackendServer.Items("Dynamic", own))
                    .with("Gifts", new ArrayList<>()).with("MemberVideos", new BackendServer.Items("MemberVideo", clips))
                    .with("VideoSum", String.valueOf(clips.size()))
                    .with("PrivateStorys", storyItems("PrivateStory", stories(m), storyCodes));
        }));
        ports.ports.put("PersonQuery", c -> ports.signedIn(c, me -> {
            Map<String, String> p = me.profile;
            Reply r = Reply.success("").with("MemberID", me.memberId).with("IconImage3", p.get("IconImage3"))
                    .with("Nickname", p.get("Nickname")).with("Gender", p.get("Gender"))
                    .with("BirthDate", p.get("BirthDate")).with("Job", p.get("Job")).with("City", p.get("City"));
            for (int i = 1; i <= 5; i++) {
                r.with("ServiceAbilityName" + i, p.get("ServiceAbilityName" + i));
            }
            return r.with("ShowClips", clips(me, "ShowClip"));
        }));
        modify(ports, "PersonNicknameModify", "昵称修改成功", "Nickname");
        modify(ports, "PersonBirthDateModify", "生日修改成功", "BirthDate");
        modify(ports, "PersonJobModify", "职业修改成功", "Job");
        modify(ports, "PersonCityModify", "城市修改成功", "City");
        modify(ports, "PersonIconImageModify", "头像修改成功", "IconImage1", "IconImage2", "IconImage3");
        // Upload rights for the OSS stand-in: short-lived credentials and the folder of the material type
        ports.ports.put("MaterialPower", c -> ports.signedIn(c, me -> c.get("MaterialCode").isEmpty()
                ? Reply.failure("Parameter_Error", "素材类型为空")
                : Reply.success("").with("BucketName", "knowchat-material").with("MaterialName", "material" + c.get("MaterialCode"))
                .with("AccessKeyId", "STS." + me.memberId).with("AccessKeySecret", Long.toHexString(RANDOM.nextLong()))
                .with("SecurityToken", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()))
                .with("BigStyle", "").with("MiddleStyle", "").with("SmallStyle", "").with("CoverStyle", "")
                .with("UsingDomain", MATERIAL_DOMAIN)));
        // A picture passes when it is one that this member uploaded under the granted domain
        ports.ports.put("PornClipExist", c -> ports.signedIn(c, me -> ownUpload(me, c.get("ClipUrl"))
                ? Reply.success("图片审核通过") : Reply.failure("Pic_NoPass", "图片未通过审核")));
        ports.ports.put("MyAlbumQuery", c -> ports.signedIn(c, me -> Reply.success("")
                .with("AblumAuditFlag", "Pass").with("ShowClips", clips(me, "ShowClip"))));
        ports.ports.put("MyAlbumIncrease", c -> ports.signedIn(c, me -> {
            List<String> album = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                String clip = c.get("ShowClip" + i);
                if (!clip.isEmpty()) {
                    if (!ownUpload(me, clip) && !album(me).contains(clip)) {
                        return Reply.failure("Parameter_Error", "图片无效");
                    }
                    album.add(clip);
                }
            }
            me.profile.put("Album", String.join("\n", album));
            return Reply.success("相册已保存");
        }));
        ports.ports.put("MyAlbumClipDelete", c -> ports.signedIn(c, me -> {
            List<String> album = album(me);
            for (int i = 1; i <= 8; i++) {
                album.remove(c.get("ShowClip" + i));
            }
            me.profile.put("Album", String.join("\n", album));
            return Reply.success("已删除");
        }));
        // Service tags: the catalogue holds the names that members suggested (the stand-in has no reviewer, so a
        // suggestion is adopted at once); a member keeps up to five of them by id.
        Map<String, String> abilityNames = new ConcurrentHashMap<>();
        ports.ports.put("ServiceAbilityNameFeedBackIncrease", c -> ports.signedIn(c, me -> {
            String name = c.get("ServiceAbilityName").trim();
            if (name.isEmpty()) {
                return Reply.failure("Parameter_Error", "请输入标签名称");
            }
            synchronized (abilityNames) {
                if (!abilityNames.containsValue(name)) {
                    abilityNames.put(String.valueOf(abilityNames.size() + 1), name);
                }
            }
            return Reply.success("提交成功");
        }));
        ports.ports.put("ServiceAbilityNameConfigBrowse", c -> ports.signedIn(c, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            abilityNames.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> list.add(ability(e.getKey(), e.getValue())));
            return Reply.success("").with("ServiceAbilitys", new BackendServer.Items("ServiceAbility", list));
        }));
        ports.ports.put("PersonServiceAbilityBrowse", c -> ports.signedIn(c, me -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                String id = me.profile.getOrDefault("ServiceAbilityID" + i, "");
                if (!id.isEmpty()) {
                    list.add(ability(id, me.profile.get("ServiceAbilityName" + i)));
                }
            }
            return Reply.success("").with("MemberID", me.memberId).with("ServiceAbilitySum", String.valueOf(list.size()))
                    .with("ServiceAbilitys", new BackendServer.Items("ServiceAbility", list));
        }));
        ports.ports.put("PersonServiceAbilityModify", c -> ports.signedIn(c, me -> {
            List<String> ids = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                String id = c.get("ServiceAbilityID" + i);
                if (!id.isEmpty()) {
                    if (!abilityNames.containsKey(id)) {
                        return Reply.failure("ServiceAbilityName_Error", "标签不存在");
                    }
                    ids.add(id);
                }
            }
            if (ids.isEmpty()) {
                return Reply.failure("Parameter_Error", "请至少保留一个标签");
            }
            for (int i = 1; i <= 5; i++) {
                String id = i <= ids.size() ? ids.get(i - 1) : "";
                me.profile.put("ServiceAbilityID" + i, id);
                me.profile.put("ServiceAbilityName" + i, id.isEmpty() ? "" : abilityNames.get(id));
            }
            return Reply.success("标签已保存");
        }));
        // Photo certification: a member's state is NoCert until she sends a photo she uploaded, then Waiting until
        // the review (certState) passes it
        ports.ports.put("MemberCertificationQuery", c -> ports.signedIn(c, me -> Reply.success("")
                .with("CertState", certState(me))
                .with("CertImageUrl", me.profile.get("CertImageUrl"))));
        // the sample pose to take the photo by: the placeholder picture that the stand-in serves
        ports.ports.put("MemberCertificationPicQuery", c -> ports.signedIn(c, me -> Reply.success("")
                .with("SampleImageURL", "http://" + c.host + BackendServer.CERT_SAMPLE)));
        ports.ports.put("MemberCertificationIncrease", c -> ports.signedIn(c, me -> {
            if (!ownUpload(me, c.get("CertImageUrl"))) {
                return Reply.failure("Parameter_Error", "请上传认证照片");
            }
            if ("Passed".equals(certState(me))) {
                return Reply.failure("Cert_Passed", "您已通过认证");
            }
            me.profile.put("CertState", "Waiting");
            me.profile.put("CertTime", String.valueOf(System.currentTimeMillis()));
            me.profile.put("CertImageUrl", c.get("CertImageUrl"));
            me.profile.put("CertSampleImageUrl", c.get("SampleImageURL"));
            return Reply.success("提交成功，请等待审核");
        }));
        // Real-name verification: the stand-in can reach no identity registry, so it checks the number's own
        // check digit and that no other member verified with it
        Map<String, String> identityCards = new ConcurrentHashMap<>();
        ports.ports.put("AuthenCertIncrease", c -> ports.signedIn(c, me -> {
            String no = c.get("IdentityCardNo").toUpperCase();
            if (c.get("IdentityCardName").isEmpty() || !validIdentityCard(no)) {
                return Reply.failure("Authen_Failed", "姓名与身份证号不匹配");
            }
            String holder = identityCards.putIfAbsent(no, me.memberId);
            if (holder != null && !holder.equals(me.memberId)) {
                return Reply.failure("IDCard_Occupied", "该身份证已被其他账号认证");
            }
            me.profile.put("AuthenState", "Passed");
            me.profile.put("IdentityCardName", c.get("IdentityCardName"));
            return Reply.success("认证成功");
        }));
        // Honor Ms./Mr.: a member applies once every audit item is done (profile, album, service tags, passed
        // photo certification); the role type tells the honor pages which page to show
        ports.ports.put("MemberRoleTypeQuery", c -> ports.signedIn(c, me -> Reply.success("").with("MemberID", me.memberId)
                .with("RoleType", roleType(me)).with("IsVip", me.profile.getOrDefault("IsVip", "No"))));
        for (String honor : new String[]{"HonorMs", "HonorMr"}) {
            ports.ports.put(honor + "Query", c -> ports.signedIn(c, me -> {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String[] item : auditItems(me)) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>();
                    m.put("Code", item[0]);
                    m.put("Icon", "");
                    m.put("Description", item[1]);
                    m.put("Remark", item[2]);
                    m.put("ItemState", item[3]);
                    items.add(m);
                }
                return Reply.success("").with(honor + "Items", new BackendServer.Items(honor + "Item", items));
            }));
            ports.ports.put(honor + "Apply", c -> ports.signedIn(c, me -> {
                if (!roleType(me).startsWith("1")) {
                    return Reply.failure("Parameter_Error", "您已拥有该身份");
                }
                for (String[] item : auditItems(me)) {
                    if (!"Done".equals(item[3])) {
                        return Reply.failure("Submit_Error", "请先完成：" + item[1]);
                    }
                }
                me.profile.put("HonorApply", honor);
                return Reply.success("申请已提交，请等待审核");
            }));
        }
        // the 知答 quiz was answered to the end
        ports.ports.put("HonorIsAnswerStateModify", c -> ports.signedIn(c, me -> {
            me.profile.put("HonorIsAnswer", "Yes");
            return Reply.success("");
        }));
        // Reports: the reasons offered for each kind of report (the ReportType the app asks with), and the reports kept
        List<Map<String, String>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        ports.ports.put("KnowReportTypeConfigBrowse", c -> ports.signedIn(c, me -> reportTypes(c.get("ReportType"))));
        ports.ports.put("VideoReportTypeBrowse", c -> ports.signedIn(c, me -> reportTypes("Video")));
        for (String port : new String[]{"CAChatCallReportTypeConfigBrowse", "OfferCallReportTypeConfigBrowse",
                "ProvideChatCallReportTypeConfigBrowse"}) {
            ports.ports.put(port, c -> ports.signedIn(c, me -> reportTypes(c.get("ReportType"))));
        }
        ports.ports.put("KnowReportIncrease", c -> ports.signedIn(c, me -> {
            if (reasonName(c.get("ReportTypeCode")) == null) {
                return Reply.failure("Parameter_Error", "请选择投诉类型");
            }
            if (c.get("ReportText").isEmpty() || ("Member".equals(c.get("ReportType"))
                    && !ports.byId.containsKey(c.get("BeInformer")))) {
                return Reply.failure("Parameter_Error", "投诉内容不完整");
            }
            for (int i = 1; i <= 9; i++) {
                String image = c.get("ReportImage" + i);
                if (!image.isEmpty() && !ownUpload(me, image)) {
                    return Reply.failure("Parameter_Error", "截图无效");
                }
            }
            Map<String, String> report = new java.util.HashMap<>(c.fields);
            report.put("Informer", me.memberId);
            reports.add(report);
            return Reply.success("投诉成功");
        }));
        // a call is reported by one of its two parties, against the other
        for (String port : new String[]{"AcquireChatCallReport", "ConsumeChatCallReport", "OfferCallDialerReportIncrease",
                "OfferCallPickerReportIncrease", "ProvideChatCallDialerReportIncrease", "ProvideChatCallPickerReportIncrease"}) {
            ports.ports.put(port, c -> ports.signedIn(c, me -> {
                if (reasonName(c.get("ReportTypeCode")) == null || c.get("CallID").isEmpty()) {
                    return Reply.failure("Parameter_Error", "请选择投诉类型");
                }
                if (!me.memberId.equals(c.get("Dialer")) && !me.memberId.equals(c.get("Picker"))) {
                    return Reply.failure("Parameter_Error", "您不是该通话的参与者");
                }
                Map<String, String> report = new java.util.HashMap<>(c.fields);
                report.put("Port", port);
                report.put("Informer", me.memberId);
                reports.add(report);
                return Reply.success("投诉成功");
            }));
        }
        // Mood stories: each distinct story gets a code on first use; a member keeps up to five, and the stories that
        // other members chose are offered as the common ones
        ports.ports.put("SubmitStory", c -> ports.signedIn(c, me -> {
            List<String> names = repeated(c, "StoryName");
            if (names.size() > 5) {
                return Reply.failure("Parameter_Error", "最多可以选择5个");
            }
            for (String name : names) {
                if (name.isEmpty() || name.length() > 20) {
                    return Reply.failure("Parameter_Error", "故事内容不能为空且不超过20个字");
                }
                synchronized (storyCodes) {
                    storyCodes.computeIfAbsent(name, n -> String.valueOf(storyCodes.size() + 1));
                }
            }
            me.profile.put("Storys", String.join("\n", names));
            return Reply.success("提交成功");
        }));
        ports.ports.put("PrivateAndCommStoryBrowse", c -> ports.signedIn(c, me -> {
            List<String> mine = stories(me);
            List<String> common = new ArrayList<>();
            for (Member m : ports.byId.values()) {
                for (String name : stories(m)) {
                    if (m != me && !common.contains(name)) {
                        common.add(name);
                    }
                }
            }
            return Reply.success("").with("PrivateStorys", storyItems("PrivateStory", mine, storyCodes))
                    .with("CommonStorys", storyItems("CommonStory", common, storyCodes));
        }));
        ports.ports.put("PrivateStoryBrowse", c -> ports.signedIn(c, me -> {
            Member m = ports.byId.get(c.get("MemberID"));
            return m == null ? Reply.failure("Parameter_Error", "用户不存在")
                    : Reply.success("").with("PrivateStorys", storyItems("PrivateStory", stories(m), storyCodes));
        }));
        ports.ports.put("MemberVisitorIncrease", c -> ports.signedIn(c, me -> {
            // the viewer is BeMemberID and the page's owner MemberID (PersonHomeFragment.initData)
            Ports.Member host = ports.byId.get(c.get("MemberID"));
            if (host == null || !ports.byId.containsKey(c.get("BeMemberID"))) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            host.visits.add(Map.of("VisitorID", c.get("BeMemberID"), "Time", FeedPorts.now()));
            return Reply.success("");
        }));
        ports.ports.put("RelationQuery", c -> ports.signedIn(c, me -> Reply.success("")
                .with("MemberID", c.get("MemberID")).with("MyMemberID", me.memberId)
                .with("AttentionRelation", relation(ports, me.memberId, c.get("MemberID")))
                .with("BlackListExists", NoticePorts.set(blacklist, me.memberId).contains(c.get("MemberID")) ? "MyBlack" : "No")));
        ports.ports.put("MemberAttentionIncrease", c -> ports.signedIn(c, me -> {
            Member be = ports.byId.get(c.get("BeMemberID"));
            if (be == null) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            if (me.follows.add(be.memberId)) {
                be.profile.merge("NewFans", me.memberId, (a, b) -> a + "," + b);
            }
            return Reply.success("关注成功").with("BeMemberID", c.get("BeMemberID"))
                    .with("AttentionRelation", relation(ports, me.memberId, c.get("BeMemberID")))
                    .with("AttentionRemark", "");
        }));
        ports.ports.put("MemberAttentionDecrease", c -> ports.signedIn(c, me -> {
            me.follows.remove(c.get("BeMemberID"));
            return Reply.success("已取消关注").with("BeMemberID", c.get("BeMemberID"))
                    .with("AttentionRelation", relation(ports, me.memberId, c.get("BeMemberID")));
        }));
        ports.ports.put("MemberBlacklistIncrease", c -> ports.signedIn(c, me -> {
            if (!ports.byId.containsKey(c.get("BeMemberID"))) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            NoticePorts.set(blacklist, me.memberId).add(c.get("BeMemberID"));
            return Reply.success("已加入黑名单").with("BeMemberID", c.get("BeMemberID")).with("BlackListExists", "MyBlack");
        }));
        ports.ports.put("MemberBlacklistDecrease", c -> ports.signedIn(c, me -> {
            NoticePorts.set(blacklist, me.memberId).remove(c.get("BeMemberID"));
            return Reply.success("已移出黑名单").with("BeMemberID", c.get("BeMemberID")).with("BlackListExists", "No");
        }));
    }

    private static Map<String, Object> ability(String id, String name) {
        Map<String, Object> item = new java.util.LinkedHashMap<>();
        item.put("ServiceAbilityID", id);
        item.put("ServiceAbilityName", name);
        return item;
    }

    /** The ISO 7064 MOD 11-2 check character of an 18-digit resident identity card number. */
    static boolean validIdentityCard(String no) {
        if (!no.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    /** 1001/1002 a woman/man who may apply for the honor, 2001/2002 one who holds it (RoleType kept in the profile). */
    static String roleType(Member m) {
        return m.profile.getOrDefault("RoleType", "Female".equals(m.profile.get("Gender")) ? "1001" : "1002");
    }

    /** The audit items of an honor application: code, description, remark, Done/Undone. */
    static List<String[]> auditItems(Member m) {
        Map<String, String> p = m.profile;
        String cert = certState(m);
        List<String[]> items = new ArrayList<>();
        items.add(new String[]{"10001", "完善个人资料", "昵称、生日、职业",
                done(p.get("Nickname"), p.get("BirthDate"), p.get("Job"))});
        items.add(new String[]{"10002", "上传相册照片", "", done(p.get("Album"))});
        items.add(new String[]{"10003", "设置服务标签", "", done(p.get("ServiceAbilityID1"))});
        items.add(new String[]{"10004", "通过真人认证", cert, "Passed".equals(cert) ? "Done" : "Undone"});
        return items;
    }

    private static String done(String... values) {
        for (String v : values) {
            if (v == null || v.isEmpty()) {
                return "Undone";
            }
        }
        return "Done";
    }

    /** Reasons by the ReportType that the app asks with: people (1000, 1002, 1003, 1004), posts and videos, calls (200x). */
    private static final String[] PERSON_REASONS = {"色情低俗", "诈骗", "广告引流", "辱骂骚扰", "冒充他人", "其他"};
    private static final String[] CONTENT_REASONS = {"色情低俗", "政治敏感", "广告引流", "非本人内容", "其他"};
    private static final String[] CALL_REASONS = {"色情", "语言暴力粗俗", "要求过分", "其他"};

    private static String[] reasons(String reportType) {
        switch (reportType) {
            case "1000": case "1002": case "1003": case "1004":
                return PERSON_REASONS;
            case "1001": case "Video":
                return CONTENT_REASONS;
            case "2001": case "2002": case "2003": case "2004":
                return CALL_REASONS;
            default:
                return null;
        }
    }

    private static Reply reportTypes(String reportType) {
        String[] names = reasons(reportType);
        if (names == null) {
            return Reply.failure("Parameter_Error", "投诉类型错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("TypeCode", reportType + "-" + (i + 1));
            m.put("TypeName", names[i]);
            m.put("IsOther", "其他".equals(names[i]) ? "Yes" : "No");
            list.add(m);
        }
        return Reply.success("").with("ReportTypes", new BackendServer.Items("ReportType", list));
    }

    /** The reason that a TypeCode (ReportType-n) names, or null. */
    static String reasonName(String typeCode) {
        int dash = typeCode.lastIndexOf('-');
        String[] names = dash < 0 ? null : reasons(typeCode.substring(0, dash));
        int n = dash < 0 ? 0 : (int) Ports.number(typeCode.substring(dash + 1));
        return names == null || n < 1 || n > names.length ? null : names[n - 1];
    }

    /**
     * Every value of an element that the request repeats (one per list item), in order: the first under its name,
     * the next ones under Name#2, Name#3... where the stand-in's decoder keeps them.
     */
    static List<String> repeated(Call c, String name) {
        List<String> values = new ArrayList<>();
        for (int n = 1; c.fields.containsKey(n == 1 ? name : name + "#" + n); n++) {
            values.add(c.get(n == 1 ? name : name + "#" + n));
        }
        return values;
    }

    static List<String> stories(Member m) {
        List<String> list = new ArrayList<>();
        for (String name : m.profile.getOrDefault("Storys", "").split("\n")) {
            if (!name.isEmpty()) {
                list.add(name);
            }
        }
        return list;
    }

    private static BackendServer.Items storyItems(String element, List<String> names, Map<String, String> codes) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("StoryCode", codes.getOrDefault(name, ""));
            m.put("StoryName", name);
            m.put("StoryFlag", "2");
            list.add(m);
        }
        return new BackendServer.Items(element, list);
    }

    static boolean ownUpload(Member m, String url) {
        return url.startsWith("https://" + MATERIAL_DOMAIN + "/") && url.contains("/" + m.memberId + "_");
    }

    static List<String> album(Member m) {
        List<String> list = new ArrayList<>();
        for (String url : m.profile.getOrDefault("Album", "").split("\n")) {
            if (!url.isEmpty()) {
                list.add(url);
            }
        }
        return list;
    }

    /** A Port that stores the named elements of the request in the member's profile and answers them back. */
    private static void modify(Ports ports, String port, String text, String... fields) {
        ports.ports.put(port, c -> ports.signedIn(c, me -> {
            if (c.get(fields[0]).isEmpty()) {
                return Reply.failure("Parameter_Error", "参数不能为空");
            }
            Reply r = Reply.success(text);
            for (String f : fields) {
                me.profile.put(f, c.get(f));
                r.with(f, c.get(f));
            }
            return r;
        }));
    }

    /** The member's album as list items of one element each (the URLs kept under "Album" one a line). */
    static List<Map<String, Object>> clips(Member m, String element) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String url : album(m)) {
            Map<String, Object> item = new java.util.LinkedHashMap<>();
            item.put(element, url);
            list.add(item);
        }
        return list;
    }

    /** "Friend" when both follow each other, "Attention" when a follows b, else "None". */
    private static String relation(Ports ports, String a, String b) {
        Member ma = ports.byId.get(a), mb = ports.byId.get(b);
        boolean ab = ma != null && ma.follows.contains(b);
        return ab && mb != null && mb.follows.contains(a) ? "Friend" : ab ? "Attention" : "None";
    }

    /**
     * The member's certification state. The review: a certification that has waited CERT_REVIEW_SECONDS passes
     * when its photo is one that the member uploaded, else it is refused (NotPassed).
     */
    static String certState(Member m) {
        if ("Waiting".equals(m.profile.get("CertState"))
                && System.currentTimeMillis() - Ports.number(m.profile.getOrDefault("CertTime", "0")) >= CERT_REVIEW_SECONDS * 1000) {
            m.profile.put("CertState", ownUpload(m, m.profile.getOrDefault("CertImageUrl", "")) ? "Passed" : "NotPassed");
        }
        return m.profile.getOrDefault("CertState", "NoCert");
    }

    /** Whole years since a birth date written y-M-d (or yyyyMMdd); empty when there is none. */
    private static String age(String birthDate) {
        try {
            String[] d = birthDate.split("[^0-9]+");
            LocalDate born = d.length >= 3
                    ? LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]))
                    : LocalDate.of(Integer.parseInt(d[0].substring(0, 4)), Integer.parseInt(d[0].substring(4, 6)),
                    Integer.parseInt(d[0].substring(6, 8)));
            return String.valueOf(java.time.Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
