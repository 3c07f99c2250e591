/*
 * Provide fragment with a to-top rocket button, shown only for provide type 3 and never for
 * white-listed users. A tap swaps in a waiting animation, sends an idle-status update and a signed
 * POST asking to move the member's album to the top, and disables the button. The reply goes to
 * TopResponseListener or TopSetErrorListener, each given this fragment and the button. The
 * package-level helpers below put an album first, run a countdown on the button and build the
 * fly-up animation. onDestroy cancels the countdown and closes the permission dialog.
 */
package com.ixdarix.knowchat.activity.provide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.entity.MemberAlbumTop;
import com.ixdarix.knowchat.entity.MemberStatusIdleSetting;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

public class RocketFragment extends BaseProvideFragment implements View.OnClickListener {

    /**
     * Taken from the button's background in startRocketAnimation.
     */
    AnimationDrawable rocketAnimation;
    AnimationDrawable idleAnimation;

    private CountDownTimer countDownTimer;
    /**
     * Screen height read in onCreate. The fly-up animation moves the button up by this amount.
     */
    private int translationDistance;
    /**
     * Dismissed and cleared in onDestroy.
     */
    CommonDialogBuilder permissionDialog;

    public static RocketFragment newInstance(int provideType) {
        RocketFragment fragment = new RocketFragment();
        Bundle args = new Bundle();
        args.putSerializable("ProvideType", provideType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int translationDistance = DisplayUtil.getScreenHeight(getContext());
        this.translationDistance = translationDistance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only provide type 3 shows the rocket.
        showRocket(provideType == 3);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivProvideToTop:
                startRocketAnimation(toTopView);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 显示火箭 */
    private void showRocket(boolean show) {
        toTopView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The white-list check runs after the first visibility call, so it hides the button even
        // when show is true.
        if (PrefsCache.isInWhiteList()){
            toTopView.setVisibility(View.GONE);
        }
        // A hidden rocket gets no click listener and no fade-in.
        if (!show) return;
        toTopView.setOnClickListener(this);
        // Past the early return, show is always true, so this fades from 0 to 1 over 400 ms.
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(toTopView, "alpha", show ? 0f : 1f, show ? 1f : 0f);
        alphaAnimator.setDuration(400).start();
    }

    public void startRocketAnimation(ImageView image) {
        // The animation must be set as the background before getBackground is cast to
        // AnimationDrawable.
        image.setBackgroundResource(R.drawable.rocket_waitting_anim);
        rocketAnimation = (AnimationDrawable) image.getBackground();
        rocketAnimation.start();
        requestRocket(image);
    }

    /** 请求置顶 */
    private void requestRocket(ImageView image) {
        // The idle-status update with code 1006 is sent before the top request.
        new MemberStatusIdleSetting(memberId, "1006").send();
        // Disabling the button stops further taps from sending a second request.
        image.setEnabled(false); // 置顶按钮禁用
        final MemberAlbumTop onPack = new MemberAlbumTop(memberId);
        final SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                onPack.getTopUrl(),
                new TopResponseListener(this, image),
                new TopSetErrorListener(this, image),
                null
        );
        request.setBody(onPack.toTopXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** 最前插入置顶 */
    final void insertAlbumAtTop(MemberAlbum setTop) {
        // A null album leaves the list and adapter untouched.
        if (setTop == null) return;
        boolean contained = false;
        for (MemberAlbum album : albums) {
            // Albums are matched by cover image, so an entry with the same cover is replaced and
            // moved first. Example: with [A, B, C] and setTop sharing B's cover, the list becomes
            // [setTop, A, C].
            if (StringUtils.isEqual(album.coverImage1, setTop.coverImage1)) {
                contained = true;
                albums.remove(album);
                albums.add(0, setTop);
                // Breaking right after the removal ends the for-each loop before its iterator
                // steps over the changed list.
                break;
            }
        }
        if (!contained) {
            albums.add(0, setTop);
        }
        adapter.notifyDataSetChanged();
        // The scroll is posted on the list with a 200 ms delay instead of running at once.
        recyclerView.postDelayed(new PostResetRunnable(this), 200);
    }

    /** 开启置顶倒计时 */
    final void startCountdown(ImageView image, long seconds) {
        // seconds is converted to milliseconds: 60 seconds gives 60000 ms, ticking every 1000 ms.
        countDownTimer = new EnableButtonCountDownTimer(this, seconds * 1000, 1000, image);
        countDownTimer.start();
    }

    /** 封装火箭上升动画 */
    final Animator createTranslateAnimator(ImageView image) {
        // Moves from 0 up by the screen height, so the button ends one screen above its start.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(image, "TranslationY", 0, -translationDistance);
        animator.setDuration(900);
        animator.setInterpolator(new AccelerateInterpolator());
        // The end listener receives the fragment and the image so it can act when the flight
        // finishes.
        animator.addListener(new RocketAnimationEndListener(this, image));
        return animator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the countdown from ticking after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }
}
