/*
 * Provides the guard list's header view. It is a FrameLayout that inflates
 * notice_guardlist_headerview into itself and holds a tip line plus a framed guarder avatar. Every
 * constructor leads to the three-argument one, so initView runs exactly once whichever constructor
 * is used. The two setters update the tip and the avatar independently.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 实现功能：守护列表清单头部View
 */
public class GuardListHeaderView extends FrameLayout {

    private TextView tvTips;
    private RelativeLayout rlHeaderFrame;
    private GuarderLogoView guarderLogoView;

    public GuardListHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public GuardListHeaderView(@NonNull Context context, @Nullable AttributeSet
            attrs) {
        this(context, attrs, 0);
    }

    public GuardListHeaderView(@NonNull Context context, @Nullable AttributeSet
            attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        // A clickable header takes touches itself, so taps on it do not pass through to the views
        // behind it.
        this.setClickable(true);
        View rootView = LayoutInflater.from(context).inflate(R.layout.notice_guardlist_headerview,
                this, true);
        tvTips = (TextView) rootView.findViewById(R.id.tvGuardListHeaderViewM);
        rlHeaderFrame = (RelativeLayout) rootView.findViewById(R.id.rlGuardListHeaderViewF);
        guarderLogoView = (GuarderLogoView) rootView.findViewById(R.id.guarderLogoView);
    }

    public void setTips(String tips) {
        // A null or empty tip hides the text with GONE, so it takes no space.
        if (StringUtils.isNotEmpty(tips)) {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(tips);
        } else {
            tvTips.setVisibility(GONE);
        }
    }

    public void setGuarderIconImage(String iconImage) {
        // This class only ever shows the frame. Nothing here hides it again, even for an empty
        // icon value.
        rlHeaderFrame.setVisibility(VISIBLE);
        guarderLogoView.setGuarderIconImage(iconImage);
    }
}
