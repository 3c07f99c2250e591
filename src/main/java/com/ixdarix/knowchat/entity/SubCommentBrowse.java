/*
 * Requests second-level replies under a first-level comment of a social-feed post, starting from a
 * cursor position, and parses the reply. The constructor takes the viewer, post, post author,
 * initial request time, cursor and parent comment ID, and toXml writes them into the body for the
 * DynamicSubCommentBrowse port. fromXml builds a new instance from the reply, links each parsed
 * reply to the CommentItem passed in, and collects them in subComments. Any exception makes it
 * return null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * @categroy 在线社交动态二级评论查询
 */
public class SubCommentBrowse extends BaseResponse
{
    // 协议版本号
  	public final String protocolVersion = "15_136";
    // 本人用户ID
    public String myMemberId = "";
	// 动态ID
    public String dynamicId = "";
    // 动态作者ID
    public String dynamicMemberId = "";
    // 首次请求时间
    public String initTime = "";
    // 内容查询游标起始位置
    public int cursorLocation;
    // 一级评论ID
    public String firstCommentId = "";
    // 二级评论
    public ArrayList<CommentItem> subComments = null;
    
    /**
     * Only fromXml calls this. Fields absent from the reply keep their empty defaults, and
     * subComments stays null until a SubCommentList end tag.
     */
    private SubCommentBrowse()
    {
    }

    public SubCommentBrowse(String myMemberId, String dynamicId, String dynamicMemberId, String initTime, int cursorLocation, String firstCommentId)
    {
    	this.myMemberId = myMemberId;
    	this.dynamicId = dynamicId;
    	this.dynamicMemberId = dynamicMemberId;
    	this.initTime = initTime;
    	this.cursorLocation = cursorLocation;
    	this.firstCommentId = firstCommentId;
    }

    public String buildRequestUrl() {
        // 产生请求唯一标识
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // 服务器URL
        String url = ServerConfig.serverAddress + ServerConfig.contextPath + "PortCall?";
        return url + "Unid=" + unid + "&Port=DynamicSubCommentBrowse";
    }

    /**
     * Values go in unescaped. cursorLocation is written as a decimal int, so 20 becomes
     * <CursorLocation>20</CursorLocation>.
     */
    public String toXml() {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
    	buffer.append("<DynamicSubCommentBrowseOnPack>");
    	buffer.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
    	buffer.append("<DynamicID>" + dynamicId + "</DynamicID>");
    	buffer.append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>");
    	buffer.append("<InitTime>" + initTime + "</InitTime>");
    	buffer.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
    	buffer.append("<FirstCommentID>" + firstCommentId + "</FirstCommentID>");
    	buffer.append("</DynamicSubCommentBrowseOnPack>");
        return buffer.toString();
    }

    /**
     * Only InitTime, DynamicID and CursorLocation are read back into request fields; myMemberId,
     * dynamicMemberId and firstCommentId stay empty in the result. parentComment is stored on each
     * reply without being read, so a null argument is passed through unchanged.
     */
    public static SubCommentBrowse fromXml(String xml, CommentItem parentComment) {
    	SubCommentBrowse result = null;
        try {
        	// 常见一个解析xml的对象
            XmlPullParser parser = Xml.newPullParser();
            // 解析xml文件 (第一个参数时要解析的xml文件内容，第二个是xml的编码方式)
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // 获取解析的事件类型
            int eventType = parser.getEventType();
            SubCommentBrowse subCommentBrowse = null;
            // These locals persist across loop iterations. A SubCommentList start creates the
            // list, a SubComment start creates the item, the following field tags fill it, and the
            // SubComment end tag appends it.
            ArrayList<CommentItem> subComments = null;
            CommentItem comment = null;
            // 解析完成结束循环
            while (eventType != XmlPullParser.END_DOCUMENT) {
            	switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                	subCommentBrowse = new SubCommentBrowse();
                break;
                case XmlPullParser.START_TAG:
                	String startTag = parser.getName();
                	if ("ReturnFlag".equals(startTag)) {
                		subCommentBrowse.returnFlag = parser.nextText();
                	} else if ("ReturnText".equals(startTag)) {
                		subCommentBrowse.returnText = parser.nextText();
                	} else if ("InitTime".equals(startTag)) {
                		subCommentBrowse.initTime = parser.nextText();
                	} else if ("DynamicID".equals(startTag)) {
                		subCommentBrowse.dynamicId = parser.nextText();
                	} else if ("CursorLocation".equals(startTag)) {
            			subCommentBrowse.cursorLocation = NumberUtils.toInt(parser.nextText());
                	} else if ("SubCommentList".equals(startTag)) {
                		subComments = new ArrayList<CommentItem>();
                	} else if ("SubComment".equals(startTag)) {
                		// All replies in one result share this single parentComment reference.
                		comment = new CommentItem();
                		comment.parentComment = parentComment;
                	} else if ("DynamicCommentID".equals(startTag)) {
                		comment.commentId = parser.nextText();
                 	} else if ("MemberID".equals(startTag)) {
            			comment.memberId = parser.nextText();
                	} else if ("Nickname".equals(startTag)) {
                		comment.nickname = parser.nextText();
            		} else if ("IconImage".equals(startTag)) {
            			comment.iconImage = parser.nextText();
                    } else if ("Content".equals(startTag)) {
                        comment.content = parser.nextText();
               		} else if ("AddTime".equals(startTag)) {
            			comment.addTime = parser.nextText();
               		} else if ("CommentDepth".equals(startTag)) {
               			comment.commentDepth = NumberUtils.toInt(parser.nextText());
            		} else if ("FirstCommentID".equals(startTag)) {
                         comment.firstCommentId = parser.nextText();
                     } else if ("BeMemberID".equals(startTag)) {
                    		comment.beMemberId = parser.nextText();
                    } else if ("BeNickname".equals(startTag)) {
                    		comment.beNickname = parser.nextText();
                    }
                break;
                case XmlPullParser.END_TAG:
                	String endTag = parser.getName();
                	if ("SubComment".equals(endTag)) {
                		// A SubComment outside a SubCommentList finds subComments null and fails
                		// the parse. Replies keep document order.
                		subComments.add(comment);
                	} else if ("SubCommentList".equals(endTag)) {
                		// The list is stored only at its end tag. An empty SubCommentList gives an
                		// empty list, and a reply with no such element leaves subComments null.
                		subCommentBrowse.subComments = subComments;
                	}
                break;
            	}
            	// 获取下一个事件类型
                eventType = parser.next();
            }
            result = subCommentBrowse;
        } catch (Exception e) {
        }
        return result;
    }
}
