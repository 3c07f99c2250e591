/*
 * Builds the blacklisted-members list from an XML reply in one pull-parser pass over start and end
 * tag events. Top-level tags fill the return flag and text, member ID, init time and cursor
 * location. A Peoples tag opens a list, and each People tag opens a NearbyPerson filled by its
 * child tags. Tags with no branch are stepped over, though their child tags are still examined.
 * Any exception stops the parse and null is returned.
 */
package com.ixdarix.knowchat.network.topack.notice.contacts;

import android.util.Xml;

import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 黑名单联系人信息浏览（服务器响应数据）
 */

public class MemberBlacklistBrowseToPack extends BasicToPack {

    private String memberID;
    private String initTime;
    private String cursorLocation;
    private List<NearbyPerson> peoples;

    /**
     * The empty list here is what callers get when the reply contains no Peoples element.
     */
    public MemberBlacklistBrowseToPack(){
        this.peoples = new ArrayList<>();
    }

    public String getMemberID() {
        return memberID;
    }

    public String getInitTime() {
        return initTime;
    }

    public String getCursorLocation() {
        return cursorLocation;
    }

    public List<NearbyPerson> getPeoples() {
        return peoples;
    }

    public static MemberBlacklistBrowseToPack parse(String buffers){

        // The string is encoded with the platform default charset but decoded as UTF-8, so
        // non-ASCII nicknames survive only when those match.
        try {
            // 获取XmlPullParser解析器
            XmlPullParser parser = Xml.newPullParser();
            // 把字符串转换为输入流（因为要采用parser.setInput(InputStream inputStream,String inputEncoding)这种方法来解析）
            ByteArrayInputStream bais = new ByteArrayInputStream(buffers.getBytes());
            // 初始化XmlPullParser
            parser.setInput(bais, "utf-8");

            // The first event of a freshly set parser is START_DOCUMENT, which creates toPack
            // before any tag needs it.
            int eventType = parser.getEventType();

            MemberBlacklistBrowseToPack toPack =null;

            // Assigned at each People start tag and never cleared, so once any person exists a
            // MemberID tag fills that person; the top-level MemberID must precede the list.
            NearbyPerson person = null;

            // Created by the Peoples start tag; if a People element closes before that, add throws
            // and parse returns null.
            List<NearbyPerson> personList = null;

            //判断当前事件是否是文档结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        toPack = new MemberBlacklistBrowseToPack();
                        break;
                    case XmlPullParser.START_TAG:
                        // 判断当前事件是否是标签元素开始事件
                        String name = parser.getName(); // 获取解析器当前指向的元素的名称
                        if ("ReturnFlag".equals(name)) { // 判断当前元素是否是ReturnFlag

                            // nextText consumes the text and stops on this element's end tag, and
                            // parser.next() moves past it, so only People and Peoples end tags
                            // reach the END_TAG case.
                            toPack.returnFlag = parser.nextText(); // 获取下一个Text类型的值并为returnFlag赋值
                        } else if ("ReturnText".equals(name)) { // 判断当前元素是否是ReturnText

                            toPack.returnText = parser.nextText(); // 获取下一个Text类型的值并为returnText赋值
                        }else if ("MemberID".equals(name)) {

                            if(person!=null){
                                person.memberId = parser.nextText();
                            }else {
                                toPack.memberID = parser.nextText();
                            }

                        }else if ("InitTime".equals(name)) {

                            toPack.initTime = parser.nextText();
                        }else if ("CursorLocation".equals(name)) {

                            toPack.cursorLocation = parser.nextText();
                        }
                        else if("Peoples".equals(name)){
                            personList  = new ArrayList<>();
                        }
                        else if("People".equals(name)){
                            person = new NearbyPerson();
                        }
                        else if ("Nickname".equals(name)) {

                            person.nickname = parser.nextText(); // 获取下一个Text类型的值并为Nickname赋值
                        }
                        else if ("Gender".equals(name)) {

                            person.gender = parser.nextText(); // 获取下一个Text类型的值并为Gender赋值
                        }
                        else if ("Age".equals(name)) {

                            person.age = parser.nextText();
                        }
                        else if ("IconImage".equals(name)) {

                            person.iconImage = parser.nextText();
                        }
                        else if ("City".equals(name)) {

                            person.coverImage2 = parser.nextText();
                        }
                        else if ("RoleType".equals(name)) {

                            person.roleType = parser.nextText();
                        }
                        else if ("RoleLevel".equals(name)) {

                            person.roleLevel = parser.nextText();
                        }
                        else if ("VIPStatus".equals(name)) {

                            person.extraInfo = parser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // 判断当前事件是否是标签元素结束事件
                        String endName = parser.getName(); // 获取解析器当前指向的元素的名称
                        if("People".equals(endName)){
                            // Appending at the closing tag ensures every child tag of this People
                            // element has already been applied.
                            personList.add(person);
                        }else if("Peoples".equals(endName)){
                            // The collected list replaces the empty one from the constructor only
                            // when the Peoples element closes.
                            toPack.peoples = personList;
                        }
                        break;
                }
                eventType = parser.next(); //获取下一个解析事件
            }
            return toPack;

        }catch (Exception e){
        }
        // Returned after any caught exception, such as null input, malformed XML, or a person
        // field tag before the first People tag.
        return null;
    }
}
