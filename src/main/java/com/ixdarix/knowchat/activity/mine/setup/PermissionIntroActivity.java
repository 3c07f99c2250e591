package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 权限说明: what each system permission of the app is used for.
 */
public class PermissionIntroActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionIntroActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_permission_intro_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(new PermissionIntroCloseListener(this));
    }

    @Override
    public void onClick(View v) {
    }
}
