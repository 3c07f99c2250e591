package com.ixdarix.knowchat.group.sound.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.sound.record.SoundShelfJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A song's name or singer typed into the search lists the songs that match it. */
@RunWith(RobolectricTestRunner.class)
public class SearchSongJobTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void searchListsTheMatchingSongs() {
        TestBackend.signIn("13910000601", "点歌人", "Female");
        SoundShelfJobTest.openRecordScreen().findViewById(R.id.fl_title_right_area).performClick();
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class,
                FastLoginJobTest.awaitStarted(SearchSongActivity.class)).setup().get();
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.et_search_song)).setText("茉莉");
        search.findViewById(R.id.btn_search).performClick();
        TestBackend.await(() -> shows(root, "茉莉花"));
        assertFalse(shows(root, "送别"));
    }

    @Test
    public void pastingOverTheWholeQueryNearTheLimitReplacesIt() {
        TestBackend.signIn("13910000602", "换歌的人", "Female");
        SoundShelfJobTest.openRecordScreen().findViewById(R.id.fl_title_right_area).performClick();
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class,
                FastLoginJobTest.awaitStarted(SearchSongActivity.class)).setup().get();
        EditText input = search.findViewById(R.id.et_search_song);
        input.setText("茉莉花".repeat(39)); // 117 of the 120 characters
        input.selectAll();
        ((ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "送别歌曲"));
        input.onTextContextMenuItem(android.R.id.paste);
        assertEquals("送别歌曲", input.getText().toString());
    }
}
