/*
 * An answer option tile. The constructor inflates answer_item_layout into this FrameLayout and
 * caches its text and icon children. setText then fills the label, and setAnswerState restyles the
 * background, icon and text color for right, wrong or reset. Both setters do nothing if the
 * inflated layout lacks the expected children.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;

public class AnswerItemFrameLayout extends FrameLayout {
    private TextView tvAnswer;
    private ImageView ivAnswer;

    public AnswerItemFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnswerItemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerItemFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.answer_item_layout, this);
        bindViews();
    }

    private void bindViews() {
        // The lookup must follow the inflate in the constructor; before it these ids are absent
        // and the fields would stay null.
        tvAnswer = (TextView) findViewById(R.id.tvAnswerItem);
        ivAnswer = (ImageView) findViewById(R.id.ivAnswerItem);
    }

    public void setText(String text) {
        if (tvAnswer != null) {
            // Concatenating with an empty string turns a null argument into the text "null" rather
            // than passing null to the TextView.
            tvAnswer.setText(text + "");
        }
    }

    public void setAnswerState(AnswerState state) {
        if (tvAnswer == null || ivAnswer == null) {
            return;
        }
        // Switching on a null state throws NullPointerException, so callers must pass one of the
        // three constants.
        switch (state) {
            case Right:
                setBackgroundResource(R.drawable.answer_item_right_shape);
                ivAnswer.setImageResource(R.drawable.question_icon_right);
                tvAnswer.setTextColor(Color.WHITE);
                break;
            case Wrong:
                setBackgroundResource(R.drawable.answer_item_wrong_shape);
                ivAnswer.setImageResource(R.drawable.question_icon_wrong);
                tvAnswer.setTextColor(Color.WHITE);
                break;
            case Reset:
                setBackgroundResource(R.drawable.answer_item_default_shape);
                // Reset removes the icon and returns the label to the gray default color, undoing
                // either Right or Wrong.
                ivAnswer.setImageDrawable(null);
                tvAnswer.setTextColor(Color.parseColor("#656565"));
                break;
        }
    }

    /**
     * 三种状态：正确、错误、重置
     */
    public enum AnswerState {
        Right,
        Wrong,
        Reset
    }
}
