/*
 * Dialog that asks for a nickname before closing an account, with a close icon and a confirm row.
 * The constructor inflates the layout, keeps the soft keyboard shown, makes the window background
 * transparent and wires the views. setPresetNickName stores text that show() copies into the
 * input, and dismiss() clears the input and hides the keyboard. The callback and the input field
 * are package-private, so click listeners in this package can reach them.
 */
package com.ixdarix.knowchat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.KeyboardUtils;

public class CloseAccountDialog extends Dialog {
    /**
     * Receives the entered nickname through onConfirm; it is assigned only in the constructor.
     */
    InputCallback callback;
    private String presetNickName;
    private Context context;
    private LinearLayout contentLayout;
    private ImageView closeButton;
    EditText nickNameInput;
    private RelativeLayout confirmLayout;

    public CloseAccountDialog(Context context, InputCallback callback) {
        super(context);
        setContentView(R.layout.holder_close_account);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.context = context;
        this.callback = callback;
        initViews();
    }

    private void initViews() {
        // Content width is 65/75 of the screen width, e.g. 1080 px gives 1080 / 75 * 65 = 936 px,
        // written into the existing layout params before the dialog is first laid out.
        int contentViewWidth = (int) (DisplayUtil.getScreenWidth(context) / 75f * 65);
        contentLayout = findViewById(R.id.ll_content);
        contentLayout.getLayoutParams().width = contentViewWidth;
        closeButton = findViewById(R.id.iv_close_dialog);
        nickNameInput = findViewById(R.id.et_nick_name);
        nickNameInput.setText("");
        confirmLayout = findViewById(R.id.rl_comfirm_close_account);
        confirmLayout.setOnClickListener(new SubmitInputClickListener(this));
        closeButton.setOnClickListener(new DismissDialogClickListener(this));
    }

    public void setPresetNickName(String presetNickName) {
        this.presetNickName = presetNickName;
    }

    @Override
    public void show() {
        if (nickNameInput != null) {
            // The preset is applied on every show, so a value set after construction still
            // appears; nickNameInput is always assigned in initViews during construction.
            nickNameInput.setText(presetNickName);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss() means the next show starts from the preset rather than
        // from the last typed text.
        nickNameInput.setText("");
        KeyboardUtils.hideSoftInput(nickNameInput);
        super.dismiss();
    }

    public interface InputCallback {
        void onConfirm(String nickName);
    }
}
