/*
 * Offers a slide-up list of background music: a no-music row plus online or locally stored tracks.
 * Tapping a row selects it, downloads it if needed and previews it through one MediaPlayer.
 * selectedItem is the row flagged selected. Selection, playback and download changes flip flags on
 * MusicItem objects and then call notifyDataSetChanged, so bindItem redraws rows from those flags.
 * show() fetches the online list when the list is empty or the last load failed, and
 * loadLocalMusic falls back to tracks already on the device.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VideoBgmBrowse;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频配乐选择控件
 */
public class SVideoMusicChooseView extends FrameLayout {

    /**
     * 选择结果回调
     */
    public interface MusicChooseListener {
        void onMusicSelected(VideoMusic music);
        void onDismiss();
    }

    /**
     * 音乐列表项
     */
    class MusicItem {
        /**
         * A null music stands for the no-music row.
         */
        VideoMusic music;
        boolean selected;
        boolean playing;
        boolean downloading;

        MusicItem(VideoMusic music) {
            this.music = music;
        }

        MusicItem(VideoMusic music, boolean selected) {
            this.music = music;
            this.selected = selected;
        }

        /**
         * Two items are equal when they wrap equal music or both wrap null, ignoring the flags.
         * This lets setCurrentSelected find a row with indexOf on a freshly built item.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof MusicItem) {
                return music == null ? ((MusicItem) obj).music == null : music.equals(((MusicItem) obj).music);
            }

            return false;
        }
    }

    /**
     * 列表适配器
     */
    class MusicAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {

        private Context context;

        public MusicAdapter(Context context) {
            super(R.layout.svideo_music_choose_item);

            this.context = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MusicItem item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MusicItem item) {
            // Clicks on the row, the play/pause icon and the state icon all go to the item-child
            // click listener.
            helper.addOnClickListener(R.id.vItemRoot);
            helper.addOnClickListener(R.id.ivAction);
            helper.addOnClickListener(R.id.ivState);

            // Rows are recycled, so each branch sets every icon, divider and visibility it uses.
            if (item.music == null) {	// 无配乐
                helper.setImageResource(R.id.ivAction, R.drawable.video_choice_muise_icon_empty);
                helper.setText(R.id.tvMusicName, "无音乐");
                helper.setGone(R.id.vNormalDivider, false);
                helper.setGone(R.id.vNoneDivider, true);
                ImageView ivState = (ImageView) helper.getView(R.id.ivState);
                // Clears any spinner left on a recycled view, since the no-music row never
                // downloads.
                ivState.clearAnimation();

                if (item.selected) {
                    ivState.setImageResource(R.drawable.video_choice_muise_icon_choice_n);
                    ivState.setVisibility(VISIBLE);
                } else {
                    ivState.setVisibility(GONE);
                }
            } else {
                helper.setImageResource(R.id.ivAction, item.playing ? R.drawable.video_choice_muise_icon_suspend : R.drawable.video_choice_muise_icon_play);
                helper.setText(R.id.tvMusicName, item.music.title);
                helper.setGone(R.id.vNormalDivider, true);
                helper.setGone(R.id.vNoneDivider, false);
                ImageView ivState = (ImageView) helper.getView(R.id.ivState);

                // State icon priority runs: downloading spinner, then selected check, then a
                // download icon for tracks not on the device. A downloaded, unselected track shows
                // no state icon.
                if (item.downloading) {
                    ivState.setImageResource(R.drawable.video_choice_muise_icon_loading_n);
                    RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(720);
                    animation.setRepeatCount(Animation.INFINITE);
                    ivState.setVisibility(VISIBLE);
                    ivState.startAnimation(animation);
                } else if (item.selected) {
                    ivState.clearAnimation();
                    ivState.setImageResource(R.drawable.video_choice_muise_icon_choice_n);
                    ivState.setVisibility(VISIBLE);
                } else {
                    ivState.clearAnimation();
                    if (item.music.isDownloaded(context)) {
                        ivState.setVisibility(GONE);
                    } else {
                        ivState.setImageResource(R.drawable.video_choice_muise_icon_download);
                        ivState.setVisibility(VISIBLE);
                    }
                }
            }
        }
    }


