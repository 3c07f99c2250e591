/*
 * Builds the request for one social-feed post and parses the server's XML reply into an instance
 * of this class. A caller constructs it with the member ID, own member ID, post ID and
 * coordinates, then calls buildRequestUrl for the endpoint and toXml for the body. The reply text
 * goes to the static fromXml, which returns a fresh instance rather than filling the caller's.
 * Parsing is a single pass over pull-parser events, and nested DynamicComment elements are
 * collected through local variables shared across events.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * @categroy 在线社交动态查询
 */
public class DynamicQueryResult extends BaseResponse
{
	public static final String dynamicNotExistFlag = "#FAILURE#$DynamicNotExist$";
    // 用户ID
    public String memberId = "";
    // 本人用户ID
    public String myMemberId = "";
    // 动态ID
    public String dynamicId = "";
    // 当前位置经度
    public String lon = "";
    // 当前位置纬度
    public String lat = "";
    // 是否已点赞
    public String praiseExist = "";
    // 关系
    public String relation = "";
    // 黑名单关系
    public String blackListExists = "";
    
    // 用户昵称
    public String nickname = "";
    // 用户性别
    public String gender = "";
    // 用户年龄
    public String age = "";

    // 用户所在城市
    public String city = "";
    // 头像路径
    public String iconImage = "";
    // 距离
    public String distance = "";
    //变量 “发布时间”
    public String issueDateTime = "";
    //变量“动态描述”
    public String caption = "";

    //变量“用户签名”
    public String introduction = "";
    // 跳转类型
  	public String jumpType = "";
  	// 跳转链接
  	public String jumpUrl = "";
  	// 跳转文本
  	public String jumpText = "";
    // 被点赞数
    public int praiseCount;
    // 被评论数
    public int commentCount;
    // 动态照片裁剪路径
    public ArrayList<String> showClips;
    // 评论
    public List<CommentItem> comments;
    // 协议版本号
  	public final String protocolVersion = "15_131";
    
    /**
     * Only fromXml calls this, then fills fields straight from the reply; other callers must use
     * the five-argument constructor.
     */
    private DynamicQueryResult()
    {
    }

    /**
     * Sets only the fields that toXml sends. Every reply field keeps its empty-string default, and
     * praiseCount and commentCount start at 0.
     */
    public DynamicQueryResult(String memberId, String myMemberId, String dynamicId, String lon, String lat)
    {
    	this.memberId = memberId;
    	this.myMemberId = myMemberId;
    	this.dynamicId = dynamicId;
    	this.lon = lon;
    	this.lat = lat;
    }

    /**
     * The Unid is a random UUID with its four dashes removed and its letters uppercased, so 36
     * characters become 32 hex characters. A new one is drawn on each call, so two calls give
     * different URLs.
     */
    public String buildRequestUrl() {
        // 产生请求唯一标识
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // 服务器URL
        String url = ServerConfig.serverAddress + ServerConfig.contextPath + "PortCall?";
        return url + "Unid=" + unid + "&Port=DynamicQueryNew";
    }

    /**
     * Field values are concatenated as given, with no escaping, so each must already be valid
     * element text. A null value appears as the text null.
     */
    public String toXml() {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
    	buffer.append("<DynamicQueryNewOnPack>");
    	buffer.append("<MemberID>" + memberId + "</MemberID>");
    	buffer.append("<MyMemberID>" + myMemberId + "</MyMemberID>");
    	buffer.append("<DynamicID>" + dynamicId + "</DynamicID>");
    	buffer.append("<Lon>" + lon + "</Lon>");
    	buffer.append("<Lat>" + lat + "</Lat>");
    	buffer.append("</DynamicQueryNewOnPack>");
        return buffer.toString();
    }

