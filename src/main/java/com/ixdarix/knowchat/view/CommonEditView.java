/*
 * An input row that inflates view_input_edit. It wires the close icon to a ClearTextClickListener
 * and the text field to a ClearVisibilityWatcher, both given this view, and shows a hint taken
 * from the editHintText attribute. Getters expose the two children to callers.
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
 * 公共更改文案布局, 含有"清空"功能
 */
public class CommonEditView extends LinearLayout {
    private String hintText;
    EditText etInput;
    ImageView ivClose;

    public CommonEditView(Context context) {
        this(context, null);
    }

    public CommonEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonEditView);
        // Stays null when the attribute is absent or attrs is null, leaving the field without a
        // hint.
        hintText = array.getString(R.styleable.CommonEditView_editHintText);
        array.recycle();

        // The hint is read before inflation but applied only after initViews, since etInput is
        // null until then.
        initViews();
        setHintText();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_input_edit, this, true);
        etInput = (EditText) findViewById(R.id.et_input_edit);
        ivClose = (ImageView) findViewById(R.id.iv_input_close);

        ivClose.setOnClickListener(new ClearTextClickListener(this));

        etInput.addTextChangedListener(new ClearVisibilityWatcher(this));
    }

    private void setHintText() {
        etInput.setHint(hintText);
    }

    public EditText getEtInput() {
        return etInput;
    }

    public ImageView getIvClose() {
        return ivClose;
    }
}
