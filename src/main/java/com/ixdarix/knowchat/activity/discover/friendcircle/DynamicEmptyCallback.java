/*
 * Implements every DynamicCallback method as a no-op, so it can be passed where item events should
 * be ignored.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.Dynamic;

public class DynamicEmptyCallback implements DynamicCallback {

    @Override
    public void onItemPraise(Dynamic item) {

    }

    @Override
    public void onItemComment(Dynamic item) {

    }

    @Override
    public void onItemAvatar(Dynamic item) {

    }

    @Override
    public void onItemVideoChat(Dynamic item) {

    }
}
