/*
 * Frame layout that inflates the custom emotion holder layout into itself when it is built. Every
 * constructor chains to the three-argument one, so inflation happens exactly once whichever
 * constructor is used.
 */
package com.ixdarix.knowchat.group.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;

public class CustomEmotionView extends FrameLayout {

    public CustomEmotionView(@NonNull Context context) {
        this(context, null);
    }

    public CustomEmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated views become direct children of this frame.
        LayoutInflater.from(getContext())
                .inflate(R.layout.holder_custom_emotion, this, true);
    }
}
