/*
 * Full-screen dialog fragment for typing a comment, whose fragment tag picks the starting mode:
 * the Emoji tag opens with the emoji panel shown and the soft keyboard hidden, and any other tag
 * opens in text mode. onCreate reads the screen height before onCreateView sizes the window with
 * it. onViewCreated routes the send, emoji, input and background views to the shared onClick and
 * attaches helper listeners that reach back into the package-visible fields. Sending trims the
 * text, passes it to the SendListener the caller set, clears the input and dismisses, and every
 * dismissal clears the input too.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 评论输入对话框
 *   
 */
public class CommentInputDialog extends DialogFragment
				implements DialogInterface.OnDismissListener, View.OnClickListener {

	/**
	 * Compared with getTag(); only EMOJI_TAG changes behaviour, so any other tag, TEXT_TAG
	 * included, gives text mode.
	 */
	public static final String TEXT_TAG = "Text";
	public static final String EMOJI_TAG = "Emoji";
	/**
	 * Filled with the screen height in onCreate; a value of 0 makes onCreateView use MATCH_PARENT
	 * instead.
	 */
	private int dialogHeight;// 弹框高度
	private String hint = ""; //输入框hint

	/**
	 * Package-visible so EmojiEventListener and SendButtonTextWatcher can read the context, input
	 * field and send button directly; context is set in onAttach and cleared in onDestroy.
	 */
	Context context;
	EditText inputView;
	NoticeEmojiModule emojiLayout;
	TextView sendView;
	private ImageView emojiButton;
	private SendListener sendListener;//发送监听
	/**
	 * Used only to post the delayed emoji panel display from toggleEmoji.
	 */
	private Handler handler = new Handler();

	public static CommentInputDialog newInstance() {
		return new CommentInputDialog();	
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which reads dialogHeight when sizing the window.
		dialogHeight = DisplayUtil.getScreenHeight(context);
		setStyle(STYLE_NORMAL,R.style.InputActivityTheme);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// getDialog() can be null when the fragment is not shown as a dialog, and then the window
		// setup is skipped.
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				//Dialog高度固定
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
								 dialogHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : dialogHeight);
				//表情模式下默认隐藏软键盘
				if (EMOJI_TAG.equals(getTag())) {
					window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
											| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				} else {
					window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				}
			}
		}
		// attachToRoot is false because the fragment framework adds the returned view itself.
		return inflater.inflate(R.layout.video_comment_input_layout,container,false);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
		inputView = (EditText) root.findViewById(R.id.etComment);
		emojiButton = (ImageView) root.findViewById(R.id.ivEmojiModel);
		emojiLayout = (NoticeEmojiModule) root.findViewById(R.id.elEmojiLayout);
		sendView = (TextView) root.findViewById(R.id.tvSend);
		sendView.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		inputView.setOnClickListener(this);
		root.findViewById(R.id.viewCommentBg).setOnClickListener(this);
		// The same tag check as in onCreateView, so the window's keyboard mode and the visible
		// panel agree.
		if (EMOJI_TAG.equals(getTag())) {
			toggleEmoji(true);
		} else {
			toggleEmoji(false);
		}
		emojiLayout.setEventListener(new EmojiEventListener(this));
		inputView.addTextChangedListener(new SendButtonTextWatcher(this));
		inputView.setOnKeyListener(new BackKeyDismissListener(this));
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, root, savedInstanceState);
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	@Override
	public void onStart() {
		super.onStart();
		//设置默认显示的输入内容提示
		if (inputView != null) {
			// Applied here rather than in setHint because inputView exists only after
			// onViewCreated; a hint set after onStart appears only at the next onStart.
			inputView.setHint(hint + "");
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// All four clickable views share this handler; the background view acts as a
		// tap-outside-to-close area.
		switch (view.getId()) {
			case R.id.viewCommentBg:
				dismiss();
				break;
			case R.id.etComment:
				//点击输入框时关闭表情键盘
				emojiButton.setSelected(false);
				emojiLayout.setVisibility(View.GONE);
				break;
			case R.id.ivEmojiModel:
				//切换表情键盘
				toggleEmoji(emojiLayout.getVisibility() != View.VISIBLE);
				break;
			case R.id.tvSend:
				// Because of trim, whitespace-only input counts as empty and shows the prompt
				// toast instead of sending.
				String commentText = inputView.getText().toString().trim();
				if (StringUtils.isNotEmpty(commentText)) {
					// With no SendListener set, a non-empty send does nothing: the text stays and
					// the dialog stays open.
					if (sendListener != null) {
						sendListener.onSend(commentText);
						inputView.setText("");
						//关闭对话框
						dismiss();
					}
				} else {
					ToastUtils.showToastText(context, context.getText(R.string.kc_input_comment_content));
				}
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs on every dismissal, so text typed but not sent is not kept for the next time the
		// dialog is shown.
		inputView.setText("");
	}

	void setSendListener(SendListener sendListener) {
		this.sendListener = sendListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, code that reads context through the helper listeners sees null.
		context = null;
	}

	/**
	 * true selects the emoji button, hides the soft keyboard and posts ShowViewRunnable 200 ms
	 * later; false deselects the button and hides the panel at once.
	 */
	private void toggleEmoji(boolean shouldShow) {
		if (shouldShow) {
			emojiButton.setSelected(true);
			//延迟显示表情键盘，先隐藏文本键盘，再显示表情键盘
			KeyboardUtils.hideSoftInput(inputView);
			handler.postDelayed(new ShowViewRunnable(CommentInputDialog.this), 200);
		} else {
			//隐藏表情键盘
			emojiButton.setSelected(false);
			emojiLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * This and the following overrides only call super and then forward the lifecycle change to
	 * Sensors Data tracking.
	 */
	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		SensorsDataAutoTrackHelper.trackFragmentResume(this);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
	
	/**
	 * Receives the trimmed, non-empty comment text when the send button is tapped.
	 */
	public interface SendListener {
		void onSend(String content);
	}
}
