/*
 * Loading dialog that inflates a layout holding a LoadingFishFrameLayout, applies a progress style
 * to it, and forwards cancels to the host Activity. The style and the host context are captured at
 * construction. The views are built in onCreate, which Dialog runs on the first show or create()
 * call.
 */
package com.ixdarix.knowchat.common.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

/**
 * 公共加载状态对话框
 */
public class LoadingDialog extends Dialog {

    private View contentView;
    private LoadingFishFrameLayout loadingLayout;
    private int progressStyle;
    /**
     * Package-private so that BackPressOnCancelListener can reach the Activity that receives the
     * forwarded back press.
     */
    Context hostContext;

    public LoadingDialog(@NonNull Context context) {
        // 默认进度样式
        this(context, 3);
    }

    public LoadingDialog(@NonNull Context context, int progressStyle) {
        super(context, R.style.AppTheme_Dialog_Loading);
        this.progressStyle = progressStyle;
        this.hostContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_loading, null);

        loadingLayout = (LoadingFishFrameLayout) contentView.findViewById(R.id.common_loading_layout);
        loadingLayout.setProgressStyle(progressStyle);

        setContentView(contentView);
        // Touching outside cannot dismiss the dialog. A cancel, such as from the back key, goes
        // through BackPressOnCancelListener to the host Activity's onBackPressed.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new BackPressOnCancelListener(this));
    }
}
