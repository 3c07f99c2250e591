// Part of the backend stand-in (see BackendServer): the Ports of dynamics and short videos (jobs F, G).
// Dynamics, comments, praises and videos are kept in memory as the publishing requests sent them; the lists
// carry the item names that the app's pull parsers walk (Dynamic in Dynamics, MemberVideo in MemberVideos).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Items;
import backend.BackendServer.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

class FeedPorts {
    static final int PAGE = 10;
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

    /** A published dynamic: the elements of its DynamicIncrease request, plus DynamicID and IssueDateTime. */
    static final List<Map<String, String>> dynamics = new CopyOnWriteArrayList<>();
    /** Dynamic id -> the members that praised it. */
    static final Map<String, Set<String>> praises = new ConcurrentHashMap<>();
    /** Dynamic comments: DynamicID, DynamicCommentID, MemberID, Content, BeMemberID, CommentDepth, FirstCommentID, AddTime. */
    static final List<Map<String, String>> comments = new CopyOnWriteArrayList<>();
    /** A released video: VideoID, CoverURL, MemberID, VideoType, VideoContentID, ReleaseTime. */
    static final List<Map<String, String>> videos = new CopyOnWriteArrayList<>();
    /** Video id -> the members that praised it. */
    static final Map<String, Set<String>> videoPraises = new ConcurrentHashMap<>();
    /** Video comments: VideoID, CommentID, MemberID, Content, BeMemberID, BeCommentID, CommentDepth, FirstCommentID, AddTime. */
    static final List<Map<String, String>> videoComments = new CopyOnWriteArrayList<>();
    /** Video comment id -> the members that praised it. */
    static final Map<String, Set<String>> commentPraises = new ConcurrentHashMap<>();

