/*
 * Handles the response of a pin-to-top request from RocketFragment and drives its rocket button.
 * It returns at once if the activity is gone, stops the rocket animation, parses a MemberAlbumTop
 * and builds a dialog from its return text. The top-success flag inserts the album at the top,
 * plays the flying animation, moves the button and starts a cooldown. A cold-period failure starts
 * the cooldown with a disabled background. Other failures choose dialog buttons by flag, show the
 * dialog and re-enable the button.
 */
package com.ixdarix.knowchat.activity.provide;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberAlbumTop;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * com.ixdarix.knowchat.activity.provide.TopResponseListener
 * <br/>置顶处理结果
 */
class TopResponseListener implements com.android.volley.Response.Listener {
    final RocketFragment fragment;
    final ImageView button;
    TopResponseListener(RocketFragment fragment, ImageView button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        // The response can arrive after the page was left; nothing is touched then, and the button
        // stays as it was.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        if (fragment.rocketAnimation != null)
            fragment.rocketAnimation.stop();
        MemberAlbumTop result = MemberAlbumTop.parseTop(response);
        if (result != null) {
            String resultCode = result.returnFlag;
            String message = StringUtils.extractErrorMessage(result.returnText);
            // Each response replaces the fragment's permissionDialog with a new dialog that
            // carries the extracted message.
            fragment.permissionDialog = new CommonDialogBuilder(fragment.getContext()).create();
            fragment.permissionDialog.setMessage(message);
            if (resultCode.startsWith("#SUCCESS#")) {
                String coolTime = result.coolTime;
                // A flag that starts with "#SUCCESS#" but differs from topSuccessMessage skips
                // both branches: the dialog is built but never shown, and the code goes on to the
                // re-enable at the end.
                if (result.topSuccessMessage.equals(resultCode)) { // 操作成功
                    fragment.permissionDialog.setSingleButton(null, null);
                    if (fragment.permissionDialog != null)
                        fragment.permissionDialog.show();
                    fragment.insertAlbumAtTop(result.memberAlbum);
                    button.setBackgroundResource(R.drawable.rocket_flying_anim);
                    // The background is read back and cast to AnimationDrawable right after
                    // rocket_flying_anim is set, so start() plays that drawable.
                    fragment.idleAnimation = (AnimationDrawable)button.getBackground();
                    fragment.idleAnimation.start();
                    fragment.createTranslateAnimator(button).start();
                    // coolTime arrives as a string and is converted with NumberUtils.toLong before
                    // the countdown starts.
                    fragment.startCountdown(button, NumberUtils.toLong(coolTime));
                    // Returning skips the button.setEnabled(true) at the end of the method.
                    return;
                }
            } else { // 置顶失败
                // The title is set before the flag checks, so every failure dialog carries it.
                fragment.permissionDialog.setTitleText("置顶失败");
                if (result.inColdMessage.equals(resultCode)) { // 在冷却时间
                    fragment.permissionDialog.setSingleButton(null, null);
                    if (fragment.permissionDialog != null)
                        fragment.permissionDialog.show();
                    fragment.startCountdown(button, NumberUtils.toLong(result.coolTime));
                    button.setBackgroundResource(R.drawable.rocket_enable_false);
                    // Like the success path, this return skips the final setEnabled(true).
                    return;
                }
                if (result.lessCancelTopMessage.equals(resultCode)) {
                    fragment.permissionDialog.setSingleButton(null, null);
                } else
                if (result.manyCancelTopMessage.equals(resultCode)) {
                    fragment.permissionDialog.setSingleButton(null, null);
                } else
                if (result.noHonorMessage.equals(resultCode)) { // 未获得尊享服务
                    fragment.permissionDialog.setNegativeButton(null, null);
                    // The gender is read from preferences, not from the response.
                    String gender = PreferenceHelper.getString(ConfigKeys.GENDER);
                    // This text stays when the stored gender is neither "Female" nor "Male".
                    String buttonText = "参数错误";
                    if ("Female".equals(gender)) {
                        buttonText = "成为女神";
                    } else
                    if ("Male".equals(gender)) {
                        buttonText = "成为男神";
                    }
                    // The same gender string is passed on, so the listener picks the matching
                    // apply page.
                    fragment.permissionDialog.setPositiveButton(buttonText, new ServiceWebClickListener(this, gender));
                } else
                if (result.noVipMessage.equals(resultCode)) { // 非VIP用户
                    fragment.permissionDialog.setNegativeButton(null, null);
                    // VipPayClickListener chooses the VIP or SVIP payment page.
                    fragment.permissionDialog.setPositiveButton("成为VIP", new VipPayClickListener(this));
                } else
                if (result.forbidTopBackMessage.equals(resultCode)) {
                    fragment.permissionDialog.setSingleButton(null, null);
                } else
                if (result.noPickWayMessage.equals(resultCode)) { // 无接听方式
                    fragment.permissionDialog.setNegativeButton(null, null);
                    // MainFrameOpenClickListener is attached to the positive button.
                    fragment.permissionDialog.setPositiveButton("去开启", new MainFrameOpenClickListener(this));
                } else { // 其他错误
                    fragment.permissionDialog.setSingleButton(null, null);
                }
                // This single show covers every failure flag except the cold period, which showed
                // its dialog and returned above.
                fragment.permissionDialog.show();
            }
        } else {
            // An unparseable response gets a toast only, with no dialog.
            ToastUtils.showToastText(fragment.getContext(), "置顶失败");
        }
        // Reached after an unparseable response, any failure other than the cold period, or a
        // success flag other than topSuccessMessage.
        button.setEnabled(true);
    }
}
