// Part of the backend stand-in (see BackendServer): the Ports of quick match and 1:1 calls (jobs C, D).
// A call is kept by its CallID with its dialer, picker, type, price and state; each Port moves that state
// on. A minute costs the picker's price for the call type (the AudioPrice/VideoPrice of its profile, 0
// when unset) and moves from the dialer's Balance to the picker's Income; nothing is ever paid here, so the
// coins come from rewards, and a priced call without them is refused unless free minutes pay for it.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.Ports.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

class CallPorts {
    /** The calls by CallID: Dialer, Picker, ChatType, CallPrice, CallState and what the Ports added. */
    static final Map<String, Map<String, String>> CALLS = new ConcurrentHashMap<>();

    /**
     * What the real server takes from its configuration: the free minutes a member gets once a day, to call
     * (FreeDialTime) and to be called (FreePickTime); a minute is free when its dialer and its picker both have one.
     * The coins of a call's reward.
     */
    static final String DAILY_FREE_DIAL_TIME = "3";
    static final long CALL_REWARDS = 5;
    /** The call notices (DialWaiting) that wait for their callee's app to fetch them (DWNoticeObtain), by member id. */
    static final Map<String, java.util.Queue<Map<String, Object>>> CALL_NOTICES = new ConcurrentHashMap<>();

