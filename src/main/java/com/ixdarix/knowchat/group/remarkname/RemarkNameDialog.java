/*
 * Dialog for entering a remark name: the constructor sets the layout and window, then initViews
 * sizes the content, pre-fills the old name and wires ConfirmClickListener and
 * CloseDialogListener, which read the package-visible fields below. Confirmed names reach the
 * caller through OnRemarkConfirmListener.
 */
package com.ixdarix.knowchat.group.remarkname;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;

public class RemarkNameDialog extends Dialog {

    private LinearLayout contentLayout;
    /**
     * Package-visible, like inputName, context and listener, so ConfirmClickListener can read the
     * input and report it.
     */
    EditText nameEditText;
    private RelativeLayout confirmButton;
    private ImageView closeButton;
    String inputName = "";
    Context context;
    OnRemarkConfirmListener listener;
    private String originalName = "";

    public RemarkNameDialog(Context context, String originalName, OnRemarkConfirmListener listener) {
        super(context);

        setContentView(R.layout.holder_remarkname);
        Window window = getWindow();
        // 弹出时显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // 去掉Dialog Window默认背景
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // context and originalName must be assigned before initViews, which uses both for sizing
        // and pre-filling.
        this.context = context;
        this.listener = listener;
        this.originalName = originalName;

        initViews();
    }

    private void initViews() {
        // The content takes 65/75 of the screen width; on a 1080-pixel screen that is 1080 / 75 *
        // 65 = 936.
        int contentWidth = (int) (DisplayUtil.getScreenWidth(context) / 75f * 65);

        contentLayout = findViewById(R.id.ll_content);
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        contentParams.width = contentWidth;

        nameEditText = findViewById(R.id.et_remark_name);
        if (StringUtils.isNotEmpty(originalName)) {
            nameEditText.setText(originalName);
            // Puts the cursor after the pre-filled name so typing appends to it.
            nameEditText.setSelection(originalName.length());
        }
        confirmButton = findViewById(R.id.rl_confirm_remark_name);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        closeButton = findViewById(R.id.iv_close_dialog);
        closeButton.setOnClickListener(new CloseDialogListener(this));
    }

    public interface OnRemarkConfirmListener {
        /**
         * Called only with a name of 1 to 10 characters, after which the dialog is dismissed.
         */
        void onNameConfirmed(String remarkName);
    }
}
