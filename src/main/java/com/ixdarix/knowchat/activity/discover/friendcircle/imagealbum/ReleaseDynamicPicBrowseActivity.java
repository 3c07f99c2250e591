/*
 * Pages full-screen through the photos in DynamicChangeNotifier.selectedPhotos, starting at the
 * EXTRA_IMAGE_INDEX extra, with a "n/total" counter and a delete button. Because photos is the
 * shared selection list itself, a delete here also removes the photo from the selection seen by
 * the grid screens, and the "DeletePic" broadcast tells those grids to redraw. Each page is a
 * ScaleView that loads its image with Glide, and PicPagerAdapter rebuilds all pages on every data
 * change. A delayed ToggleControlsRunnable and toggleViewVisibility slide the controls in or out.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.photoview.CustomViewPager;
import com.ixdarix.knowchat.view.viewpagerindicator.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicPicBrowseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_dynamin_pic_browse_activity);
        this.context = this;
        // The same list object, not a copy, so removals below change the shared selection
        // directly.
        this.photos = DynamicChangeNotifier.selectedPhotos;
        // An empty selection leaves nothing to page through, so the screen closes at once.
        if (photos == null || photos.size() == 0) {
            finish();
            return;
        }
        // Defaults to 0 when no index is passed, as with both grid screens' preview buttons, which
        // open at the first photo.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        initViews();
    }

    private void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.flRelaseDynamicPicBrowse);
        backButton = (ImageView) findViewById(R.id.ivReleaseDynamicPicBrowsBack);
        deleteButton = (ImageView) findViewById(R.id.ivReleaseDynamicPicBrowsDelete);
        currentPageText = (TextView) findViewById(R.id.tvReleaseDynamicPicBrowsCurrent);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // For example, index 0 with three photos shows "1/3".
        currentPageText.setText((currentIndex + 1) + "/" + photos.size());
        viewPager = (CustomViewPager) findViewById(R.id.vpReleaseDynaminPicBrows);
        // Keeps one page built on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new PicPagerAdapter(photos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeCallback(new PhotoPageChangeListener(this));
        // ToggleControlsRunnable runs once, 1500 ms after the views are set up.
        handler.postDelayed(new ToggleControlsRunnable(this), 1500);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivReleaseDynamicPicBrowsBack: {
                onBackPressed();
                break;
            }
            case R.id.ivReleaseDynamicPicBrowsDelete:
                // The broadcast goes out before the removal so the extra still holds the photo
                // being deleted; the grid receivers only check that it is not null.
                Intent intent = new Intent("DeletePic");
                intent.putExtra("delete", photos.get(currentIndex));
                sendBroadcast(intent);
                // Clearing the pager's views and then calling updateData, whose adapter returns
                // POSITION_NONE, makes every page get rebuilt from the shortened list.
                viewPager.removeAllViews();
                photos.remove(currentIndex);
                if (photos.size() > 0) {
                    pagerAdapter.updateData(photos);
                    // The counter reuses the unchanged currentIndex with the new count from the
                    // adapter.
                    currentPageText.setText((currentIndex + 1) + "/" + pagerAdapter.getCount());
                } else {
                    ToastUtils.showToastText(context, "没有图片了");
                    // Once the last photo is deleted, the screen shows a toast and leaves.
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static final String EXTRA_IMAGE_INDEX = "image_index";
    int currentIndex;
    /**
     * Replaced in onCreate by the shared selection list.
     */
    private ArrayList<PhotoItem> photos = new ArrayList<>();
    private Context context;

    FrameLayout rootLayout;
    private ImageView backButton, deleteButton;
    TextView currentPageText;
    private CustomViewPager viewPager;
    PicPagerAdapter pagerAdapter;

    /**
     * Starts true because the controls are visible when the screen opens; toggleViewVisibility
     * flips it before animating.
     */
    boolean controlsVisible = true;
    private Handler handler = new Handler();

    public class ScaleView extends FrameLayout {

        private ScaleImageView imageView;
        private Context context;
        ProgressBar progressBar;
        final ReleaseDynamicPicBrowseActivity activity = ReleaseDynamicPicBrowseActivity.this;

        public ScaleView(Context context) {
            super(context);
            this.context = context;
            initView();
        }

        private void initView() {
            // The layout is inflated without a parent and then added to this FrameLayout, so its
            // root layout params from XML are not applied.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.scale_view_layout, null);
            imageView = (ScaleImageView) view.findViewById(R.id.ivScaleViewPictureBrowse);
            progressBar = (ProgressBar)view.findViewById(R.id.progress_view);
            imageView.setOnClickListener(new ScaleViewClickListener(this));
            this.addView(view);
        }

        public void setData(PhotoItem node) {
            // Ids starting with "_take" load from getPath. Any other id is appended as a row id to
            // MediaStore.Images.Media.EXTERNAL_CONTENT_URI.
            if (node.getId().startsWith("_take")) {
                // thumbnail(0.1f) shows a tenth-size image first, and skipMemoryCache keeps
                // full-size pages out of Glide's memory cache; the two branches differ only in
                // their source and target classes.
                mGlideManager
                        .asDrawable()
                        .load(node.getPath())
                        .thumbnail(0.1f)
                        .skipMemoryCache(true)
                        .error(R.drawable.common_def_300)
                        .into(new ScaleViewTarget(this,imageView));
            } else {
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, node.getId());
                mGlideManager
                        .asDrawable()
                        .load(uri)
                        .thumbnail(0.1f)
                        .skipMemoryCache(true)
                        .error(R.drawable.common_def_300)
                        .into(new ScaleViewTargetAlt(this,imageView));
            }
        }

    }

    class PicPagerAdapter extends PagerAdapter {

        private List<PhotoItem> items;
        private int count;

        public PicPagerAdapter(List<PhotoItem> data) {
            super();
            items = data;
            // The size is cached, so getCount reflects changes to the list only after updateData
            // is called. This matters because items is the same list the delete button removes
            // from.
            count = items == null ? 0 : items.size();
        }

        public void updateData(List<PhotoItem> data) {
            items = data;
            count = items == null ? 0 : items.size();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Errors from removing a view are only printed, so paging keeps working.
                container.removeView((View) object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If loading fails, the exception is printed and the view is still returned, so the
            // pager keeps a key for this position even if the view was never added.
            ScaleView scaleView = new ScaleView(context);
            try {
                scaleView.setData(items.get(position));
                container.addView(scaleView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return scaleView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged destroy and recreate every page, so
            // pages after a deleted photo shift to the right items.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The ScaleView returned by instantiateItem is both the page view and its key, so an
            // identity check is enough.
            return arg0 == arg1;
        }

    }

    final void toggleViewVisibility(View viewToAnimate) {
        if (viewToAnimate == null) return;
        // The flag is flipped first, so true means the controls should end up shown.
        controlsVisible = !controlsVisible;
        int duration = 300;
        // For example, with a height of 120 px, hiding animates translationY from 0 to -120 and
        // showing from -120 to 0, each over 300 ms.
        int height = viewToAnimate.getHeight();
        ObjectAnimator animator = controlsVisible ?
                ObjectAnimator.ofFloat(viewToAnimate, "translationY", -height, 0) :
                ObjectAnimator.ofFloat(viewToAnimate, "translationY", 0, -height);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending ToggleControlsRunnable so it cannot run after the Activity is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

}
