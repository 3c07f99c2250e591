/*
 * Bottom-sheet dialog for entering an amount, used both for red packets and for gift counts. The
 * constructor sets up the window, content and views; show clears the field and raises the
 * keyboard; tapping send parses the text and calls the listener only for an amount of at least 10,
 * then closes; dismiss always hides the keyboard before closing.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 输入红包/礼物金额的输入框
 */
public class RedPacketInputDialog extends Dialog implements View.OnClickListener {

    Context context;
    TextView sendButton; // 发送按钮

    EditText amountInput; // 金额输入框

    private AmountInputListener listener; // 金额确认监听

    public RedPacketInputDialog(Context context, AmountInputListener listener) {
        // 设置无标题；
        super(context);
        // The window feature must be requested before setContentView, since Android refuses
        // feature requests once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.red_packet_input_dialog);

        Window window = this.getWindow();
        // The dialog's own window resizes for the keyboard and keeps it visible; the host
        // activity's mode is changed separately by GiftShopFragment.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 对话框从下方弹出
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置窗口背景为透明色
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        // Touching outside closes the dialog through dismiss, so the keyboard is hidden as well.
        this.setCanceledOnTouchOutside(true); // 可以外部点击取消

        this.context = context;
        this.listener = listener;

        this.bindViews();
    }

    /**
     * 绑定视图组建，设置各类监听；
     */
    private void bindViews() {

        this.amountInput = this.findViewById(R.id.etInput);
        this.sendButton = this.findViewById(R.id.vSend);

        this.amountInput.addTextChangedListener(new GiftCountWatcher(this));
        this.sendButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the send button is handled here; each return path reports the click to analytics
        // first.
        if (view == sendButton) { // 发送按钮
            if (listener != null) {
                String amountStr = this.amountInput.getText().toString();
                // The text is parsed with NumberUtils.toInt, and a result of 0 counts as "no
                // amount entered".
                int amount = NumberUtils.toInt(amountStr);
                if (amount == 0) {
                    ToastUtils.showToastText(this.context, "请输入金额");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Amounts from 1 to 9 are rejected and the field is cleared; 12 is passed to the
                // listener and the dialog closes.
                if (amount < 10) {
                    ToastUtils.showToastText(this.context, "红包金额不小于10聊币");

                    this.amountInput.setText("");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                this.listener.onAmountConfirmed(amount);
            }
            // With no listener set, send just closes the dialog without checking the input.
            this.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 显示金额输入框
     */
    @Override
    public void show() {
        super.show();
        // Clearing on every show means a reused dialog never opens with an earlier amount.
        this.amountInput.setText("");
        KeyboardUtils.showSoftInput(this.amountInput);
    }

    /**
     * 关闭金额输入框
     */
    @Override
    public void dismiss() {
        // 关闭输入框时收起软键盘；
        KeyboardUtils.hideSoftInput(this.amountInput);
        // The keyboard is hidden before the window goes away, while the input view is still
        // attached.
        super.dismiss();
    }

    /**
     * Called at most once per send tap, and only with an amount of 10 or more.
     */
    public interface AmountInputListener {
        void onAmountConfirmed(int amount);
    }
}
