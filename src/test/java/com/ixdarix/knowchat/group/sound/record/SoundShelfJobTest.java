package com.ixdarix.knowchat.group.sound.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.sound.EmptySoundFragment;
import com.ixdarix.knowchat.group.sound.SoundFragment;
import com.ixdarix.knowchat.group.sound.browse.SoundBrowseFragment;
import com.ixdarix.knowchat.network.onpack.SoundIncreaseOnPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip is recorded over the library's first song and submitted; Another member finds it on the shelf, plays,
 * pauses and resumes it, and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundShelfJobTest {

    /** Opens the record screen by the guide that the shelf shows a member with no clip yet (she allows the microphone). */
    public static SoundRecordActivity openRecordScreen() {
        openShelf();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        return Robolectric.buildActivity(SoundRecordActivity.class,
                FastLoginJobTest.awaitStarted(SoundRecordActivity.class)).setup().get();
    }

    /** Opens the record screen, and submits a clip over the song it shows as the upload's callback does. */
    private static SoundRecordActivity recordAndSubmit() {
        SoundRecordActivity screen = openRecordScreen();
        SoundRecordFragment record = screen.recordFragment;
        TestBackend.await(() -> record.currentSong != null);
        SoundIncreaseOnPack pack = new SoundIncreaseOnPack();
        pack.setResourceID(record.currentSong.getResourceID());
        pack.setMemberID(PrefsCache.getMemberId());
        QueryUrl uploaded = new QueryUrl();
        uploaded.setBaseUrl(clipUrl(PrefsCache.getMemberId()));
        new SoundUploadCallback((SoundRecordPresenter) record.presenter, pack).onResponse(uploaded);
        TestBackend.await(screen::isFinishing);
        return screen;
    }

    private static String clipUrl(String memberId) {
        return "http://clips.test/" + memberId + ".aac";
    }

    private static Fragment shelf(Fragment tab) {
        SoundFragment sound = (SoundFragment) tab.getChildFragmentManager().getFragments().get(0);
        TestBackend.await(() -> !sound.getChildFragmentManager().getFragments().isEmpty());
        return sound.getChildFragmentManager().getFragments().get(0);
    }

    public static class Tab extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout page = new FrameLayout(inflater.getContext());
            page.setId(View.generateViewId());
            return page;
        }
    }

    /** The shelf as a page of a main-frame tab (the page and the tab that its browser reads). */
    private static Fragment openShelf() {
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        Fragment tab = new Tab();
        frame.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getChildFragmentManager().beginTransaction().add(tab.getView().getId(), new SoundFragment()).commitNow();
        return tab;
    }

    @Test
    public void recordScreenShowsTheFirstSongAndSubmitsTheClip() {
        TestBackend.signIn("13910000501", "唱歌的人", "Female");
        SoundRecordActivity screen = recordAndSubmit();
        assertEquals("茉莉花-江苏民歌", ((TextView) screen.findViewById(R.id.tv_sound_title)).getText().toString());
    }

    @Test
    public void shelfShowsAnotherMembersClipUntilItIsRated() {
        String singer = TestBackend.signIn("13910000502", "录音者", "Female");
        recordAndSubmit();
        TestBackend.signIn("13910000503", "听众", "Male");
        // the device's player knows the clip (Robolectric's MediaPlayer plays only what it is told of, and has no
        // duration before it is given a source); it never finishes preparing, so no playback animation runs
        DataSource clip = DataSource.toDataSource(clipUrl(singer));
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(3000, -1));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(clip));
        Fragment browse = shelf(openShelf());
        assertTrue(browse instanceof SoundBrowseFragment);
        // liked, the last clip leaves the shelf, and it is not offered again
        browse.getView().findViewById(R.id.iv_sound_like).performClick();
        TestBackend.await(() -> shelf(openShelf()) instanceof EmptySoundFragment);
    }

    @Test
    public void playButtonPlaysPausesAndResumesTheClip() throws InterruptedException {
        String singer = TestBackend.signIn("13910000504", "歌手", "Female");
        recordAndSubmit();
        TestBackend.signIn("13910000505", "听歌的人", "Male");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clipUrl(singer)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Fragment browse = shelf(openShelf());
        MediaPlayer player = players.get(players.size() - 1);
        View play = browse.getView().findViewById(R.id.iv_disk_control);
        // the disk turns for as long as the clip plays: from here frames come only when the clock is moved
        ShadowChoreographer.setPaused(true);

        play.performClick();
        TestBackend.await(player::isPlaying);
        Thread.sleep(450); // the button takes one tap in 400 ms
        play.performClick();
        TestBackend.await(() -> !player.isPlaying());
        Thread.sleep(450);
        play.performClick();
        TestBackend.await(player::isPlaying);
    }
}
