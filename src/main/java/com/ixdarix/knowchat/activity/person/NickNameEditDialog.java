/*
 * Dialog for editing the nickname. The caller stores the starting text with setPendingText, and
 * each show copies it into the input field. Confirming passes the input, with whitespace removed,
 * to the NickNameConfirmListener and then dismisses. Every dismissal clears the field and hides
 * the soft keyboard, so the next show starts again from the pending text.
 */
package com.ixdarix.knowchat.activity.person;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;

public class NickNameEditDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private EditText nickNameEditText;
    /**
     * Package-visible, unlike the other view fields, so code in this package, such as the watcher
     * built in initViews with this dialog, can reach it.
     */
    TextView confirmButton;
    private TextView cancelButton;
    private NickNameConfirmListener listener;
    private LinearLayout contentLayout;
    /**
     * Text copied into the input on each show(); it is null until setPendingText is called.
     */
    private String pendingNickName;

    public NickNameEditDialog(Context context, NickNameConfirmListener listener) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.person_edit_nick_name_dialog);
        // Resize the window around the keyboard, and keep the keyboard hidden when the dialog
        // first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        int width = DisplayUtil.getScreenWidth(this.context);
        // Content width is 65/75 of the screen width; for example, a 1080 px screen gives (1080 /
        // 75) * 65 = 936 px.
        width = (int) ((width / 75f) * 65);// 65区域的宽
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentLayout.getLayoutParams().width = width;
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        confirmButton = (TextView) findViewById(R.id.tvConfirm);
        nickNameEditText = (EditText) findViewById(R.id.et_nick_name);
        nickNameEditText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The cursor stays hidden until the field itself is tapped; see onClick.
        nickNameEditText.setCursorVisible(false);//取消光标显示
        nickNameEditText.addTextChangedListener(new NickNameTextWatcher(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvConfirm:
                // Whitespace is stripped before the listener sees it, and the listener runs before
                // dismiss clears the field.
                listener.onConfirm(StringUtils.removeWhitespace(nickNameEditText.getText().toString()));
                this.dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.et_nick_name:
                nickNameEditText.setCursorVisible(true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface NickNameConfirmListener{
        void onConfirm(String inputContent);
    }
    public void setPendingText(String text){
        this.pendingNickName = text;
    }
    @Override
    public void show() {
        // Each show resets the field to the pending text and hides the cursor again.
        if(nickNameEditText !=null){
            nickNameEditText.setText(pendingNickName);
            nickNameEditText.setCursorVisible(false);
        }
        super.show();
    }

    @Override
    public void dismiss() {

        // Clearing here means an edited but unconfirmed text is not kept; show refills the field
        // from pendingNickName.
        this.nickNameEditText.setText("");
        KeyboardUtils.hideSoftInput(nickNameEditText);
        super.dismiss();
    }
}
