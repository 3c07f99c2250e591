/*
 * Pairs the meet-member presenter and view. The presenter takes a browse request, and the view
 * displays the response and exposes its MeetUserCache.
 */
package com.ixdarix.knowchat.group.notice.meet;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetMemberBrowseOnPack;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetMemberBrowseToPack;

public class MeetUserContract {
    interface MeetUserPresenter extends MvpPresenter {

        /**
         * 请求邂逅用户数据
         * @param pack 请求OnPack
         */
        void requestMembers(MeetMemberBrowseOnPack pack);

    }

    interface MeetUserView extends MvpView {

        /**
         * 展示邂逅用户数据
         * @param pack ToPack
         */
        void showMeetMembers(MeetMemberBrowseToPack pack);

        /**
         * MeetUserFragment returns the instance it creates in initData, so the value is null
         * before initData runs.
         */
        MeetUserCache getCache();

    }
}
