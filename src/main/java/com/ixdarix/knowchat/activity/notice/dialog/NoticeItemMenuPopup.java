/*
 * Shows a small popup menu with copy and delete options next to a message item and reports the
 * chosen option through two callback interfaces. The constructor inflates the layout, decides
 * which options are visible from the type and wires their clicks. Callers then register listeners
 * with the setters and call showAtAnchor with the item view. showAtAnchor measures the menu,
 * centers it on the anchor, and flips it below the anchor with an upward arrow when the anchor
 * sits near the top of the screen.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 消息项弹窗菜单
 */
public class NoticeItemMenuPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Kept for the dp conversions and the status bar lookup in showAtAnchor.
     */
    private Context context;

    public static final int TYPE_DEFAULT = 0; //所有可用
    public static final int TYPE_DELETE_ONLY = 1; //只能删除

    private int type = TYPE_DEFAULT; //默认所有可用

    private LinearLayout menuLayout;
    private ImageView arrowUp, arrowDown;
    private View splitLine;
    private TextView copyOption;
    private TextView deleteOption;

    private CopyListener copyListener;
    private DeleteListener deleteListener;

    public NoticeItemMenuPopup(Context context, int type) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.notice_item_menu_popup, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the layout's own menu shape visible, and focusable
        // plus outside-touchable let a touch outside the popup close it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        menuLayout = (LinearLayout) view.findViewById(R.id.llNoticeItemMenu);
        arrowUp = (ImageView) view.findViewById(R.id.ivNoticeItemMenuArrowUp);
        arrowDown = (ImageView) view.findViewById(R.id.ivNoticeItemMenuArrowDown);
        splitLine = view.findViewById(R.id.vNoticeItemMenuSplitLine);
        copyOption = (TextView) view.findViewById(R.id.tvNoticeItemMenuOptionCopy);
        deleteOption = (TextView) view.findViewById(R.id.tvNoticeItemMenuOptionDelete);

        // Starts with the downward arrow to match the above-anchor placement, but showAtAnchor
        // sets both arrows again on every call.
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.VISIBLE);

        // Any value other than TYPE_DELETE_ONLY, including unknown ones, is treated as
        // TYPE_DEFAULT. In delete-only mode the copy option never gets a click listener, so
        // onClick only sees the delete view.
        if (type == TYPE_DELETE_ONLY) { //只能删除
            this.type = TYPE_DELETE_ONLY;
            splitLine.setVisibility(View.GONE);
            copyOption.setVisibility(View.GONE);
            deleteOption.setOnClickListener(this);
        } else { //默认所有可用
            this.type = TYPE_DEFAULT;
            copyOption.setOnClickListener(this);
            deleteOption.setOnClickListener(this);
        }
    }

    /**
     * Does nothing for a null anchor. yOffset goes through DisplayUtil.dipToPx before use, the
     * same conversion applied to the 44.0F threshold.
     */
    public void showAtAnchor(View anchor, int yOffset) {
        if (anchor == null)
            return;
        // The menu is not laid out before the first show, so it is measured with unconstrained
        // specs to get its natural size; without this the measured width and height below would be
        // zero.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuLayout.measure(widthMeasureSpec, heightMeasureSpec);
        // Centers the menu on the anchor: anchor width 200 and menu width 120 give xOff 100 - 60 =
        // 40.
        int xOff = anchor.getWidth() / 2 - menuLayout.getMeasuredWidth() / 2;
        int yOff;
        int anchorLocation[] = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; when it is not found the
        // height stays 0 and only the 44 dp band counts.
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);

        // An anchor whose top lies within the status bar plus 44 dp leaves no room above it, so
        // the menu drops below the anchor and the arrow points up.
        if (anchorLocation[1] <= statusBarHeight + DisplayUtil.dipToPx(context, 44.0F)) {
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
            yOff = DisplayUtil.dipToPx(context, yOffset);
        } else {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            // showAsDropDown starts at the anchor's bottom edge, so subtracting the anchor height
            // and the menu height lifts the popup above the anchor, and the converted offset adds
            // a gap: anchor 100, menu 80 and offset 10 px give -190.
            yOff = -anchor.getHeight() - menuLayout.getMeasuredHeight() - DisplayUtil.dipToPx(context, yOffset);
        }
        this.showAsDropDown(anchor, xOff, yOff);
    }

    public void setCopyListener(CopyListener listener) {
        this.copyListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The popup closes after an option even when no listener is set; any other view only
        // reaches the analytics tracking call.
        if (view == copyOption) {
            if (copyListener != null)
                copyListener.onCopy();
            dismiss();
        } else if (view == deleteOption) {
            if (deleteListener != null)
                deleteListener.onDelete();
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface CopyListener {
        void onCopy();
    }

    public interface DeleteListener {
        void onDelete();
    }
}
