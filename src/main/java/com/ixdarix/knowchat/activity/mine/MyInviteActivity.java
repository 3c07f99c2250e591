/*
 * Hosts InvitedFragment inside flInviteContain, wires the back button to InviteBackClickListener
 * and applies the black status-bar style.
 */
package com.ixdarix.knowchat.activity.mine;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.discover.dialog.InvitedFragment;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 我的邀请
 */
public class MyInviteActivity extends BaseFragmentActivity {

    private LinearLayout statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_my_invite_activity);
        // A new InvitedFragment is placed into flInviteContain only on first creation; a recreated
        // activity keeps the fragment restored by the fragment manager.
        if (savedInstanceState == null) {
            InvitedFragment fragment = new InvitedFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.flInviteContain, fragment)
                    .commitNow();
        }

        findViewById(R.id.ivCommonBack).setOnClickListener(new InviteBackClickListener(this));

        // The status bar is styled after setContentView, so the statusbar view already exists.
        statusBar = (LinearLayout) findViewById( R.id.statusbar );
        StatusBarUtil.setStatusBarStyle(this , statusBar , "black");

    }

}
