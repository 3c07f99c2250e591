package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** Told when a custom view on the login page is clicked. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
