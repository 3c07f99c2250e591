/*
 * Shows a full-screen dialog for typing a comment, with a switch between the soft keyboard and an
 * emoji panel. The fragment holds the input widgets and a Handler, and passes itself to the helper
 * listeners. ShowEmojiRunnable reveals the panel through the emojiModule field. Send hands the
 * trimmed text to the registered OnCommentSubmitListener and closes the dialog. dismiss() hides
 * the keyboard, and onDismiss clears the field.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class DynamicCommentFragment extends DialogFragment implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Created in the constructor and used here only to delay showing the emoji panel.
     */
    private Handler handler;
    Context context;
    private int dialogHeight;
    private int dialogWidth;
    FrameLayout commentBgLayout;
    EditText commentEdit;
    private ImageView emojiButton;
    NoticeEmojiModule emojiModule;
    int keyboardHeight;
    int emojiPanelHeight;

    /**
     * Null until setOnCommentSubmitListener is called. While it is null, Send neither clears the
     * text nor closes the dialog.
     */
    OnCommentSubmitListener commentListener;

    public static DynamicCommentFragment newInstance() {
        return new DynamicCommentFragment();
    }

    public DynamicCommentFragment() {
        this.handler = new Handler();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputActivityTheme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The window height is the screen height, with MATCH_PARENT used when the helper
                // returns 0. ADJUST_RESIZE shrinks the window when the keyboard opens, so the
                // input bar stays above it.
                int screenHeight = DisplayUtil.getScreenHeight(context);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : screenHeight);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        return inflater.inflate(R.layout.dynamic_list_comment_layout, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        // Measuring with specs of 0 (UNSPECIFIED) records the content's natural size before its
        // layout params are replaced.
        view.measure(0, 0);
        dialogHeight = view.getMeasuredHeight();
        dialogWidth = view.getMeasuredWidth();
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        commentBgLayout = view.findViewById(R.id.flDynamicCommentBg);
        commentEdit = view.findViewById(R.id.etComment);
        emojiButton = view.findViewById(R.id.ivEmojiModel);
        emojiButton.setOnClickListener(this);
        emojiModule = view.findViewById(R.id.elEmojiLayout);
        view.findViewById(R.id.tvSend).setOnClickListener(this);

        // The field starts empty and the keyboard opens at once, so typing can begin as soon as
        // the dialog appears.
        commentEdit.setText("");
        KeyboardUtils.showSoftInput(commentEdit);
        commentEdit.setOnTouchListener(this);
        commentEdit.setOnClickListener(this);
        emojiModule.setEventListener(new EmojiInputListener(this));

        View viewCommentBg = view.findViewById(R.id.viewCommentBg);
        viewCommentBg.setOnClickListener(this);
        // The global layout listener fires on every layout pass, including resizes caused by the
        // keyboard. A click on this background view dismisses the dialog.
        viewCommentBg.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, viewCommentBg));
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        commentEdit.setText("");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewCommentBg:
                dismiss();
                break;
            case R.id.ivEmojiModel:
                toggleEmojiModule();
                break;
            case R.id.tvSend:
                // Input of only whitespace trims to empty, so it shows a prompt toast instead of
                // submitting.
                String comment = commentEdit.getText().toString().trim();
                if (StringUtils.isNotEmpty(comment)) {
                    if (commentListener != null) {
                        commentListener.onCommentSubmit(comment);
                        commentEdit.setText("");
                        dismiss();
                    }
                }else {
                    ToastUtils.showToastText(context, "请输入评论内容");
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch( View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.etComment:
                // Only ACTION_DOWN is consumed. It closes the emoji panel and reopens the
                // keyboard. Returning true skips the EditText's own handling of that event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    emojiButton.setSelected(false);
                    emojiModule.setVisibility(View.GONE);
                    commentEdit.requestFocus();
                    KeyboardUtils.showSoftInput(commentEdit);
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Opening the panel first hides the keyboard and waits 200 ms before showing the panel.
     * Closing the panel does not reopen the keyboard.
     */
    private void toggleEmojiModule() {
        if (emojiModule.getVisibility() == View.VISIBLE) {
            emojiButton.setSelected(false);
            emojiModule.setVisibility(View.GONE);
        } else {
            emojiButton.setSelected(true);
            KeyboardUtils.hideSoftInput(commentEdit);
            handler.postDelayed(new ShowEmojiRunnable(this), 200);
        }
    }

    public void setOnCommentSubmitListener(OnCommentSubmitListener l) {
        this.commentListener = l;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden through commentEdit while the dialog's window still exists, then
        // the dialog closes.
        KeyboardUtils.hideSoftInput(commentEdit);
        super.dismiss();
    }

    /**
     * Callback set by the host. Only onCommentSubmit is called from this class.
     */
    public interface OnCommentSubmitListener {

        void onCommentSubmit(String content);

        void onCommentPosition(int position);
    }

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
}
