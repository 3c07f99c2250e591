package com.ixdarix.knowchat.common.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * 应用导航协议
 */
public interface AppNavigator {

    Context getActivityContext();

    /**
     * Takes its own Context, separate from the one getActivityContext returns.
     */
    void launchIntent(Context context, Intent intent);

    void showToast(String toast);

    void showError(String error);

    void dismissLoading();
}
