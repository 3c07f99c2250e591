/*
 * Public mutable fields that pair a view with its click callback and two flags. Unset references
 * stay null and flags stay false.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ClickItemConfig {
    public View view;
    public ShanYanCustomInterface clickListener;
    public boolean finishOnClick;
    public boolean checked;
}
