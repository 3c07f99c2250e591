/*
 * Parses the server's XML reply for the invitation-reward ranking into a paging index and a list
 * of InvitationReward rows. The constructor is private, so only parse can create an instance. The
 * parser keeps two pieces of state across events: the list opened by an InvitionRewards start tag,
 * and the row opened by each InvitionReward start tag. End tags append the row to the list, and
 * the closing InvitionRewards hands the list to rewards.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 邀请奖励榜列表实体
 */
public class InvitationRewardList extends BaseResponse {


    public String startIndex = ""; //分页下标

    /**
     * Starts as an empty list, so a reply without an InvitionRewards element still yields an
     * empty, non-null rewards list.
     */
    public List<InvitationReward> rewards = new ArrayList<InvitationReward>();

    private InvitationRewardList() {}

    /**
     * 解析邀请奖励榜列表响应
     *
     * @param XmlStr XML字符串
     * @return
     */
    public static InvitationRewardList parse(String XmlStr) {
        InvitationRewardList bean = null;
        try {
            XmlPullParser xmlpullparser = Xml.newPullParser();
            xmlpullparser.setInput(new ByteArrayInputStream(XmlStr.getBytes()), "utf-8");
            int evtType = xmlpullparser.getEventType();
            List<InvitationReward> beanList = null;
            InvitationReward rewardBean = null;
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_TAG:
                        String tag = xmlpullparser.getName();
                        if ("ReturnFlag".equals(tag)) {
                            bean.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(tag)) {
                            bean.returnText = xmlpullparser.nextText();
                        } else if ("StartIndex".equals(tag)) {
                            // Kept as text exactly as returned.
                            bean.startIndex = xmlpullparser.nextText();
                        } else if ("InvitionRewards".equals(tag)) {
                            beanList = new ArrayList<InvitationReward>();
                        } else if ("InvitionReward".equals(tag)) {
                            rewardBean = new InvitationReward();
                        } else if (rewardBean != null) {
                            if ("MemberID".equals(tag)) {
                                rewardBean.memberId = xmlpullparser.nextText();
                            } else if ("IconImage".equals(tag)) {
                                rewardBean.iconImage = xmlpullparser.nextText();
                            } else if ("HonorReward".equals(tag)) {
                                rewardBean.honorReward = xmlpullparser.nextText();
                            } else if ("IncomeReward".equals(tag)) {
                                rewardBean.incomeReward = xmlpullparser.nextText();
                            } else if ("RegisterReward".equals(tag)) {
                                rewardBean.registerReward = xmlpullparser.nextText();
                            } else if ("CallReward".equals(tag)) {
                                rewardBean.callReward = xmlpullparser.nextText();
                            } else if ("ChargeReward".equals(tag)) {
                                rewardBean.chargeReward = xmlpullparser.nextText();
                            }
                        }
                        break;

                    case XmlPullParser.START_DOCUMENT:
                        bean = new InvitationRewardList();
                        break;

                    case XmlPullParser.END_TAG:
                        String endTag = xmlpullparser.getName();
                        if ("InvitionReward".equals(endTag)) {
                            // Relies on an enclosing InvitionRewards having created beanList. A
                            // row outside one throws NullPointerException, and the catch turns the
                            // whole reply into null.
                            beanList.add(rewardBean);
                        } else if ("InvitionRewards".equals(endTag)) {
                            bean.rewards = beanList;
                        }

                }
                evtType = xmlpullparser.next();
            }

        } catch (Exception e) {
            // Any exception discards everything parsed so far and returns null.
            bean = null;
        }
        return bean;
    }


}
