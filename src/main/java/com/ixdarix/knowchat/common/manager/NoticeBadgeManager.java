package com.ixdarix.knowchat.common.manager;

import android.util.Xml;

import com.android.volley.Request;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.request.MeetRequests;
import com.ixdarix.knowchat.database.NoticeMainStore;
import com.ixdarix.knowchat.group.notice.contact.RelationUnreadCountRequester;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.onpack.notice.contacts.RelationUnreadCountQueryOnPack;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetUserNumQueryOnPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetUserNumQueryToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The notice tab's red dots: unread messages (the local notice store), missed calls, new fans and
 * new friends (RelationUnreadCountQuery), and the meet-user count (MeetUserNumQuery).
 */
public class NoticeBadgeManager {

    /** The RelationUnreadCountQuery reply: unread counts of the member's relations. */
    public static class RelationUnreadCountQueryToPack extends BasicToPack {
        public int fansUnreadCount;
        public int friendUnreadCount;
        public int missedCallCount;

        /** Reads the XML reply (RelationUnreadCountRequester posts an XML request): the elements under its root. */
        public static RelationUnreadCountQueryToPack parse(String xml) {
            try {
                RelationUnreadCountQueryToPack pack = new RelationUnreadCountQueryToPack();
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(xml));
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                        String name = parser.getName();
                        String text = parser.nextText();
                        if ("ReturnFlag".equals(name)) {
                            pack.returnFlag = text;
                        } else if ("ReturnText".equals(name)) {
                            pack.returnText = text;
                        } else if ("FansUnreadCount".equals(name)) {
                            pack.fansUnreadCount = NumberUtils.toInt(text);
                        } else if ("FriendUnreadCount".equals(name)) {
                            pack.friendUnreadCount = NumberUtils.toInt(text);
                        } else if ("MissedCallCount".equals(name)) {
                            pack.missedCallCount = NumberUtils.toInt(text);
                        }
                    }
                }
                return pack;
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static final NoticeBadgeManager INSTANCE = new NoticeBadgeManager();

    private int missedCallCount;
    private int newFansCount;
    private int newFriendCount;
    private MeetUserNumQueryToPack meetUserNum;

    public static NoticeBadgeManager getInstance() {
        return INSTANCE;
    }

    /** Unread messages plus missed calls, new fans and new friends. */
    public int fetchUnreadMessageCount() {
        int messages = NoticeMainStore.getInstance(MyApplication.getInstance()).getTotalUnreadCount();
        return messages + missedCallCount + newFansCount + newFriendCount;
    }

    public boolean hasMissedCalls() {
        return missedCallCount > 0;
    }

    public void setMissedCallCount(int count) {
        missedCallCount = count;
        refresh(false);
    }

    public boolean hasNewFans() {
        return newFansCount > 0;
    }

    public void setNewFansCount(int count) {
        newFansCount = count;
    }

    public boolean hasNewFriends() {
        return newFriendCount > 0;
    }

    public void setNewFriendCount(int count) {
        newFriendCount = count;
    }

    public MeetUserNumQueryToPack getMeetUserNum() {
        return meetUserNum;
    }

    /** Tells the tabs to redraw their dots; with requestRelations, the relation counts are asked again. */
    public void refresh(boolean requestRelations) {
        BroadcastSender.sendRedDotBroadcast(hasMissedCalls());
        if (requestRelations) {
            requestRelationUnreadCount();
        }
    }

    public void requestRelationUnreadCount() {
        RelationUnreadCountQueryOnPack onPack = new RelationUnreadCountQueryOnPack();
        onPack.setMemberID(PrefsCache.getMemberId());
        Request request = new RelationUnreadCountRequester().buildRequest(onPack,
                new NetworkResponseListener<RelationUnreadCountQueryToPack>(RelationUnreadCountQueryToPack.class,
                        onPack.getRequestCode()) {
                    @Override
                    public void onSuccess(RelationUnreadCountQueryToPack pack) {
                        newFansCount = pack.fansUnreadCount;
                        newFriendCount = pack.friendUnreadCount;
                        missedCallCount = pack.missedCallCount;
                        BroadcastSender.sendRedDotBroadcast(hasMissedCalls());
                    }
                });
        RequestManager.getInstance().addRequest(request);
    }

    public void requestMeetUserNum() {
        MeetUserNumQueryOnPack onPack = new MeetUserNumQueryOnPack();
        Request request = new MeetRequests().requestMeetUserNumQuery(onPack,
                new NetworkResponseListener<MeetUserNumQueryToPack>(MeetUserNumQueryToPack.class, onPack.getRequestCode()) {
                    @Override
                    public void onSuccess(MeetUserNumQueryToPack pack) {
                        meetUserNum = pack;
                        BroadcastSender.sendMeetQueryBroadcast(pack);
                    }
                });
        RequestManager.getInstance().addRequest(request);
    }

    /** Forgets every count (the main frame is closing, e.g. on logout). */
    public void reset() {
        missedCallCount = 0;
        newFansCount = 0;
        newFriendCount = 0;
        meetUserNum = null;
    }
}
