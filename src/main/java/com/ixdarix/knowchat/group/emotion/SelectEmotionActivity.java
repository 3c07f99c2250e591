package com.ixdarix.knowchat.group.emotion;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

/**
 * Host for SelectEmotionFragment with the status bar hidden.
 */
public class SelectEmotionActivity extends KcStatusBarActivity {

    private SelectEmotionFragment fragment;

    /**
     * context should be an Activity because no FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectEmotionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    @Override
    protected Fragment createFragment() {
        // Keeps a reference to the fragment it creates.
        fragment = SelectEmotionFragment.newInstance();
        return fragment;
    }

}
