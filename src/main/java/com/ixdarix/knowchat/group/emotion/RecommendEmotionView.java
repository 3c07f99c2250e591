/*
 * Frame view for one recommended story. It inflates its holder layout once when built and finds
 * the name text view. Later it shows the name of whatever story is bound through setStory.
 */
package com.ixdarix.knowchat.group.emotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.EmotionStoryBean;

public class RecommendEmotionView extends FrameLayout {

    private TextView storyNameView;
    private EmotionStoryBean story;

    public RecommendEmotionView(Context context) {
        this(context, null);
    }

    public RecommendEmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendEmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true returns this frame, so findViewById searches the
        // freshly inflated children.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.holder_recommend_emotion, this, true);

        storyNameView = view.findViewById(R.id.tv_recommend_emotion);
    }

    /**
     * The story must be non-null. The view can be rebound any number of times, and each call
     * replaces both the held story and the name shown.
     */
    public void setStory(EmotionStoryBean story) {
        this.story = story;
        // story name
        String storyName = story.getStoryName();
        storyNameView.setText(storyName);
    }

}
