/*
 * Floating menu whose main button fans a stack of item views out along the y axis and back again.
 * Item views come from an inflated layout, and each one gets a tag that numbers it from the last
 * child; getItemAt and removeItemAt use the same reverse mapping. expand and collapse each build
 * one AnimatorSet on first use and cache it. Both stay cached until removeItemAt drops them, so
 * they are rebuilt for the new child count.
 */
package com.ixdarix.knowchat.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class UnfoldMenu extends FrameLayout {

    ImageView menuButton; // 展开
    FrameLayout menuItems; // 展开的条目
    OnItemClickListener2 itemClickListener;

    boolean isOpen; // 是否在展开

    private AnimatorSet openAnimator, closeAnimator;

    /**
     * Raw pixels, unlike baseOffset, which the constructor converts from 15dp.
     */
    int itemSpacing = 51 * 2;
    private int baseOffset = 45;


    public UnfoldMenu(@NonNull Context context) {
        this(context,null);
    }

    public UnfoldMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnfoldMenu(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.unfold_menu_layout,this,true);
        baseOffset = DisplayUtil.dipToPx(context,15f);
        initViews();
    }

    private void initViews(){
        menuButton = (ImageView) findViewById(R.id.ivMenuMain);
        menuButton.post(new UnfoldMenuHeightTask(this));
        menuItems = (FrameLayout) findViewById(R.id.flMenuItem);
        menuButton.setOnClickListener(new UnfoldMenuClickListener(this));
        for (int i = 0; i < menuItems.getChildCount(); i++) {
            View view = menuItems.getChildAt(i);
            // Positions run in reverse of child order: three children get tags 2, 1, 0, so the
            // last child is position 0.
            view.setTag(menuItems.getChildCount()-i-1);
            view.setOnClickListener(new UnfoldMenuItemClickListener(this));
        }
    }

    /**
     * 打开展开菜单
     */
    final void expand() {
        // Built on the first call and rebuilt after an item is removed.
        if (openAnimator == null) {
            openAnimator = new AnimatorSet();
            AnimatorSet.Builder builder = null;
            int depthCounter = menuItems.getChildCount();
            for (int i = 0; i < menuItems.getChildCount(); i++) {
                depthCounter--;
                // Every child of the items container must be an ImageView, or this cast throws.
                ImageView menuItem = (ImageView) menuItems.getChildAt(i);
                // Child i moves (depth + 1) steps of baseOffset + itemSpacing, where depth = count
                // − 1 − i. With three items, baseOffset 45 and spacing 102, the first child goes
                // to 441 px in 750 ms and the last to 147 px in 250 ms.
                ObjectAnimator translateY = ObjectAnimator.ofFloat(menuItem, "TranslationY",
                        0,
                        (baseOffset + itemSpacing) * (depthCounter + 1));
                translateY.setDuration((depthCounter + 1) * 250);
                // play followed by with makes all item animations start together; they differ only
                // in distance and duration.
                if (builder == null)
                    builder = openAnimator.play(translateY);
                else
                    builder.with(translateY);
            }
            openAnimator.setInterpolator(new OvershootInterpolator(0.8f));
            openAnimator.addListener(new UnfoldOpenAnimListener(this));
        }
        openAnimator.start();
    }

    /**
     * 收起展开菜单
     */
    final void collapse() {
        // Start values are each item's translationY when this set is built, then reused on
        // every collapse until an item is removed.
        if (closeAnimator == null) {
            closeAnimator = new AnimatorSet();
            AnimatorSet.Builder builder = null;
            int depthCounter = menuItems.getChildCount();
            for (int i = 0; i < menuItems.getChildCount(); i++) {
                depthCounter--;
                ImageView menuItem = (ImageView) menuItems.getChildAt(i);
                ObjectAnimator translateY = ObjectAnimator.ofFloat(menuItem, "TranslationY",
                        menuItem.getTranslationY(),
                        0);
                translateY.setDuration((depthCounter + 1) * 250);
                if (builder == null)
                    builder = closeAnimator.play(translateY);
                else
                    builder.with(translateY);
            }
            closeAnimator.setInterpolator(new DecelerateInterpolator());
            closeAnimator.addListener(new UnfoldCloseAnimListener(this));
        }
        closeAnimator.start();
    }

    public void setItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public View getItemAt(int position) {
        if (menuItems != null) {
            // Reverses the tag mapping, so position 0 is the last child.
            return menuItems.getChildAt(menuItems.getChildCount() - position - 1);
        }
        return null;
    }

    public void removeItemAt(int position) {
        if (menuItems != null && position < menuItems.getChildCount()) {
            // Uses the same reverse index as getItemAt, then renumbers the tags so they stay
            // contiguous from 0.
            menuItems.removeViewAt(menuItems.getChildCount() - position - 1);
            for (int i = 0; i < menuItems.getChildCount(); i++) {
                menuItems.getChildAt(i).setTag(menuItems.getChildCount() - i - 1);
            }
            // The cached sets hold the old children and their count, so both are dropped and
            // rebuilt on next use.
            openAnimator = null;
            closeAnimator = null;
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View itemView, int position);
    }
}
