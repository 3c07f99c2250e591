/*
 * Bottom-sheet dialog that lists background music, previews songs with one MediaPlayer and hands
 * the confirmed choice to a MusicSelectCallback. The list comes from a signed POST request whose
 * listeners call back into this panel, with stored music as a fallback. Song rows change state
 * through selectItem: a stored file plays at once, otherwise a download starts. The selected row,
 * the player and the rows handed to downloads are shared with the listener classes, and each flag
 * change is followed by notifyDataSetChanged so the icons match.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VideoBgmBrowse;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicPanel extends Dialog implements View.OnClickListener {

    private MusicSelectCallback listener;
    /**
     * Starts as a selected no-music row so the selection flags can be cleared before any list has
     * loaded.
     */
    MusicItem selectedItem = new MusicItem(null, true);
    /**
     * Rows handed to downloads; selectItem refuses another download once five or more are held
     * here.
     */
    List<MusicItem> items = new ArrayList<>();

    private View cancelView;
    private View confirmView;
    private View reloadView;
    View loadingView;
    private View loadFailView;
    RecyclerView recyclerView;

    MusicAdapter adapter;

    /**
     * Single preview player, created lazily by playMusic and set to null whenever it is released.
     */
    MediaPlayer player;

    Context context;
    /**
     * Browse request built on the first load and reused by every later one.
     */
    VideoBgmBrowse videoBgmBrowse;

    public interface MusicSelectCallback {
        void onMusicSelected(VideoMusic bgm);
    }

    public MusicPanel(@NonNull Context context, MusicSelectCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Must come before setContentView, as Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.svideo_music_dialog);
        Window window = getWindow();
        // A full-size, transparent, undimmed window leaves everything outside the layout's own
        // content see-through.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.video_bottom_menu);
        setCanceledOnTouchOutside(true);
        cancelView = findViewById(R.id.vCancel);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.vConfirm);
        confirmView.setOnClickListener(this);
        loadFailView = findViewById(R.id.vLoadFail);
        reloadView = findViewById(R.id.vReload);
        reloadView.setOnClickListener(this);
        loadingView = findViewById(R.id.vLoading);
        recyclerView = findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MusicAdapter(context);
        adapter.bindToRecyclerView(recyclerView);
        adapter.isUseEmpty(false);
        // Scrolling to the end calls loadOnlineMusic again through LoadMoreListener.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new MusicItemClickListener(this));
    }

    /**
     * Makes nextSelect the selected row: a stored file plays at once, a missing one is downloaded,
     * and a row already downloading only takes the selection. Re-selecting the current row does
     * nothing.
     */
    final void selectItem(MusicItem nextSelect) {
        if (nextSelect.selected) {
            return;
        }
        // The download in flight is not started again; the previous preview is released and the
        // row keeps its spinner.
        if (nextSelect.downloading) {
            selectedItem.selected = false;
            selectedItem.playing = false;
            stopPlayer(false);
            selectedItem = nextSelect;
            selectedItem.selected = true;
            adapter.notifyDataSetChanged();
        } else {
            boolean isLocal = nextSelect.music.isDownloaded(context);
            // Example: with five rows in items, tapping a song that is not stored only shows the
            // too-many-downloads toast and keeps the old selection.
            if (isLocal == false && items.size() >= 5) {
                ToastUtils.showToastText(context, "下载过多，请稍后尝试");
                return;
            }
            selectedItem.selected = false;
            selectedItem.playing = false;
            // Releasing here means the next playMusic builds a new player, so a later resume tap
            // cannot continue the previous song.
            stopPlayer(false);
            selectedItem = nextSelect;
            selectedItem.selected = true;
            if (isLocal) {
                selectedItem.playing = true;
                adapter.notifyDataSetChanged();
                playMusic(nextSelect.music.resolveLocalPath(context), false);
            } else {
                nextSelect.downloading = true;
                adapter.notifyDataSetChanged();
                items.add(nextSelect);
                nextSelect.music.download(context, new MusicPanelDownloadCallback(this, nextSelect));
            }
        }
    }

    /**
     * With autoReplay true an existing player resumes where it was paused; otherwise it is reset
     * and prepared synchronously on filePath with this panel's prepared, completion and error
     * listeners.
     */
    final void playMusic(String filePath, boolean autoReplay) {
        // a freshly created player has nothing to resume
        if (player == null) {
            autoReplay = false;
            player = new MediaPlayer();
        }
        try {
            if (autoReplay) {
                player.start();
            } else {
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(new PreviewPreparedListener(this));
                player.setOnCompletionListener(new MusicPanelCompletionListener(this));
                player.setOnErrorListener(new MusicPlayerErrorListener(this));
                player.setDataSource(filePath);
                player.prepare();
            }
        } catch (Exception e) {
            ToastUtils.showToastText(context, "音乐文件播放失败");
            e.printStackTrace();
            // Any failure drops the player so the next call builds a new one.
            player.release();
            player = null;
        }
    }

    /**
     * Pauses the preview from outside while keeping the player for a resume; with the no-music row
     * selected nothing changes.
     */
    public void pausePlayback() {
        if (selectedItem.music != null) {
            selectedItem.playing = false;
            stopPlayer(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With pauseOnly the player is kept for resuming; otherwise it is stopped, released and
     * nulled. With pauseOnly, a player that is not playing is left untouched. An exception
     * releases and nulls it so it is not reused in an unknown state.
     */
    final void stopPlayer(boolean pauseOnly) {
        try {
            if (player != null && (player.isPlaying() || !pauseOnly)) {
                if (pauseOnly) {
                    player.pause();
                } else {
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        } catch (Exception e) {
            // isPlaying, pause and stop throw IllegalStateException when the player's state does
            // not allow them.
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }

    /**
     * Moves the selection to the row whose music equals music, falling back to the first row when
     * none matches; the player is not touched.
     */
    public void setSelectedMusic(VideoMusic music) {
        if (music == selectedItem.music || adapter.getData().size() == 0) {
            return;
        }
        selectedItem.selected = false;
        // The temporary item serves only as a search key, since equals compares the wrapped music
        // and ignores the flags.
        int index = adapter.getData().indexOf(new MusicItem(music, true));
        if (index > -1) {
            selectedItem = adapter.getItem(index);
        } else {
            // Example: a song missing from a list built by loadLocalMusic selects row 0, the
            // no-music row.
            selectedItem = adapter.getItem(0);
        }
        selectedItem.selected = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // Reopening refetches only when the last load failed or nothing has been listed; an
        // existing list is kept.
        if (loadFailView.getVisibility() == View.VISIBLE || adapter.getData().size() == 0) {
            loadOnlineMusic();
        }
    }

    @Override
    public void dismiss() {
        if (selectedItem.music != null && selectedItem.playing) {
            selectedItem.playing = false;
            adapter.notifyDataSetChanged();
        }
        // Every close releases the preview player; Dialog.cancel also ends here, since it calls
        // dismiss.
        stopPlayer(false);
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Confirm is blocked while the chosen song is still downloading, and the no-music row
        // reports null.
        if (v == cancelView) {
            cancel();
        } else if (v == confirmView) {
            if (listener != null) {
                if (selectedItem.music != null) {
                    if (selectedItem.downloading) {
                        ToastUtils.showToastText(context, "音乐未下载完成，请稍后重试");
                    } else {
                        listener.onMusicSelected(selectedItem.music);
                        dismiss();
                    }
                } else {
                    listener.onMusicSelected(selectedItem.music);
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (v == reloadView) {
            loadOnlineMusic();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the spinner, hides the fail view and posts the browse request with an XML body;
     * results go to MusicPanelListResponseListener or MusicListErrorListener.
     */
    final void loadOnlineMusic() {
        loadingView.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);
        if (videoBgmBrowse == null) {
            videoBgmBrowse = new VideoBgmBrowse(PrefsCache.getMemberId());
        }
        SignedStringRequest req = new SignedStringRequest(Request.Method.POST, videoBgmBrowse.buildUrl(), new MusicPanelListResponseListener(this), new MusicListErrorListener(this), null);
        req.setBody(videoBgmBrowse.toXml());
        RequestManager.getInstance().addRequestWithTag(req, this);
    }

    /**
     * Fallback listing of stored music, used only while the list is empty and at least one file
     * exists; otherwise it reports a failed load.
     */
    final void loadLocalMusic() {
        if (adapter.getData().size() == 0) {
            ArrayList<VideoMusic> data = VideoMusic.listAll(context);
            if (data.size() > 0) {
                // This local list shadows the items field, so the download rows are left
                // untouched.
                List<MusicItem> items = new ArrayList<>();
                // Row 0 is a new no-music row that also becomes the selection.
                items.add(selectedItem = new MusicItem(null, true));
                for (VideoMusic m : data) {
                    items.add(new MusicItem(m));
                }
                adapter.setNewData(items);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
                recyclerView.scrollToPosition(0);
                // Load-more is switched off whatever the page fill, so reaching the end does not
                // fetch online rows on top of the stored ones.
                adapter.setEnableLoadMore(false);
                return;
            }
        }
        adapter.loadMoreFail();
        if (adapter.getData().size() == 0) {
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the load as failed; the fail view appears only while nothing is listed.
     */
    final void showLoadFailView() {
        adapter.loadMoreFail();
        if (adapter.getData().size() == 0) {
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds MusicItem flags to a row's views; child clicks on the root, action and state views go
     * to the item click listener.
     */
    class MusicAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {

        private Context context;

        public MusicAdapter(Context context) {
            super(R.layout.svideo_music_choose_item);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MusicItem item) {
            helper.addOnClickListener(R.id.vItemRoot);
            helper.addOnClickListener(R.id.ivAction);
            helper.addOnClickListener(R.id.ivState);
            if (item.music == null) {
                helper.setImageResource(R.id.ivAction, R.drawable.video_choice_muise_icon_empty);
                helper.setText(R.id.tvMusicName, "无音乐");
                helper.setGone(R.id.vNormalDivider, false);
                helper.setGone(R.id.vNoneDivider, true);
                ImageView iv = helper.getView(R.id.ivState);
                // Rows are recycled, so a spinner started for a downloading song must be cleared
                // before reuse.
                iv.clearAnimation();
                if (item.selected) {
                    iv.setImageResource(R.drawable.video_choice_muise_icon_choice_n);
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.GONE);
                }
            } else {
                helper.setImageResource(R.id.ivAction, item.playing ? R.drawable.video_choice_muise_icon_suspend : R.drawable.video_choice_muise_icon_play);
                helper.setText(R.id.tvMusicName, item.music.title);
                helper.setGone(R.id.vNormalDivider, true);
                helper.setGone(R.id.vNoneDivider, false);
                ImageView iv = helper.getView(R.id.ivState);
                // Example: a row with downloading true gets a loading icon spinning once every 720
                // ms around its centre until a later bind clears it.
                if (item.downloading) {
                    iv.setImageResource(R.drawable.video_choice_muise_icon_loading_n);
                    RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(720);
                    animation.setRepeatCount(Animation.INFINITE);
                    iv.setVisibility(View.VISIBLE);
                    iv.startAnimation(animation);
                } else {
                    // Selected finished rows show the check; unselected ones show a download icon
                    // only when the file is not stored.
                    if (item.selected) {
                        iv.clearAnimation();
                        iv.setImageResource(R.drawable.video_choice_muise_icon_choice_n);
                        iv.setVisibility(View.VISIBLE);
                    } else {
                        iv.clearAnimation();
                        // 判断是否有下载
                        if (item.music.isDownloaded(context)) {
                            iv.setVisibility(View.GONE);
                        } else {
                            iv.setImageResource(R.drawable.video_choice_muise_icon_download);
                            iv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * A row: the song, null for the no-music choice, plus the selected, downloading and playing
     * flags that bindItem draws.
     */
    class MusicItem {
        VideoMusic music;
        boolean selected;
        boolean downloading;
        boolean playing;

        MusicItem(VideoMusic m) {
            this.music = m;
        }

        MusicItem(VideoMusic m, boolean selected) {
            this.music = m;
            this.selected = selected;
        }

        /**
         * Equality uses only the wrapped music, so indexOf in setSelectedMusic matches a row
         * whatever its flags; two null musics are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MusicItem) {
                if (this.music == null) {
                    if (((MusicItem) obj).music == null) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return this.music.equals(((MusicItem) obj).music);
                }
            } else {
                return false;
            }
        }
    }
}
