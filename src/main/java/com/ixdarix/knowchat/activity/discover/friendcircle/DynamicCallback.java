/*
 * Declares four per-item hooks for a Dynamic: praise, comment, avatar and video chat.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.Dynamic;

public interface DynamicCallback {

    void onItemPraise(Dynamic item);

    void onItemComment(Dynamic item);

    void onItemAvatar(Dynamic item);

    void onItemVideoChat(Dynamic item);
}
