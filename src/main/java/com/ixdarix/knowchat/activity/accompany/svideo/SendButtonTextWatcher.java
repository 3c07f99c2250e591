/*
 * Shows or hides the comment dialog's send button as the trimmed input becomes non-empty or empty,
 * and plays an animation only when the visibility actually has to change.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.guard.SimpleTextWatcher;

class SendButtonTextWatcher extends SimpleTextWatcher {

	final CommentInputDialog host;
	SendButtonTextWatcher(CommentInputDialog context) {
		host = context;
	}

	@Override
	public void afterTextChanged(Editable s) {
		//当输入框内容为空时，关闭发送按钮；有内容时，显示发送按钮
		String content = s.toString().trim();
		// Because of trim, whitespace-only text counts as empty; on this path the button stays
		// visible until HideOnAnimationEndListener sets it to GONE when the animation ends.
		if (content.length() == 0) {
			if (host.sendView.getVisibility() == View.VISIBLE) {
				//播放发送按钮消失动画
				Animation dismissAnim = AnimationUtils.loadAnimation(host.context, R.anim.notice_person_send_btn_dismiss_anim);
				dismissAnim.setAnimationListener(new HideOnAnimationEndListener(this));
				host.sendView.startAnimation(dismissAnim);
			}
		} else {
			if (host.sendView.getVisibility() != View.VISIBLE) {
				//显示发送按钮，播放展现动画
				host.sendView.setVisibility(View.VISIBLE);
				Animation showAnim = AnimationUtils.loadAnimation(host.context, R.anim.notice_person_send_btn_show_anim);
				host.sendView.startAnimation(showAnim);
			}
		}
	}
}
