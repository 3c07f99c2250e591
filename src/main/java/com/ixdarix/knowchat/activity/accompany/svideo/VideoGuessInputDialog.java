/*
 * A bottom-anchored, title-less input dialog that collects non-empty trimmed text and passes it to
 * an OnGuessSubmitListener. Each show clears the field and raises the soft keyboard. Each dismiss
 * hides the keyboard first, including a Back press routed through GuessInputKeyListener. Touching
 * outside also closes it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

public class VideoGuessInputDialog extends Dialog implements View.OnClickListener {
    private OnGuessSubmitListener listener;
    private EditText inputField;
    private TextView sendButton;
    private Context context;

    /**
     * Receives the trimmed text; it is called before the field is cleared and the dialog closed.
     */
    public interface OnGuessSubmitListener {
        void onGuessSubmitted(String guess);
    }

    public VideoGuessInputDialog(Context context, OnGuessSubmitListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_guess_input_layout);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        setCanceledOnTouchOutside(true);
        this.context = context;
        this.listener = listener;

        // The layout must contain etComment and tvSend, or the calls below throw.
        inputField = (EditText) findViewById(R.id.etComment);
        sendButton = (TextView) findViewById(R.id.tvSend);
        sendButton.setOnClickListener(this);
        inputField.setOnKeyListener(new GuessInputKeyListener(this));
    }

    @Override
    public void show() {
        super.show();
        // Clears text left from a Back or outside-touch close, since only a submit clears the
        // field itself.
        inputField.setText("");
        KeyboardUtils.showSoftInput(inputField);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while the field is still attached.
        KeyboardUtils.hideSoftInput(inputField);
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.tvSend) {
            // Trimmed, so input of only spaces counts as empty and shows the prompt toast instead.
            String text = inputField.getText().toString().trim();
            if (StringUtils.isNotEmpty(text)) {
                // With a null listener, non-empty input does nothing: the text stays and the
                // dialog stays open.
                if (listener != null) {
                    listener.onGuessSubmitted(text);
                    inputField.setText("");
                    dismiss();
                }
            } else {
                ToastUtils.showToastText(context, "输入谜底");
            }
        }
        // Reported for every click, not only clicks on the send view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
