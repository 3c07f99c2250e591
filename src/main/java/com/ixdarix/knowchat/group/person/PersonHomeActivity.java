/*
 * Shows one member's profile page and hosts a PersonHomeFragment. Other screens open it through
 * start or startWithEnterType, which put the member id and an entry type into the Intent extras.
 * The base class hooks then run in turn: handleIntent stores the member id and setupListeners
 * checks it. An id that fails the check shows a toast and closes the screen, and a valid id starts
 * the log upload task. An analytics page timer runs while the screen is resumed, and Glide's
 * memory cache is cleared when the screen is destroyed.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.group.person.fragment.PersonHomeFragment;
import com.ixdarix.knowchat.upload.RetryLogUploadTask;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 个人主页
 */

public class PersonHomeActivity extends KcStatusBarActivity {

    /**
     * Extras key for the member id string; the check in setupListeners reads this value.
     */
    public static final String KEY_MEMBER_ID = "key_member_id";
    /**
     * Extras key for the entry type int, which is one of the ENTER_TYPE constants.
     */
    public static final String KEY_ENTER_TYPE = "key_enter_type";

    /**
     * Entry type used by start when the caller gives none.
     */
    public static final int ENTER_TYPE_DEFAULT = -1;
    public static final int ENTER_TYPE_1 = 1;
    public static final int ENTER_TYPE_2 = 2;
    public static final int ENTER_TYPE_3 = 3;
    public static final int ENTER_TYPE_4 = 4;
    public static final int ENTER_TYPE_5 = 5;
    public static final int ENTER_TYPE_6 = 6;
    public static final int ENTER_TYPE_7 = 7;
    public static final int ENTER_TYPE_8 = 8;
    public static final int ENTER_TYPE_9 = 9;
    public static final int ENTER_TYPE_10 = 10;

    private String memberId;

    public static void start(Context context, String memberId) {
        startWithEnterType(context, memberId, ENTER_TYPE_DEFAULT);
    }

    public static void startWithEnterType(Context context, String memberId, int enterType) {
        Intent starter = new Intent(context, PersonHomeActivity.class);
        starter.putExtra(KEY_MEMBER_ID, memberId);
        starter.putExtra(KEY_ENTER_TYPE, enterType);
        context.startActivity(starter);
    }

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    private PersonHomeFragment homeFragment;

    @Override
    protected Fragment cleanup() {
        // Keeps a reference to the fragment it returns so the activity can reach the same instance
        // later.
        homeFragment = PersonHomeFragment.newInstance();
        return homeFragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra leaves memberId null, and the check in setupLoadingView then rejects it.
        memberId = intent.getStringExtra(KEY_MEMBER_ID);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // Needs memberId from handleIntent. An invalid id ends the activity here, and the early
        // return keeps the upload from starting.
        if (!setupLoadingView()) {
            ToastUtils.showToastText(this, "查询失败");
            finish();
            return;
        }
        setupStatusBar();
    }

    private boolean setupLoadingView() {
        // isNotEmpty runs first, so isNumeric is never reached for a null or empty id.
        return StringUtils.isNotEmpty(memberId) && NumberUtils.isNumeric(memberId);
    }

    private void setupStatusBar() {
        // Starts a RetryLogUploadTask tagged "TOUCH" with an empty second argument.
        RetryLogUploadTask.startUpload(this, "TOUCH", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start/end timer pair on resume and pause measures visible time on the
        // "PersonalHomePage" page, and the two names must match.
        Analytics.startTimer("PersonalHomePage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.endTimer("PersonalHomePage");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's in-memory image cache once the profile images are no longer on screen.
        Glide.get(this).clearMemory();
    }

}
