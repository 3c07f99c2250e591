/*
 * Input row that inflates an edit field and a close icon into this LinearLayout, attaches a click
 * listener to the icon and a text watcher to the field, both built with this view, and applies a
 * hint read from XML.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;

/**
 * 登录用View
 */

public class LoginEditView extends LinearLayout {
    private String hint;

    EditText inputEdit;

    ImageView closeIcon;

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray commonEdit = context.obtainStyledAttributes(attrs, R.styleable.CommonEditView);
        // Reads styleable index 0 as a string; when the attribute is absent this is null and the
        // hint ends up cleared.
        hint = commonEdit.getString(0);
        commonEdit.recycle();

        initViews();
        // Must follow initViews, which assigns inputEdit.
        applyHint();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_login_input_edit, this, true);
        inputEdit = findViewById(R.id.et_input_edit);
        closeIcon = findViewById(R.id.iv_input_close);
        closeIcon.setOnClickListener(new LoginClearTextClickListener(this));
        inputEdit.addTextChangedListener(new LoginTextWatcher(this));
    }


    private void applyHint() {
        inputEdit.setHint(hint);
    }

    public EditText getEtInput() {
        return inputEdit;
    }

    public ImageView getIvClose() {
        return closeIcon;
    }
}
