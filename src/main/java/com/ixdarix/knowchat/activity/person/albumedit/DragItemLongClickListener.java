/*
 * Starts a drag in DragGridView when a grid item is long-pressed. The item is snapshotted into a
 * bitmap, shown in a floating window centred on the grid's last touch-down point, the grid is
 * marked as dragging and the adapter highlights the item. Items tagged Last cannot be dragged. The
 * floating view's Integer tag records whether it is attached to the window manager (1) or not (0),
 * so a repeated long press does not add it twice.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.ixdarix.knowchat.R;

/**
 * 长按监听器
 *
 */
class DragItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DragGridView gridView;

    DragItemLongClickListener(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long l) {
        String isAddItem = (String) view.getTag(R.id.tag_first);
        String tag = (String) view.getTag(R.id.tag_second);
        // tag_second must hold an integer string; it is parsed before the Last check, so
        // ignoredPosition changes for that item too.
        gridView.ignoredPosition = Integer.parseInt(tag);

        if (isAddItem != null && isAddItem.equals("Last")) {
            // Returning true consumes the long press, so no regular item click follows.
            return true;
        }

        gridView.dragPosition = position;
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        // 包含此View的Bitmap
        Bitmap dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        // 设置显示View的位置到dragParams中
        gridView.dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        gridView.dragParams.width = (int) (dragBitmap.getWidth() * 1f);
        gridView.dragParams.height = (int) (dragBitmap.getHeight() * 1f);
        // Centres the snapshot on the touch point: a 200-pixel-wide bitmap with downX 500 gives x
        // = 400.
        gridView.dragParams.x = gridView.downX - gridView.dragParams.width / 2;
        gridView.dragParams.y = gridView.downY - gridView.dragParams.height / 2;
        gridView.dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        gridView.dragParams.format = PixelFormat.TRANSLUCENT;
        gridView.dragParams.windowAnimations = 0;

        // dragView's tag must already be an Integer here, or the cast fails.
        if((Integer)gridView.dragView.getTag() == 1){
            gridView.windowManager.removeView(gridView.dragView);
            gridView.dragView.setTag(0);
        }
        gridView.dragView.setImageBitmap(dragBitmap);
        gridView.windowManager.addView(gridView.dragView, gridView.dragParams);
        gridView.dragView.setTag(1);

        gridView.isDragging = true;

        PersonEditPicsActivity.PicsAdapter adapter = (PersonEditPicsActivity.PicsAdapter)gridView.getAdapter();
        adapter.setSelected(position);
        return true;
    }
}
