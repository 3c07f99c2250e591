/*
 * Shows a popup menu offering copy and delete for a comment, with a transparent background, that
 * is dismissed by touches outside it. The constructor inflates the layout and wires both options
 * to onClick, which forwards to the MenuCallback and then dismisses. updateLabel decides whether
 * delete is visible. showMenu and showMenuWithText measure the menu, centre it on the anchor, and
 * choose whether it sits above or below the anchor, with the matching arrow.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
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

public class CommentMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Labels passed to updateLabel; only CONTENT is compared in this class, and it hides delete.
     */
    public static final String COPY = "Copy";
    public static final String DELETE = "Delete";
    public static final String CONTENT = "Content";

    private Context context;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private LinearLayout menuLayout;
    private TextView copyOption;
    private TextView deleteOption;
    private MenuCallback menuListener;

    public CommentMenuPopup(Context context, MenuCallback callback) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.video_comment_item_menu_popup, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);

        menuListener = callback;

        menuLayout = view.findViewById(R.id.llVideoItemMenu);
        arrowUp = view.findViewById(R.id.ivVideoItemMenuArrowUp);
        arrowDown = view.findViewById(R.id.ivVideoItemMenuArrowDown);
        copyOption = view.findViewById(R.id.tvVideoItemMenuOptionCopy);
        deleteOption = view.findViewById(R.id.tvVideoItemMenuOptionDelete);

        // Default arrow state; showMenu and showMenuWithText set it again for each placement.
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.VISIBLE);

        copyOption.setOnClickListener(this);
        deleteOption.setOnClickListener(this);
    }

    /**
     * With the CONTENT label the popup offers copy only.
     */
    public void updateLabel(String label) {
        deleteOption.setVisibility(CONTENT.equals(label) ? View.GONE : View.VISIBLE);
    }

    public void showMenu(View anchor) {

        if (anchor == null) return;

        // 测量宽和高
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        menuLayout.measure(widthSpec, heightSpec);
        // Centres the menu horizontally on the anchor; for example, an anchor 300 px wide and a
        // menu 200 px wide give xOff 50.
        int xOff = anchor.getWidth() / 2 - menuLayout.getMeasuredWidth() / 2;
        int yOff = 0;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // An anchor within 75 dp of the screen top leaves no room above it, so the menu drops
        // below with the up arrow. Otherwise yOff lifts the menu above the anchor by only half the
        // menu height: an anchor 100 px tall and a menu 80 px tall give yOff -140.
        if (location[1] <= DisplayUtil.dipToPx(context, 75.0F)) {
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
        } else {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            yOff = -anchor.getHeight() - menuLayout.getMeasuredHeight() / 2;
        }
        showAsDropDown(anchor, xOff, yOff);
    }

    public void showMenuWithText(View anchor, String content) {

        if (anchor == null) return;

        // 测量宽和高
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        menuLayout.measure(widthSpec, heightSpec);
        int xOff = anchor.getWidth() / 2 - menuLayout.getMeasuredWidth() / 2;
        int yOff = 0;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        if (location[1] <= DisplayUtil.dipToPx(context, 75.0F)) {
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
        } else {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            // Unlike showMenu, this lifts the menu by its full height above the anchor; an anchor
            // 100 px tall and a menu 80 px tall give -180.
            yOff = -anchor.getHeight() - menuLayout.getMeasuredHeight();
        }
        showAsDropDown(anchor, xOff, yOff);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With a null callback the click only dismisses; clicks on any other view are ignored but
        // still dismiss.
        if (menuListener != null) {
            if (v == copyOption) {
                menuListener.onCopy();
            } else if (v == deleteOption) {
                menuListener.onDelete();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface MenuCallback {

        void onCopy();

        void onDelete();

    }
}