    View cancelView, confirmView;
    private View loadFailView;
    View reloadView, loadingView;	// loading表示加载中，loadFailView表示加载失败
    RecyclerView bodyList;
    MusicAdapter adapter;

    /**
     * 已选音乐
     */
    MusicItem selectedItem = new MusicItem(null, true);

    /**
     * At most one player exists. It is null before the first preview and after a stop or a
     * failure.
     */
    MediaPlayer player;	// 播放器
    // 正在下载的项目
    List<MusicItem> items = new ArrayList<>();
    MusicChooseListener eventListener;	// 选择结果回调

    private View.OnClickListener clickListener = new MusicChooseClickListener(this);
    Context context;

    /** 线上背景音乐 */
    VideoBgmBrowse onlineMusic;

    public SVideoMusicChooseView(@NonNull Context context) {
        this(context, null);
    }

    public SVideoMusicChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoMusicChooseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.svideo_music_choose_view, this);

        cancelView = findViewById(R.id.vCancel);
        cancelView.setOnClickListener(clickListener);
        confirmView = findViewById(R.id.vConfirm);
        confirmView.setOnClickListener(clickListener);
        loadFailView = findViewById(R.id.vLoadFail);
        reloadView = findViewById(R.id.vReload);
        reloadView.setOnClickListener(clickListener);
        loadingView = findViewById(R.id.vLoading);

        bodyList = (RecyclerView) findViewById(R.id.rvBody);
        bodyList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MusicAdapter(context);
        adapter.bindToRecyclerView(bodyList);

