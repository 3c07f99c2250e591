/*
 * Loads a set of items from a bundled JSON asset, sends a chosen item to a peer as a custom NIM
 * message, and plays queued items one at a time on an ImageView. enqueueBean appends to a
 * first-in, first-out queue and calls showNext when idle. showNext resolves a drawable and springs
 * it in; the spring's end listener starts a two-second hold animator, and that animator's listener
 * hides the view and calls showNext again. The animating flag and the animator field are shared
 * with those listener classes, and pickRandomBean returns null until loadData has set a pack.
 */
package com.zalravan.xyq;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodySmallHope;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class XyqPlayer {
    private static final String ASSET_FILE_NAME = "video_call_xyq.json";

    /** 单例实例持有者 */
    private static class InstanceHolder {
        /** 单例实例 */
        private final static XyqPlayer INSTANCE = new XyqPlayer();
    }

    /** 获取单例实例 */
    public static XyqPlayer getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily and once, relying on JVM class-initialization guarantees.
        return InstanceHolder.INSTANCE;
    }

    private XyqPack pack;

    /**
     * Queue of items waiting to be shown: enqueueBean appends at the end and showNext takes from
     * index 0.
     */
    private List<XyqBean> pendingBeans = new ArrayList<>() ;

    private SpringAnimation springAnimation;

    private DynamicAnimation.OnAnimationEndListener endListener;

    /**
     * True from animateIn until the hold animator ends; enqueueBean starts playback only while it
     * is false.
     */
    boolean animating;

    /**
     * Assigned by XyqAnimationEndListener for the hold phase, so that stopAnimations and reset can
     * cancel it.
     */
    ValueAnimator animator;

    public void loadData(){
        InputStream stream = null;
        try {
            stream = MyApplication.getInstance().getAssets().open(ASSET_FILE_NAME);
            InputStreamReader streamReader = new InputStreamReader(stream);
            setPack(ManagerHolder.getInstance().getGson().fromJson(streamReader,XyqPack.class));
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if(stream!=null){
                try {
                    stream.close();
                } catch (IOException ignored){
                }
            }
        }
    }

    /**
     * Picks a uniformly random item, or null when no pack is loaded or it has no items; with 5
     * items, nextInt(5) gives an index from 0 to 4.
     */
    public XyqBean pickRandomBean(){
        if(getPack()==null){
            return null;
        }
        int count = getPack().getSize();
        if(count<=0){
            return null;
        }
        Random random = new Random();
        int index = random.nextInt(count);
        return getPack().getSmallRequests().get(index);
    }

    public void sendXyqMessage(String receiver,XyqBean bean){
        if(bean==null){
            return;
        }
        NoticeBodySmallHope noticeBody = new NoticeBodySmallHope(bean.getCode(),bean.getText()) ;
        Notice sendNotice = new Notice(PrefsCache.getMemberId(), receiver, noticeBody) ;

        // The body is replaced by its XML form before the notice's string form is wrapped in the
        // attachment.
        sendNotice.noticeBody = sendNotice.getNoticeBodyXml() ;
        CustomAttachment attachment = new CustomAttachment(sendNotice.toString()) ;
        // The session id is the notice's picker field turned into a string.
        IMMessage customMessage = MessageBuilder.createCustomMessage(sendNotice.picker + "", SessionTypeEnum.P2P, attachment);
        customMessage.setPushContent(sendNotice.senderNickName + ":" + noticeBody.getNotifyContentText(MyApplication.getInstance()));
        customMessage.setPushPayload(CustomAttachment.buildPushPayload4ios(sendNotice.senderNickName));

        CustomMessageConfig customMessageConfig = new CustomMessageConfig();
        // Push is turned off for this message, even though push content and payload are set above.
        customMessageConfig.enablePush = false;
        customMessage.setConfig(customMessageConfig);

        // XyqSendCallback ends this timer with an empty string on success, the failure code, or
        // the exception message.
        AnalyticsTracker.startNoticeSendByNIMTimer();
        NIMSDK.getMsgService().sendMessage(customMessage,false)
                .setCallback(new XyqSendCallback(this));
    }

    public void enqueueBean(ImageView imageView,XyqBean bean){
        pendingBeans.add(bean);
        // Rebuilt on every call and bound to the latest ImageView; animateIn attaches whichever
        // listener is current when an item starts.
        endListener = new XyqAnimationEndListener(this,imageView);
        // While an item is playing, the new bean only waits; the hold animator's end listener will
        // reach it.
        if(!animating) {
            showNext(imageView);
        }
    }

    /**
     * 显示下一个小目标动画
     */
    final void showNext(ImageView imageView){
        if(pendingBeans!=null&&pendingBeans.size()>0){
            XyqBean next = pendingBeans.get(0);
            pendingBeans.remove(0);
            // For example, code 3 looks up drawable xyq_3; getIdentifier returns 0 when no such
            // resource exists.
            String assetName = "xyq_" + next.getCode() ;
            int assetId = MyApplication.getInstance().getResources().getIdentifier(assetName,"drawable",MyApplication.getInstance().getPackageName());
            if(assetId>0){
                imageView.setImageResource(assetId);
                animateIn(imageView);
            }else{
                // A missing drawable shows a toast and recurses to the next item, so each missing
                // code toasts once.
                ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_video_call_xyq_not_exist);
                showNext(imageView);
            }
        }
    }

    /**
     * 执行一次show/hide动画
     */
    private void animateIn(ImageView imageView){
        // Set before anything starts, so enqueueBean calls made during the animation only queue.
        animating = true;
        imageView.setVisibility(View.VISIBLE);
        // Only the X-axis spring carries the end listener and is kept in a field. The Y spring
        // shares the same SpringForce (target 1, low stiffness, damping 0.36, so it overshoots and
        // bounces) and runs untracked.
        springAnimation = new SpringAnimation(imageView, DynamicAnimation.SCALE_X);
        springAnimation.setStartValue(0);
        SpringForce spring = new SpringForce(1);
        spring.setStiffness(SpringForce.STIFFNESS_LOW)
                .setDampingRatio(0.36f);
        springAnimation.setSpring(spring);
        springAnimation.start();
        springAnimation.addEndListener(endListener);
        SpringAnimation springAnimation2 = new SpringAnimation(imageView, DynamicAnimation.SCALE_Y);
        springAnimation2.setStartValue(0);
        springAnimation2.setSpring(spring);
        springAnimation2.start();
    }

    /**
     * Keeps the queue and listeners. Canceling still notifies end listeners, so a canceled spring
     * starts the hold, and a canceled hold hides the view and calls showNext.
     */
    public void stopAnimations(){
        if (springAnimation != null) {
            springAnimation.cancel();
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    public void reset(){
        // Order matters: the queue is emptied first. Canceling the spring then runs its end
        // listener at once, which puts a fresh hold in animator. The block below cancels that
        // hold, and its listener clears animating, hides the view and finds an empty queue.
        pendingBeans.clear();
        if(springAnimation !=null){
            springAnimation.cancel();
            springAnimation.removeEndListener(endListener);
            springAnimation = null ;
            endListener = null ;
        }
        if(animator!=null){
            animator.cancel();
            animator.removeAllListeners();
            animator = null ;
        }
    }

    private void setPack(XyqPack pack){
        this.pack = pack;
    }

    private XyqPack getPack(){
        return this.pack;
    }
}
