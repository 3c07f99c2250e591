/*
 * A title bar whose right text button takes its colors from a selector color state list, so the
 * color follows the button's state; the rest comes from AppTitleView.
 */
package com.ixdarix.knowchat.view.title;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;

public class ActionTitleView extends AppTitleView {
    public ActionTitleView(Context context) {
        super(context);
    }

    public ActionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void applyAttributes() {
        // Base setup runs first so the right text is set before it is recolored; this override is
        // called from the base constructor.
        super.applyAttributes();
        ColorStateList textColor = ContextCompat.getColorStateList(getContext(), R.color.selector_font_light_blue);
        getRightBtn().setTextColor(textColor);
    }
}