        // The adapter's empty view is turned off, and the separate loading and fail views cover an
        // empty list.
        adapter.isUseEmpty(false);
        adapter.setOnLoadMoreListener(new MusicLoadMoreListener(this), bodyList);
        adapter.setOnItemChildClickListener(new MusicChooseItemClickListener(this));
    }

    public void show() {
        setVisibility(View.VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom_to_top_400));

        // A failed or empty list is refetched on each show, while a loaded list is kept.
        if (loadFailView.getVisibility() == VISIBLE || adapter.getData().size() == 0) {
            loadOnlineMusic();
        }
    }

    public void dismiss(boolean isConfirm) {
        // Only a confirming dismiss slides out with animation, and a cancel hides at once.
        // onDismiss fires in both cases, before any slide-out ends.
        hide(isConfirm);

        if (eventListener != null) {
            eventListener.onDismiss();
        }
    }

    public void hide(boolean animator) {
        // Only a real track that is playing needs stopping, and its player is released rather than
        // paused.
        if (selectedItem.music != null && selectedItem.playing) {
            selectedItem.playing = false;
            stopPlayer(false);
            adapter.notifyDataSetChanged();
        }

        if (animator) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top_to_bottom_400);
            animation.setAnimationListener(new HideOnAnimationEndListener(this));
            startAnimation(animation);
        }
        else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    final void selectItem(MusicItem item) {
        // Tapping the already selected row does nothing.
        if (item.selected) {
            return;
        }

        // A row still downloading becomes selected without playback and without starting a second
        // download.
        if (item.downloading) {	// 正在下载，直接切为当前已选
            selectedItem.selected = false;
            selectedItem.playing = false;
            stopPlayer(false);

            selectedItem = item;
            item.selected = true;
            adapter.notifyDataSetChanged();
            return;
        }

        boolean downloaded = item.music.isDownloaded(context);
        // Once items holds five entries, another track not yet downloaded is refused and the old
        // selection stays.
        if (!downloaded && items.size() >= 5) {
            ToastUtils.showToastText(context, "下载过多，请稍后尝试");
            return;
        }

        selectedItem.selected = false;
        selectedItem.playing = false;
        // Stops and releases the previous preview before switching. stopPlayer leaves a paused
        // player as it is.
        stopPlayer(false);

        selectedItem = item;
        item.selected = true;

        if (downloaded) {
            // 已经下载过了就直接自动播放
            item.playing = true;
            adapter.notifyDataSetChanged();
            // Passing resume as false makes the player reset and prepare on the new file.
            playMusic(item.music.resolveLocalPath(context), false);
        } else {	// 没下载过就会自动下载
            item.downloading = true;
            adapter.notifyDataSetChanged();
            // Recording the row in items makes it count toward the five-download limit. The
            // callback receives both this view and the row.
            items.add(item);
            item.music.download(context, new MusicDownloadCallback(this, item));
        }
    }

    final void playMusic(String resolved, boolean resume) {
        // A new player has nothing to resume, so resume is forced off.
        if (player == null) {
            resume = false;
            player = new MediaPlayer();
        }

        try {
            if (resume) {
                player.start();
            } else {
                player.reset();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setOnPreparedListener(new MusicPreparedListener(this));
                player.setOnCompletionListener(new MusicCompletionListener(this));
                player.setOnErrorListener(new MusicErrorListener(this));
                player.setDataSource(resolved);
                // prepare() is synchronous and can throw, for example for an unreadable file; the
                // exception is caught below.
                player.prepare();
            }
        } catch (Exception e) {
            ToastUtils.showToastText(context, "音乐文件播放失败");
            e.printStackTrace();
            // The failed player is released and dropped, so the next call builds a new one.
            player.release();
            player = null;
        }
    }

    public void pausePlayback() {
        if (selectedItem.music != null) {
            selectedItem.playing = false;
            // Pausing keeps the player, so playMusic(..., true) can continue from the same point.
            stopPlayer(true);
            adapter.notifyDataSetChanged();
        }
    }

    final void stopPlayer(boolean pause) {
        try {
            // Only a playing player is touched. With pause false, a paused player is left alive.
            if (player != null && player.isPlaying()) {
                if (pause) {
                    player.pause();
                } else {
                    player.stop();
                    player.release();
                    player = null;
                }
            }
        } catch (Exception e) {
            // On any error the player is released if present, then discarded.
            if (player != null) {
                player.release();
            }
            player = null;
        }
    }

    public void setCurrentSelected(VideoMusic music) {
        // If it is the same reference or there are no rows yet, there is nothing to change.
        if (music == selectedItem.music || adapter.getData().size() == 0) {
            return;
        }

        selectedItem.selected = false;
        // indexOf compares only the music. Example: for a track not in the list, index is -1, so
        // row 0 becomes selected, which is the no-music row in the list loadLocalMusic builds.
        int index = adapter.getData().indexOf(new MusicItem(music, true));
        if (index > -1) {
            selectedItem = adapter.getItem(index);
        }
        else {
            selectedItem = adapter.getItem(0);
        }

        selectedItem.selected = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载在线背景音乐列表
     */
    final void loadOnlineMusic() {
        loadingView.setVisibility(VISIBLE);
        loadFailView.setVisibility(GONE);

        if (onlineMusic == null) {
            // The browse model is created once and reused on reloads, and the body comes from the
            // same model as the URL.
            onlineMusic = new VideoBgmBrowse(PrefsCache.getMemberId());
        }

        SignedStringRequest getBgmListRequest = new SignedStringRequest(1, onlineMusic.buildUrl(), new MusicListResponseListener(this), new MusicChooseErrorListener(this), null);
        getBgmListRequest.setBody(onlineMusic.toXml());
        RequestManager.getInstance().addRequestWithTag(getBgmListRequest, this);
    }

    final void loadLocalMusic() {	// 查询此设备上已经下载好的背景音乐
        if (adapter.getData().size() == 0) {
            // Local tracks are used only when the list is empty, so they never mix with online
            // rows.
            ArrayList<VideoMusic> musics = VideoMusic.listAll(context);
            if (musics.size() > 0) {
                List<MusicItem> data = new ArrayList<>();
                // A new no-music row replaces the previous selection and is placed first, already
                // selected.
                selectedItem = new MusicItem(null, true);
                data.add(selectedItem);
                for (VideoMusic music:musics) {
                    data.add(new MusicItem(music));
                }
                adapter.setNewData(data);
                adapter.disableLoadMoreIfNotFullPage(bodyList);
                bodyList.scrollToPosition(0);
                // 设配置为不允许加载更多
                adapter.setEnableLoadMore(false);
                return;
            }
        }

        // Reached when rows already exist or the device has no tracks. Load-more is marked failed,
        // and the fail panel shows only for an empty list.
        adapter.loadMoreFail();
        if (adapter.getData().size() == 0) {
            loadFailView.setVisibility(VISIBLE);
        }
    }

    public void setEventListener(MusicChooseListener eventListener) {
        this.eventListener = eventListener;
    }
}
