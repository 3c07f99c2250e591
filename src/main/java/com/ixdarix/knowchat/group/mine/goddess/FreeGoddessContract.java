/*
 * Pairs the list screen's view, which takes a loaded members pack through showMembers, with the
 * presenter, which starts a load for a member ID.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.topack.mine.FreeMshonorBrowseToPack;


public interface FreeGoddessContract {

    interface FreeGoddessContractView extends MvpView {

        void showMembers(FreeMshonorBrowseToPack members);

    }

    interface FreeGoddessContractPresenter{

        void loadMembers(String memberId);

    }

}