    static void register(Ports ports) {
        // The route of a call follows who pays for it: a call whose price (the callee's VideoPrice or AudioPrice)
        // the caller's coins cover is a direct NIM call, tolled per minute; one that only the free minutes of both
        // can pay for is a "provide" call that she dials back.
        ports.ports.put("OfferCallVerify", c -> ports.signedIn(c, m -> {
            Member picker = ports.byId.get(c.get("Picker"));
            if (picker == null) {
                return Reply.failure("Parameter_Error", "对方不存在");
            }
            boolean enough = Ports.number(m.profile.getOrDefault("Balance", "0")) >= price(picker, c.get("ChatType"))
                    || free(m, picker);
            return (enough ? Reply.success("可以通话") : Reply.failure("NoFree", "余额不足，请充值"))
                    .with("CallIMType", route(m, picker, c.get("ChatType")))
                    .with("IsBalanceEnough", enough ? "1" : "0")
                    .with("IsHasPickTime", Ports.number(picker.profile.getOrDefault("FreePickTime", "0")) > 0 ? "1" : "0");
        }));
        ports.ports.put("MyBalanceQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("AccountBalanceTotal", m.profile.getOrDefault("Balance", "0"))
                .with("FreeDialTime", m.profile.getOrDefault("FreeDialTime", "0"))
                .with("FreePickTime", m.profile.getOrDefault("FreePickTime", "0"))));
        ports.ports.put("BalanceQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("AccountBalanceTotal", m.profile.getOrDefault("Balance", "0"))));
        // the free minutes of the day, given on the first opening of the hall each day
        ports.ports.put("FreeDialTimeReceive", c -> ports.signedIn(c, m -> {
            String today = java.time.LocalDate.now().toString();
            if (!today.equals(m.profile.put("FreeDialTimeDay", today))) {
                m.profile.put("FreeDialTime", DAILY_FREE_DIAL_TIME);
                m.profile.put("FreePickTime", DAILY_FREE_DIAL_TIME);
            }
            return Reply.success("").with("FreeDialTime", m.profile.get("FreeDialTime")).with("IsPopUp", "0")
                    .with("TriggerTimes", new ArrayList<>()).with("DialCountDown", "0").with("DialPlan", "").with("CloseTime", "0");
        }));
        // a recharge order's state: an order not confirmed by a payment service stays unpaid ("0")
        ports.ports.put("ChargeStatusQuery", c -> ports.signedIn(c, m -> {
            Map<String, String> order = WalletPorts.ORDERS.get(c.get("OutTradeNo"));
            return Reply.success("").with("ChargeStatus", order != null && "Paid".equals(order.get("State")) ? "1" : "0")
                    .with("ChargeAmount", order == null ? "" : order.get("Amount")).with("QueryIntervalTime", "3");
        }));
        // a frame of a call is kept with the call; nothing here judges pictures, so none is blurred
        ports.ports.put("CallImageIdentify", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null) {
                return Reply.failure("Parameter_Error", "通话不存在");
            }
            call.put(c.get("Role") + "Image", c.get("ImgUrl"));
            return Reply.success("").with("Operation", "").with("Title", "").with("Message", "").with("BlurTips", "");
        }));
        ports.ports.put("StickersBrowse", c -> ports.signedIn(c, m -> Reply.success("").with("Stickers", new ArrayList<>())));
        ports.ports.put("CallActivityConfigBrowse", c -> ports.signedIn(c, m -> Reply.success("").with("Configs", new ArrayList<>())));

        // After a call, the dialer is shown other women who take video calls, the one just called left out
        ports.ports.put("ProvideRecommendUserBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Member g : ports.byId.values()) {
                if (g != m && !g.memberId.equals(c.get("Picker")) && "Female".equals(gender(g)) && price(g, "PV") > 0) {
                    members.add(HallPorts.album(g));
                }
            }
            return Reply.success("").with("Members", members);
        }));
        // After a call, the first-charge offer (to a member who never charged) and the call's reward, once
        ports.ports.put("FirstChargeGuideQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("IsPop", WalletPorts.RECORDS.containsKey(m.memberId + ":Charge") ? "0" : "1")
                .with("JumpType", "").with("JumpURL", "")));
        ports.ports.put("FirstChargeRewardsReceive", c -> ports.signedIn(c, m -> Reply.success("")
                .with("IsFirstChargeSucc", WalletPorts.RECORDS.containsKey(m.memberId + ":Charge") ? "1" : "0")
                .with("IsOpenRedPacket", "0").with("Rewards", "0")));
        ports.ports.put("CallReportSwitchQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("ReportSwitch", "Dialer".equals(c.get("Role")) || "Picker".equals(c.get("Role")) ? "On" : "Off")));
        for (String kind : new String[]{"OfferCall", "ProvideChatCall"}) {
            ports.ports.put(kind + "RewardsVerify", c -> ports.signedIn(c, m -> {
                Map<String, String> call = CALLS.get(c.get("CallID"));
                boolean due = call != null && m.memberId.equals(call.get(c.get("Role"))) && talked(call)
                        && !call.containsKey(c.get("Role") + "Rewards");
                return Reply.success("").with("RewardsSwitch", due ? "On" : "Off");
            }));
        }
        for (String kind : new String[]{"OfferCall", "ProvideChatCall", "CAChatCall", "PrivateCall"}) {
            ports.ports.put(kind + "RewardsReceive", c -> ports.signedIn(c, m -> {
                Map<String, String> call = CALLS.get(c.get("CallID"));
                if (call == null || !m.memberId.equals(call.get(c.get("Role"))) || !talked(call)) {
                    return Reply.failure("Parameter_Error", "没有可领取的奖励");
                }
                return reward(m, call, c.get("Role") + "Rewards");
            }));
        }
        // the lucky red packet of a call (SourceID): its member's side of the call, once
        ports.ports.put("RedpacketReceive", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("SourceID"));
            if (call == null || !talked(call) || !(m.memberId.equals(call.get("Dialer")) || m.memberId.equals(call.get("Picker")))) {
                return Reply.failure("Parameter_Error", "没有可领取的红包");
            }
            return reward(m, call, m.memberId + "Redpacket");
        }));
        // the call card (a free call's card) of a talked call goes to its dialer, once
        ports.ports.put("CallCardReceive", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null || !m.memberId.equals(call.get("Dialer")) || !talked(call) || call.putIfAbsent("CallCard", "1") != null) {
                return Reply.failure("Parameter_Error", "没有可领取的通话卡");
            }
            return Reply.success("领取成功");
        }));

        // The pictures of the women a new member may call free (the anchor that invited it first), as many as the
        // free-lead dialog's six frames
        ports.ports.put("HonorFreeClipBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> clips = new ArrayList<>();
            Member anchor = ports.byId.get(c.get("AnchorID"));
            List<Member> women = new ArrayList<>();
            if (anchor != null) {
                women.add(anchor);
            }
            for (Member w : ports.byId.values()) {
                if (women.size() < 6 && w != anchor && w != m && w.perfect() && "Female".equals(gender(w))) {
                    women.add(w);
                }
            }
            for (Member w : women) {
                Map<String, Object> clip = new LinkedHashMap<>();
                clip.put("MemberID", w.memberId);
                clip.put("CoverImage1", w.profile.getOrDefault("IconImage3", ""));
                clips.add(clip);
            }
            return Reply.success("").with("HonorFreeClips", new BackendServer.Items("HonorFreeClip", clips));
        }));

        // 1:1 "offer" calls (NIM): the dialer's side
        ports.ports.put("OfferCallDialWaiting", c -> ports.signedIn(c, m -> {
            Member picker = ports.byId.get(c.get("Picker"));
            if (picker == null) {
                return Reply.failure("Parameter_Error", "对方不存在");
            }
            long price = price(picker, c.get("ChatType"));
            long balance = Ports.number(m.profile.getOrDefault("Balance", "0"));
            if (balance < price) {
                return Reply.failure("BalanceInsufficient", "余额不足，请充值");
            }
            Map<String, String> call = open(c, "DialWaiting");
            call.put("CallPrice", String.valueOf(price));
            return Reply.success("").with("CallPrice", price).with("AccountBalanceTotal", balance)
                    .with("FreeDialTime", "0").with("FreePickTime", "0").with("ChargeDivideRatio", "0")
                    .with("DialerNickName", m.profile.get("Nickname")).with("DialerIconImage2", m.profile.get("IconImage3"))
                    .with("DialerIsVip", "N").with("PickerIsVip", "N").with("PickerRoleType", "")
                    .with("LuckRewardsDialer", "0").with("LuckRewardsPicker", "0").with("IsAddFreePickTime", "N")
                    .with("CardRewardsDialer", "0").with("DialerTitleLevel", m.profile.get("TitleLevel"))
                    .with("PickerTitleLevel", picker.profile.get("TitleLevel"));
        }));
        ports.ports.put("OfferCallCallTalking", c -> move(ports, c, "CallTalking", "NIMChannelID"));
        ports.ports.put("OfferCallDialHang", c -> move(ports, c, "DialHang", "InitiativeHangID"));
        ports.ports.put("OfferCallDialTermination", c -> move(ports, c, "DialTermination", "DTErrorMsg"));
        ports.ports.put("OfferCallPickTermination", c -> move(ports, c, "PickTermination", null));
        ports.ports.put("OfferCallReset", c -> move(ports, c, "Reset", null));
        ports.ports.put("OfferCallStateCount", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call != null) {
                call.put("CountState", c.get("CountState"));
            }
            return Reply.success("");
        }));
        ports.ports.put("OfferCallQuery", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            return call == null ? Reply.failure("Parameter_Error", "通话不存在")
                    : Reply.success("").with("CallState", call.get("CallState"));
        }));
        ports.ports.put("OfferCallToll", c -> ports.signedIn(c, m -> toll(ports, c, m, false)));

        // quick match: a man waits in a partition at its price until a woman takes his call
        ports.ports.put("CallPartitionGroupBrowse", c -> ports.signedIn(c, m -> Reply.success("分区")
                .with("CallPartitionConfigs", partitions(ports)).with("StartIndex", "0").with("IsListEnd", "1")));
        ports.ports.put("ConsumeChatCall", c -> ports.signedIn(c, m -> {
            String state = c.get("CallState");
            Reply reply = Reply.success("").with("CallID", c.get("CallID"));
            if ("ConsumeWaiting".equals(state)) {
                long price = Ports.number(c.get("CallPrice"));
                long balance = Ports.number(m.profile.getOrDefault("Balance", "0"));
                if (balance < price) {
                    return reply.with("CallState", "BalanceInsufficient").with("CallStateExplain", "余额不足，请充值");
                }
                Map<String, String> call = open(c, state);
                call.put("CallPrice", String.valueOf(price));
                call.put("Gender", c.get("Gender"));
                call.put("CallPartitionID", c.get("CallPartitionID"));
                return reply.with("CallState", state).with("CallStateExplain", "等待接听").with("AccountBalanceTotal", balance)
                        .with("OverTime", "60").with("RefreshSecondNum", "5").with("CallPrice", price).with("DialerIsVip", "N");
            }
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null || !m.memberId.equals(call.get("Dialer"))) {
                return Reply.failure("Parameter_Error", "通话不存在");
            }
            if ("ConsumeCancel".equals(state) || "ConsumeTimeOut".equals(state)) {
                // a call that a woman already took can't be withdrawn
                if (!"ConsumeWaiting".equals(call.get("CallState"))) {
                    return reply.with("CallState", "AlreadyAcquired").with("CallStateExplain", "已被接单");
                }
                state = "ConsumeCancel".equals(state) ? "ConsumeCanceled" : state;
            }
            call.put("CallState", state);
            return reply.with("CallState", state).with("CallStateExplain", "").with("Picker", call.getOrDefault("Picker", ""));
        }));

        // the women's side: the men who wait, then one of them taken
        ports.ports.put("AcquireChatBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Map.Entry<String, Map<String, String>> e : CALLS.entrySet()) {
                Map<String, String> call = e.getValue();
                Member dialer = ports.byId.get(call.get("Dialer"));
                if ("ConsumeWaiting".equals(call.get("CallState")) && dialer != null && dialer != m
                        && call.getOrDefault("Gender", "").equals(m.profile.get("Gender"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("CallID", e.getKey());
                    item.put("Dialer", dialer.memberId);
                    item.put("ChatType", call.get("ChatType"));
                    item.put("Gender", dialer.profile.getOrDefault("Gender", ""));
                    item.put("IconImage", dialer.profile.getOrDefault("IconImage3", ""));
                    item.put("CallPrice", call.get("CallPrice"));
                    waiting.add(item);
                }
            }
            return Reply.success("").with("AcquireChats", new BackendServer.Items("AcquireChat", waiting))
                    .with("StartUnitCallID", c.get("StartUnitCallID")).with("StartHigherCallID", c.get("StartHigherCallID"));
        }));
        ports.ports.put("AcquireChatCall", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            Reply reply = Reply.success("").with("CallID", c.get("CallID"));
            if (call == null || !call.containsKey("CallPartitionID")) {
                return Reply.failure("Parameter_Error", "订单不存在");
            }
            synchronized (call) {
                String state = c.get("CallState");
                if ("AcquireWaiting".equals(state)) {
                    String now = call.get("CallState");
                    if ("ConsumeCanceled".equals(now)) {
                        return reply.with("CallState", "OrderIsCanceled").with("CallStateExplain", "对方已取消");
                    } else if ("ConsumeTimeOut".equals(now)) {
                        return reply.with("CallState", "OrderTimeOut").with("CallStateExplain", "对方已超时");
                    } else if (!"ConsumeWaiting".equals(now)) {
                        return reply.with("CallState", "OrderIsMatched").with("CallStateExplain", "该订单已被接单");
                    }
                    call.put("Picker", m.memberId);
                } else if (!m.memberId.equals(call.get("Picker"))) {
                    return reply.with("CallState", "OrderIsMatched").with("CallStateExplain", "该订单已被接单");
                }
                call.put("CallState", state);
                call.put("NIMChannelID", c.get("NIMChannelID"));
                Member dialer = ports.byId.get(call.get("Dialer"));
                return reply.with("CallState", state).with("CallStateExplain", "")
                        .with("CallPrice", call.get("CallPrice")).with("ChargeDivideRatio", "0")
                        .with("DialerNickName", dialer == null ? "" : dialer.profile.get("Nickname"))
                        .with("DialerIconImage", dialer == null ? "" : dialer.profile.get("IconImage3"))
                        .with("CallApiType", "NIM").with("PickerIsVip", "N").with("LuckRewardsPicker", "0")
                        .with("CallIdentifySwitch", "").with("DialerTitleLevel", dialer == null ? "" : dialer.profile.get("TitleLevel"))
                        .with("PickerTitleLevel", m.profile.get("TitleLevel"));
            }
        }));

        // a quick-match call once taken: the man's app pays each minute and either side hangs up
        ports.ports.put("ConsumeChatCallToll", c -> ports.signedIn(c, m -> {
            Reply reply = toll(ports, c, m, false);
            Map<String, String> call = CALLS.get(c.get("CallID"));
            return call == null ? reply : reply.with("CallID", c.get("CallID")).with("CallState", call.get("CallState"))
                    .with("CallStateExplain", "");
        }));
        ports.ports.put("ConsumeChatCallInitiativeHang", c -> hang(ports, c));
        ports.ports.put("AcquireChatCallInitiativeHang", c -> hang(ports, c));
        ports.ports.put("ConsumeChatCallReset", c -> move(ports, c, "Reset", null));
        ports.ports.put("NoticePickConnectError", c -> move(ports, c, "PickConnectError", null));
        ports.ports.put("AcquireChatConsumerInfoQuery", c -> ports.signedIn(c, m -> {
            Member consumer = ports.byId.get(c.get("MemberID"));
            return consumer == null ? Reply.failure("Parameter_Error", "对方不存在") : Reply.success("")
                    .with("NickName", consumer.profile.get("Nickname")).with("IconImage", consumer.profile.get("IconImage3"));
        }));
        // the pictures shown while a man waits: the women who may take his call
        ports.ports.put("CallWaitForImagesBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> covers = new ArrayList<>();
            for (Member w : ports.byId.values()) {
                if (w != m && w.perfect() && "Female".equals(gender(w))) {
                    Map<String, Object> cover = new LinkedHashMap<>();
                    cover.put("MemberID", w.memberId);
                    cover.put("CoverImage", w.profile.getOrDefault("IconImage3", ""));
                    cover.put("IsNoFollow", m.follows.contains(w.memberId) ? "0" : "1");
                    covers.add(cover);
                }
            }
            return Reply.success("").with("CallCoverImages", covers).with("Scrollbars", new ArrayList<>());
        }));

        // the apps' toll logs of each kind of call, sent when a call ends (Hang) or later (Touch)
        for (String kind : new String[]{"ProvideChatCall", "CAChatCall", "OfferCall", "OfferCallToll"}) {
            ports.ports.put(kind + "HangVerify", c -> verify(ports, c, "Hang"));
            ports.ports.put(kind + "TouchVerify", c -> verify(ports, c, "Touch"));
        }

        // after a call each side rates the other: <kind><Side>EvaluateIncrease comes from that side of the call
        String[][] evaluations = {{"ConsumeChatCall", "Dialer"}, {"AcquireChatCall", "Picker"},
                {"ProvideChatCallDialer", "Dialer"}, {"ProvideChatCallPicker", "Picker"},
                {"OfferCallDialer", "Dialer"}, {"OfferCallPicker", "Picker"}};
        for (String[] e : evaluations) {
            ports.ports.put(e[0] + "EvaluateIncrease", c -> ports.signedIn(c, m -> {
                Map<String, String> call = CALLS.get(c.get("CallID"));
                if (call == null || !m.memberId.equals(call.get(e[1])) || !m.memberId.equals(c.get(e[1]))) {
                    return Reply.failure("Parameter_Error", "不能评价这次通话");
                }
                String other = "Dialer".equals(e[1]) ? "Picker" : "Dialer";
                String mark = c.get(other + "BeEvaluateMark").isEmpty() ? c.get(("Dialer".equals(e[1]) ? "Acquire" : "Consume")
                        + "BeEvaluateMark") : c.get(other + "BeEvaluateMark");
                call.put(other + "BeEvaluateMark", mark);
                call.put(other + "BeEvaluateReason", c.get("TypeCode"));
                return Reply.success("评价成功");
            }));
        }

        // paid "provide" calls: the dialer asks, the picker dials back; CallState names the step
        ports.ports.put("ProvideChatCall", c -> ports.signedIn(c, m -> {
            String state = c.get("CallState");
            if ("DialWaiting".equals(state)) {
                Member picker = ports.byId.get(c.get("Picker"));
                if (picker == null) {
                    return Reply.failure("Parameter_Error", "对方不存在");
                }
                long price = price(picker, c.get("ChatType"));
                long balance = Ports.number(m.profile.getOrDefault("Balance", "0"));
                if (balance < price && !free(m, picker)) {
                    return Reply.success("").with("CallID", c.get("CallID")).with("CallState", "BalanceInsufficient")
                            .with("CallStateExplain", "余额不足，请充值");
                }
                Map<String, String> call = open(c, state);
                call.put("CallPrice", String.valueOf(price));
                tell(picker, m, c, price);
                return Reply.success("").with("CallID", c.get("CallID")).with("CallState", state)
                        .with("CallStateExplain", "").with("Dialer", c.get("Dialer")).with("Picker", c.get("Picker"))
                        .with("ChatType", c.get("ChatType")).with("AccountBalanceTotal", balance).with("CallPrice", price)
                        .with("FreeDialTime", m.profile.getOrDefault("FreeDialTime", "0"))
                        .with("FreePickTime", picker.profile.getOrDefault("FreePickTime", "0")).with("ChargeDivideRatio", "0")
                        .with("DialerIsVip", "N").with("LuckRewardsDialer", "0").with("CardRewardsDialer", "0")
                        .with("PickerTitleLevel", picker.profile.get("TitleLevel")).with("CoverImage1", picker.profile.get("IconImage3"))
                        .with("Discount", "0").with("RecordSwitch", "").with("CallIdentifySwitch", "");
            }
            Reply moved = move(ports, c, state, "InitiativeHangID");
            Map<String, String> call = CALLS.get(c.get("CallID"));
            return call == null ? moved : moved.with("CallID", c.get("CallID")).with("CallState", state)
                    .with("CallStateExplain", "").with("Dialer", call.get("Dialer")).with("Picker", call.get("Picker"))
                    .with("ChatType", call.get("ChatType")).with("CallPrice", call.get("CallPrice"));
        }));
        ports.ports.put("ProvideChatCallModify", c -> move(ports, c, c.get("CallState"), null));
        ports.ports.put("ProvideChatCallReset", c -> move(ports, c, "Reset", null));
        ports.ports.put("ProvideChatCallToll", c -> ports.signedIn(c, m -> toll(ports, c, m, true)));
        ports.ports.put("ProvideChatCallCount", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call != null) {
                call.put("CountState", c.get("CountState"));
            }
            return Reply.success("");
        }));
        ports.ports.put("ProvideChatCallQuery", c -> ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            return call == null ? Reply.failure("Parameter_Error", "通话不存在") : Reply.success("")
                    .with("CallID", c.get("CallID")).with("CallState", call.get("CallState"))
                    .with("Dialer", call.get("Dialer")).with("Picker", call.get("Picker")).with("ChatType", call.get("ChatType"));
        }));
    }

    /**
     * A toll log that a member's app kept for a call it took part in: the backend keeps what it reports
     * (start, end, minutes charged, coins) with the call, so the app may drop its copy. An unknown call
     * or a stranger's log is refused and stays on the phone.
     */
    private static Reply verify(Ports ports, Call c, String kind) {
        return ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null || !(m.memberId.equals(call.get("Dialer")) || m.memberId.equals(call.get("Picker")))) {
                return Reply.failure("Parameter_Error", "通话不存在");
            }
            for (String f : new String[]{"CallInitTime", "CallTermTime", "ChargeInitTime", "ChargeTermTime", "ChargeTime", "ChargeMoney"}) {
                call.put(kind + f, c.get(f));
            }
            call.put(kind + "Role", c.get("Role"));
            return Reply.success("已核对");
        });
    }

    /**
     * The quick-match partitions: one for each call type and price that the women here ask for (their
     * VideoPrice/AudioPrice, 0 when unset), with how many ask it and their pictures; the Unid names the type
     * and price. UserImages is a list of texts.
     */
    static List<Map<String, Object>> partitions(Ports ports) {
        Map<String, List<String>> icons = new TreeMap<>();
        for (Member m : ports.byId.values()) {
            if ("Female".equals(m.profile.get("Gender"))) {
                String icon = m.profile.getOrDefault("IconImage3", "");
                icons.computeIfAbsent("Video:" + price(m, "PV"), k -> new ArrayList<>()).add(icon);
                icons.computeIfAbsent("Audio:" + price(m, "PA"), k -> new ArrayList<>()).add(icon);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : icons.entrySet()) {
            String[] typeAndPrice = e.getKey().split(":");
            // the card shows three of the women's pictures, so fewer women are shown again
            List<String> pictures = new ArrayList<>(e.getValue());
            for (int i = 0; pictures.size() < 3; i++) {
                pictures.add(e.getValue().get(i % e.getValue().size()));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Unid", e.getKey());
            item.put("ChatType", typeAndPrice[0]);
            item.put("CallAmount", typeAndPrice[1]);
            item.put("UserNumber", String.valueOf(e.getValue().size()));
            item.put("PartiTitle", "Video".equals(typeAndPrice[0]) ? "视频速配" : "语音速配");
            item.put("PartiSlogan", "");
            item.put("BackgroundImag", "");
            item.put("UserImages", pictures);
            list.add(item);
        }
        return list;
    }

    /**
     * The callee is told of a provide call as the real server does, by a call notice (DialWaiting) pushed
     * through the IM service; her app then fetches the notice itself (DWNoticeObtain).
     */
    private static void tell(Member picker, Member dialer, Call c, long price) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("callID", c.get("CallID"));
        body.put("callState", "DialWaiting");
        body.put("dialer", dialer.memberId);
        body.put("dialerNickName", dialer.profile.getOrDefault("Nickname", ""));
        body.put("dialerIconImage2", dialer.profile.getOrDefault("IconImage3", ""));
        body.put("picker", picker.memberId);
        body.put("chatType", c.get("ChatType"));
        body.put("callPrice", String.valueOf(price));
        body.put("chargeDivideRatio", "0");
        body.put("freePickTime", picker.profile.getOrDefault("FreePickTime", "0"));
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("NoticeID", java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase());
        notice.put("Sender", dialer.memberId);
        notice.put("Picker", picker.memberId);
        notice.put("NoticeTime", FeedPorts.now());
        notice.put("NoticeFlag", "");
        notice.put("NoticeType", "#CMD#$DialWaiting$");
        notice.put("NoticeBody", BackendServer.toJson(body));
        CALL_NOTICES.computeIfAbsent(picker.memberId, k -> new java.util.concurrent.ConcurrentLinkedQueue<>()).add(notice);
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("NoticeID", notice.get("NoticeID"));
        pack.put("NoticeType", notice.get("NoticeType"));
        pack.put("Picker", picker.memberId);
        pack.put("Sender", dialer.memberId);
        Map<String, Object> attachment = new LinkedHashMap<>();
        attachment.put("Data", BackendServer.toJson(pack));
        com.netease.nimlib.sdk.msg.StubMsgService.INSTANCE.sendFromServer(dialer.memberId, picker.memberId, BackendServer.toJson(attachment));
    }

    /** A hang-up ends the stored call by one of its members, who is kept as the one who hung up. */
    private static Reply hang(Ports ports, Call c) {
        return ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null || !(m.memberId.equals(call.get("Dialer")) || m.memberId.equals(call.get("Picker")))) {
                return Reply.failure("Parameter_Error", "通话不存在");
            }
            call.put("CallState", "InitiativeHang");
            call.put("InitiativeHangID", m.memberId);
            return Reply.success("").with("CallID", c.get("CallID")).with("CallState", "InitiativeHang");
        });
    }

    /** A minute of this dialer's call with this picker is free: he has a free minute to call and she one to be called. */
    private static boolean free(Member dialer, Member picker) {
        return Ports.number(dialer.profile.getOrDefault("FreeDialTime", "0")) > 0
                && Ports.number(picker.profile.getOrDefault("FreePickTime", "0")) > 0;
    }

    /** A call was talked when a minute of it was charged or its talk began. */
    private static boolean talked(Map<String, String> call) {
        return call.containsKey("TollCount") || call.containsKey("TalkBegan");
    }

    /** A reward of a call, given once under its key: CALL_REWARDS coins to the member's balance. */
    private static Reply reward(Member m, Map<String, String> call, String key) {
        if (call.putIfAbsent(key, String.valueOf(CALL_REWARDS)) != null) {
            return Reply.failure("Rewards_Received", "奖励已领取");
        }
        synchronized (m) {
            m.profile.put("Balance", String.valueOf(Ports.number(m.profile.getOrDefault("Balance", "0")) + CALL_REWARDS));
        }
        WalletPorts.record(m, "Income", CALL_REWARDS, "通话奖励");
        return Reply.success("领取成功").with("RewardsType", "KnowCoin").with("Rewards", String.valueOf(CALL_REWARDS));
    }

    /** Male or Female, whichever form ("1"/"2" or the word) the profile holds. */
    static String gender(Member m) {
        String g = m.profile.getOrDefault("Gender", "");
        return "2".equals(g) ? "Female" : "1".equals(g) ? "Male" : g;
    }

    /** The route of this dialer's call to this picker: NIM when his coins pay her price, else Provide. */
    static String route(Member dialer, Member picker, String chatType) {
        return Ports.number(dialer.profile.getOrDefault("Balance", "0")) >= price(picker, chatType) ? "NIM" : "Provide";
    }

    /** The price of a minute that the picker asks for this type of call ("PV" video, else audio). */
    static long price(Member picker, String chatType) {
        return Ports.number(picker.profile.getOrDefault("PV".equals(chatType) ? "VideoPrice" : "AudioPrice", "0"));
    }

    private static Map<String, String> open(Call c, String state) {
        Map<String, String> call = new ConcurrentHashMap<>();
        call.put("Dialer", c.get("Dialer"));
        call.put("Picker", c.get("Picker"));
        call.put("ChatType", c.get("ChatType"));
        call.put("CallState", state);
        CALLS.put(c.get("CallID"), call);
        return call;
    }

    /** A state change of a known call by one of its two members; field names a request value kept with it. */
    private static Reply move(Ports ports, Call c, String state, String field) {
        return ports.signedIn(c, m -> {
            Map<String, String> call = CALLS.get(c.get("CallID"));
            if (call == null || !(m.memberId.equals(call.get("Dialer")) || m.memberId.equals(call.get("Picker")))) {
                return Reply.failure("Parameter_Error", "通话不存在");
            }
            call.put("CallState", state);
            if ("CallTalking".equals(state) || "PickerTalking".equals(state)) {
                call.put("TalkBegan", "1");
            }
            if (field != null) {
                call.put(field, c.get(field));
            }
            return Reply.success("");
        });
    }

    /**
     * One minute of a call: its price moves from the dialer's balance to the picker's; a provide call's minute is
     * paid by the free minutes of both when they have them.
     */
    private static Reply toll(Ports ports, Call c, Member m, boolean freeMinutes) {
        Map<String, String> call = CALLS.get(c.get("CallID"));
        if (call == null || !m.memberId.equals(call.get("Dialer"))) {
            return Reply.failure("Parameter_Error", "通话不存在");
        }
        long price = Ports.number(call.getOrDefault("CallPrice", "0"));
        Member picker = ports.byId.get(call.get("Picker"));
        synchronized (m) {
            long balance = Ports.number(m.profile.getOrDefault("Balance", "0"));
            boolean free = freeMinutes && picker != null && free(m, picker);
            long charged = free ? 0 : price;
            if (free) {
                m.profile.put("FreeDialTime", String.valueOf(Ports.number(m.profile.get("FreeDialTime")) - 1));
                picker.profile.put("FreePickTime", String.valueOf(Ports.number(picker.profile.get("FreePickTime")) - 1));
            } else if (balance < price) {
                return Reply.failure("BalanceInsufficient", "余额不足，请充值");
            }
            m.profile.put("Balance", String.valueOf(balance - charged));
            if (picker != null && price > 0) {
                synchronized (picker) {
                    picker.profile.put("Income", String.valueOf(Ports.number(picker.profile.getOrDefault("Income", "0")) + price));
                }
                if (charged > 0) {
                    WalletPorts.record(m, "Expend", charged, "通话消费");
                }
                WalletPorts.record(picker, "Income", price, "通话收益");
            }
            call.put("TollCount", String.valueOf(Ports.number(call.getOrDefault("TollCount", "0")) + 1));
            return Reply.success("").with("AccountBalanceTotal", balance - charged);
        }
    }
}