    static void register(Ports ports) {
        // publishing is open to every member with a completed profile
        ports.ports.put("MemberAuthorityQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("MemberID", m.memberId).with("AuthorityType", c.get("AuthorityType"))
                .with("AuthorityState", m.perfect() ? "True" : "False")
                .with("MessageAlert", m.perfect() ? "" : "请先完善资料").with("IsLongForbid", "No")));
        ports.ports.put("DynamicIncrease", c -> ports.signedIn(c, m -> {
            if (c.get("Introduction").isEmpty() && c.get("ShowClip1").isEmpty()) {
                return Reply.failure("Parameter_Error", "动态内容不能为空");
            }
            Map<String, String> d = new LinkedHashMap<>();
            for (String f : new String[]{"Caption", "Introduction", "Price", "ShowClip1", "ShowClip2", "ShowClip3",
                    "ShowClip4", "ShowClip5", "ShowClip6", "ShowClip7", "ShowClip8", "ShowClip9"}) {
                d.put(f, c.get(f));
            }
            d.put("MemberID", m.memberId);
            d.put("DynamicID", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            d.put("IssueDateTime", now());
            dynamics.add(0, d);
            return Reply.success("发布成功").with("DynamicID", d.get("DynamicID"));
        }));
        ports.ports.put("NewestDynamicBrowse", c -> ports.signedIn(c, m -> feed(ports, c, m, d -> true)));
        // the fixed lists: the newest (DynamicType 1), or those of the asking member's city (2)
        ports.ports.put("FixedDynamicBrowse", c -> ports.signedIn(c, m -> feed(ports, c, m, d -> !"2".equals(c.get("DynamicType"))
                || m.profile.getOrDefault("City", "").equals(author(ports, d).profile.getOrDefault("City", "")))));
        // nearby: the dynamics of members in the asking member's city
        ports.ports.put("NearbyDynamicBrowse", c -> ports.signedIn(c, m -> feed(ports, c, m, d -> m.profile
                .getOrDefault("City", "").equals(author(ports, d).profile.getOrDefault("City", "")))));
        ports.ports.put("AttentionDynamicBrowse", c -> ports.signedIn(c, m -> feed(ports, c, m,
                d -> m.follows.contains(d.get("MemberID")))));
        ports.ports.put("DynamicPraiseIncrease", c -> ports.signedIn(c, m -> praise(c, m, true)));
        ports.ports.put("DynamicPraiseDecrease", c -> ports.signedIn(c, m -> praise(c, m, false)));
        ports.ports.put("DynamicQueryNew", c -> ports.signedIn(c, m -> {
            Map<String, String> d = dynamic(c.get("DynamicID"));
            if (d == null) {
                return Reply.failure("DynamicNotExist", "该动态已删除");
            }
            Ports.Member author = author(ports, d);
            Reply r = Reply.success("").with("MyMemberID", m.memberId).with("MemberID", author.memberId)
                    .with("Nickname", author.profile.get("Nickname")).with("Gender", author.profile.get("Gender"))
                    .with("Age", "").with("City", author.profile.get("City"))
                    .with("IconImage", author.profile.get("IconImage3")).with("Relation", relation(m, author))
                    .with("BlackListExists", "No").with("Distance", "").with("Caption", d.get("Caption"));
            r.putAll(dynamicFields(d, m));
            return r;
        }));
        ports.ports.put("DynamicDecrease", c -> ports.signedIn(c, m -> {
            Map<String, String> d = dynamic(c.get("DynamicID"));
            if (d == null) {
                return Reply.failure("DynamicNotExist", "该动态已删除");
            }
            if (!d.get("MemberID").equals(m.memberId)) {
                return Reply.failure("Parameter_Error", "只能删除自己的动态");
            }
            dynamics.remove(d);
            return Reply.success("删除成功");
        }));
        ports.ports.put("DynamicCommentIncrease", c -> ports.signedIn(c, m -> {
            if (dynamic(c.get("DynamicID")) == null) {
                return Reply.failure("DynamicNotExist", "该动态已删除");
            }
            if (c.get("Content").isEmpty()) {
                return Reply.failure("Parameter_Error", "评论内容不能为空");
            }
            Map<String, String> k = new LinkedHashMap<>();
            for (String f : new String[]{"DynamicID", "Content", "BeMemberID", "BeDCID", "BeContent", "CommentDepth",
                    "FirstCommentID"}) {
                k.put(f, c.get(f));
            }
            k.put("MemberID", m.memberId);
            k.put("DynamicCommentID", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            k.put("AddTime", now());
            comments.add(0, k);
            // the app reads the new comment's id under this name
            return Reply.success("评论成功").with("DynamicCommenID", k.get("DynamicCommentID"));
        }));
        ports.ports.put("DynamicCommentDecrease", c -> ports.signedIn(c, m -> {
            Map<String, String> d = dynamic(c.get("DynamicID"));
            for (Map<String, String> k : comments) {
                if (k.get("DynamicCommentID").equals(c.get("DynamicCommentID"))) {
                    boolean owner = d != null && d.get("MemberID").equals(m.memberId);
                    if (!owner && !k.get("MemberID").equals(m.memberId)) {
                        return Reply.failure("Parameter_Error", "不能删除他人的评论");
                    }
                    // a first-level comment goes with its replies
                    comments.removeIf(x -> x == k || k.get("DynamicCommentID").equals(x.get("FirstCommentID")));
                    return Reply.success("删除成功").with("DynamicID", c.get("DynamicID"))
                            .with("CommentedNumber", String.valueOf(commentsOf(c.get("DynamicID")).size()));
                }
            }
            return Reply.failure("Parameter_Error", "评论不存在");
        }));
        // first-level comments, each with its first reply; the rest come from DynamicSubCommentBrowse
        ports.ports.put("DynamicCommentBrowseNew", c -> ports.signedIn(c, m -> {
            List<Map<String, String>> first = new ArrayList<>();
            for (Map<String, String> k : commentsOf(c.get("DynamicID"))) {
                if (Ports.number(k.get("CommentDepth")) == 0) {
                    first.add(k);
                }
            }
            int from = (int) Ports.number(c.get("CursorLocation"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> k : page(first, from)) {
                List<Map<String, String>> replies = replies(k);
                Map<String, Object> item = comment(ports, k);
                item.put("BtnShowFlag", replies.size() > 1 ? "1" : "0");
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, String> r : replies.subList(0, Math.min(1, replies.size()))) {
                    shown.add(comment(ports, r));
                }
                item.put("SubCommentList", new Items("SubComment", shown));
                items.add(item);
            }
            return Reply.success("").with("DynamicID", c.get("DynamicID")).with("InitTime", c.get("InitTime"))
                    .with("CursorLocation", String.valueOf(from + items.size())).with("DynamicCommentList", new Items("DynamicComment", items));
        }));
        ports.ports.put("DynamicSubCommentBrowse", c -> ports.signedIn(c, m -> {
            Map<String, String> parent = null;
            for (Map<String, String> k : comments) {
                if (k.get("DynamicCommentID").equals(c.get("FirstCommentID"))) {
                    parent = k;
                }
            }
            if (parent == null) {
                return Reply.failure("Parameter_Error", "评论不存在");
            }
            int from = (int) Ports.number(c.get("CursorLocation"));
            List<Map<String, String>> replies = replies(parent);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> r : replies.subList(Math.min(from, replies.size()), Math.min(replies.size(), from + 30))) {
                items.add(comment(ports, r));
            }
            return Reply.success("").with("DynamicID", c.get("DynamicID")).with("InitTime", c.get("InitTime"))
                    .with("CursorLocation", String.valueOf(from + items.size())).with("SubCommentList", new Items("SubComment", items));
        }));
        // short-lived upload credentials, new for every request
        ports.ports.putIfAbsent("GetSTSCredentials", c -> ports.signedIn(c, m -> Reply.success("")
                .with("AccessKeyId", "STS." + token(8)).with("AccessKeySecret", token(16))
                .with("SecurityToken", token(32)).with("RequestId", UUID.randomUUID().toString().toUpperCase())
                .with("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        .format(new Date(System.currentTimeMillis() + 3600 * 1000)))));
        // recording is open to every member with a completed profile
        ports.ports.put("VideoReleasedPermissionCheck", c -> ports.signedIn(c, m -> m.perfect()
                ? Reply.success("可以发布") : Reply.failure("Parameter_Error", "请先完善资料")));
        // the stand-in keeps no catalog of spoken-word material or background music
        ports.ports.put("VideoContentQuery", c -> ports.signedIn(c, m -> Reply.failure("NoMoreData", "暂无素材")));
        ports.ports.put("VideoBgmBrowse", c -> ports.signedIn(c, m -> Reply.success("").with("MemberID", m.memberId)
                .with("InitTime", c.get("InitTime")).with("CursorLocation", c.get("CursorLocation"))
                .with("VideoBgms", new Items("VideoBgm", new ArrayList<>()))));
        ports.ports.put("VideoReleased", c -> ports.signedIn(c, m -> {
            if (c.get("VideoID").isEmpty() || c.get("CoverURL").isEmpty()) {
                return Reply.failure("Parameter_Error", "视频信息不完整");
            }
            Map<String, String> v = new LinkedHashMap<>();
            for (String f : new String[]{"VideoID", "CoverURL", "VideoType", "VideoContentID"}) {
                v.put(f, c.get(f));
            }
            v.put("MemberID", m.memberId);
            v.put("ReleaseTime", now());
            videos.add(0, v);
            return Reply.success("发布成功");
        }));
        ports.ports.put("MemberVideoRecommendBrowse", c -> ports.signedIn(c, m -> videoPage(c, "StartIndex",
                allVideos(v -> true))));
        // the city page: videos of members whose city is the one asked for
        ports.ports.put("MemberVideoRegionBrowse", c -> ports.signedIn(c, m -> videoPage(c, "StartIndex",
                allVideos(v -> { String city = author(ports, v).profile.getOrDefault("City", "");
                    return !city.isEmpty() && (city.equals(c.get("City")) || city.equals(c.get("Province"))); }))));
        ports.ports.put("PersonVideoBrowse", c -> ports.signedIn(c, m -> videoPage(c, "CursorLocation",
                allVideos(v -> v.get("MemberID").equals(c.get("MemberID"))))));
        ports.ports.put("VideoInfoQuery", c -> ports.signedIn(c, m -> {
            Map<String, String> v = video(c.get("VideoID"));
            if (v == null) {
                return Reply.failure("VideoNotExist", "该视频已删除");
            }
            Ports.Member author = author(ports, v);
            Set<String> praised = videoPraises.getOrDefault(v.get("VideoID"), Collections.emptySet());
            return Reply.success("").with("IconImage3", author.profile.get("IconImage3"))
                    .with("Nickname", author.profile.get("Nickname"))
                    .with("Location", HallPorts.regionName(author.profile.get("City")))
                    .with("AttentionState", "Attention".equals(relation(m, author)) || "Friend".equals(relation(m, author)) ? "1" : "0")
                    .with("BePraisedNumber", String.valueOf(praised.size()))
                    .with("BeCommentedNumber", String.valueOf(videoCommentsOf(v.get("VideoID")).size()))
                    .with("PraiseState", praised.contains(m.memberId) ? "1" : "0").with("BtnShowFlag", "0")
                    .with("VideoEnabled", "Allow").with("VideoPrice", "0").with("AudioEnabled", "Allow")
                    .with("AudioPrice", "0").with("OnlineStatus", "Online".equals(author.profile.get("StatusFlag")) ? "Online" : "Offline")
                    .with("BtnShowGuess", "0").with("GuessAnswer", "").with("VideoType", v.get("VideoType"));
        }));
        ports.ports.put("VideoPraiseIncrease", c -> ports.signedIn(c, m -> videoPraise(c, m, true)));
        ports.ports.put("VideoPraiseDecrease", c -> ports.signedIn(c, m -> videoPraise(c, m, false)));
        ports.ports.put("VideoDecrease", c -> ports.signedIn(c, m -> {
            Map<String, String> v = video(c.get("VideoID"));
            if (v == null) {
                return Reply.failure("VideoNotExist", "该视频已删除");
            }
            if (!v.get("MemberID").equals(m.memberId)) {
                return Reply.failure("Parameter_Error", "只能删除自己的视频");
            }
            videos.remove(v);
            return Reply.success("删除成功");
        }));
        ports.ports.put("VideoCommentIncrease", c -> ports.signedIn(c, m -> {
            if (video(c.get("VideoID")) == null) {
                return Reply.failure("VideoNotExist", "该视频已删除");
            }
            if (c.get("Content").isEmpty()) {
                return Reply.failure("Parameter_Error", "评论内容不能为空");
            }
            Map<String, String> k = new LinkedHashMap<>();
            for (String f : new String[]{"VideoID", "Content", "BeMemberID", "BeCommentID", "CommentDepth", "FirstCommentID"}) {
                k.put(f, c.get(f));
            }
            k.put("MemberID", m.memberId);
            k.put("CommentID", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            k.put("AddTime", now());
            videoComments.add(0, k);
            return Reply.success("评论成功").with("CommentID", k.get("CommentID"));
        }));
        ports.ports.put("VideoCommentDecrease", c -> ports.signedIn(c, m -> {
            Map<String, String> v = video(c.get("VideoID"));
            for (Map<String, String> k : videoComments) {
                if (k.get("CommentID").equals(c.get("CommentID"))) {
                    boolean owner = v != null && v.get("MemberID").equals(m.memberId);
                    if (!owner && !k.get("MemberID").equals(m.memberId)) {
                        return Reply.failure("Parameter_Error", "不能删除他人的评论");
                    }
                    videoComments.removeIf(x -> x == k || k.get("CommentID").equals(x.get("FirstCommentID")));
                    return Reply.success("删除成功")
                            .with("BeCommentedNumber", String.valueOf(videoCommentsOf(c.get("VideoID")).size()));
                }
            }
            return Reply.failure("Parameter_Error", "评论不存在");
        }));
        // the delete button on a comment names only the comment: it is taken off as above, with its video's id
        ports.ports.put("VideoCommentAudit", c -> {
            for (Map<String, String> k : videoComments) {
                if (k.get("CommentID").equals(c.get("CommentID"))) {
                    c.fields.put("VideoID", k.get("VideoID"));
                    return ports.ports.get("VideoCommentDecrease").apply(c);
                }
            }
            return Reply.failure("Already_Deleted", "评论已删除");
        });
        ports.ports.put("VideoCommentBrowseNew", c -> ports.signedIn(c, m -> {
            List<Map<String, String>> first = new ArrayList<>();
            for (Map<String, String> k : videoCommentsOf(c.get("VideoID"))) {
                if (Ports.number(k.get("CommentDepth")) == 0) {
                    first.add(k);
                }
            }
            int from = (int) Ports.number(c.get("CursorLocation"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> k : page(first, from)) {
                List<Map<String, String>> replies = videoReplies(k);
                Map<String, Object> item = videoComment(ports, k, m);
                item.put("BtnShowFlag", replies.size() > 1 ? "1" : "0");
                List<Map<String, Object>> shown = new ArrayList<>();
                for (Map<String, String> r : replies.subList(0, Math.min(1, replies.size()))) {
                    shown.add(videoComment(ports, r, m));
                }
                item.put("SubCommentList", new Items("SubVideoComment", shown));
                items.add(item);
            }
            return Reply.success("").with("VideoID", c.get("VideoID")).with("InitTime", c.get("InitTime"))
                    .with("CursorLocation", String.valueOf(from + items.size()))
                    .with("VideoCommentList", new Items("VideoComment", items));
        }));
        ports.ports.put("VideoSubCommentBrowse", c -> ports.signedIn(c, m -> {
            Map<String, String> parent = null;
            for (Map<String, String> k : videoComments) {
                if (k.get("CommentID").equals(c.get("FirstCommentID"))) {
                    parent = k;
                }
            }
            if (parent == null) {
                return Reply.failure("Parameter_Error", "评论不存在");
            }
            int from = (int) Ports.number(c.get("CursorLocation"));
            List<Map<String, String>> replies = videoReplies(parent);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> r : replies.subList(Math.min(from, replies.size()), Math.min(replies.size(), from + 30))) {
                items.add(videoComment(ports, r, m));
            }
            return Reply.success("").with("VideoID", c.get("VideoID")).with("InitTime", c.get("InitTime"))
                    .with("CursorLocation", String.valueOf(from + items.size()))
                    .with("SubCommentList", new Items("SubVideoComment", items));
        }));
        ports.ports.put("VideoCommentPraiseIncrease", c -> ports.signedIn(c, m -> commentPraise(c, m, true)));
        ports.ports.put("VideoCommentPraiseDecrease", c -> ports.signedIn(c, m -> commentPraise(c, m, false)));
        // one member's dynamics: the member at the top level, the dynamics below
        ports.ports.put("DynamicListBrowse", c -> ports.signedIn(c, m -> {
            Ports.Member owner = ports.byId.get(c.get("MemberID"));
            if (owner == null) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            List<Map<String, String>> own = select(d -> d.get("MemberID").equals(owner.memberId));
            int from = (int) Ports.number(c.get("CursorLocation"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, String> d : page(own, from)) {
                Map<String, Object> item = new LinkedHashMap<>(dynamicFields(d, m));
                item.put("Caption", d.get("Caption"));
                item.put("Price", d.get("Price"));
                items.add(item);
            }
            return Reply.success("").with("MemberID", owner.memberId).with("MyMemberID", m.memberId)
                    .with("Relation", relation(m, owner)).with("BlackListExists", "No")
                    .with("Nickname", owner.profile.get("Nickname")).with("Gender", owner.profile.get("Gender"))
                    .with("Age", "").with("City", owner.profile.get("City")).with("IconImage", owner.profile.get("IconImage3"))
                    .with("Distance", "").with("IsShowButton", "0")
                    .with("CursorLocation", String.valueOf(from + items.size())).with("InitTime", c.get("InitTime"))
                    .with("Dynamics", new Items("Dynamic", items));
        }));
    }

    private static Reply praise(Call c, Ports.Member m, boolean add) {
        if (dynamic(c.get("DynamicID")) == null) {
            return Reply.failure("DynamicNotExist", "动态不存在");
        }
        Set<String> who = praises.computeIfAbsent(c.get("DynamicID"), k -> ConcurrentHashMap.newKeySet());
        if (add) {
            who.add(m.memberId);
        } else {
            who.remove(m.memberId);
        }
        return Reply.success(add ? "点赞成功" : "已取消点赞");
    }

    static Map<String, String> dynamic(String id) {
        for (Map<String, String> d : dynamics) {
            if (d.get("DynamicID").equals(id)) {
                return d;
            }
        }
        return null;
    }

    private static Reply videoPage(Call c, String cursor, List<Map<String, String>> all) {
        int from = (int) Ports.number(c.get(cursor));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, String> v : page(all, from)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("CoverURL", v.get("CoverURL"));
            item.put("VideoID", v.get("VideoID"));
            item.put("VideoMemberID", v.get("MemberID"));
            item.put("BePraisedNumber", String.valueOf(videoPraises.getOrDefault(v.get("VideoID"), Collections.emptySet()).size()));
            item.put("AuditFlag", "1");
            item.put("VideoType", v.get("VideoType"));
            items.add(item);
        }
        boolean end = from + items.size() >= all.size();
        return Reply.success("").with(cursor, String.valueOf(from + items.size())).with("InitTime", c.get("InitTime"))
                .with("IsListEnd", end ? "1" : "0").with("MemberVideos", new Items("MemberVideo", items));
    }

    private static Reply videoPraise(Call c, Ports.Member m, boolean add) {
        if (video(c.get("VideoID")) == null) {
            return Reply.failure("VideoNotExist", "该视频已删除");
        }
        Set<String> who = videoPraises.computeIfAbsent(c.get("VideoID"), k -> ConcurrentHashMap.newKeySet());
        if (add) {
            who.add(m.memberId);
        } else {
            who.remove(m.memberId);
        }
        return Reply.success(add ? "点赞成功" : "已取消点赞");
    }

    private static List<Map<String, String>> allVideos(Predicate<Map<String, String>> which) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> v : videos) {
            if (which.test(v)) {
                list.add(v);
            }
        }
        return list;
    }

    static Map<String, String> video(String id) {
        for (Map<String, String> v : videos) {
            if (v.get("VideoID").equals(id)) {
                return v;
            }
        }
        return null;
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static List<Map<String, String>> videoCommentsOf(String videoId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> k : videoComments) {
            if (videoId.equals(k.get("VideoID"))) {
                list.add(k);
            }
        }
        return list;
    }

    private static List<Map<String, String>> videoReplies(Map<String, String> first) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> k : videoComments) {
            if (first.get("CommentID").equals(k.get("FirstCommentID"))) {
                list.add(0, k);
            }
        }
        return list;
    }

