/*
 * Shows one sound as a page: a disk image with the sound's icon image as its head, placed inside a
 * SoundBrowseFragment parent. The resource arrives through the arguments bundle, initViews binds
 * the views, and initData sizes them from the screen width and loads the icon. Public methods let
 * a caller rotate or pause the disk, slide it out and back in, or start a like effect. flyToTarget
 * moves and shrinks the disk toward the activity's tab centre. onDestroyView cancels the rotation
 * animators.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.animation.PointFEvaluator;
import com.ixdarix.knowchat.group.sound.view.SoundLikeView;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class SoundItemFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the serialized SoundResourceBean that
     * handleArguments reads back.
     */
    public static final String KEY_SOUND_RESOURCE = "key_sound_resource";
    View rootView3;
    private View placeHolderView;
    ImageView diskImage;
    RoundedImageView headImage;
    private SoundLikeView likeView;

    private SoundResourceBean soundResource;
    /**
     * The parent browse fragment, set in initBroadcastManager.
     */
    SoundBrowseFragment listFragment;
    private ValueAnimator headAnimator;
    private ValueAnimator diskAnimator;
    /**
     * Null until the first startRotation and again after stopAnimations; whether it is null
     * decides between building a new set and resuming the old one.
     */
    private AnimatorSet rotateAnimatorSet;

    public static SoundItemFragment newInstance( SoundResourceBean resourceBean ) {
        Bundle args = new Bundle();
        args.putSerializable( KEY_SOUND_RESOURCE, resourceBean );
        SoundItemFragment fragment = new SoundItemFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // The cast requires this fragment to be nested in a SoundBrowseFragment; any other parent
        // throws ClassCastException.
        listFragment = (SoundBrowseFragment) getParentFragment();
    }

    @Override
    protected void handleArguments( Bundle arguments ) {
        super.handleArguments( arguments );
        // May be null, because the pager adapter passes null when it has no item list;
        // loadHeadImage checks for this.
        soundResource = (SoundResourceBean) arguments.getSerializable( KEY_SOUND_RESOURCE );
    }

    @Override
    protected void initViews( View rootView ) {
        super.initViews( rootView );
        rootView3 = rootView.findViewById( R.id.root_sound_item );
        placeHolderView = rootView.findViewById( R.id.view_place_holder );
        diskImage = (ImageView) rootView.findViewById( R.id.iv_disk_shape );
        headImage = (RoundedImageView) rootView.findViewById( R.id.iv_disk_head );
        likeView = (SoundLikeView) rootView.findViewById( R.id.view_sound_like );
    }

    @Override
    protected void initData() {
        super.initData();
        // Sizes are set before the image load so that all three views already have their final
        // layout sizes.
        adjustSizes();
        loadHeadImage();
    }

    private void adjustSizes() {
        int screenWidth = DisplayUtil.getScreenWidth( getActivity() );
        //占位区域的尺寸
        int placeHolderSize = screenWidth * 317 / 375;
        ViewGroup.LayoutParams placeHolderLayoutParams = placeHolderView.getLayoutParams();
        placeHolderLayoutParams.height = placeHolderSize;
        placeHolderLayoutParams.width = placeHolderSize;
        placeHolderView.setLayoutParams( placeHolderLayoutParams );
        //背景碟片的尺寸
        int diskShapeSize = screenWidth * 290 / 375;
        ViewGroup.LayoutParams diskShapeLayoutParams = diskImage.getLayoutParams();
        diskShapeLayoutParams.width = diskShapeSize;
        diskShapeLayoutParams.height = diskShapeSize;
        diskImage.setLayoutParams( diskShapeLayoutParams );
        //头像的尺寸
        int headImageSize = screenWidth * 95 / 375;
        ViewGroup.LayoutParams headImageLayoutParams = headImage.getLayoutParams();
        headImageLayoutParams.width = headImageSize;
        headImageLayoutParams.height = headImageSize;
        headImage.setLayoutParams( headImageLayoutParams );
    }

    private void loadHeadImage() {
        // With no resource there is nothing to load, and the head keeps whatever the layout gives
        // it.
        if ( soundResource != null ) {
            String pictureAddress = soundResource.getIconImage();
            // The same drawable is shown while loading and when the load fails.
            RequestOptions options = new RequestOptions()
                    .error( R.drawable.news_bg_head )
                    .placeholder( R.drawable.news_bg_head );
            Glide
                    .with( headImage )
                    .load( pictureAddress )
                    .apply( options )
                    .into( headImage );
        }
    }

    public void playLikeEffect( final long likeUserId ) {
        // The like user id travels with the listener so that whatever runs after the like view's
        // animation still knows who liked.
        likeView.startAnimation( new AnimationEndListener( this, likeUserId ) );
    }

    public void pauseRotation() {
        if ( rotateAnimatorSet != null ) {
            rotateAnimatorSet.pause();
        }
    }

    public void startRotation() {
        // Resuming a paused set keeps the current angle; the set is only built on the first call
        // or after stopAnimations.
        if ( rotateAnimatorSet != null ) {
            rotateAnimatorSet.resume();
        } else {
            rotateAnimatorSet = new AnimatorSet();
            // Each animator starts from the view's current rotation and, with RESTART, every
            // repeat goes from that same start value to 360 degrees.
            headAnimator = ObjectAnimator.ofFloat( headImage, View.ROTATION, headImage.getRotation(), 360 );
            headAnimator.setRepeatCount( ValueAnimator.INFINITE );
            headAnimator.setRepeatMode( ValueAnimator.RESTART );
            headAnimator.setInterpolator( new LinearInterpolator() );
            diskAnimator = ObjectAnimator.ofFloat( diskImage, View.ROTATION, diskImage.getRotation(), 360 );
            diskAnimator.setRepeatCount( ValueAnimator.INFINITE );
            diskAnimator.setRepeatMode( ValueAnimator.RESTART );
            diskAnimator.setInterpolator( new LinearInterpolator() );
            rotateAnimatorSet.playTogether( headAnimator, diskAnimator );
            // One cycle takes 20 seconds for both views, because the set's duration overrides that
            // of each animator.
            rotateAnimatorSet.setDuration( 20 * DateUtils.SECOND_IN_MILLIS );
            rotateAnimatorSet.start();
        }
    }

    final void flyToTarget( long likeUserId ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Movement and shrinking run together over 850 ms, and HideOnEndListener receives the like
        // user id for the end of the set.
        animatorSet.playTogether( createFlyAnimator(), createFadeAnimator() );
        animatorSet.addListener( new HideOnEndListener( this, likeUserId ) );
        animatorSet.setDuration( 850L );
        animatorSet.start();
    }

    private void resetViews() {
        // The fly animation leaves the views scaled and translated, so slideIn restores scale 1
        // and zero offset before sliding back in.
        diskImage.setScaleX( 1 );
        diskImage.setScaleY( 1 );
        headImage.setScaleX( 1 );
        headImage.setScaleY( 1 );
        diskImage.setTranslationX( 0 );
        diskImage.setTranslationY( 0 );
        headImage.setTranslationX( 0 );
        headImage.setTranslationY( 0 );
    }

    private ValueAnimator createFlyAnimator() {
        int[] locations = new int[2];
        placeHolderView.getLocationOnScreen( locations );
        PointF startPoint = new PointF();
        // The start point is the on-screen centre of the placeholder. For example, a placeholder
        // at (84, 300) that is 912 pixels wide and high gives (540, 756).
        startPoint.x = locations[ 0 ] + placeHolderView.getWidth() / 2F;
        startPoint.y = locations[ 1 ] + placeHolderView.getHeight() / 2F;
        // The end point comes from the hosting activity, which must be a MainFrameActivity or the
        // cast fails.
        PointF endPoint = ( (MainFrameActivity) getActivity() ).getTabCenter();
        ValueAnimator valueAnimator = ValueAnimator.ofObject( new PointFEvaluator(), startPoint, endPoint );
        valueAnimator.addUpdateListener( new PathTranslateListener( this, startPoint ) );
        return valueAnimator;
    }

    private ValueAnimator createFadeAnimator() {
        // Animates a float from 1 down to 0.05 over the set's duration; ScaleUpdateListener
        // applies each value to this fragment.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat( 1, 0.05F );
        valueAnimator.addUpdateListener( new ScaleUpdateListener( this ) );
        return valueAnimator;
    }

    public void slideOut( AnimatorListenerAdapter animatorAdapter ) {
        int width = DisplayUtil.getScreenWidth( getActivity() );
        int diskImageWidth = diskImage.getWidth();
        // The distance is the gap between the disk and the screen edge plus the disk width, so the
        // disk clears the screen. With width 1080 and disk 835 it is 122 + 835 = 957.
        int distanceX = ( width - diskImageWidth ) / 2 + diskImageWidth;
        // The values run 0, -957, 0, so within one second the views leave to the left and come
        // back. The caller's adapter is told of the start and end.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat( 0, -distanceX, 0 );
        valueAnimator.addUpdateListener( new FeelUpdateListener( this ) );
        valueAnimator.addListener( animatorAdapter );
        valueAnimator.setDuration( 1L * DateUtils.SECOND_IN_MILLIS );
        valueAnimator.start();
    }

    public void slideIn() {
        resetViews();
        int width = DisplayUtil.getScreenWidth( getActivity() );
        int diskImageWidth = diskImage.getWidth();
        int distanceX = ( width - diskImageWidth ) / 2 + diskImageWidth;
        // Starts a full distance to the right and eases back to zero in half a second.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat( distanceX, 0 );
        valueAnimator.addUpdateListener( new TranslateXUpdateListener( this ) );
        valueAnimator.addListener( new ShowOnStartListener( this ) );
        valueAnimator.setDuration( DateUtils.SECOND_IN_MILLIS / 2 );
        valueAnimator.start();
    }

    private void stopAnimations() {
        if ( headAnimator != null ) {
            // Zeroing the repeat count before cancelling stops the infinite repeats. Clearing the
            // fields lets a later startRotation build a new set.
            headAnimator.setRepeatCount( 0 );
            headAnimator.cancel();
            headAnimator = null;
        }
        if ( diskAnimator != null ) {
            diskAnimator.setRepeatCount( 0 );
            diskAnimator.cancel();
            diskAnimator = null;
        }
        if ( rotateAnimatorSet != null ) {
            rotateAnimatorSet.cancel();
            rotateAnimatorSet = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the rotation animators from running on views that have been
        // destroyed.
        stopAnimations();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_item;
    }

}
