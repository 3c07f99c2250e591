/*
 * Popup window that lists four level rows, each a text row with its level icon on the left, inside
 * a vertical container. The container's background depends on the type string. The constructor
 * configures the window and builds the rows once. show places the popup below an anchor view,
 * centred horizontally for type "PA" and at the default dropdown position otherwise.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.meeu.R;

public class RechargeLevelPopup extends PopupWindow {

    private Context context;

    /**
     * Parallel arrays: row i uses levelIcons[i] with levelNames[i], and the loop runs over
     * levelIcons.length, so levelNames must be at least as long or setText throws an index error.
     */
    private int[] levelIcons = new int[] { R.drawable.man_title_level_11,
            R.drawable.man_title_level_12, R.drawable.man_title_level_13,
            R.drawable.man_title_level_14 };
    private String[] levelNames = new String[] { "白银会员", "黄金会员", "铂金会员",
            "钻石会员" };
    private LinearLayout container;
    /**
     * These initial values are replaced in the constructor by 15 dp and 7 dp in pixels, before any
     * row is built.
     */
    private int horizontalPadding = 40;
    private int verticalPadding = 14;
    private String type;

    public RechargeLevelPopup(Context context, String type) {
        this.context = context;
        this.type = type;
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        if ("PA".equals(type)) {
            container.setBackgroundResource(R.drawable.recharge_level_audio_bg);
        } else {
            container.setBackgroundResource(R.drawable.recharge_level_video_bg);
        }

        horizontalPadding = DisplayUtil.dipToPx(context, 15);
        verticalPadding = DisplayUtil.dipToPx(context, 7);
        container.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);

        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.gift_send_popup_anim);
        setOutsideTouchable(true);
        setFocusable(true);
        // Attached before the rows exist; the listener dismisses this popup on key code 4.
        container.setOnKeyListener(new KeyDismissListener(this));

        buildLevelItems();
    }

    private void buildLevelItems() {
        // Clears earlier rows so a second call would not duplicate the items.
        container.removeAllViews();
        for (int i = 0; i < levelIcons.length; i++) {
            TextView item = new TextView(context);
            item.setTextSize(13);
            item.setTextColor(Color.parseColor("#22242A"));
            item.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, levelIcons[i]), null, null, null);
            // The icon-to-text gap is half the horizontal padding, rounded down; for example, 45
            // px padding gives a 22 px gap.
            item.setCompoundDrawablePadding(horizontalPadding / 2);
            item.setPadding(0, verticalPadding, 0, verticalPadding);
            item.setText(levelNames[i]);
            container.addView(item);
        }
    }

    public void show(View anchor) {
        if ("PA".equals(type)) {// 音频页面，弹框要居中显示
            // Measures with UNSPECIFIED specs because the window is not shown yet, so the
            // content's natural width is known before positioning.
            container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = container.getMeasuredWidth();
            // Centres the popup under the anchor: a 300 px anchor with 200 px content gives xoff
            // 50, and wider content gives a negative offset that shifts it left.
            int xoff = (anchor.getWidth() - width) / 2;
            int yoff = 10;
            showAsDropDown(anchor, xoff, yoff);
        }else {
            showAsDropDown(anchor);
        }
    }
}
