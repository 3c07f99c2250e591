/*
 * Hosts the recording screen. It builds the record fragment, wires the title's close and search
 * icons, sends back presses to the fragment, and hands the fragment a song picked in the search
 * screen. It slides in from below when started and out downward when finished. On release it
 * resumes and resets the shared recorder and deletes the file whose path it read from the
 * recorder's getState.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.milelia.RecorderFacade;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class SoundRecordActivity extends KcTitleActivity {

    public static final int REQUEST_SEARCH_SONG = 0x11;
    public static final String SOUND_RECORD_KEY = "key_sound_record";

    /**
     * The slide-in-up here pairs with the slide-out-down in finish, so the screen opens and closes
     * vertically.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SoundRecordActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.alpha_no_anim);
    }

    /**
     * Set when cleanup builds the fragment. The click listeners, onActivityResult and
     * onBackPressed all dereference it, so they rely on cleanup having run first.
     */
    SoundRecordFragment recordFragment;

    @Override
    protected void setupTitleClick(AppTitleView titleView) {
        super.setupTitleClick(titleView);
        titleView.setLeftIcon(R.drawable.common_icon_close_selector);
        titleView.setLeftClick(new CancelClickListener(this));
        titleView.setRightIcon(R.drawable.common_icon_search_selector);
        titleView.setRightClick(new SearchSongClickListener(this));


    }

    @Override
    protected Fragment cleanup() {
        recordFragment = SoundRecordFragment.newInstance();
        return recordFragment;
    }

    /**
     * 应用数据
     */
    private void applySongResource(SongResourceBean resourceBean) {
        recordFragment.showSong(resourceBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result that carries data is applied; the extra is cast to
        // SongResourceBean and passed on to the fragment.
        if (requestCode == REQUEST_SEARCH_SONG && resultCode == Activity.RESULT_OK && data != null) {
            SongResourceBean resourceBean = (SongResourceBean) data.getSerializableExtra(SOUND_RECORD_KEY);
            applySongResource(resourceBean);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.alpha_no_anim, R.anim.slide_out_down);
    }


    @Override
    protected void onRelease() {
        super.onRelease();
        // The path is read first, then the recorder is resumed and reset, and the file is deleted
        // last.
        String recordFilePath = RecorderFacade.getInstance().getState();
        RecorderFacade.getInstance().resume();
        RecorderFacade.getInstance().reset();
        FileUtils.deleteFile(recordFilePath);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly; the fragment
        // decides what happens.
        recordFragment.onBackPressed();
    }

}
