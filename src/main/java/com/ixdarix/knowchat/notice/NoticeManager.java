/*
 * Routes incoming notices and manages their local storage. parseNotice turns a JSON string into a
 * Notice and filters it by id and recipient. Command types go to the event bus, a broadcast, or a
 * follow-up server fetch. Other notices are checked for expiry, saved to a detail store and a
 * per-sender list store, and announced as NotificationHelper events. The remaining methods page
 * through, edit and clear both stores and post event codes 1 to 7 so listeners can refresh. They
 * also delete the local audio and image files of removed notices.
 */
package com.ixdarix.knowchat.notice;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.request.NoticeRequests;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.NoticeDetailDao;
import com.ixdarix.knowchat.database.NoticeMainStore;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBody;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicPraise;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyIncome;
import com.ixdarix.knowchat.entity.notice.NoticeBodyKnowTeam;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeBodyRemind;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoCommentPraise;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoPraise;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.event.IdKeyPair;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.network.onpack.notice.DWNoticeObtainOnPack;
import com.ixdarix.knowchat.network.topack.notice.DWNoticeObtainToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NoticeManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile NoticeManager instance;

    public static NoticeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeManager.class) {
                if (instance == null) {
                    instance = new NoticeManager(context);
                }
            }
        }
        // Runs on every call, not only at creation, so the picker filter and cleanup tasks use the
        // member who is currently logged in.
        instance.userId = PrefsCache.getMemberId();
        return instance;
    }

    private NoticeDetailDao detailStore;
    private NoticeMainStore resourceStore;
    /**
     * Package-visible so the cleanup tasks can resolve resource folders; the application context
     * is kept so the singleton holds no activity.
     */
    Context appContext;
    String userId;

    private NoticeManager(Context context) {
        appContext = context.getApplicationContext();
        detailStore = NoticeDetailDao.getInstance(appContext);
        resourceStore = NoticeMainStore.getInstance(appContext);
    }

    /**
     * optString yields an empty string for missing keys, so the string fields are never null.
     * Malformed JSON or a parse failure is caught and logged, and the notice is dropped.
     */
    public void parseNotice(String arg) {
        try {
            JSONObject json = new JSONObject(arg);
            Notice notice = new Notice();
            notice.noticeID = json.optString("noticeID");
            notice.sender = json.optString("sender");
            notice.senderNickName = json.optString("senderNickName");
            notice.senderIconImage = json.optString("senderIconImage");
            notice.picker = json.optString("picker");
            notice.noticeTime = json.optString("noticeTime");
            notice.noticeFlag = json.optString("noticeFlag");
            notice.noticeType = json.optString("noticeType");
            notice.credit = json.optString("credit");
            notice.isPush = json.optString("isPush");
            notice.noticeBody = json.optString("noticeBody");
            notice.noticeBodyObj = NoticeBody.parse(notice.noticeType, notice.noticeBody);

            // Warning notices are posted with the raw JSON before any filtering, so they go out
            // even without an id or for another picker.
            if ("#WNC#$WarningNotice$".equals(notice.noticeType)) {
                EventBus.getDefault().post(new IdKeyPair("", arg));
            }
            // Blank ids are dropped, and so are notices addressed to someone else. For example,
            // picker "" is accepted for any user, while picker "42" with userId "7" is dropped.
            if (StringUtils.isBlank(notice.noticeID)) {
                return;
            } else if (notice.picker.length() > 0 && !notice.picker.equals(userId)) {
                return;
            }
            // Command notices end here: they are never tracked, stored or announced as
            // NotificationHelper events.
            if (notice.noticeType.startsWith("#CMD#")) {
                if ("#CMD#$UserLoginForbid$".equals(notice.noticeType)) {
                    EventBus.getDefault().post(notice);
                } else if ("#CMD#$HonorAnswer$".equals(notice.noticeType)) {
                    BroadcastSender.sendNoticeBroadcast(notice);
                } else if ("#CMD#$DialWaiting$".equals(notice.noticeType)) {
                    // Starts a server fetch whose result NoticeObtainRequest posts as a
                    // NoticeHandler.
                    requestObtainNotice();
                } else {
                    EventBus.getDefault().post(new NoticeHandler(notice));
                }
                return;
            }
            AnalyticsTracker.trackReceiveMessage(notice.noticeType);
            storeAndDispatchNotice(notice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestObtainNotice() {
        DWNoticeObtainOnPack dwNoticeObtainOnPack = new DWNoticeObtainOnPack(PrefsCache.getMemberId());
        Request request = new NoticeRequests().requestDwNoticeObtain(dwNoticeObtainOnPack,
                new NoticeObtainRequest(NoticeManager.this, DWNoticeObtainToPack.class,
                        dwNoticeObtainOnPack.getRequestCode()));
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Synchronized with the other store-writing methods so the detail and list stores are updated
     * together.
     */
    private synchronized void storeAndDispatchNotice(Notice notice) {
        // Expired notices are dropped silently, and no event is posted.
        if (isExpired(notice)){
            return ;
        }
        NoticeDetail detail = new NoticeDetail(notice, "received");

        // Push, small-hope and person-call notices skip both stores but are still posted as event
        // 1 below.
        if (isStorable(notice)) {
            detailStore.saveNoticeDetail(detail);
            resourceStore.saveNotice(new NoticeItem (appContext, notice));
        }

        // A non-empty isPush value is passed through to the notification event; otherwise the
        // two-argument form is used.
        if (StringUtils.isNotEmpty(notice.isPush)){
            EventBus.getDefault().post(new NotificationHelper(1,
                    detail, notice.isPush));
        } else {
            EventBus.getDefault().post(new NotificationHelper(1,
                    detail));
        }
    }

    private boolean isStorable(Notice notice) {
        return !"#PNS#$NoticePush$".equals(notice.noticeType)  && !"#NSH#$NoticeSmallHope$".equals(notice.noticeType)
                && !"#PNC#$PersonNoticeCall$".equals(notice.noticeType);
    }

    /**
     * Only the eight body types checked here carry a deadline. Any other body, or a blank
     * deadline, never counts as expired.
     */
    private boolean isExpired(Notice notice) {
        String overtime = "";
        if (notice.noticeBodyObj instanceof NoticeBodyKnowTeam) {
            overtime = ((NoticeBodyKnowTeam)(notice.noticeBodyObj)).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyIncome) {
            overtime = ((NoticeBodyIncome)(notice.noticeBodyObj)).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyRemind) {
            overtime = ((NoticeBodyRemind)(notice.noticeBodyObj)).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyDynamicComment) {
            overtime = ((NoticeBodyDynamicComment) notice.noticeBodyObj).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyDynamicPraise) {
            overtime = ((NoticeBodyDynamicPraise) notice.noticeBodyObj).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyVideoComment) {
            overtime = ((NoticeBodyVideoComment) notice.noticeBodyObj).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyVideoPraise) {
            overtime = ((NoticeBodyVideoPraise) notice.noticeBodyObj).noticeOverTime;
        } else if (notice.noticeBodyObj instanceof NoticeBodyVideoCommentPraise) {
            overtime = ((NoticeBodyVideoCommentPraise) (notice.noticeBodyObj)).noticeOverTime;
        }

        if (StringUtils.isBlank(overtime)) {
            return false;
        }

        // A negative difference between the deadline string and the current time string marks the
        // notice expired.
        long diff = DateTextUtils.timeDifferenceMillis(overtime, DateTextUtils.currentTimeString());
        if (diff < 0) {
            return true;
        }
        return false;
    }


    /**
     * Rewrites only notices already in the detail store; null or unknown ids are ignored. Event 3
     * is posted only when refreshUi is true.
     */
    public void saveDetail(NoticeDetail detail , boolean refreshUi){
        if(detail!= null && detailStore.hasNotice(detail.noticeId)){
            detailStore.saveNoticeDetail(detail);
            if(refreshUi){
                EventBus.getDefault().post(new NotificationHelper(3, detail));
            }
        }
    }

    /**
     * Person-call bodies are never written to either store, but event 2 is still posted for them.
     * Any exception, including from a null detail, is only logged.
     */
    public synchronized void saveDetailWithResource(NoticeDetail detail ,NoticeItem noticeItem) {
        try {
            if (!(detail.body instanceof  NoticeBodyPersonNoticeCall)){
                // The list entry is written through saveNoticeIfNewer before the detail row is
                // saved.
                resourceStore.saveNoticeIfNewer(noticeItem);
                detailStore.saveNoticeDetail(detail);
            }
            EventBus.getDefault().post(new NotificationHelper(2, detail));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Load the sender's notices and delete the first one */
    public void deleteNoticeDetails(String senderId) {
        // With two or more notices, the second becomes the replica shown in the sender's list
        // entry; with exactly one, the list entry is removed.
        List<NoticeDetail> details = loadNoticeDetails(senderId);
        if (details != null) {
            if (details.size() >= 2) {
                removeNoticeDetail(senderId, details.get(0), details.get(1));
            } else {
                removeNoticeDetail(senderId, details.get(0), null);
            }
        }
    }

    public List<NoticeDetail> loadNoticeDetails(String senderId) {
        return detailStore.getRecentNotices(senderId);
    }

    /** 删除通知 */
    public void deleteDetail(NoticeDetail detail) {
        // Removes only the detail row and its local files; the sender's list entry is left
        // unchanged and no event is posted.
        if(detail !=null){
            detailStore.deleteById(detail.noticeId);
            deleteNoticeFiles(detail);
        }
    }

    /** Remove a notice detail and show the replica, if any, in the sender's list entry */
    public synchronized void removeNoticeDetail(String senderId, NoticeDetail toDelete, NoticeDetail replica) {
        // The row is deleted first. The list entry is then removed or repointed, event 4 is
        // posted, and the files are deleted last.
        if (toDelete != null) {
        	detailStore.deleteById(toDelete.noticeId);
            if(replica == null){
            	resourceStore.removeNotice(senderId);
            } else{
                // The replica's main remark is stored as the entry's nickname, together with its
                // id, time and box.
                String nickname = replica.getMainRemark(appContext);
                resourceStore.updateNoticeState(senderId, replica.noticeId, replica.noticeTime, nickname, replica.box);
            }
            EventBus.getDefault().post(new NotificationHelper(4, toDelete));
            deleteNoticeFiles(toDelete);
        }
    }
    /**
     * Only paths beginning with "/" are treated as local files and deleted; other values are left
     * alone.
     */
    private void deleteNoticeFiles(NoticeDetail toDelete) {
        if (toDelete.body instanceof NoticeBodyPersonAudio) {
            NoticeBodyPersonAudio body = (NoticeBodyPersonAudio) toDelete.body;
            if (body.normalAudioUrl.startsWith("/")) {
                FileUtils.deleteRecursively(new File(body.normalAudioUrl));
            }
        } else if (toDelete.body instanceof NoticeBodyImage) {
        	NoticeBodyImage body = (NoticeBodyImage) toDelete.body;
        	// Only the small image path is checked, but both the small and big image files are
        	// deleted.
        	if (body.normalSmallImageUrl.startsWith("/")) {
        		FileUtils.deleteRecursively(new File(body.normalSmallImageUrl));
        		FileUtils.deleteRecursively(new File(body.normalBigImageUrl));
        	}
        }
    }

    /**
     * Deletes the sender's rows, where the id matches as sender or picker, and its list entry,
     * then posts event 5. Folder removal runs on a new thread keyed by the same id.
     */
    public void clearNotice(String senderId) {
        detailStore.deleteBySenderOrPicker(senderId);
        resourceStore.removeNotice(senderId);
        EventBus.getDefault().post(new NotificationHelper(5, senderId));
        new Thread(new NoticeCleanupTask(this, senderId)).start();
    }

    /**
     * When async is false, the audio and image folders are deleted on the caller's thread; when
     * true, a background task deletes them. Both stores are emptied first either way.
     */
    public void clearAllNotices(boolean async) {
        resourceStore.clearNotices();
        detailStore.deleteAll();
        EventBus.getDefault().post(new NotificationHelper(6));
        if (async) {
            new Thread(new NoticeResourceCleanupTask(this)).start();
        } else {
            FileUtils.deleteRecursively(new File(Notice.getNoticeResourseDir(appContext, userId, "audio")));
            FileUtils.deleteRecursively(new File(Notice.getNoticeResourseDir(appContext, userId, "image")));
        }
    }

    public void handleUnreadState(String senderId, boolean notify) {
        // Event 7 is posted only when the caller asks for it and markAsRead reports that something
        // changed.
        boolean modified = resourceStore.markAsRead(senderId);
        if (notify && modified) {
            EventBus.getDefault().post(new NotificationHelper(7));
        }
    }

    public boolean hasNotice(String id) {
        return detailStore.hasNotice(id);
    }

    public NoticeDetail loadNoticeDetail(String id) {
        return detailStore.findById(id);
    }

    /**
     * The five typed loaders differ only in the fixed code they pass, and each passes index for
     * both paging arguments.
     */
    public ArrayList<NoticeDetail> loadNoticesType1000(String pickerId, int index) {
        return detailStore.getSenderNotices(pickerId, index, index, "0000001000");
    }
    public ArrayList<NoticeDetail> loadNoticesType1001(String pickerId, int index) {
        return detailStore.getSenderNotices(pickerId, index, index, "0000001001");
    }
    public ArrayList<NoticeDetail> loadNoticesType1002(String pickerId, int index) {
        return detailStore.getSenderNotices(pickerId, index, index, "0000001002");
    }
    public ArrayList<NoticeDetail> loadNoticesType1003(String pickerId, int index) {
        return detailStore.getSenderNotices(pickerId, index, index, "0000001003");
    }
    public ArrayList<NoticeDetail> loadNoticesType1004(String pickerId, int index) {
        return detailStore.getSenderNotices(pickerId, index, index, "0000001004");
    }
    /**
     * Pages by an arbitrary code through getUserNotices instead of a fixed one.
     */
    public ArrayList<NoticeDetail> loadNoticePageByCode(String pickerId, String noticeCode, int pageIndex){
        return detailStore.getUserNotices(pickerId, noticeCode, pageIndex);
    }



    public void resetNotices() {
        // Resets the failed-send state in the list store and the sending state in the detail
        // store.
        resourceStore.resetFailedSends();
        detailStore.resetSendingState();
    }

    public ArrayList<NoticeDetail> loadNoticePage(String senderId, int index) {
        return detailStore.getUnreadNotices(senderId, index);
    }

    public void deleteNoticesOf(String senderId) {
        // Calls only markAllRead on the detail store for this sender; the list store, files and
        // event bus are not touched.
        detailStore.markAllRead(senderId);
    }
}
