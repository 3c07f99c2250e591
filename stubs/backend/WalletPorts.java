// Part of the backend stand-in (see BackendServer): the Ports of wallet, VIP, coupons, invites and sharing (jobs J, K); payment Ports answer unpaid.
package backend;

import backend.BackendServer.Reply;
import backend.Ports.Member;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class WalletPorts {
    /** The prices a member may ask for a minute of a call, up to MAX_PRICE; a new price starts at DEFAULT_PRICE. */
    static final List<String> CHARGE_INTERVALS = Arrays.asList("0", "10", "20", "30", "50", "80", "100");
    static final String DEFAULT_PRICE = "10";
    static final String MAX_PRICE = "30";

    /** The coin packages on sale: coins, bonus coins, price in yuan. */
    static final String[][] COIN_PACKAGES = {{"60", "0", "6"}, {"300", "30", "30"}, {"980", "120", "98"}};
    /** The VIP packages: months, price, price before discount. */
    static final String[][] VIP_PACKAGES = {{"1", "30", "30"}, {"3", "78", "90"}, {"12", "258", "360"}};
    /** The SVIP packages: months, price, price before discount. */
    static final String[][] SVIP_PACKAGES = {{"1", "98", "98"}, {"3", "258", "294"}, {"12", "888", "1176"}};
    /** Coins of income that make a yuan that may be withdrawn: the rate of the smallest coin package. */
    static final long COINS_PER_YUAN = Long.parseLong(COIN_PACKAGES[0][0]) / Long.parseLong(COIN_PACKAGES[0][2]);
    /** The pay ways a coin package offers: 1001 Alipay, 1002 WeChat. */
    static final String PAY_WAYS = "1001,1002";
    /** The payment gateway's pages (wap pay, Alipay's notices), where the app sends an order to be paid. */
    static final String PAY_HOST = "https://pay.primary-domain.example/";
    /** Orders by trade number: member, kind, amount, state (always Unpaid: no payment service confirms one here). */
    static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong ORDER_NO = new AtomicLong(1);

    /** Each member's account records by "member:kind" (Income, Expend, Charge, Withdraw), oldest first: what moved coins or income. */
    static final Map<String, List<Map<String, Object>>> RECORDS = new ConcurrentHashMap<>();

    /** Each member's coupons (JSON names of CouponsBean), by member id. */
    static final Map<String, List<Map<String, Object>>> COUPONS = new ConcurrentHashMap<>();

    /** Who invited each member (the InvitationCode of its registration is the inviter's member id), and when it registered. */
    static final Map<String, String> INVITER = new ConcurrentHashMap<>();
    static final Map<String, String> REGISTERED_AT = new ConcurrentHashMap<>();
    /** The devices that reported their install (InvitationDetailModify), and the inviter that each device's registration named. */
    static final Map<String, Map<String, String>> DEVICES = new ConcurrentHashMap<>();
    static final Map<String, String> DEVICE_INVITER = new ConcurrentHashMap<>();

    /** Where share links point (the app's default domain); short links by long link; share tracking events. */
    static final String SHARE_DOMAIN = "primary-domain.example";
    static final Map<String, String> SHORT_LINKS = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> TRACKING = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The invite page of a member, which its share words link to and its QR code holds. */
    static String invitePage(String memberId) {
        return "https://h5." + SHARE_DOMAIN + "/Invite/Index?InviteID=" + memberId;
    }

    /** Adds a record of a kind (Income, Expend, Charge) to the member's account, in this month, under the names the app reads. */
    static void record(Member m, String kind, long amount, String text) {
        RECORDS.computeIfAbsent(m.memberId + ":" + kind, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(item("Month", new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()),
                        "DetailID", "D" + ORDER_NO.getAndIncrement(), "AccountingDateTime", FeedPorts.now(),
                        "TradeAmount", String.valueOf(amount), "TradeRemark", text));
    }

    static void register(Ports ports) {
        // The Mine tab's card, with the prices and switches that the call settings store
        ports.ports.put("PersonalCentreInformationQuery", c -> ports.signedIn(c, m -> {
            Map<String, String> p = m.profile;
            long fans = ports.byId.values().stream().filter(o -> o.follows.contains(m.memberId)).count();
            long friends = ports.byId.values().stream().filter(o -> o.follows.contains(m.memberId) && m.follows.contains(o.memberId)).count();
            return Reply.success("").with("MemberID", m.memberId).with("Nickname", p.get("Nickname"))
                    .with("IconImage", p.get("IconImage3")).with("RoleType", p.get("RoleType"))
                    .with("RoleLevel", p.get("RoleLevel")).with("CertState", p.getOrDefault("CertState", "NoCert"))
                    .with("VIPStatus", p.getOrDefault("VIPStatus", "No")).with("IsSVip", p.getOrDefault("IsSVip", "0"))
                    .with("FriendCount", String.valueOf(friends)).with("FansCount", String.valueOf(fans))
                    .with("AttentionCount", String.valueOf(m.follows.size()))
                    .with("VisitorCount", String.valueOf(m.visits.size()))
                    .with("NewVisitorCount", String.valueOf(m.visits.size() - Ports.number(p.getOrDefault("VisitorsSeen", "0"))))
                    .with("ReceiveGiftCount", String.valueOf(m.gifts.size()))
                    .with("NewReceiveGiftCount", String.valueOf(m.gifts.size() - Ports.number(p.getOrDefault("GiftsSeen", "0"))))
                    .with("AudioEnabled", p.getOrDefault("AudioEnabled", "Forbid"))
                    .with("AudioPrice", p.getOrDefault("AudioPrice", "0"))
                    .with("VideoEnabled", p.getOrDefault("VideoEnabled", "Forbid"))
                    .with("VideoPrice", p.getOrDefault("VideoPrice", "0"))
                    .with("MessagePrice", p.getOrDefault("MessagePrice", "0")).with("InviteNoread", "0");
        }));
        // Who visited the member's page (the list for a VIP, the counts for all) and the gifts it received, newest
        // first; browsing them marks them seen
        ports.ports.put("MemberVisitorBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String today = FeedPorts.now().substring(0, 10);
            int todayCount = 0;
            for (Map<String, String> visit : m.visits) {
                Member v = ports.byId.get(visit.get("VisitorID"));
                todayCount += visit.get("Time").startsWith(today) ? 1 : 0;
                if (v == null) { // a cancelled account
                    continue;
                }
                list.add(0, item("MemberID", v.memberId, "RoleType", v.profile.get("RoleType"), "RoleLevel", v.profile.get("RoleLevel"),
                        "VIPStatus", v.profile.getOrDefault("VIPStatus", "No"), "Nickname", v.profile.get("Nickname"),
                        "Gender", v.profile.get("Gender"), "Age", "", "IconImage", v.profile.get("IconImage3"),
                        "City", v.profile.get("City"), "VisitTime", visit.get("Time")));
            }
            m.profile.put("VisitorsSeen", String.valueOf(m.visits.size()));
            int from = (int) Math.min(Math.max(Ports.number(c.get("CursorLocation")), 0), list.size());
            int to = Math.min(from + PAGE, list.size());
            return Reply.success("").with("MemberID", m.memberId).with("RoleType", m.profile.get("RoleType"))
                    .with("RoleLevel", m.profile.get("RoleLevel")).with("VIPStatus", m.profile.getOrDefault("VIPStatus", "No"))
                    .with("VisitorCount", String.valueOf(m.visits.size())).with("ToDayVisitorCount", String.valueOf(todayCount))
                    .with("InitTime", FeedPorts.now()).with("CursorLocation", String.valueOf(to))
                    .with("Visitors", new BackendServer.Items("Visitor", new ArrayList<>(list.subList(from, to))));
        }));
        ports.ports.put("MemberReceiveGiftBrowse", c -> ports.signedIn(c, m -> {
            Member owner = ports.byId.get(c.get("MemberID"));
            if (owner == null) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, String> gift : owner.gifts) {
                Member sender = ports.byId.get(gift.get("SenderID"));
                if (sender == null) { // a cancelled account
                    continue;
                }
                String[] g = gift(gift.get("GiftID"));
                list.add(0, item("MRGBeMemberID", sender.memberId, "Nickname", sender.profile.get("Nickname"),
                        "IconImage", sender.profile.get("IconImage3"), "RoleType", sender.profile.get("RoleType"),
                        "RoleLevel", sender.profile.get("RoleLevel"), "VIPStatus", sender.profile.getOrDefault("VIPStatus", "No"),
                        "MEGAddTime", gift.get("Time"), "GiftName", g[3], "GiftID", g[2], "MEGSum", gift.get("GiftSum"), "Price", g[4]));
            }
            if (owner == m) {
                m.profile.put("GiftsSeen", String.valueOf(owner.gifts.size()));
            }
            int from = (int) Math.min(Math.max(Ports.number(c.get("CursorLocation")), 0), list.size());
            int to = Math.min(from + PAGE, list.size());
            return Reply.success("").with("MemberID", owner.memberId).with("MyMemberID", m.memberId)
                    .with("PortType", c.get("PortType")).with("PortTypeID", c.get("PortTypeID"))
                    .with("InitTime", FeedPorts.now()).with("CursorLocation", String.valueOf(to))
                    .with("MemberReceiveGifts", new BackendServer.Items("MemberReceiveGift", new ArrayList<>(list.subList(from, to))));
        }));
        ports.ports.put("MemberReceiveGiftSumBrowse", c -> ports.signedIn(c, m -> {
            Member owner = ports.byId.get(c.get("MemberID"));
            if (owner == null) {
                return Reply.failure("Parameter_Error", "用户不存在");
            }
            Map<String, Long> sums = new LinkedHashMap<>();
            for (Map<String, String> gift : owner.gifts) {
                sums.merge(gift.get("GiftID"), Ports.number(gift.get("GiftSum")), Long::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            sums.forEach((id, sum) -> list.add(item("GiftID", id, "GiftName", gift(id)[3], "GiftImageUrl", "", "GiftSum", String.valueOf(sum))));
            return Reply.success("").with("MemberID", owner.memberId).with("Gifts", new BackendServer.Items("Gift", list));
        }));
        // The prices a provider may set, and the settings she stores
        ports.ports.put("AudioPaidChargeIntervalConfigQuery", c -> ports.signedIn(c, m -> intervals(m, "AudioPrice")));
        ports.ports.put("VideoPaidChargeIntervalConfigQuery", c -> ports.signedIn(c, m -> intervals(m, "VideoPrice")));
        ports.ports.put("AudioChargingSettingModify", c -> ports.signedIn(c, m -> setPrice(m, "AudioPrice", c.get("AudioPrice"))));
        ports.ports.put("VideoChargingSettingModify", c -> ports.signedIn(c, m -> setPrice(m, "VideoPrice", c.get("VideoPrice"))));
        ports.ports.put("AudioChargingSwitchModify", c -> ports.signedIn(c, m -> setSwitch(m, "AudioEnabled", c.get("AudioEnabled"))));
        ports.ports.put("VideoChargingSwitchModify", c -> ports.signedIn(c, m -> setSwitch(m, "VideoEnabled", c.get("VideoEnabled"))));
        ports.ports.put("NoticeChargingSettingModify", c -> ports.signedIn(c, m -> {
            // the switch sends Charge/Free: a charged message costs the lowest non-free price
            String price = "Charge".equals(c.get("NoticeCharging")) ? CHARGE_INTERVALS.get(1) : "0";
            m.profile.put("MessagePrice", price);
            return Reply.success("设置成功").with("NoticePrice", price);
        }));
        // Coin packages and an order for one (paid only when a payment service confirms it: never here)
        ports.ports.put("CurPayPackageConfigBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : COIN_PACKAGES) {
                list.add(item("ChargeKnowCoin", p[0], "AdditionalKnowCoin", p[1], "Total_Fee", p[2], "ShowLabel", "",
                        "ShowRemark", "", "ChargeType", PAY_WAYS, "WeiXinPaySwitch", "2", "PayTypeSlogan", ""));
            }
            return Reply.success("").with("TitleLevel", m.profile.get("TitleLevel")).with("WeiXinPaySwitch", "2")
                    .with("CurPayPackages", new BackendServer.Items("CurPayPackage", list));
        }));
        ports.ports.put("AndroidWeiXinPaySendIncrease", c -> ports.signedIn(c, m -> {
            String[] p = find(COIN_PACKAGES, 2, c.get("Total_fee"));
            if (p == null || !p[0].equals(c.get("Chargeknowcoin"))) {
                return Reply.failure("Package_Error", "充值套餐不存在");
            }
            return weChatOrder(m, "Coin", p[2], p[0]);
        }));
        // An order of a coin package by Alipay (the gateway's wap page, or the SDK with an order signed here) or
        // WeChat's wap page
        ports.ports.put("AliTradePaySendIncrease", c -> ports.signedIn(c, m -> coinOrder(c, m, "AliPayWap")));
        ports.ports.put("WeiXinPaySendWapIncrease", c -> ports.signedIn(c, m -> coinOrder(c, m, "WeiXinWap")));
        ports.ports.put("AliPaySendIncrease", c -> ports.signedIn(c, m -> coinOrder(c, m, "AliPayNotify")));
        ports.ports.put("RSASignQuery", c -> ports.signedIn(c, m -> c.get("Content").isEmpty()
                ? Reply.failure("Parameter_Error", "签名内容为空") : Reply.success("").with("SignContent", rsaSign(c.get("Content")))));
        // What a member may withdraw is her income (coins that calls earned her) in yuan, to her WeChat or her
        // Alipay/bank account
        ports.ports.put("MyWithdrawAmountQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("MemberID", m.memberId).with("AccountBalanceTotal", String.valueOf(withdrawable(m)))
                .with("CanWithdrawAmount", String.valueOf(withdrawable(m)))
                .with("BankCardName", m.profile.get("BankCardName")).with("BankCardNo", m.profile.get("BankCardNo"))));
        ports.ports.put("WeChatAccountQuery", c -> ports.signedIn(c, m -> m.profile.containsKey("WeChatOpenID")
                ? Reply.success("").with("WeChatAccountExist", "Have").with("OpenID", m.profile.get("WeChatOpenID"))
                        .with("WeChatNickName", m.profile.get("WeChatNickName"))
                : Reply.success("").with("WeChatAccountExist", "None")));
        ports.ports.put("WeChatAccountIncrease", c -> ports.signedIn(c, m -> {
            if (c.get("OpenID").isEmpty() || c.get("UnionID").isEmpty()) {
                return Reply.failure("Parameter_Error", "微信授权信息为空");
            }
            m.profile.put("WeChatOpenID", c.get("OpenID"));
            m.profile.put("WeChatUnionID", c.get("UnionID"));
            m.profile.put("WeChatNickName", c.get("WeChatNickName"));
            return Reply.success("绑定成功");
        }));
        ports.ports.put("BankCardQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("BankCardName", m.profile.get("BankCardName")).with("BankCardNo", m.profile.get("BankCardNo"))));
        ports.ports.put("BankCardIncrease", c -> ports.signedIn(c, m -> saveAccount(c, m, false)));
        ports.ports.put("BankCardModify", c -> ports.signedIn(c, m -> saveAccount(c, m, true)));
        ports.ports.put("WithdrawVerify", c -> ports.signedIn(c, m -> withdrawVerify(m, withdrawable(m))));
        ports.ports.put("WeChatWithdrawVerify", c -> ports.signedIn(c, m -> !c.get("OpenID").equals(m.profile.get("WeChatOpenID"))
                ? Reply.failure("AccountNone_Error", "提现账户不存在") : withdrawVerify(m, Ports.number(c.get("Amount")))));
        ports.ports.put("WithdrawIncrease", c -> ports.signedIn(c, m -> !c.get("BankCardNo").equals(m.profile.get("BankCardNo"))
                ? Reply.failure("AccountNone_Error", "提现账户不存在") : withdraw(c, m, m.profile.get("BankCardName") + " " + c.get("BankCardNo"))));
        ports.ports.put("WeChatWithdrawIncrease", c -> ports.signedIn(c, m -> !c.get("OpenID").equals(m.profile.get("WeChatOpenID"))
                ? Reply.failure("AccountNone_Error", "提现账户不存在") : withdraw(c, m, "微信 " + m.profile.get("WeChatNickName"))));
        ports.ports.put("WithdrawQuery", c -> ports.signedIn(c, m -> {
            for (Map<String, Object> w : RECORDS.getOrDefault(m.memberId + ":Withdraw", new ArrayList<>())) {
                if (w.get("WithdrawID").equals(c.get("WithdrawID"))) {
                    return Reply.success("").with("WithdrawID", w.get("WithdrawID")).with("Amount", w.get("Amount"))
                            .with("WithdrawTime", w.get("WithdrawTime")).with("WithdrawAccount", w.get("WithdrawAccount"))
                            .with("StepFlagName", "提现中").with("StepText", "提现申请已提交，等待审核");
                }
            }
            return Reply.failure("Parameter_Error", "提现记录不存在");
        }));
        // The account records of one month, a page at a time
        ports.ports.put("AccountIncomeBrowse", c -> ports.signedIn(c, m -> records(c, m, "Income", "Incomes", "ThisMonthIncomeAmount", "TradeAmount")));
        ports.ports.put("AccountExpendBrowse", c -> ports.signedIn(c, m -> records(c, m, "Expend", "Expends", "ThisMonthExpendAmount", "TradeAmount")));
        ports.ports.put("AccountChargeBrowse", c -> ports.signedIn(c, m -> records(c, m, "Charge", "Charges", "ThisMonthChargeAmount", "TradeAmount")));
        ports.ports.put("WithdrawBrowse", c -> ports.signedIn(c, m -> records(c, m, "Withdraw", "Withdraws", "ThisMonthWithdrawAmount", "Amount")));
        // A coupon is made for calls with one provider (8折, for a week); the member's coupons
        ports.ports.put("GenerateCoupon", c -> ports.signedIn(c, m -> {
            Member provider = ports.byId.get(c.get("BeMemberID"));
            if (provider == null || provider == m) {
                return Reply.failure("Parameter_Error", "对方不存在");
            }
            Map<String, Object> coupon = item("Unid", "K" + ORDER_NO.getAndIncrement(), "MemberID", m.memberId,
                    "BeMemberID", provider.memberId, "BeNickname", provider.profile.get("Nickname"), "Discount", "0.8",
                    "CouponState", "1", "ExpirationDate", java.time.LocalDate.now().plusDays(7).toString(),
                    "IconImage2", provider.profile.get("IconImage3"));
            COUPONS.computeIfAbsent(m.memberId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(coupon);
            Reply r = Reply.success("领取成功");
            r.putAll(coupon);
            return r;
        }));
        ports.ports.put("GetMyCouponsBrowse", c -> ports.signedIn(c, m -> Reply.success("")
                .with("MyCouponAlls", new ArrayList<>(COUPONS.getOrDefault(m.memberId, new ArrayList<>())))));
        // The invite page: the invite cash (InviteCash, in yuan, earned by invitees' spending: none here) and the invitees
        ports.ports.put("InvitationBalanceQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("InvitationBalanceRMB", m.profile.getOrDefault("InviteCash", "0"))
                .with("I_InviteMaleAndFemaleReward", m.profile.getOrDefault("InviteReward", "0"))));
        ports.ports.put("InvitationPageInfoQuery", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member invitee : invitees(ports, m)) {
                list.add(item("IconImage3", invitee.profile.get("IconImage3"), "IsActive", invitee.perfect() ? "1" : "0"));
            }
            return Reply.success("").with("MyMoney", m.profile.getOrDefault("InviteReward", "0"))
                    .with("InvitationBalanceAmount", m.profile.getOrDefault("InviteCash", "0"))
                    .with("IsShowButton", "1").with("InvitationList", list);
        }));
        ports.ports.put("InviteCashInTheLanternBrowse", c -> ports.signedIn(c, m -> Reply.success("")
                .with("WithdrawalsRecordList", new ArrayList<>())));
        ports.ports.put("DirectInviterBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member invitee : invitees(ports, m)) {
                list.add(item("DirectInviterID", invitee.memberId, "MemberID", invitee.memberId,
                        "Nickname", invitee.profile.get("Nickname"), "IconImage3", invitee.profile.get("IconImage3"),
                        "RegisterDateTime", REGISTERED_AT.get(invitee.memberId)));
            }
            int from = (int) Math.min(Math.max(Ports.number(c.get("CursorLocation")), 0), list.size());
            int to = Math.min(from + PAGE, list.size());
            return Reply.success("").with("CursorLocation", String.valueOf(to))
                    .with("DirectInviters", new BackendServer.Items("DirectInviter", new ArrayList<>(list.subList(from, to))));
        }));
        ports.ports.put("InvitationRewardBrowseV1", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Member invitee : invitees(ports, m)) {
                // what an invitee's calls, charges and honor income earned the inviter: nothing is paid here
                list.add(item("MemberID", invitee.memberId, "NickName", invitee.profile.get("Nickname"),
                        "IconImage", invitee.profile.get("IconImage3"), "HonorReward", "0", "IncomeReward", "0",
                        "CallReward", "0", "ChargeReward", "0"));
            }
            int from = (int) Math.min(Math.max(Ports.number(c.get("StartIndex")), 0), list.size());
            int to = Math.min(from + PAGE, list.size());
            return Reply.success("").with("StartIndex", String.valueOf(to)).with("FemaleTotalReward", "0")
                    .with("HonorTotalReward", "0").with("IncomeTotalReward", "0").with("MaleTotalReward", "0")
                    .with("CallTotalReward", "0").with("ChargeTotalReward", "0")
                    .with("InvitationRewards", new BackendServer.Items("InvitationReward", new ArrayList<>(list.subList(from, to))));
        }));
        // Withdrawing or converting invite cash: never more than the member holds (InviteCash, in yuan)
        ports.ports.put("WithdrawAccountQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("CurBalanceAmount", m.profile.getOrDefault("InviteCash", "0"))
                .with("IsFirstWithdraw", m.profile.containsKey("InviteWithdrawn") ? "0" : "1")
                .with("ShowText", "").with("BankCardName", m.profile.get("BankCardName"))
                .with("BankCardNo", m.profile.get("BankCardNo")).with("OpenID", m.profile.get("WeChatOpenID"))
                .with("WeChatNickName", m.profile.get("WeChatNickName"))));
        ports.ports.put("WeChatInvitationIncrease", c -> ports.signedIn(c, m -> inviteWithdraw(m, c.get("Amount"))));
        ports.ports.put("AliInvitationIncrease", c -> ports.signedIn(c, m -> inviteWithdraw(m, c.get("Amount"))));
        ports.ports.put("InvitationConvertIncrease", c -> ports.signedIn(c, m -> {
            // the amount is in fen; each yuan of invite cash becomes 100 coins
            long fen = Ports.number(c.get("InvitationConvertAmount"));
            if (fen <= 0 || fen > Ports.number(m.profile.getOrDefault("InviteCash", "0")) * 100) {
                return Reply.failure("OverLimit_Error", "可兑换金额不足");
            }
            m.profile.put("InviteCash", String.valueOf(Ports.number(m.profile.getOrDefault("InviteCash", "0")) - fen / 100));
            m.profile.put("Balance", String.valueOf(Ports.number(m.profile.getOrDefault("Balance", "0")) + fen));
            record(m, "Income", fen, "邀请奖励兑换");
            return Reply.success("兑换成功");
        }));
        // The share words (invite link and poster, for men 10010 and women 10011), short links and share tracking
        ports.ports.put("AppWordConfigBrowseNew", c -> {
            String id = c.member == null ? c.get("MemberID") : c.member.memberId;
            String page = invitePage(id);
            List<Map<String, Object>> list = new ArrayList<>();
            int n = 0;
            for (String type : new String[]{"10010", "10011"}) {
                for (String show : new String[]{"1", "2"}) {
                    list.add(item("Unid", "W" + (++n), "WordType", type, "ShowType", show,
                            "Title", "知聊邀请", "Descript", "邀请好友，赢邀请奖励", "Cuewords", "邀请好友，赢邀请奖励",
                            "JumpUrl", page, "WeChatJumpUrl", page + "&Channel=WeiXin", "QqJumpUrl", page + "&Channel=QQ",
                            "ImageUrl", ""));
                }
            }
            return Reply.success("").with("MemberID", id).with("DefaultShowType", "1").with("AppWordConfigs", list);
        });
        ports.ports.put("GenerateShortChain", c -> {
            String url = c.get("PrimaryUrl");
            if (!url.startsWith("http")) {
                return Reply.failure("Parameter_Error", "链接无效");
            }
            String code = SHORT_LINKS.computeIfAbsent(url, u -> Long.toString(ORDER_NO.getAndIncrement(), 36));
            return Reply.success("").with("ShortUrl", "https://s." + SHARE_DOMAIN + "/" + code);
        });
        ports.ports.put("AppInvitationTracking", c -> {
            TRACKING.add(item("EventID", c.get("EventID"), "EventType", c.get("EventType"), "ParentID", c.get("ParentID"),
                    "MemberID", c.get("MemberID")));
            return Reply.success("");
        });
        // A registration that names an inviter (its InvitationCode) is kept as that member's invitee
        for (String port : new String[]{"PhoneLoginVest", "PhoneRegisterVest", "AuthorizeUserRegisterNew"}) {
            java.util.function.Function<BackendServer.Call, Reply> registration = ports.ports.get(port);
            ports.ports.put(port, c -> {
                boolean known = ports.byAccount.containsKey(Ports.phone(c)) || ports.byAccount.containsKey(
                        c.get("UserType") + ":" + (c.get("UnionID").isEmpty() ? c.get("UserID") : c.get("UnionID")));
                Reply r = registration.apply(c);
                Object id = r.get("MemberID");
                if (!known && id != null && String.valueOf(r.get("ReturnFlag")).startsWith("#SUCCESS#")) {
                    REGISTERED_AT.putIfAbsent(id.toString(), java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                    Member inviter = ports.byId.get(c.get("InvitationCode"));
                    if (inviter != null && !inviter.memberId.equals(id)) {
                        INVITER.putIfAbsent(id.toString(), inviter.memberId);
                        if (!c.get("MobileUnid").isEmpty()) {
                            DEVICE_INVITER.putIfAbsent(c.get("MobileUnid"), inviter.memberId);
                        }
                    }
                }
                return r;
            });
        }
        // An install reports its device; a device that a registration already tied to an inviter is matched to him
        ports.ports.put("InvitationDetailModify", c -> {
            if (c.get("MobileUnid").isEmpty()) {
                return Reply.failure("Parameter_Error", "设备标识为空");
            }
            DEVICES.put(c.get("MobileUnid"), new ConcurrentHashMap<>(c.fields));
            return Reply.success("").with("InvitationCode", DEVICE_INVITER.get(c.get("MobileUnid")));
        });
        ports.ports.put("InvitationDetailQuery", c -> DEVICE_INVITER.containsKey(c.get("MobileUnid"))
                ? Reply.success("").with("InvitationCode", DEVICE_INVITER.get(c.get("MobileUnid")))
                : Reply.failure("Match_None", "未匹配到邀请人"));
        // The member's invite QR code, an image of the share domain
        ports.ports.put("MemberQRCodeQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("QRCodeURL", "http://" + c.host + "/QRCode?InviteID=" + m.memberId)));
        // Invite cash withdrawn (in yuan), never more than the member holds; the reply is the cash left
        ports.ports.put("InvitationWithdrawMoney", c -> ports.signedIn(c, m -> {
            Reply r = inviteWithdraw(m, c.get("WithdrawMoney"));
            return r.with("InvitationBalanceAmount", m.profile.getOrDefault("InviteCash", "0"));
        }));
        // VIP packages and an order for one
        ports.ports.put("VipPayPackageConfigBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : VIP_PACKAGES) {
                list.add(item("MonthNum", p[0], "Total_Fee", p[1], "OriginalTotal_Fee", p[2], "TitleLevel", "",
                        "Discount", "", "IsWeiXinShow", "Yes", "PackageTitle", p[0] + "个月", "PayTypeSlogan", ""));
            }
            return Reply.success("").with("WeiXinPaySwitch", "2").with("DefaultMonths", VIP_PACKAGES[0][0])
                    .with("VipPayPackages", new BackendServer.Items("VipPayPackage", list))
                    .with("VipPayRollImages", new BackendServer.Items("VipPayRollImage", new ArrayList<>()));
        }));
        ports.ports.put("VIPAndroidWeiXinPaySendIncrease", c -> ports.signedIn(c, m -> {
            String[] p = find(VIP_PACKAGES, 0, c.get("MonthNum"));
            if (p == null || !p[1].equals(c.get("Total_Fee"))) {
                return Reply.failure("Package_Error", "会员套餐不存在");
            }
            return weChatOrder(m, "Vip", p[1], p[0]);
        }));
        ports.ports.put("VIPAliTradePaySendIncrease", c -> ports.signedIn(c, m -> vipOrder(c, m, VIP_PACKAGES, "Vip", "AliPayWap")));
        ports.ports.put("VIPWeiXinWapPaySendIncrease", c -> ports.signedIn(c, m -> vipOrder(c, m, VIP_PACKAGES, "Vip", "WeiXinWap")));
        ports.ports.put("VIPAliPaySendIncrease", c -> ports.signedIn(c, m -> vipOrder(c, m, VIP_PACKAGES, "Vip", "AliPayNotify")));
        // The SVIP packages (for women) and their orders; VIPStateQuery tells whether the member holds SVIP
        ports.ports.put("SVipPayPackageConfigBrowse", c -> ports.signedIn(c, m -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : SVIP_PACKAGES) {
                list.add(item("MonthNum", p[0], "Total_Fee", p[1], "OriginalTotal_Fee", p[2], "IsWeiXinShow", "Yes",
                        "LabelText", "", "LabelIcon", "", "PayTypeSlogan", ""));
            }
            return Reply.success("").with("WeiXinPaySwitch", "2").with("SVipPayPackageConfigObjects", list)
                    .with("SVipPayRollImages", new ArrayList<>());
        }));
        ports.ports.put("SVIPAliTradePaySendIncrease", c -> ports.signedIn(c, m -> vipOrder(c, m, SVIP_PACKAGES, "SVip", "AliPayWap")));
        ports.ports.put("SVIPWeiXinWapPaySendIncrease", c -> ports.signedIn(c, m -> vipOrder(c, m, SVIP_PACKAGES, "SVip", "WeiXinWap")));
        ports.ports.put("SVIPAndroidWeiXinPaySendIncrease", c -> ports.signedIn(c, m -> {
            String[] p = find(SVIP_PACKAGES, 0, c.get("MonthNum"));
            return p == null || !p[1].equals(c.get("Total_Fee")) ? Reply.failure("Package_Error", "会员套餐不存在")
                    : weChatOrder(m, "SVip", p[1], p[0]);
        }));
        ports.ports.put("VIPStateQuery", c -> ports.signedIn(c, m -> Reply.success("")
                .with("SvipState", m.profile.getOrDefault("IsSVip", "0"))));
    }

    /** A coin package's order (the package by its price), to be paid on a page of the gateway. */
    private static Reply coinOrder(BackendServer.Call c, Member m, String page) {
        String[] p = find(COIN_PACKAGES, 2, c.get("Total_Fee"));
        if (p == null) {
            return Reply.failure("Package_Error", "充值套餐不存在");
        }
        return payOrder(c, m, "Coin", p[2], p[0], page);
    }

    /** A VIP or SVIP package's order (months and price must match a package), to be paid on a page of the gateway. */
    private static Reply vipOrder(BackendServer.Call c, Member m, String[][] packages, String kind, String page) {
        String[] p = find(packages, 0, c.get("MonthNum"));
        if (p == null || !p[1].equals(c.get("Total_Fee"))) {
            return Reply.failure("Package_Error", "会员套餐不存在");
        }
        return payOrder(c, m, kind, p[1], p[0], page);
    }

    /** An unpaid order under the app's own trade number; the gateway page (wap pay) or the notice address (SDK pay). */
    private static Reply payOrder(BackendServer.Call c, Member m, String kind, String fee, String amount, String page) {
        String tradeNo = c.get("Out_Trade_No");
        if (tradeNo.isEmpty() || ORDERS.containsKey(tradeNo)) {
            return Reply.failure("Order_Error", "订单号无效");
        }
        Map<String, String> order = new ConcurrentHashMap<>();
        order.put("MemberID", m.memberId);
        order.put("Kind", kind);
        order.put("Total_Fee", fee);
        order.put("Amount", amount);
        order.put("State", "Unpaid");
        ORDERS.put(tradeNo, order);
        return Reply.success("下单成功").with("PostUrl", PAY_HOST + page).with("NotifyUrl", PAY_HOST + page);
    }

    /** The stand-in's own key for the Alipay order signature (the real server holds the merchant's). */
    private static final java.security.KeyPair SIGN_KEY;

    static {
        try {
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            SIGN_KEY = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String rsaSign(String content) {
        try {
            java.security.Signature signature = java.security.Signature.getInstance("SHA1withRSA");
            signature.initSign(SIGN_KEY.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return java.util.Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The yuan that the member's income (in coins) allows her to withdraw. */
    private static long withdrawable(Member m) {
        return Ports.number(m.profile.getOrDefault("Income", "0")) / COINS_PER_YUAN;
    }

    private static Reply saveAccount(BackendServer.Call c, Member m, boolean modify) {
        if (c.get("BankCardName").isEmpty() || c.get("BankCardNo").isEmpty()) {
            return Reply.failure("Parameter_Error", "请填写完整的账户信息");
        }
        if (modify != m.profile.containsKey("BankCardNo")) {
            return Reply.failure("Parameter_Error", modify ? "提现账户不存在" : "提现账户已存在");
        }
        m.profile.put("BankCardName", c.get("BankCardName"));
        m.profile.put("BankCardNo", c.get("BankCardNo"));
        return Reply.success("保存成功");
    }

    /** A withdrawal needs a passed certification (its photo is matched with the selfie) and enough income. */
    private static Reply withdrawVerify(Member m, long amount) {
        switch (m.profile.getOrDefault("CertState", "NoCert")) {
            case "Passed":
                break;
            case "NoCert":
                return Reply.failure("Withdraw_NoCert", "提现需先完成真人认证");
            case "Waiting":
                return Reply.failure("Withdraw_Waiting", "认证资料审核中，请耐心等待");
            default:
                return Reply.failure("Withdraw_NotPassed", "认证未通过，请重新认证");
        }
        if (amount <= 0 || amount > withdrawable(m)) {
            return Reply.failure("OverLimit_Error", "超出了可提现的金额");
        }
        return Reply.success("").with("CertImageUrl", m.profile.get("CertImageUrl"));
    }

    /** The amount leaves the income, and the withdrawal waits (Applying) as the member's Withdraw record. */
    private static Reply withdraw(BackendServer.Call c, Member m, String account) {
        long amount = Ports.number(c.get("Amount"));
        synchronized (m) {
            Reply refused = withdrawVerify(m, amount);
            if (!"#SUCCESS#".equals(refused.get("ReturnFlag"))) {
                return refused;
            }
            m.profile.put("Income", String.valueOf(Ports.number(m.profile.getOrDefault("Income", "0")) - amount * COINS_PER_YUAN));
        }
        RECORDS.computeIfAbsent(m.memberId + ":Withdraw", k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(item("Month", new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date()),
                        "WithdrawID", "W" + ORDER_NO.getAndIncrement(), "Amount", String.valueOf(amount),
                        "WithdrawTime", FeedPorts.now(), "StepFlag", "Applying", "WithdrawAccount", account,
                        "WithdrawPic", c.get("WithdrawPic")));
        return Reply.success("提现申请已提交");
    }

    /** An unpaid order, and the prepay answer that the WeChat SDK needs to show it (JSON names of WeiXinPaySendIncreaseToPack). */
    private static Reply weChatOrder(Member m, String kind, String fee, String amount) {
        String tradeNo = kind.charAt(0) + m.memberId + ORDER_NO.getAndIncrement();
        Map<String, String> order = new ConcurrentHashMap<>();
        order.put("MemberID", m.memberId);
        order.put("Kind", kind);
        order.put("Total_Fee", fee);
        order.put("Amount", amount);
        order.put("State", "Unpaid");
        ORDERS.put(tradeNo, order);
        String prepay = "wx" + Integer.toHexString(tradeNo.hashCode());
        String nonce = Long.toHexString(System.nanoTime());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return Reply.success("下单成功").with("Appid", "wx-stand-in").with("Partnerid", "stand-in")
                .with("Prepay_id", prepay).with("Noncestr", nonce).with("Timestamp", time)
                .with("Sign", sign(prepay + nonce + time + fee)).with("Out_trade_no", tradeNo);
    }

    private static String sign(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] find(String[][] packages, int index, String value) {
        for (String[] p : packages) {
            if (p[index].equals(value)) {
                return p;
            }
        }
        return null;
    }

    private static final int PAGE = 20;

    /** A gift of the catalogue (NoticePorts.GIFTS) by its id. */
    private static String[] gift(String id) {
        for (String[] g : NoticePorts.GIFTS) {
            if (g[2].equals(id)) {
                return g;
            }
        }
        return new String[]{"", "", id, "", "0"};
    }

    private static Reply inviteWithdraw(Member m, String amount) {
        long yuan = Ports.number(amount);
        long cash = Ports.number(m.profile.getOrDefault("InviteCash", "0"));
        if (yuan <= 0 || yuan > cash) {
            return Reply.failure("OverLimit_Error", "可提现余额不足");
        }
        m.profile.put("InviteCash", String.valueOf(cash - yuan));
        m.profile.put("InviteWithdrawn", "Yes");
        return Reply.success("提现申请已提交");
    }

    private static List<Member> invitees(Ports ports, Member inviter) {
        List<Member> list = new ArrayList<>();
        for (Map.Entry<String, String> e : INVITER.entrySet()) {
            Member invitee = ports.byId.get(e.getKey());
            if (invitee != null && inviter.memberId.equals(e.getValue())) {
                list.add(invitee);
            }
        }
        return list;
    }

    /** The member's records of a kind in the month asked for (YearMonth yyyyMM, records carry a "Month"), from CursorLocation on. */
    private static Reply records(BackendServer.Call c, Member m, String kind, String listName, String totalName, String amountName) {
        List<Map<String, Object>> month = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> r : RECORDS.getOrDefault(m.memberId + ":" + kind, new ArrayList<>())) {
            if (c.get("YearMonth").equals(r.get("Month"))
                    && ("Withdraw".equals(kind) ? "All".equals(c.get("StepFlag")) || c.get("StepFlag").equals(r.get("StepFlag")) : true)) {
                Map<String, Object> shown = new LinkedHashMap<>(r);
                shown.remove("Month");
                month.add(shown);
                total += Ports.number(String.valueOf(r.get(amountName)));
            }
        }
        int from = (int) Math.min(Math.max(Ports.number(c.get("CursorLocation")), 0), month.size());
        int to = Math.min(from + PAGE, month.size());
        return Reply.success("").with("MemberID", m.memberId).with(totalName, String.valueOf(total))
                .with("InitTime", c.get("InitTime").isEmpty() ? String.valueOf(System.currentTimeMillis() / 1000) : c.get("InitTime"))
                .with("CursorLocation", String.valueOf(to))
                .with(listName, new BackendServer.Items(kind, new ArrayList<>(month.subList(from, to))));
    }

    private static Reply intervals(Member m, String field) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String coin : CHARGE_INTERVALS) {
            list.add(item("ChargeKnowCoin", coin));
        }
        return Reply.success("").with("ChargeIntervals", list).with("ChargeGrades", new ArrayList<>())
                .with("DefaultPrice", m.profile.getOrDefault(field, DEFAULT_PRICE)).with("RoleMaxPrice", MAX_PRICE)
                .with("RemindText", "").with("RemindJumpType", "");
    }

    private static Reply setPrice(Member m, String field, String price) {
        if (!CHARGE_INTERVALS.contains(price) || Ports.number(price) > Ports.number(MAX_PRICE)) {
            return Reply.failure("Price_Error", "该价格暂不可设置");
        }
        m.profile.put(field, price);
        return Reply.success("设置成功").with(field, price);
    }

    private static Reply setSwitch(Member m, String field, String flag) {
        if (!"Allow".equals(flag) && !"Forbid".equals(flag)) {
            return Reply.failure("Parameter_Error", "参数错误");
        }
        m.profile.put(field, flag);
        return Reply.success("设置成功").with(field, flag);
    }

    static Map<String, Object> item(Object... pairs) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            item.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return item;
    }
}
