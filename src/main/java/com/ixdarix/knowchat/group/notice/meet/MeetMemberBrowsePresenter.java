package com.ixdarix.knowchat.group.notice.meet;

import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.request.MeetRequests;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetMemberBrowseOnPack;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetMemberBrowseToPack;

/**
 * Requests the meet-user list (MeetMemberBrowse) and hands the reply to the view.
 */
public class MeetMemberBrowsePresenter extends BasePresenter<MeetUserContract.MeetUserView>
        implements MeetUserContract.MeetUserPresenter {

    public MeetMemberBrowsePresenter(MeetUserContract.MeetUserView view) {
        super(view);
    }

    @Override
    public void requestMembers(MeetMemberBrowseOnPack pack) {
        if (view != null) {
            view.showLoading();
        }
        addRequest(new MeetRequests().requestMeetMemberBrowse(pack,
                new MeetMemberBrowseCallback(this, view, pack.getRequestCode())));
    }

    static class MeetMemberBrowseCallback extends ViewResponseListener<MeetMemberBrowseToPack> {
        final MeetMemberBrowsePresenter presenter;

        MeetMemberBrowseCallback(MeetMemberBrowsePresenter presenter, MvpView view, String requestCode) {
            super(view, MeetMemberBrowseToPack.class, requestCode);
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(MeetMemberBrowseToPack pack) {
            super.onSuccess(pack);
            if (presenter.view != null && pack != null) {
                presenter.view.showMeetMembers(pack);
            }
        }
    }
}
