package com.ixdarix.knowchat.activity.invite;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On first use the share dialog fetches its words; with them loaded, a member shares her invite link to WeChat through a
 * short link.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteShareJobTest {

    @Test
    public void inviteLinkIsSharedToWeChatThroughAShortLink() {
        TestBackend.signIn("13960001001", "小月", "Female");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteShareDialogActivity.class).putExtra("Gender", "Female");
        // on first use nothing is cached: the dialog fetches the words and shows them
        InviteShareDialogActivity first = Robolectric.buildActivity(InviteShareDialogActivity.class, open).setup().get();
        TestBackend.await(() -> ((LinearLayout) first.findViewById(R.id.llShareIcon)).getChildCount() > 0);
        assertFalse(first.isFinishing());

        new AppWordConfigCache().refresh(RuntimeEnvironment.getApplication());
        TestBackend.await(() -> AppWordConfigCache.getAppWordConfigList(RuntimeEnvironment.getApplication()).size() > 0);

        InviteShareDialogActivity share = Robolectric.buildActivity(InviteShareDialogActivity.class, open).setup().get();
        assertFalse(share.isFinishing());
        assertFalse(PrefsCache.isInviteMarkValid());
        LinearLayout icons = share.findViewById(R.id.llShareIcon);
        icons.getChildAt(0).performClick(); // WeChat
        TestBackend.await(PrefsCache::isInviteMarkValid);
    }
}
