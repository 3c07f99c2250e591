/*
 * Turns an XML withdrawal-browse reply into a WithdrawBrowseToPack by walking it once with a pull
 * parser. Element depth decides where a value goes. Depth-2 children of the root fill the
 * top-level fields, a depth-3 Withdraw starts a new WithdrawRecordBean, and depth-4 children fill
 * that bean. Closing tags commit the work: each Withdraw end appends the bean, and the Withdraws
 * end stores the list as data. Any exception makes the whole result null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.WithdrawRecordBean;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 提现浏览获取结果的解析包。
 */

public class WithdrawBrowseToPack extends BasicWalletRecordToPack<WithdrawRecordBean> {

    public static WithdrawBrowseToPack parse(String xmlObj) {
        // Stays null until the START_DOCUMENT event creates the instance, so every later field
        // write relies on that event coming first.
        WithdrawBrowseToPack retObj = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xmlObj.getBytes()), "utf-8");
            int type;
            int depth;
            String currentTag;
            List<WithdrawRecordBean> withdraws = null;
            WithdrawRecordBean withdraw = null;
            // Reads the current event and handles it, then advances with next() at the bottom of
            // the loop; the loop stops at END_DOCUMENT.
            while ((type = xmlPullParser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        retObj = new WithdrawBrowseToPack();
                        break;

                    case XmlPullParser.START_TAG:
                        currentTag = xmlPullParser.getName();
                        depth = xmlPullParser.getDepth();
                        // Depth counts from 1 at the root, so for
                        // <Root><Withdraws><Withdraw><Amount> the depths are 2, 3 and 4.
                        if (depth == 2) {
                            if ("ReturnFlag".equals(currentTag)) {
                                // nextText() returns the element's text and leaves the parser on
                                // its end tag, so the next() at the loop bottom steps past it and
                                // the END_TAG case never sees leaf tags.
                                retObj.returnFlag = xmlPullParser.nextText();
                            } else if ("ReturnText".equals(currentTag)) {
                                retObj.returnText = xmlPullParser.nextText();
                            } else if ("DownloadUrl".equals(currentTag)) {
                                retObj.downloadUrl = xmlPullParser.nextText();
                            } else if ("MemberID".equals(currentTag)) {
                                retObj.memberID = xmlPullParser.nextText();
                            } else if ("ThisMonthWithdrawAmount".equals(currentTag)) {
                                retObj.thisMonthAmount = xmlPullParser.nextText();
                            } else if ("InitTime".equals(currentTag)) {
                                retObj.initTime = xmlPullParser.nextText();
                            } else if ("CursorLocation".equals(currentTag)) {
                                retObj.cursorLocation = NumberUtils.toInt(xmlPullParser.nextText());
                            } else if ("Withdraws".equals(currentTag)) {
                                // A fresh list is made at each Withdraws start, and rows are
                                // collected only after this.
                                withdraws = new ArrayList<>();
                            }
                        } else if (depth == 3) {
                            if ("Withdraw".equals(currentTag)) {
                                // The depth-4 branches below write into the most recent bean made
                                // here.
                                withdraw = new WithdrawRecordBean();
                            }
                        } else if (depth == 4) {
                            if ("WithdrawID".equals(currentTag)) {
                                withdraw.setWithdrawID(xmlPullParser.nextText());
                            } else if ("Amount".equals(currentTag)) {
                                withdraw.setAmount(xmlPullParser.nextText());
                            } else if ("WithdrawTime".equals(currentTag)) {
                                withdraw.setWithdrawTime(xmlPullParser.nextText());
                            } else if ("StepFlag".equals(currentTag)) {
                                withdraw.setStepFlag(xmlPullParser.nextText());
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        currentTag = xmlPullParser.getName();
                        if ("Withdraw".equals(currentTag)) {
                            // If a Withdraw closes before any Withdraws has opened, the list is
                            // still null, so this add throws and the catch returns null.
                            withdraws.add(withdraw);
                        } else if ("Withdraws".equals(currentTag)) {
                            // The list reaches the result only here, when its closing tag is read.
                            retObj.data = withdraws;
                        }
                        break;

                    default:
                        break;
                }
                xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a partly parsed result is not returned
            retObj = null;
        }
        return retObj;
    }

}
