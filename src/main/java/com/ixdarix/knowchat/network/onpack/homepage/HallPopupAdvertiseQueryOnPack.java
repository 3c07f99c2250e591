/*
 * Builds a hand-written XML query that holds the cached member ID and an AdvPage value passed in
 * by the caller. The four public constants are the page names this class offers for that value.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

public class HallPopupAdvertiseQueryOnPack extends BasicOnPack {

    private static final String REQUEST_CODE = "12_112";

    private String memberID = PrefsCache.getMemberId();              // 会员编号
    /**
     * Taken as given: the constructor does not check it against the constants, and a null value is
     * written into the XML as the text null.
     */
    private String advPage;      // 投放类别 广告查询 公共变量

    public static final String RecommendPopupAdvertise = "RecommendPopupAdvertise"; // 主页推荐页
    public static final String FreePopupAdvertise = "FreePopupAdvertise";           // 主页今日免费页
    public static final String PopularPopupAdvertise = "PopularPopupAdvertise";     // 主页人气页
    public static final String RookiePopupAdvertise = "RookiePopupAdvertise";       // 主页新秀页

    public HallPopupAdvertiseQueryOnPack(String advPage) {
        this.advPage = advPage;
    }

    @Override
    public String getXml() {
        StringBuffer on = new StringBuffer();
        on.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>").
                append("<HallPopupAdvertiseQueryOnPack>").
                append("<MemberID>"+ memberID +"</MemberID>").
                append("<AdvPage>"+ advPage +"</AdvPage>").
                append("</HallPopupAdvertiseQueryOnPack>");
        return on.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }

}
