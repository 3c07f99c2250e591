/*
 * A bottom popup for writing a comment, with a text field, a send button and an emoji panel that
 * takes the keyboard's place. The constructor inflates and measures the layout once, routes
 * clicks, touches and emoji input back to this window, and attaches ViewHeightListener to a
 * background view's layout changes. Send passes the trimmed text to the registered
 * CommentSubmitListener and then closes the popup. Every dismiss hides the keyboard first. The
 * emoji panel is shown through ShowCommentViewRunnable 200 ms after the keyboard is asked to hide.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 评论弹窗
 */
public class CommentPopupWindow extends PopupWindow implements View.OnClickListener, View.OnTouchListener {

    Context context;
    /**
     * This receives sent comments. While it is null, pressing send with text does nothing and the
     * popup stays open.
     */
    CommentSubmitListener submitListener;
    NoticeEmojiModule emojiLayout;
    EditText commentEdit;
    int lastHeight, keyboardHeight;
    /**
     * It is bound to the looper of the thread that builds the popup and is used only to delay
     * showing the emoji panel.
     */
    private Handler handler = new Handler();

    /**
     * This is measured once in the constructor and reused as the vertical offset in showAtBottom.
     */
    private int popupHeight;
    private LinearLayout contentView;
    private FrameLayout commentBg;
    private ImageView emojiButton;
    private int popupWidth;

    public CommentPopupWindow(Context context) {
        this.context = context;
        // Inflate the content_layout
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dynamic_list_comment_layout, null);
        // Set content_layout view
        setContentView(contentView);
        // Set width and height
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        update();
        // Together these let the keyboard open with the popup and resize the window so the input
        // stays above it.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Set can dismiss
        setOutsideTouchable(true);
        // Focus is needed for the EditText to receive typing. A non-null background keeps outside
        // touches and back presses able to close the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Measuring with 0 specs (UNSPECIFIED) gives the layout's natural size before it is ever
        // shown.
        contentView.measure(0, 0);
        popupHeight = contentView.getMeasuredHeight();
        popupWidth = contentView.getMeasuredWidth();

        commentBg = (FrameLayout) contentView.findViewById(R.id.flDynamicCommentBg);
        commentEdit = (EditText) contentView.findViewById(R.id.etComment);
        emojiButton = (ImageView) contentView.findViewById(R.id.ivEmojiModel);
        emojiButton.setOnClickListener(this);
        emojiLayout = (NoticeEmojiModule) contentView.findViewById(R.id.elEmojiLayout);
        contentView.findViewById(R.id.ivSend).setOnClickListener(this);
        commentEdit.setOnTouchListener(this);
        // A tap on the field closes the emoji panel through onTouch. The click itself matches no
        // case in onClick and is only tracked.
        commentEdit.setOnClickListener(this);
        emojiLayout.setEventListener(new CommentPopupEmojiInputListener(this));

        View viewCommentBg = contentView.findViewById(R.id.viewCommentBg);
        viewCommentBg.setOnClickListener(this);

        // ViewHeightListener is notified on every global layout pass of the background view.
        viewCommentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightListener(this, viewCommentBg));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click, matched or not, is still reported to the analytics helper after the switch.
        switch (v.getId()) {
            case R.id.ivEmojiModel:
                toggleEmojiPanel();
                break;
            case R.id.ivSend:
                String comment = commentEdit.getText().toString().trim();
                // Text made only of spaces trims to empty and gets a prompt toast instead of being
                // sent.
                if (StringUtils.isNotEmpty(comment)) {
                    if (submitListener != null) {
                        submitListener.onCommentSubmit(comment);
                        // The popup closes only after the text is handed over, and that close also
                        // hides the keyboard.
                        dismiss();
                    }
                } else {
                    ToastUtils.showToastText(context, "请输入评论内容");
                }
                break;
            case R.id.viewCommentBg:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.etComment) {
            // Touching the field while the emoji panel is open hides the panel and clears the
            // button state so the keyboard can replace it. Returning false keeps normal focus and
            // cursor handling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                emojiButton.setSelected(false);
                emojiLayout.setVisibility(View.GONE);
                // Returning false passes the down event on, so the EditText still handles it.
                return false;
            }
        }
        return false;
    }

    // 显示或隐藏表情面板
    private void toggleEmojiPanel() {
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            emojiButton.setSelected(false);
            emojiLayout.setVisibility(View.GONE);
        } else {
            emojiButton.setSelected(true);
            KeyboardUtils.hideSoftInput(commentEdit);
            // The panel appears 200 ms after the hide request instead of at once.
            handler.postDelayed(new ShowCommentViewRunnable(this), 200);
        }
    }

    public void showAtBottom(View anchor) {
        // Leftover text from an earlier comment is cleared each time the popup opens.
        commentEdit.setText("");
        // The popup is shown with bottom gravity and y set to minus the measured height. For
        // example, a layout measured at 120 px is shown with y = -120.
        showAtLocation(anchor, Gravity.BOTTOM, 0, -popupHeight);
        // The keyboard is requested right after showing so the user can type at once.
        KeyboardUtils.showSoftInput(commentEdit);
    }

    public void setSubmitListener(CommentSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void dismiss() {
        // Hiding the keyboard here covers every close path, including send, a background tap and
        // an outside touch.
        KeyboardUtils.hideSoftInput(commentEdit);
        super.dismiss();
    }

    /**
     * Implemented by the host screen. onKeyboardChanged is never called inside this class, and
     * onCommentSubmit is called only with non-empty trimmed text.
     */
    public interface CommentSubmitListener {
        void onKeyboardChanged(int keyboardHeight);
        void onCommentSubmit(String content);
    }
}
