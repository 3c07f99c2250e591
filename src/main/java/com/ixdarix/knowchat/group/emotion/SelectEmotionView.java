/*
 * Linear layout for one selected story, inflated from its holder layout when built. It shows the
 * story name, an audit icon whose visibility follows the story's flag, and a close icon whose
 * click listener the caller supplies.
 */
package com.ixdarix.knowchat.group.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.common.manager.EmotionStoryPanel;

public class SelectEmotionView extends LinearLayout {

    private ImageView auditIcon;
    private TextView storyNameView;
    private ImageView closeIcon;

    public SelectEmotionView(Context context) {
        this(context, null);
    }

    public SelectEmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectEmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.holder_select_emotion, this);

        auditIcon = view.findViewById(R.id.iv_holder_audit);
        storyNameView = view.findViewById(R.id.tv_holder_emotion);
        closeIcon = view.findViewById(R.id.iv_holder_close);
    }

    public void setStory(EmotionStoryBean story) {
        // Visibility is set in both branches, so binding another story always resets the icon.
        // GONE also frees the icon's space in the row.
        if (EmotionStoryPanel.isTypeOne(story.getStoryFlag())) {
            auditIcon.setVisibility(VISIBLE);
        } else {
            auditIcon.setVisibility(GONE);
        }
        // story name
        String storyName = story.getStoryName();
        storyNameView.setText(storyName);
    }

    public void setCloseListener(OnClickListener listener) {
        // A null listener leaves the close icon's existing listener in place instead of clearing
        // it.
        if (listener != null) {
            closeIcon.setOnClickListener(listener);
        }
    }

}
