/*
 * Shows one emotion story entry as a coloured tag with an optional audit icon and the story name.
 * The constructors all lead to initView, which inflates the layout once and keeps references to
 * its three child views. The caller then invokes bind for each entry, and bind sets the icon, the
 * background colour and the text.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.EmotionStoryPanel;

import java.util.Random;

public class PersonEmotionView extends FrameLayout {

    /**
     * Background drawables picked by position, five in all; the index rule is in bind.
     */
    private int[] backgrounds = {
            R.drawable.shape_emotion_pink,
            R.drawable.shape_emotion_blue,
            R.drawable.shape_emotion_brown,
            R.drawable.shape_emotion_yellow,
            R.drawable.shape_emotion_red
    };

    private LinearLayout rootLayout;
    private ImageView auditIcon;
    private TextView emotionText;

    public PersonEmotionView(@NonNull Context context) {
        this(context, null);
    }

    public PersonEmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonEmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the inflated layout directly to this FrameLayout, so
        // the returned view is this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_person_emotion, this);
        rootLayout = (LinearLayout) view.findViewById(R.id.holder_emotion_root);
        auditIcon = (ImageView) view.findViewById(R.id.iv_holder_audit);
        emotionText = (TextView) view.findViewById(R.id.tv_holder_emotion);
    }

    /**
     * bind is expected to be called again when the view is reused, so every visual state is set on
     * both branches.
     */
    public void bind (final int position, final EmotionStoryBean emotionStoryBean) {
        // The audit icon is shown only when the story flag passes EmotionStoryPanel.isTypeOne, and
        // it is hidden otherwise so a reused view does not keep an old icon.
        if (EmotionStoryPanel.isTypeOne(emotionStoryBean.getStoryFlag())) {
            auditIcon.setVisibility(VISIBLE);
        } else {
            auditIcon.setVisibility(GONE);
        }

        // 按位置取背景，超出范围时随机选取
        int backgroundRes;
        // For example, position 1 always gets the blue shape. Position 7 gets one of the five at
        // random, and a new Random is drawn on each call, so the colour can change between binds.
        if (position < backgrounds.length) {
            backgroundRes = backgrounds[position];
        } else {
            backgroundRes = backgrounds[new Random().nextInt(backgrounds.length)];
        }
        rootLayout.setBackgroundResource(backgroundRes);

        emotionText.setText(emotionStoryBean.getStoryName());
    }

}
