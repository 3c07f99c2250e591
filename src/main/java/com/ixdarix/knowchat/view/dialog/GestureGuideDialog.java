/*
 * Dialog with a transparent background that plays a frame animation during construction and closes
 * through CloseDialogClickListener when its root container is tapped.
 */
package com.ixdarix.knowchat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixdarix.knowchat.R;

public class GestureGuideDialog extends Dialog {
    private ImageView gesturePlayer;
    private LinearLayout rootContainer;

    public GestureGuideDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.holder_gesture_guide);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    private void initViews() {
        gesturePlayer = findViewById(R.id.iv_gesture_guide_player);
        gesturePlayer.setImageResource(R.drawable.gesture_guide_player);
        // The gesture_guide_player drawable must be an AnimationDrawable or this cast throws; the
        // animation starts before the dialog is shown.
        AnimationDrawable drawable = (AnimationDrawable) gesturePlayer.getDrawable();
        drawable.start();
        rootContainer = findViewById(R.id.ll_root_container);
        rootContainer.setOnClickListener(new CloseDialogClickListener(this));
    }
}