    private static Map<String, Object> videoComment(Ports ports, Map<String, String> k, Ports.Member viewer) {
        Ports.Member who = ports.byId.getOrDefault(k.get("MemberID"), new Ports.Member());
        Ports.Member be = ports.byId.get(k.get("BeMemberID"));
        Set<String> praised = commentPraises.getOrDefault(k.get("CommentID"), Collections.emptySet());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("CommentID", k.get("CommentID"));
        item.put("MemberID", k.get("MemberID"));
        item.put("Nickname", who.profile.getOrDefault("Nickname", ""));
        item.put("IconImage", who.profile.getOrDefault("IconImage3", ""));
        item.put("BeMemberID", k.get("BeMemberID"));
        item.put("BeNickname", be == null ? "" : be.profile.getOrDefault("Nickname", ""));
        item.put("Content", k.get("Content"));
        item.put("AddTime", k.get("AddTime"));
        item.put("BePraisedNumber", String.valueOf(praised.size()));
        item.put("CommentDepth", k.get("CommentDepth"));
        item.put("FirstCommentID", k.get("FirstCommentID"));
        item.put("PraiseState", praised.contains(viewer.memberId) ? "1" : "0");
        return item;
    }

    private static Reply commentPraise(Call c, Ports.Member m, boolean add) {
        boolean known = false;
        for (Map<String, String> k : videoComments) {
            known |= k.get("CommentID").equals(c.get("CommentID"));
        }
        if (!known) {
            return Reply.failure("Parameter_Error", "评论不存在");
        }
        Set<String> who = commentPraises.computeIfAbsent(c.get("CommentID"), k -> ConcurrentHashMap.newKeySet());
        if (add) {
            who.add(m.memberId);
        } else {
            who.remove(m.memberId);
        }
        return Reply.success(add ? "点赞成功" : "已取消点赞");
    }

