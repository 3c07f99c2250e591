/*
 * Shows the guarder's round avatar. The view inflates guarder_logo_layout into itself, and every
 * constructor chains to the three-argument one. setGuarderIconImage loads the given image into the
 * inner ImageView with Glide, cropped to a circle and with no animation.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.GlideHelper;

public class GuarderLogoView extends FrameLayout {
    private ImageView ivIcon;

    public GuarderLogoView(@NonNull Context context) {
        this(context, null);
    }

    public GuarderLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuarderLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.guarder_logo_layout, this, true);
        ivIcon = (ImageView) rootView.findViewById(R.id.ivGuarderIcon);
    }

    public void setGuarderIconImage(String iconImage) {
        // Any exception thrown while building or starting the Glide request is printed and not
        // rethrown.
        try {
            // The guarder_default drawable shows while loading and replaces a load that fails.
            GlideHelper.withContext(getContext()).load(iconImage).circleCrop().dontAnimate()
                    .placeholder(R.drawable.guarder_default).error(R.drawable.guarder_default)
                    .into(ivIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