    /**
     * Returns null if xml is null, if parsing throws, or if a handler touches a list or comment
     * before it exists, because the catch discards the partly filled result. The instance is
     * created on START_DOCUMENT, so every START_TAG handler relies on that event coming first.
     */
    public static DynamicQueryResult fromXml(String xml) {
    	DynamicQueryResult result = null;
        try {
        	// 常见一个解析xml的对象
            XmlPullParser parser = Xml.newPullParser();
            // 解析xml文件 (第一个参数时要解析的xml文件内容，第二个是xml的编码方式)
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            // 获取解析的事件类型
            int eventType = parser.getEventType();
            // 解析完成结束循环
            CommentItem comment = null;
            // A DynamicComments start tag creates this list, and it is attached to result only at
            // the matching end tag. Until then result.comments stays null.
            List<CommentItem> comments = null;
            // Marks whether the parser is inside a DynamicComment. MemberID, Nickname and
            // IconImage occur both for the post author and for comments, and this flag decides
            // which object receives them.
            String tag = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
            	// Read before the switch for every event, and null for events that are not tags.
            	// The comparisons below tolerate null because the string literal is the receiver.
            	String name = parser.getName();
            	switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                	result = new DynamicQueryResult();
                break;
                case XmlPullParser.START_TAG:
                	// Each nextText call consumes the element's text and leaves the parser on its
                	// END_TAG. The END_TAG case then sees names such as ReturnFlag and ignores
                	// them.
                	if ("ReturnFlag".equals(name)) {
                		result.returnFlag = parser.nextText();
                	} else if ("ReturnText".equals(name)) {
                		result.returnText = parser.nextText();
                	} else if ("MyMemberID".equals(name)) {
                		result.myMemberId = parser.nextText();
                	} else if ("DynamicPraiseExist".equals(name)) {
                		result.praiseExist = parser.nextText();
                 	} else if ("Relation".equals(name)) {
                		result.relation = parser.nextText();
                	} else if ("BlackListExists".equals(name)) {
                		result.blackListExists = parser.nextText();
                 	} else if ("Gender".equals(name)) {
                 		result.gender = parser.nextText();
                 	} else if ("Age".equals(name)) {
                 		result.age = parser.nextText();
                 		
                 	} else if ("City".equals(name)) {
                 		result.city = parser.nextText();
                 	} else if ("JumpType".equals(name)) {
                		result.jumpType = parser.nextText();
                	} else if ("JumpText".equals(name)) {
                 		result.jumpText = parser.nextText();
                 	} else if ("JumpURL".equals(name)) {
                		result.jumpUrl = parser.nextText();
                 
            		} else if ("Distance".equals(name)) {
                		result.distance = parser.nextText();
                	} else if ("DynamicID".equals(name)) {
                 		result.dynamicId = parser.nextText();
            		} else if ("IssueDateTime".equals(name)) {
                 		result.issueDateTime = parser.nextText();
           		} else if ("Caption".equals(name)) {
                 		result.caption = parser.nextText();
            		} else if ("Introduction".equals(name)) {
                 		result.introduction = parser.nextText();
                	} else if ("BePraisedNumber".equals(name)) {
                		result.praiseCount = NumberUtils.toInt(parser.nextText());
                	} else if ("BeCommentedNumber".equals(name)) {
                		result.commentCount = NumberUtils.toInt(parser.nextText());
                	} else if ("ShowClip1".equals(name)) {
                		// ShowClip1 creates the list, so it must come before ShowClip2 to
                		// ShowClip9. If any of those arrives first, showClips is null, the add
                		// throws, and fromXml returns null. Empty URLs are skipped, so list
                		// positions do not match clip numbers: with ShowClip1 and ShowClip2 empty
                		// and ShowClip3 set, the third URL lands at index 0.
                		result.showClips = new ArrayList<String> ();
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip2".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip3".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip4".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip5".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip6".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip7".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip8".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("ShowClip9".equals(name)) {
                		String url = parser.nextText();
                		if (StringUtils.isNotEmpty(url)) {
                			result.showClips.add(url);
                		}
                	} else if ("DynamicComments".equals(name)) {
                		comments = new ArrayList<CommentItem>();
                	} else if ("DynamicComment".equals(name)) {
                		// Starts a new comment and switches the shared MemberID, Nickname and
                		// IconImage tags to fill it until the DynamicComment end tag.
                		comment = new CommentItem();
                		tag = "DynamicComment";
                	} else if ("DynamicCommentID".equals(name)) {
                		// DynamicCommentID, BeMemberID, BeNickname, Content, BeContent and AddTime
                		// always write into comment. Outside a DynamicComment, comment is null and
                		// the whole parse returns null.
                		comment.commentId = parser.nextText();
                	} else if ("MemberID".equals(name)) {
                		if ("DynamicComment".equals(tag)) {
                			comment.memberId = parser.nextText();
                		} else {
                			result.memberId = parser.nextText();
                		}
                	} else if ("Nickname".equals(name)) {
                		if ("DynamicComment".equals(tag)) {
                			comment.nickname = parser.nextText();
                		} else {
                			result.nickname = parser.nextText();
                		}
            		} else if ("IconImage".equals(name)) {
                		if ("DynamicComment".equals(tag)) {
                			comment.iconImage = parser.nextText();
            		} else {
            			result.iconImage = parser.nextText();
            		}
            		} else if ("BeMemberID".equals(name)) {
                    		comment.beMemberId = parser.nextText();
                    	} else if ("BeNickname".equals(name)) {
                    		comment.beNickname = parser.nextText();
                        } else if ("Content".equals(name)) {
                            comment.content = parser.nextText();
                        } else if ("BeContent".equals(name)) {
                            comment.beContent = parser.nextText();
                      } else if ("AddTime".equals(name)) {
                    		comment.addTime = parser.nextText();
                		}
                break;
                case XmlPullParser.END_TAG:
                	if ("DynamicComment".equals(name)) {
                		// The finished comment is appended in document order. Then tag and comment
                		// are reset, so a later author field goes back to result. A DynamicComment
                		// outside DynamicComments finds comments null and fails the parse.
                		comments.add(comment);
                		tag = "";
                		comment = null;
                	} else if ("DynamicComments".equals(name)) {
                		// The list is stored only here. A DynamicComments element with no children
                		// yields an empty list rather than null.
                		result.comments = comments;
                	}
                break;
            	}
            	// 获取下一个事件类型
                eventType = parser.next();
            }
        } catch (Exception e) {
        	// 解析失败时不返回部分结果
        	result = null;
        }
        return result;
    }
}
