/*
 * After the default comment handling, asks the home presenter to query the home data again for the
 * viewed member and the current user.
 */
package com.ixdarix.knowchat.group.person.fragment;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicEmptyCallback;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.group.person.home.PersonHomePresenter;

class PersonDynamicCallback extends DynamicEmptyCallback {
    final PersonHomeFragment fragment;

    PersonDynamicCallback(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemComment(Dynamic dynamic) {
        // Base handling runs first, then the refresh query.
        super.onItemComment(dynamic);
        //评论以后查询部分接口
        ((PersonHomePresenter) fragment.presenter).queryPersonHome(fragment.targetMemberId, fragment.myMemberId);
    }
}
