/*
 * Title-bar screen for the meet-user list. It sets the title from kc_notice_meet and returns a
 * MeetUserFragment from cleanup; start launches the screen from a given context.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class MeetUserActivity extends KcTitleActivity {
    /**
     * 倒计时标识
     */
    public static final String COUNT_DOWN_TIMER_KEY = "meet_user_count_down_timer";

    @Override
    protected Fragment cleanup() {
        // Each call creates a new fragment instance rather than reusing one.
        return MeetUserFragment.newInstance();
    }

    @Override
    protected void setupTitleClick(AppTitleView appTitleView) {
        super.setupTitleClick(appTitleView);
        appTitleView.setTitle(getString(R.string.kc_notice_meet));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetUserActivity.class);
        context.startActivity(intent);
    }
}
