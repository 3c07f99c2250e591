/*
 * Public mutable fields describing one view, its size, top padding and click behaviour. Nothing
 * validates them, so unset ints stay 0, booleans false and references null.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ActivityViewConfig {
    public int width;
    public int height;
    public ShanYanCustomInterface clickListener;
    public View view;
    public int maxClicks;
    public boolean finishOnClick;
    public int paddingTop;
}
