/*
 * Validates typed greeting text before sending it through the dialog's select listener.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SayHelloSendClickListener implements View.OnClickListener {
    final GreetingDialog dialog;

    SayHelloSendClickListener(GreetingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Whitespace is removed, then [xxx] tokens and emoji are stripped only for counting.
        String inputContent = StringUtils.removeWhitespace(dialog.inputEditText.getText().toString().trim());
        // 去掉 [xxx] 形式的表情后再计算字数
        String emojiStr = inputContent.replaceAll("\\[.*?]", "");
        emojiStr = GreetingDialog.replaceEmoji(emojiStr, "");
        // The counted length must be 3 to 30 inclusive, so "hi[smile]" counts 2 and is rejected.
        if (emojiStr.length() < 3) {
            ToastUtils.showToastText(dialog.context, "不可少于3个字哦～");
        } else if (emojiStr.length() > 30) {
            ToastUtils.showToastText(dialog.context, "不可多于30个字哦～");
        } else {
            // The text sent still holds its [xxx] tokens and emoji.
            dialog.selectListener.onHelloSelected(inputContent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
