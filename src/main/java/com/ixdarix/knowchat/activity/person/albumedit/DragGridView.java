package com.ixdarix.knowchat.activity.person.albumedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * A GridView that lets the user drag cells to reorder them. During a drag, a floating ImageView in
 * the window manager follows the finger. The adapter, which must be the editor's PicsAdapter,
 * moves the dragged path into each new cell the finger enters. isDragging and dragPosition are
 * package-visible: here they are only read during a move, and isDragging is cleared on release or
 * cancel.
 */
public class DragGridView extends GridView {

    private final static String TAG = "DragGridView";

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    int ignoredPosition;//浮动的View对应的position
    ImageView dragView;//浮动的View
    private final static int STATE_HIDDEN = 0;//状态隐藏
    private final static int STATE_SHOWN = 1;//状态显示
    boolean isDragging = false;//是否处于拖动状态，即正在显示dragView
    private static final float DRAG_SCALE = 1F;
    int downX;//Down事件的坐标x
    int downY;//Down事件的坐标y
    WindowManager.LayoutParams dragParams;//布局参数
    int dragPosition = GridView.INVALID_POSITION;//拖动起始位置
    WindowManager windowManager;//窗口管理，用于显示浮动图片

    /**
     * Field initializers run after the GridView constructor returns but before the constructor
     * body calls init(), so this listener already exists when init registers it.
     */
    private AdapterView.OnItemLongClickListener longClickListener = new DragItemLongClickListener(this);

    /**
     * 为内部的一些属性初始化
     */
    public void init() {
        //为控件绑定长按监听器
        this.setOnItemLongClickListener(longClickListener);

        //设置镜像ImageView的tag为"STATE_HIDDEN"
        dragView = new ImageView(this.getContext());
        // The tag records whether dragView is attached to the window. Release removes the view
        // only when the tag says shown, because removing a view the window manager does not hold
        // throws.
        dragView.setTag(STATE_HIDDEN);

        //为镜像实例化参数
        dragParams = new WindowManager.LayoutParams();

        //实例化窗口管理器
        windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isDragging) {
            //动态调整浮动View位置
            dragParams.x = (int) (ev.getRawX() - dragView.getWidth() / 2);
            // This centers the floating view on the finger: with raw point (500, 800) and a
            // 200x200 view, it is placed at (400, 700).
            dragParams.y = (int) (ev.getRawY() - dragView.getHeight() / 2);
            windowManager.updateViewLayout(dragView, dragParams);

            // Hit-testing uses coordinates local to this view, unlike the raw screen coordinates
            // used to place the floating window.
            int curPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            // A move happens only over a real cell that is neither the current slot nor
            // ignoredPosition. dragPosition then advances, so the next move starts from where the
            // item now sits.
            if ((curPosition != INVALID_POSITION) && (curPosition != dragPosition) &&
                    curPosition != ignoredPosition) {
                PersonEditPicsActivity.PicsAdapter picsAdapter = (PersonEditPicsActivity.PicsAdapter) getAdapter();
                picsAdapter.moveItem(dragPosition, curPosition);
                dragPosition = curPosition;
            }
        } else if ((ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL) && isDragging) {
            PersonEditPicsActivity.PicsAdapter picsAdapter = (PersonEditPicsActivity.PicsAdapter) getAdapter();
            picsAdapter.clearSelected();
            if ((int) dragView.getTag() == STATE_SHOWN) {
                windowManager.removeView(dragView);
                dragView.setTag(STATE_HIDDEN);
            }
            isDragging = false;
        }
        // Every event also reaches GridView, so its normal touch handling keeps running during and
        // after a drag.
        return super.onTouchEvent(ev);
    }
}
