/*
 * One gift row. It inflates a layout with a text and an image, shows "收到" plus the gift name, and
 * loads the gift image through GlideHelper. It then plays a chain of animators: an instant
 * fade-in, a slide in from the left, a pulse of the image, then a fade-out while moving up, and
 * finally a snap back to the start height. The set is built on the first show and restarted on
 * later shows once it has ended. Its end listener sets animationEnded, which isAvailable reports
 * to VideoGiftLayout, and calls the callback given when the set was built.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 视频礼物视图类，一个view，一个礼物动效
 */
public class VideoGiftView extends LinearLayout{

    private Context context;
    private LayoutInflater inflater;

    /**
     * Both defaults are replaced in the constructor by dimension values, truncated to whole
     * pixels.
     */
    private  int moveUpPx=30;//向上移动的距离
    private  int slideEndX=50;//移动终点位置

    View rootView;//触发动画显示的view
    private TextView messageText;
    ImageView giftImage;//触发动画显示的view


    private AnimatorSet animatorSet;//动画集合
    private boolean detached;

    boolean animationEnded=false;//判断是否有动画正在执行，false为有

    public VideoGiftView(Context context) {
        this(context, null);
    }

    public VideoGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        moveUpPx = (int) getResources().getDimension(R.dimen.vgv_movetop);
        slideEndX = (int) getResources().getDimension(R.dimen.vgv_leftmargin);
        inflater = LayoutInflater.from(context);

        inflateViews();
    }

    //加载礼物布局
    private void inflateViews(){
        // Inflated with no parent; playAnimation adds it to this view.
        rootView=inflater.inflate(R.layout.video_gift_view_layout,null,false);
        messageText=(TextView) rootView.findViewById(R.id.tvVideoGift);
        giftImage=(ImageView) rootView.findViewById(R.id.ivVideoGift);
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    public void showGift(Gift gift, final GiftDoneCallback callback) {
        // For a null gift or a detached view nothing is shown and no callback ever fires from this
        // call.
        if (gift != null && !detached) {

            messageText.setText("收到"+gift.giftName);
            try {
                // The image is loaded at 120x120, with gift_default used both while loading and on
                // error.
                GlideHelper.withContext(context)
                        .load(gift.giftImageUrl)
                        .override(120, 120)
                        .dontAnimate()
                        .placeholder(R.drawable.gift_default)
                        .error(R.drawable.gift_default)
                        .into(giftImage);
                // If the load throws, the exception is swallowed, playAnimation is skipped and no
                // done-callback is made.
                playAnimation(callback);
            }catch (Exception e){
            }
        }
    }


    private void playAnimation(final GiftDoneCallback callback){
        //如果动画集合不为空且动画已经结束，直接重新播放
        if(null != animatorSet && Boolean.valueOf(animationEnded)){
            Logger.info("animatorSet!=null");
            animationEnded = false;//animationEnded=false表示有动画在执行
            animatorSet.start();
        }else{//如果是第一次进入，或者动画还未结束
            Logger.info("animatorSet==null||isAnimatorIsEnd == true");
            animationEnded=false;

            // addView fails if the child already has a parent. That parent can only be this view,
            // so it is cleared before adding the root again.
            if(rootView.getParent() != null) {
                ((ViewGroup)rootView.getParent()).removeAllViews();
            }
            this.addView(rootView);

            // This top value is both the start of the upward move and the value the reset animator
            // restores.
            int top=rootView.getTop();//初始位置
            // Passing 0 means an unspecified size, so the measured width is the content's natural
            // width, used as the off-screen start for the slide.
            rootView.measure(0,0);//动态计算的大小
            int width=rootView.getMeasuredWidth();

            ValueAnimator fadeUp=ValueAnimator.ofFloat(0,1f);//渐显动画
            fadeUp.addUpdateListener(new FadeUpdater(this));
            // One millisecond makes the fade-in effectively instant.
            fadeUp.setDuration(1);

            //水平移动动画
            ValueAnimator translateX = ValueAnimator.ofFloat(-width,slideEndX);
            translateX.addUpdateListener(new TranslateXUpdater(this));
            translateX.setDuration(830);

            //缩放动画
            ValueAnimator scaleUp = ValueAnimator.ofFloat(1.f, 1.52f,1.f);
            scaleUp.addUpdateListener(new ScaleUpdater(this));
            scaleUp.setInterpolator(new LinearInterpolator());
            scaleUp.setDuration(1600);

            //渐隐动画
            ValueAnimator fadeOut = ValueAnimator.ofFloat(1f,0f);
            fadeOut.addUpdateListener(new AlphaUpdater(this));
            fadeOut.setDuration(500);

            //向上动画
            ValueAnimator translateYUp = ValueAnimator.ofFloat(top,top-moveUpPx);//向上移动moveUpPx
            translateYUp.addUpdateListener(new TranslateYUpdater(this));
            translateYUp.setDuration(500);

            //锚点复位动画
            ValueAnimator translateYReset = ValueAnimator.ofFloat(top,top);
            translateYReset.addUpdateListener(new TranslateYStartUpdater(this));
            translateYReset.setDuration(1);

            // Each build creates new animators and listeners bound to this view.
            animatorSet = new AnimatorSet();
            //安排动画
            animatorSet.playSequentially(fadeUp,translateX,scaleUp,fadeOut);
            animatorSet.playTogether(fadeOut,translateYUp);
            animatorSet.playSequentially(translateYUp,translateYReset);
            //开始动画
            animatorSet.start();

            //动画执行完毕的后操作
            animatorSet.addListener(new AnimationEndListener(this,callback));
        }

    }

    /**
     * @return True if the gift is done showing itself
     */
    public boolean isAvailable() {

        // False for a new row and during playback. It is true only from the end of a full set
        // until the next playAnimation.
        return animationEnded;
    }

    /**
     * 礼物动画播放完毕时回调
     */
    interface GiftDoneCallback {
        /**
         * Called once each time a built animator set finishes.
         */
        void onFinished();
    }




}
