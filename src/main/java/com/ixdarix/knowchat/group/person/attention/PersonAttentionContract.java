/*
 * Declares both sides of the person attention screen: view callbacks for the loading, result and
 * error of each increase and decrease request, and the two request entry points.
 */
package com.ixdarix.knowchat.group.person.attention;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;

public interface PersonAttentionContract {

    interface PersonAttentionView extends MvpView {

        void showIncreaseLoading();

        void onIncreaseSuccess(MemberAttentionIncreaseToPack data);

        void onIncreaseError();

        void showDecreaseLoading();

        void onDecreaseSuccess(MemberAttentionDecreaseToPack data);

        void onDecreaseError();
    }

    /**
     * Implemented by PersonAttentionPresenter, which sends the given request data and reports back
     * through the view.
     */
    interface AttentionResultCallback{

        void onIncreaseAttention(MemberAttentionIncreaseOnPack requestData);

        void onDecreaseAttention(MemberAttentionDecreaseOnPack requestData);

    }

}
