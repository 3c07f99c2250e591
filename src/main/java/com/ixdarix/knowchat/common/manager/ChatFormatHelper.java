/*
 * Static helpers for chat and voice/video calls. They test server state strings against fixed
 * literals, build display text for IDs, prices, coins and scores, and copy a home-info query pack
 * into a PersonInfo. The class keeps no state, so any method can be called on its own and in any
 * order. The two type constants are the same codes that BooleanToTypeMapper returns, and the price
 * and free-minute formatters branch on them.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Chat和VOIP的一些格式化帮助类
 */
public class ChatFormatHelper {

    /**
     * Call type codes. The two type-based formatters compare against exactly these values, so any
     * other int falls through to an empty string.
     */
    public static final int TYPE_VOICE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Each boolean helper calls equals on the literal, so a null argument returns false instead of
     * throwing.
     */
    public static boolean isMyBlack(String myCertState) {
        return "MyBlack".equals(myCertState);
    }

    public static boolean isPassed(String state) {
        return "Passed".equals(state);
    }

    public static boolean isAllow(String assumeLiabilityState) {
        return "Allow".equals(assumeLiabilityState);
    }
    public static boolean isAllowAlt(String assumeLiabilityState) {
        return "Allow".equals(assumeLiabilityState);
    }

    public static boolean isCharge(String assumeLiabilityState) {
        return "Charge".equals(assumeLiabilityState);
    }

    public static boolean isYes(String isBackground) {
        return "Yes".equals(isBackground);
    }

    public static boolean isYesAlt(String isBackground) {
        return "Yes".equals(isBackground);
    }

    public static boolean isPassedAlt(String config) {
        return "Passed".equals(config);
    }

    /**
     * Parses the member number with NumberUtils.toInt and prints it as a decimal integer, so "123"
     * becomes "ID: 123".
     */
    public static String formatUserId(String memberNumber) {
        int number = NumberUtils.toInt(memberNumber);
        return String.format(Locale.getDefault(), "ID: %d", number);
    }

    /**
     * Picks the voice or video template by type. For example, TYPE_VIDEO with num 5 gives "视频:
     * 免费5分钟", while an unknown type returns "".
     */
    public static String formatFreeMinutes(int type, int num) {
        String info = "";
        if (ChatFormatHelper.TYPE_VOICE == type) {
            info = String.format(Locale.getDefault(), "语音: 免费%d分钟", num);
        } else if (ChatFormatHelper.TYPE_VIDEO == type) {
            info = String.format(Locale.getDefault(), "视频: 免费%d分钟", num);
        }
        return info;
    }

    /**
     * Works like formatFreeMinutes, but the price is inserted as a string, so it keeps whatever
     * decimal form the caller passes.
     */
    public static String formatPriceText(int type, String price) {
        String info = "";
        if (ChatFormatHelper.TYPE_VOICE == type) {
            info = String.format(Locale.getDefault(), "语音: %s聊币/分钟", price);
        } else if (ChatFormatHelper.TYPE_VIDEO == type) {
            info = String.format(Locale.getDefault(), "视频: %s聊币/分钟", price);
        }
        return info;
    }

    /**
     * Unlike the type-based formatters, this uses String.format without an explicit Locale, so it
     * formats with the default locale.
     */
    public static String formatChargePerMinute(int price) {
        return String.format("%d 聊币/分钟", price);
    }

    public static String formatCoins(int coins) {
        return String.format("%d 聊币", coins);
    }

    public static String formatScore(String score) {
        return String.format(" %s分", score);
    }

    /**
     * The number is converted with NumberUtils.toLong and concatenated before formatting, so the
     * format string holds no placeholders.
     */
    public static String formatNoticeNumber(String noticeNo) {
        return String.format("知聊号: " + NumberUtils.toLong(noticeNo));
    }

    /**
     * Returns true only for the exact strings "2001" and "2002"; isSpecialIdAlt below performs the
     * same test.
     */
    public static boolean isSpecialId(String id) {
        return "2001".equals(id) || "2002".equals(id);
    }

    public static boolean isMale(String sex) {
        return "Male".equals(sex);
    }

    public static boolean isFemale(String sex) {
        return "Female".equals(sex);
    }

    public static boolean isSpecialIdAlt(String id) {
        return "2001".equals(id) || "2002".equals(id);
    }

    /**
     * Builds a new PersonInfo by assigning each pack getter to a PersonInfo field in turn. Every
     * value is copied by reference without conversion.
     */
    public static PersonInfo toPersonInfo(PersonHomeInfoQueryToPack pack) {
        PersonInfo info = new PersonInfo();

        info.personId = pack.getMemberID();
        info.name = pack.getMyMemberID();
        info.nickname = pack.getMyCertState();
        info.avatar = pack.getIsAttation();
        info.sex = pack.getRelation();
        info.birthday = pack.getBlackListExists();
        info.signature = pack.getRoleType();
        info.city = pack.getRoleLevel();
        info.province = pack.getCertState();
        info.hobby = pack.getIsVip();
        info.occupation = pack.getNickname();
        info.company = pack.getIconImage3();
        info.education = pack.getGender();
        info.height = pack.getAge();
        info.weight = pack.getBirthDate();
        info.introduction = pack.getJob();
        info.school = pack.getCity();
        info.score = pack.getPickerPickedSuccRate();
        info.maritalStatus = pack.getPickerBeEvaluateMark();
        info.incomeRange = pack.getVideoPrice();
        info.shortIntro = pack.getAudioPrice();
        info.tagLine = pack.getAudioEnabled();
        info.wechat = pack.getVideoEnabled();
        info.qqNumber = pack.getFreePickTime();
        info.email = pack.getVideoButtonPlan();
        info.phone = pack.getServiceAbilityName1();
        // Each of the five service ability names is stored in its own field and is also appended
        // to interests, so interests gains five entries on each call.
        info.interests.add(pack.getServiceAbilityName1());
        info.address= pack.getServiceAbilityName2();
        info.interests.add(pack.getServiceAbilityName2());
        info.emotionState= pack.getServiceAbilityName3();
        info.interests.add(pack.getServiceAbilityName3());
        info.verified= pack.getServiceAbilityName4();
        info.interests.add(pack.getServiceAbilityName4());
        info.vipLevel= pack.getServiceAbilityName5();
        info.interests.add(pack.getServiceAbilityName5());
        info.skills = pack.getFansSum();
        info.online = pack.getDynamicSum();
        info.remark = pack.getRecievedGiftSum();
        // The raw casts to ArrayList throw ClassCastException if the pack returns any other List
        // implementation.
        info.gifts = (ArrayList) pack.getGifts();
        info.dynamics = (ArrayList) pack.getDynamicList();
        info.photoUrls = (ArrayList) pack.getShowClips();
        info.lastLogin = pack.getBroadcastStatus();
        info.ranking = pack.getGuardIconImage();
        info.memberVideos = (ArrayList) pack.getMemberVideos();
        info.level = pack.getVideoSum();
        info.badge = pack.getRoleLevelName();
        info.sign = pack.getAppearanceGrade();

        return info;
    }
}