    /** The replies under a first-level comment, oldest first. */
    private static List<Map<String, String>> replies(Map<String, String> first) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> k : comments) {
            if (first.get("DynamicCommentID").equals(k.get("FirstCommentID"))) {
                list.add(0, k);
            }
        }
        return list;
    }

    private static Map<String, Object> comment(Ports ports, Map<String, String> k) {
        Ports.Member who = ports.byId.getOrDefault(k.get("MemberID"), new Ports.Member());
        Ports.Member be = ports.byId.get(k.get("BeMemberID"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("DynamicCommentID", k.get("DynamicCommentID"));
        item.put("MemberID", k.get("MemberID"));
        item.put("Nickname", who.profile.getOrDefault("Nickname", ""));
        item.put("IconImage", who.profile.getOrDefault("IconImage3", ""));
        item.put("Content", k.get("Content"));
        item.put("AddTime", k.get("AddTime"));
        item.put("CommentDepth", k.get("CommentDepth"));
        item.put("FirstCommentID", k.get("FirstCommentID"));
        item.put("BeMemberID", k.get("BeMemberID"));
        item.put("BeNickname", be == null ? "" : be.profile.getOrDefault("Nickname", ""));
        return item;
    }

    private static Reply feed(Ports ports, Call c, Ports.Member m, Predicate<Map<String, String>> which) {
        int from = (int) Ports.number(c.get("CursorLocation"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, String> d : page(select(which), from)) {
            Ports.Member author = author(ports, d);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("MemberID", author.memberId);
            item.put("Nickname", author.profile.getOrDefault("Nickname", ""));
            item.put("Gender", author.profile.getOrDefault("Gender", ""));
            item.put("Age", "");
            item.put("City", author.profile.getOrDefault("City", ""));
            item.put("IconImage", author.profile.getOrDefault("IconImage3", ""));
            item.put("Relation", relation(m, author));
            item.put("BlackListExists", "No");
            item.put("Distance", "");
            item.putAll(dynamicFields(d, m));
            items.add(item);
        }
        return Reply.success("").with("MyMemberID", m.memberId).with("IsShowButton", "0")
                .with("CursorLocation", String.valueOf(from + items.size())).with("InitTime", c.get("InitTime"))
                .with("Dynamics", new Items("Dynamic", items));
    }

    /** The fields of a dynamic itself; the clips come last, as the parsers attach the pictures at ShowClip9. */
    private static Map<String, Object> dynamicFields(Map<String, String> d, Ports.Member viewer) {
        Set<String> praised = praises.getOrDefault(d.get("DynamicID"), Collections.emptySet());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("DynamicID", d.get("DynamicID"));
        item.put("IssueDateTime", d.get("IssueDateTime"));
        item.put("Introduction", d.get("Introduction"));
        item.put("DynamicPraiseExist", praised.contains(viewer.memberId) ? "Yes" : "No");
        item.put("BePraisedNumber", String.valueOf(praised.size()));
        item.put("BeCommentedNumber", String.valueOf(commentsOf(d.get("DynamicID")).size()));
        for (int i = 1; i <= 9; i++) {
            item.put("ShowClip" + i, d.get("ShowClip" + i));
        }
        return item;
    }

    static List<Map<String, String>> commentsOf(String id) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> k : comments) {
            if (id.equals(k.get("DynamicID"))) {
                list.add(k);
            }
        }
        return list;
    }

    private static String relation(Ports.Member viewer, Ports.Member other) {
        boolean ab = viewer.follows.contains(other.memberId);
        boolean ba = other.follows.contains(viewer.memberId);
        return ab && ba ? "Friend" : ab ? "Attention" : "None";
    }

    private static Ports.Member author(Ports ports, Map<String, String> d) {
        Ports.Member a = ports.byId.get(d.get("MemberID"));
        return a == null ? new Ports.Member() : a;
    }

    private static List<Map<String, String>> select(Predicate<Map<String, String>> which) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> d : dynamics) {
            if (which.test(d)) {
                list.add(d);
            }
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int from) {
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
